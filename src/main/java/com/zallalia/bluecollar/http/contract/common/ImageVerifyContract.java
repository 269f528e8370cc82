/*
 * Pairs getImageCode, which takes no arguments, with a view callback that receives the result as a
 * ready Bitmap.
 */
package com.zallalia.bluecollar.http.contract.common;

import android.graphics.Bitmap;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.CommonModel;

public interface ImageVerifyContract {

    interface View extends BaseView {
        /**
         * The view gets an image already in Bitmap form, so it does no parsing of its own.
         */
        void showImageBitmap(Bitmap bitmap);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        public abstract void getImageCode();
    }
}
