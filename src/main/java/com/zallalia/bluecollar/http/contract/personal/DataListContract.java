package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.DataListItemInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface DataListContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * Loads the list at url, one pageNum at a time. Same item type as BankListContract, but
         * kept as a separate contract with its own presenter.
         */
        public abstract void getDataList(String url, int pageNum);

    }

    interface View extends BaseView {

        void showList(PageInfo<DataListItemInfo> infoPageInfo);

    }

}
