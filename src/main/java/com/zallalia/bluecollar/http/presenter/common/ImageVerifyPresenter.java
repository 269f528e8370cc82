/*
 * Fetches an image verification code as a Bitmap and displays it. getImageCode passes one shared
 * BitmapCallback to CommonModel.getImageCode. On success the bitmap goes into the ImageView given
 * to the three-argument constructor, or to the view's showImageBitmap when there is none. On error
 * the view shows a fixed message. With an ImageView, each tap on it calls getImageCode again to
 * load a fresh image.
 */
package com.zallalia.bluecollar.http.presenter.common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zallalia.bluecollar.http.contract.common.ImageVerifyContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;

public class ImageVerifyPresenter extends ImageVerifyContract.Presenter {

    /**
     * One callback instance serves every request. It reads imageView only when a response arrives,
     * which is after the constructor has set the field.
     */
    BitmapCallback bitmapCallback = new BitmapCallback() {
        @Override
        public void onSuccess(Response<Bitmap> response) {
            if (isAttach) {
                if (imageView!=null){
                    imageView.setImageBitmap(response.body());
                }else {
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
    };

    private ImageView imageView;

    public ImageVerifyPresenter(ImageVerifyContract.View view, CommonModel model) {
        super(view, model);
    }

    public ImageVerifyPresenter(ImageVerifyContract.View view, CommonModel model, ImageView imageView) {
        super(view, model);
        this.imageView=imageView;
        // The listener is set on the passed ImageView, so this constructor needs a non-null
        // imageView. The two-argument constructor leaves the field null, and results then go to
        // the view.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageCode();
            }
        });
    }

    @Override
    public void getImageCode() {
        model.getImageCode(bitmapCallback);
    }
}
