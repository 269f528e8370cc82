/*
 * getTrainExaminationList takes an int trainType, and the View receives a List of
 * TrainExaminationInfo. That type is imported from the ui.personal.info package, whereas the other
 * contracts here import their info types from data.info.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.ui.personal.info.TrainExaminationInfo;

import java.util.List;

public interface TrainExaminationContract {

    interface View extends BaseView {
        /**
         * Receives a plain List, not PageInfo; the request takes only a trainType.
         */
        void showTrainExaminationList(List<TrainExaminationInfo> examinationList);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void getTrainExaminationList(int trainType);
    }
}
