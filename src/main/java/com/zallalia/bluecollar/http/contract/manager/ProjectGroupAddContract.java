/*
 * Declares a presenter over ManagerModel that adds a project group from foreman and monitor
 * accounts, a name, a type and workers. Its view's handleAddResult callback carries no data.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.ArrayList;

public interface ProjectGroupAddContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * type is a boxed Integer and may be null. workers is declared as an ArrayList, not a
         * List, so callers must pass that concrete class.
         */
        abstract public void addProjectGroup(String foremanAccount, String monitorAccount, String name, Integer type, ArrayList<String> workers);
    }

    interface View extends BaseView {
        void handleAddResult();
    }

}
