/*
 * Pairs a view that shows a page of AreaInfo items with an abstract presenter built on
 * CommonModel; subclasses implement getAreaList, and showAreaList is the view's hook for a loaded
 * page.
 */
package com.zallalia.bluecollar.http.contract.common;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.CommonModel;

public interface AreaContract {

    interface View extends BaseView {
        void showAreaList(PageInfo<AreaInfo> data);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        public abstract void getAreaList();
    }
}
