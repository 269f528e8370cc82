/*
 * Pages through DeliverRecordInfo entries through a PersonalModel-bound presenter. Each
 * getDeliverRecordList call names only a pageNum, and each result arrives as one PageInfo in
 * showDeliverRecordList.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.DeliverRecordInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface DeliverRecordContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void getDeliverRecordList(int pageNum);

    }

    interface View extends BaseView {

        void showDeliverRecordList(PageInfo<DeliverRecordInfo> recordInfoPageInfo);

    }

}
