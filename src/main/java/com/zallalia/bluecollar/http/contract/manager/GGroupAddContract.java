package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface GGroupAddContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * type is a boxed Integer and workers is a List, so either can be passed as null.
         */
        abstract public void addGroup(String projectId, String leaderAccount, String groupName, Integer type, List<String> workers);
    }

    interface View extends BaseView {
        /**
         * Takes no arguments, so the view learns only that the call finished.
         */
        void dealResult();
    }

}
