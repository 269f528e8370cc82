/*
 * Offers three ways to add staff over ManagerModel, and all of them end in the view's single
 * dealResult callback with a WorkerInfo. The overloads let callers pass either separate fields or
 * a prebuilt RequestParams; which request each one sends is left to the concrete presenter.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.http.RequestParams;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.WorkerInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface StaffAddContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Carries the same staff fields as addStaffWithProject, plus an isProject flag and a
         * foremanAccount that the other method does not take.
         */
        public abstract void addStaff(boolean isProject, String foremanAccount, String mobile, String name,
                                      List<Integer> workType, String groupId);

        public abstract void addStaff(RequestParams requestParams);

        public abstract void addStaffWithProject(String mobile, String name,
                                                 List<Integer> workType, String groupId);

    }

    interface View extends BaseView {

        void dealResult(WorkerInfo workerInfo);

    }

}
