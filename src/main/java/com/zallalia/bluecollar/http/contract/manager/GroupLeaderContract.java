/*
 * Declares a presenter over ManagerModel that looks up group leader information for a project. Its
 * view has one callback, which takes a GroupLeaderInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.GroupLeaderInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface GroupLeaderContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        /**
         * Hands view and model to BasePresenter. This subclass keeps no state of its own.
         */
        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Looked up by projId alone; the single result reaches View.showInfo.
         */
        abstract public void getGroupLeaderInfo(String projId);

    }

    interface View extends BaseView {

        void showInfo(GroupLeaderInfo groupLeaderInfo);
    }

}
