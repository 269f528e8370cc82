/*
 * Covers a group data-sharing screen over PersonalModel in three steps: page through the groups,
 * load one group's detail by projId and groupId, and set that group's report flag. Each request
 * has its own view callback, and the report outcome reaches the view only as a boolean.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.DataShareGroupDetailInfo;
import com.zallalia.bluecollar.data.info.DataShareGroupListInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface DataShareGroupContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void getDatashareGroupList(int pageNum);

        public abstract void getDatashareGroupDetail(String projId, String groupId);

        /**
         * isReport is a primitive boolean, so every call sets the flag explicitly. orgId is the
         * only identifier that getDatashareGroupDetail does not also take.
         */
        public abstract void setDatashareGroupReport(String projId, String groupId, String orgId, boolean isReport);

    }

    interface View extends BaseView {

        void showGroupList(PageInfo<DataShareGroupListInfo> listInfoPageInfo);

        void showGroupDetail(DataShareGroupDetailInfo detailInfo);

        void showReportResult(boolean success);

    }

}
