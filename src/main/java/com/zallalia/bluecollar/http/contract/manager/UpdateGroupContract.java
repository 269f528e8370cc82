/*
 * Supports editing a group over ManagerModel: getGroupWorkerList supplies the current members as
 * GroupWorkerEntity items, and updateGroup sends the edited group back, confirmed by the
 * argument-less dealResult. The worker list is read by groupId and projId, while updateGroup
 * identifies the group by a single id.
 */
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

        public abstract void getGroupWorkerList(String groupId, String projId);

        /**
         * type is a boxed Integer, so it may be null. workers lists the group's workers as account
         * strings.
         */
        public abstract void updateGroup(String id, String monitorAccount, String name, Integer type,
                                         List<String> workers);
    }

    interface View extends BaseView {

        void showWorkerList(List<GroupWorkerEntity> workerList);

        void dealResult();

    }

}
