package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.CooperationListInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface CooperationListContract {

    interface View extends BaseView {
        void showList(List<CooperationListInfo> data);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * status is a boxed Integer and may be null. The result is a plain List, not paged.
         */
        public abstract void getAllCooperationList(Integer status);
    }
}
