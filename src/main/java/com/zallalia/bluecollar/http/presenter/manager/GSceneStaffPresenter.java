/*
 * Fetches one page of group staff from ManagerModel, filtered by area, keyword and a
 * GStaffLibraryEntity, and passes it to showList with items parsed as GSceneStaffInfo. Failures
 * and onError calls go to showError, and onFinish calls hideProgress. The view is left alone once
 * isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.info.GSceneStaffInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GSceneStaffContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class GSceneStaffPresenter extends GSceneStaffContract.Presenter {

    public GSceneStaffPresenter(GSceneStaffContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getGroupStaffLibrary(int pageNum, String areaId, String keyWord, GStaffLibraryEntity entity) {
        // The leading false is fixed here. GStaffLibraryPresenter makes the same model call with
        // the same false but parses items as GStaffLibraryInfo, so the two differ only in the type
        // the JSON is read into. Changing the TypeToken changes which fields get filled.
        model.getGroupStaffLibrary(false, pageNum, areaId, keyWord, entity,
                new JsonCallback<ResponseData<PageInfo<GSceneStaffInfo>>>(
                new TypeToken<ResponseData<PageInfo<GSceneStaffInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GSceneStaffInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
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
        });
    }
}
