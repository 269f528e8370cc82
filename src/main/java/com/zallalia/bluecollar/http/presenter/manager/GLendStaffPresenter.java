/*
 * Lists lent-out staff page by page and deletes a single lend record, both through ManagerModel.
 * The list request shows no progress message but calls hideProgress when it finishes, while the
 * delete shows a deleting message first. Successes go to showList or handleDeleteResult, and
 * failures and onError calls go to showError. All of these are skipped when isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.GLendStaffInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GLendStaffContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class GLendStaffPresenter extends GLendStaffContract.Presenter {

    public GLendStaffPresenter(GLendStaffContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * Only the page number is sent; no filter or project id is passed.
     */
    @Override
    public void getLendStaffLibrary(int pageNum) {
        model.getLendStaffLibrary(pageNum, new JsonCallback<ResponseData<PageInfo<GLendStaffInfo>>>(
                new TypeToken<ResponseData<PageInfo<GLendStaffInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GLendStaffInfo>> data) {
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

    /**
     * Only lendId goes to deleteWorkerLend. The final position is captured by the callback and
     * returned through handleDeleteResult, so the view knows which row was deleted. For example,
     * deleting the item at index 0 ends in handleDeleteResult(0).
     */
    @Override
    public void deleteLend(final int position, String lendId) {
        model.deleteWorkerLend(lendId, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在删除...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // Called only on a success flag. On failure the view gets showError and no
                        // row position.
                        view.handleDeleteResult(position);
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
