/*
 * Pairs a view with a presenter that sends a wage reject. showResult takes no arguments, so the
 * view learns only that the reject finished and gets no data back.
 */
package com.zallalia.bluecollar.http.contract.wages;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.WagesModel;

public interface WagesRejectContract {

    interface View extends BaseView {

        void showResult();
    }

    abstract class Presenter extends BasePresenter<View, WagesModel> {
        public Presenter(View mView, WagesModel mModel) {
            super(mView, mModel);
        }

        /**
         * id travels as one string, together with one remark and one roleType.
         */
        public abstract void wagesReject(String id, String remark, int roleType);
    }
}
