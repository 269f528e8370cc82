package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.OrderEntity;
import com.zallalia.bluecollar.data.info.ConfirmOrderSuccessInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public interface ConfirmOrderContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * Several order entries are confirmed in one call with a shared linkName, linkNum and
         * totalPrice. The view receives one ConfirmOrderSuccessInfo for the whole batch.
         */
        public abstract void confirmOrder(List<OrderEntity> orderEntities, String linkName, String linkNum, String totalPrice);

    }

    interface View extends BaseView {

        void handleResult(ConfirmOrderSuccessInfo info);

    }

}
