/*
 * Fetches one bank account by bankAccountId through a PersonalModel-bound presenter and hands the
 * view a single BankAccountInfo through showDetail. BankAccountOperateContract takes this same
 * type as input.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.BankAccountInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface BankAccountInfoContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void getBankAccountInfo(String bankAccountId);

    }

    interface View extends BaseView {

        void showDetail(BankAccountInfo info);

    }

}
