/*
 * Loads paged staff lists from three sources and shows each page through the same showList call: a
 * group staff library, a foreman's project workers, or a team's workers. One callback, built in
 * the constructor, handles all three. A successful page goes to showList, a failed flag or
 * transport error goes to showError, and the progress is hidden when the request finishes. Because
 * the callback is shared, the view gets no sign of which request produced a page.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.StaffListInfo;
import com.zallalia.bluecollar.http.contract.manager.StaffListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class StaffListPresenter extends StaffListContract.Presenter {

    /**
     * Created once per presenter and reused by every list request; it declares no onStart, so no
     * progress is shown from here, only hidden.
     */
    private JsonCallback<ResponseData<PageInfo<StaffListInfo>>> mCallBack;

    public StaffListPresenter(StaffListContract.View view, ManagerModel model) {
        super(view, model);
        mCallBack = new JsonCallback<ResponseData<PageInfo<StaffListInfo>>>(new TypeToken<ResponseData<PageInfo<StaffListInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<StaffListInfo>> rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        view.showList(rd.getResult());
                    } else {
                        view.showError(rd.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        };
    }

    @Override
    public void getGroupStaffLibrary(boolean isFromManager, int pageNum, String areaID, String keyWord, GStaffLibraryEntity entity) {
        // pageNum, area, keyword and filter entity are forwarded as given; this presenter does no
        // paging arithmetic or validation of its own.
        model.getGroupStaffLibrary(isFromManager, pageNum
                , areaID, keyWord, entity, mCallBack);
    }

    @Override
    public void getProjectWorkerList(String foremanAccount, int pageNum, String keyword, Integer
            workType) {
        // workType is a boxed Integer, so a caller can pass null for it, and that null reaches the
        // model unchanged.
        model.getProjectWorkerList(foremanAccount, pageNum, keyword, workType, mCallBack);
    }

    @Override
    public void getTeamWorkerList(String projectId, String groupId, int pageNum, String
            keyword, Integer workType) {
        model.getTeamWorkerList(projectId, groupId, pageNum, keyword, workType, mCallBack);
    }
}
