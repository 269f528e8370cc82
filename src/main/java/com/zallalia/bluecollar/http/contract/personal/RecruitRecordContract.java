/*
 * Pages recruit records as worker and team lists, both typed PageInfo of RecruitRecordInfo, so the
 * two list callbacks share one element type. deleteRecruitRecord removes a record by its string
 * id.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.RecruitRecordInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface RecruitRecordContract {

    interface View extends BaseView {
        void showRecruitRecordWorkerList(PageInfo<RecruitRecordInfo> recruitRecordInfo);

        void showRecruitRecordTeamList(PageInfo<RecruitRecordInfo> recruitRecordInfo);

        /**
         * Receives the raw ResponseData, so the View must check the reply itself, unlike the list
         * callbacks, which receive parsed PageInfo.
         */
        void showDeleteResult(ResponseData data);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void getRecruitRecordWorkerList(int pageNum);

        public abstract void getRecruitRecordTeamList(int pageNum);

        public abstract void deleteRecruitRecord(String id);
    }
}
