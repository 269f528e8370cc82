/*
 * Defines an upload that takes prepared RequestParams plus an id. The view learns only that the
 * upload finished, because showUploadResult carries no data.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.http.RequestParams;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.CommonModel;

public interface UploadRollCallImgContract {

    interface View extends BaseView {
        void showUploadResult();
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        /**
         * The caller builds params in full; the id is passed alongside them rather than inside.
         */
        public abstract void uploadRollCallImg(RequestParams params, String id);
    }
}
