/*
 * Sends a whole BankAccountInfo together with a projectId through a PersonalModel-bound presenter.
 * It takes the same info type that BankAccountInfoContract returns, so an account that has been
 * loaded can be passed back after editing.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.BankAccountInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface BankAccountOperateContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * dealResult returns no data.
         */
        public abstract void operateBankAccount(BankAccountInfo bankAccountInfo, String projectId);

    }

    interface View extends BaseView {

        void dealResult();

    }

}
