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
         * isAttenceNum and noAttenceNum are primitive ints, so the View always receives numbers. A
         * failure goes to showErrorResult instead.
         */
        void showAttendanceFormData(int isAttenceNum,int noAttenceNum);
        void showErrorResult();

    }

    abstract class Presenter extends BasePresenter<View, ManagerModel>{
        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void  getAttendanceFormList(String projectId,String groupId,String yearMonth,int pageNum);
        /**
         * Takes the same filters as the list call, minus pageNum.
         */
        public abstract void  getAttendanceFormData(String projectId,String groupId,String yearMonth);
    }
}
