/*
 * postVerifyInfo takes an int type plus six strings: licenceNum, licenceImg, name, idcard,
 * idcardImg1 and idcardImg2. The View's showPostVerifyInfo receives the raw ResponseData.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface VerifyInfoContract {

    interface View extends BaseView {
        void showPostVerifyInfo(ResponseData data);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void postVerifyInfo(int type, String licenceNum, String licenceImg, String name, String idcard, String idcardImg1, String idcardImg2);
    }
}
