/*
 * Loads a QR code image as a Bitmap through CommonModel.getMyQRCode and displays it. The image
 * goes into the ImageView passed to the constructor, or through the view's showImageBitmap if that
 * ImageView is null. The shared callback shows a fixed loading message on start and hides progress
 * on finish. On failure it shows a fixed error text. Every view call is skipped when isAttach is
 * false.
 */
package com.zallalia.bluecollar.http.presenter.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zallalia.bluecollar.http.contract.common.MyQRCodeContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class MyQRCodePresenter extends MyQRCodeContract.Presenter {

    private ImageView imageView;

    private String mUrl;


    public MyQRCodePresenter(MyQRCodeContract.View view, CommonModel model, ImageView imageView) {
        super(view, model);
        this.imageView = imageView;

    }

    @Override
    public void getMyQRCode() {
        model.getMyQRCode(bitmapCallback);
    }


    /**
     * This field initializer runs before the constructor body. The callback only reads imageView
     * when a response arrives, by which time the field is set.
     */
    BitmapCallback bitmapCallback = new BitmapCallback() {
        @Override
        public void onSuccess(Response<Bitmap> response) {
            if (isAttach) {
                // A null ImageView from the constructor sends the bitmap to the view instead of
                // setting it directly.
                if (imageView != null) {
                    imageView.setImageBitmap(response.body());
                } else {
                    view.showImageBitmap(response.body());
                }
            }
        }

        @Override
        public void onError(Response<Bitmap> response) {
            super.onError(response);
            if (isAttach) {
                view.showError("服务器连接出错");
            }
        }

        @Override
        public void onStart(Request<Bitmap, ? extends Request> request) {
            // super is called first so the base callback's own start handling runs before the
            // progress message is shown.
            super.onStart(request);
            if (isAttach) {
                view.showProgress("正在加载中...");
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            if (isAttach) {
                view.hideProgress();
            }
        }
    };
}
