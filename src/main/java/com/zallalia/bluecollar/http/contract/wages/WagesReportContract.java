package com.zallalia.bluecollar.http.contract.wages;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesFormInfo;
import com.zallalia.bluecollar.data.info.WagesGroupInfo;
import com.zallalia.bluecollar.data.info.WagesRejectInfo;
import com.zallalia.bluecollar.http.model.WagesModel;

public interface WagesReportContract {

    interface View extends BaseView {

        void showReportResult();

        void showWagesReportDetail(WagesGroupInfo wagesGroupInfo);

        void showWagesReportList(PageInfo<WagesFormInfo> pageInfos);

        /**
         * Rejrct is how this method is spelled, and implementations must match it exactly.
         */
        void showWagesReportRejrctList(PageInfo<WagesRejectInfo> pageInfos);
    }

    abstract class Presenter extends BasePresenter<View, WagesModel> {
        public Presenter(View mView, WagesModel mModel) {
            super(mView, mModel);
        }

        /**
         * Only this list is paged, by pageNum. The detail and reject-list calls below take projId,
         * groupId, yearMonth and roleType instead.
         */
        public abstract void getWagesReportList(String projId, String groupId, String wagesMonth, int roleType, int pageNum);

        public abstract void getWagesReportGroupDetail(String projId, String groupId,String yearMonth ,int roleType);

        public abstract void getWagesReportRejectList(String projId, String groupId, String yearMonth, int roleType);

        /**
         * Receiving and reporting both take the id as one string, plus a roleType or a userType.
         */
        public abstract void wagesReceive(String id, int roleType);

        public abstract void wagesReport(String id, int userType);
    }
}
