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
         * This overload builds the request from separate fields. The RequestParams overload takes
         * a prepared request instead.
         */
        public abstract void addStaff(boolean isTeam, String managerId, String name, String phone,
                                      List<Integer> typeIds, String projectId);

        public abstract void addStaff(RequestParams params);

        public abstract void addStaffWithProject(String projectId, String managerId,
                                                 List<Integer> typeIds, String teamId);

    }

    /**
     * The view has only dealResult, so all three add variants share one result callback that
     * carries a WorkerInfo.
     */
    interface View extends BaseView {

        void dealResult(WorkerInfo workerInfo);

    }

}
