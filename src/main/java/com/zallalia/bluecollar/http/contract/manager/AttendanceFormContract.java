package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceFormInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendanceFormContract {

    interface View extends BaseView{
        void showAttendanceFormList(PageInfo<AttendanceFormInfo> pageInfo);
        /**
         * absence and punch are primitive ints, so the View always receives numbers. A failure
         * goes to showErrorResult instead.
         */
        void showAttendanceFormData(int absence,int punch);
        void showErrorResult();

    }

    abstract class Presenter extends BasePresenter<View, ManagerModel>{
        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void  getAttendanceFormList(String projectId,String date,String groupId,int pageNo);
        /**
         * Takes the same filters as the list call, minus pageNo.
         */
        public abstract void  getAttendanceFormData(String projectId,String date,String groupId);
    }
}
