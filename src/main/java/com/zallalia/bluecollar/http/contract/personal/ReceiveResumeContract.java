/*
 * Fetches received resumes as two parallel paged lists, one for workers and one for teams. Each
 * Presenter method takes an id string and a page number, and each has its own View callback that
 * receives a PageInfo of the matching info type.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ReceiveResumeTeamInfo;
import com.zallalia.bluecollar.data.info.ReceiveResumeWorkerInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface ReceiveResumeContract {

    interface View extends BaseView {
        void showReceiveResumeWorkerList(PageInfo<ReceiveResumeWorkerInfo> resumeList);

        void showReceiveResumeTeamList(PageInfo<ReceiveResumeTeamInfo> resumeList);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void getReceiveResumeWorkerList(String id, int pageNum);

        /**
         * Takes the same id and pageNum as the worker call; only the result type differs.
         */
        public abstract void getReceiveResumeTeamList(String id, int pageNum);

    }
}
