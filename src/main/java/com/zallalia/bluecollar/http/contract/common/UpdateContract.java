/*
 * Defines an update check keyed by an int deviceType. The resulting UpdateInfo goes to
 * handleUpdate, which decides how to act on it.
 */
package com.zallalia.bluecollar.http.contract.common;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.UpdateInfo;
import com.zallalia.bluecollar.http.model.CommonModel;

public interface UpdateContract {

    interface View extends BaseView {
        void handleUpdate(UpdateInfo data);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        /**
         * The caller supplies deviceType; the callback receives only the UpdateInfo.
         */
        public abstract void getUpdateInfo(int deviceType);
    }
}
