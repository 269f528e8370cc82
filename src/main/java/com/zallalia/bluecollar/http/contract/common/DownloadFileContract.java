/*
 * Defines the presenter side of sharing a downloaded file: it takes a Context and a
 * DownLoadFileEntity. The view adds no callbacks of its own beyond BaseView.
 */
package com.zallalia.bluecollar.http.contract.common;

import android.content.Context;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.DownLoadFileEntity;
import com.zallalia.bluecollar.http.model.CommonModel;

public interface DownloadFileContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        /**
         * The Context comes from the caller, and any result can reach the view only through
         * BaseView methods.
         */
        public abstract void downloadFileToShare(Context context, DownLoadFileEntity entity);
    }
}
