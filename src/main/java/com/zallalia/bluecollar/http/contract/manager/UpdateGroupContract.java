package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface UpdateGroupContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void getGroupWorkerList(String groupId, String roleName);

        /**
         * status is a boxed Integer, so it may be null. workerIds lists the group's workers as
         * string ids.
         */
        public abstract void updateGroup(String id, String name, String leaderId, Integer status,
                                         List<String> workerIds);
    }

    interface View extends BaseView {

        void showWorkerList(List<GroupWorkerEntity> workerList);

        /**
         * Carries no data, so the view must keep whatever it needs after the update itself.
         */
        void dealResult();

    }

}
