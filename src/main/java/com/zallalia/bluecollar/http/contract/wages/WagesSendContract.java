package com.zallalia.bluecollar.http.contract.wages;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesFormInfo;
import com.zallalia.bluecollar.data.info.WagesGroupInfo;
import com.zallalia.bluecollar.http.model.WagesModel;

/**
 * Send flow: a paged list of wage forms, a per-group detail, and the send action itself.
 */
public interface WagesSendContract {

    interface View extends BaseView {

        void showResult();

        void showWagesSendList(PageInfo<WagesFormInfo> pageInfos);

        void showWagesGroupDetail(WagesGroupInfo wagesGroupInfos);

    }

    abstract class Presenter extends BasePresenter<View, WagesModel> {

        public Presenter(View mView, WagesModel mModel) {
            super(mView, mModel);
        }

        public abstract void getWagesSendList(String projId, String groupId, String yearMonth, int roleType, int pageNum);

        /**
         * Sending is per group and yearMonth, not by id as in the report and reject contracts.
         */
        public abstract void wagesSend(String projId, String groupId, String yearMonth, int roleType);

        /**
         * Takes the same projId, groupId and yearMonth as wagesSend, so the detail matches what
         * will be sent.
         */
        public abstract void getWagesSendGroupDetail(String projId, String groupId, String yearMonth,int roleType);

    }
}
