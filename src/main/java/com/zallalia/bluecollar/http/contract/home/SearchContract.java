/*
 * Defines a keyword search over CommonModel. The whole result arrives as one SearchListInfo
 * through showSearchResult, with no paging parameter.
 */
package com.zallalia.bluecollar.http.contract.home;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.search.SearchListInfo;
import com.zallalia.bluecollar.http.model.CommonModel;

public interface SearchContract {

    interface View extends BaseView {
        void showSearchResult(SearchListInfo info);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        public abstract void searchByKeyWord(String keyWord);
    }
}
