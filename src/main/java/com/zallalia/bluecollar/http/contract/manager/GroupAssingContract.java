package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface GroupAssingContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Sends projId with a list of groupIds. Completion returns through View.dealResult with no
         * data.
         */
        abstract public void assignGroup(String projId, List<String> groupIds);
    }

    interface View extends BaseView {
        void dealResult();
    }

}
