package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.DataListItemInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface BankListContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * Lists banks for projectId, one page at a time. Results reach showList as a PageInfo of
         * DataListItemInfo, the same item type DataListContract uses.
         */
        public abstract void getBankList(String projectId, int pageNum);

    }

    interface View extends BaseView {

        void showList(PageInfo<DataListItemInfo> infoPageInfo);

    }

}
