/*
 * Fetches a QR code bitmap for a given URL through CommonModel.getQRCode and displays it. The
 * four-argument constructor stores the target ImageView and the URL. The two-argument one leaves
 * both null, so getQRCode then sends a null URL and the bitmap goes to the view's showImageBitmap.
 * The shared callback shows a fixed loading message on start and hides progress on finish. On
 * failure it shows a fixed error text, and every view call depends on isAttach.
 */
package com.zallalia.bluecollar.http.presenter.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zallalia.bluecollar.http.contract.common.QRCodeContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class QRCodePresenter extends QRCodeContract.Presenter {

    private ImageView imageView;

    /**
     * Set only by the four-argument constructor and sent unchanged with every getQRCode call.
     */
    private String mUrl;

    public QRCodePresenter(QRCodeContract.View view, CommonModel model) {
        super(view, model);
    }

    public QRCodePresenter(QRCodeContract.View view, CommonModel model, ImageView imageView, String url) {
        super(view, model);
        this.imageView = imageView;
        this.mUrl = url;
    }

    @Override
    public void getQRCode() {
        model.getQRCode(mUrl, bitmapCallback);
    }

    /**
     * One callback is reused for every getQRCode call. It reads imageView at response time, after
     * construction has finished.
     */
    BitmapCallback bitmapCallback = new BitmapCallback() {
        @Override
        public void onSuccess(Response<Bitmap> response) {
            if (isAttach) {
                // When imageView is null, as with the two-argument constructor, the bitmap is
                // handed to the view instead.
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
