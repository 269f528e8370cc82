/*
 * Declares a presenter over ManagerModel that fetches one personal project's detail by project id
 * and group id. Its view takes the detail as a single result.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PersonalProjectDetailInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface PersonalProjectDetailContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        /**
         * Passes view and model to BasePresenter. No other state is held here.
         */
        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * projId comes before groupId. The detail arrives as one PersonalProjectDetailInfo through
         * View.showProjectInfo.
         */
        abstract public void getPersonalProjectDetail(String projId, String groupId);
    }

    interface View extends BaseView {
        void showProjectInfo(PersonalProjectDetailInfo personalProjectDetailInfo);
    }

}
