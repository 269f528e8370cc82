/*
 * Three presenter queries over ManagerModel, by foreman, by project group and from a group staff
 * library, all feed the same showList callback with a PageInfo of StaffListInfo. Because every
 * result lands in one view method, a view that issues more than one query cannot tell from the
 * callback which request produced a page.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.StaffListInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface StaffListContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * workType is a boxed Integer and may be passed as null, unlike the primitive pageNum.
         */
        public abstract void getProjectWorkerList(String foremanAccount, int pageNum, String keyword, Integer workType);

        public abstract void getTeamWorkerList(String projectId, String groupId, int pageNum, String keyword,
                                               Integer workType);

        public abstract void getGroupStaffLibrary(boolean isFromManager, int pageNum, String areaID,
                                                  String keyWord, GStaffLibraryEntity staffLibraryEntity);

    }

    interface View extends BaseView {

        void showList(PageInfo<StaffListInfo> staffListInfoPageInfo);

    }

}
