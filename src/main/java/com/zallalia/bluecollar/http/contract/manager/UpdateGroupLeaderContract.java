package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.ManagerModel;

public interface UpdateGroupLeaderContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Changes only the leader of the group with this projGroupId. dealResult returns no data to
         * the view.
         */
        public abstract void updateGroupLeader(String projGroupId, String groupLeaderAccount);

    }

    interface View extends BaseView {

        void dealResult();

    }

}
