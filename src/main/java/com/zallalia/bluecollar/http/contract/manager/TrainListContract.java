/*
 * Two presenter requests over ManagerModel return a PageInfo of TrainItemInfo to the same
 * showTrainList callback. One is paged by pageNum alone, and the other is also scoped by projId.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.TrainItemInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface TrainListContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void getProjectTrainList(int pageNum);

        public abstract void getPersonalTrainList(int pageNum, String projId);

    }

    interface View extends BaseView {

        void showTrainList(PageInfo<TrainItemInfo> info);

    }

}
