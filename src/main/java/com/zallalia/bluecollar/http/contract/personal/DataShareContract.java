/*
 * getReportProcess takes no arguments and answers with a plain List of ReportProcessInfo, not a
 * PageInfo, so the view receives the result in one showReportProcess call.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ReportProcessInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public interface DataShareContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void getReportProcess();

    }

    interface View extends BaseView {

        void showReportProcess(List<ReportProcessInfo> processInfoList);

    }

}
