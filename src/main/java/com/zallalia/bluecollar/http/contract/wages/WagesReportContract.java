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
         * Only this list is paged, by pagerNum. The detail and reject-list calls below are keyed
         * by groupId, wageType and idCard instead.
         */
        public abstract void getWagesReportList(String areaId, String groupId, String wageType, int pagerNum, int type);

        public abstract void getWagesReportGroupDetail(String groupId, String wageType,String idCard ,int type);

        public abstract void getWagesReportRejectList(String groupId, String wageType, String idCard, int type);

        /**
         * Receiving and reporting both take the selected ids as one string plus a type.
         */
        public abstract void wagesReceive(String ids, int type);

        public abstract void wagesReport(String ids, int type);
    }
}
