/*
 * Sends one suggestion string through a PersonalModel-bound presenter. The view gets the raw
 * ResponseData in showFeedBack, so any status or message shown to the user is read from that
 * object.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface FeedBackContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void feedBack(String suggestion);
    }

    interface View extends BaseView {
        void showFeedBack(ResponseData responseData);
    }
}
