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

        public abstract void getWagesSendList(String areaId, String projId, String wageType, int pageNum, int type);

        /**
         * Sending is per group and wage type, not by a list of ids as in the report and reject
         * contracts.
         */
        public abstract void wagesSend(String groupId, String projId, String wageType, int type);

        /**
         * Takes the same groupId, projId and wageType as wagesSend, so the detail matches what
         * will be sent.
         */
        public abstract void getWagesSendGroupDetail(String groupId, String projId, String wageType,int type);

    }
}
