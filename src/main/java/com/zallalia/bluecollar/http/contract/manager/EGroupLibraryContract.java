/*
 * Declares a presenter over ManagerModel for two requests, a paged group list and a person count,
 * and a view with one callback for each result.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.EGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface EGroupLibraryContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {
        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * pageNum is a primitive int, so it cannot be null. foremanAccount comes before projId.
         */
        abstract public void getEGroupLibrary(int pageNum, String foremanAccount, String projId);

        abstract public void getPersonNum(String coopId, String projId);
    }

    interface View extends BaseView {
        void showList(PageInfo<EGroupLibraryInfo> pageInfo);

        /**
         * count arrives as a bare int. Unlike showList, it has no PageInfo wrapper.
         */
        void showPersonNumber(int count);
    }

}
