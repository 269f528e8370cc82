/*
 * getTrainContentList takes a trainId string, and the View's showTrainContentList receives a List
 * of TrainCategoryInfo1 with no paging wrapper.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.TrainCategoryInfo1;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public interface TrainSignUpContract {

    interface View extends BaseView {
        /**
         * A plain List without paging; requests are scoped by trainId.
         */
        void showTrainContentList(List<TrainCategoryInfo1> contentList);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        /**
         * Passes the view and model unchanged to BasePresenter's constructor.
         */
        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void getTrainContentList(String trainId);
    }
}
