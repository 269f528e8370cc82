/*
 * Links getStartIndex, which takes no arguments, to showVersion, which receives one VersionInfo.
 * The two names differ, so this contract is what ties them together.
 */
package com.zallalia.bluecollar.http.contract.common;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.VersionInfo;
import com.zallalia.bluecollar.http.model.CommonModel;

public interface VersionContract {

    interface View extends BaseView {
        void showVersion(VersionInfo info);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        public abstract void getStartIndex();
    }
}
