/*
 * Lets a presenter over ManagerModel fetch security exams for a person within a project. The view
 * gets a plain List of SecurityExamInfo, not a PageInfo, so no paging passes through this
 * contract.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.SecurityExamInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface SecurityExamContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void getSecurityExam(String personId, String projectId);

    }

    interface View extends BaseView {

        void showSecurityExam(List<SecurityExamInfo> examList);

    }

}
