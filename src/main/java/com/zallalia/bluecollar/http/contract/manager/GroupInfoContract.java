/*
 * Declares a presenter over ManagerModel that fetches one group's information by project id and
 * group id. Its view takes the result as an AttendanceGroupInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceGroupInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface GroupInfoContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * projectId comes before groupId, the same order as GroupDetailContract.getGroupDetailInfo.
         */
        abstract public void getGroupInfo(String projectId, String groupId);
    }

    interface View extends BaseView {
        /**
         * The result is one AttendanceGroupInfo object, not a list or a page.
         */
        void showGroupInfo(AttendanceGroupInfo attendanceGroupInfo);

    }

}
