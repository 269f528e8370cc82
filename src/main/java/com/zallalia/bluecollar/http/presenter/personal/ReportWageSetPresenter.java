/*
 * Saves wage settings for a record id through PersonalModel.setWageInfo in one of two ways. The
 * form path includes bank details and shows a progress message; the row path sends no bank details
 * and shows no progress. Both paths report success through the same setWageSuccess view method,
 * passing back the amounts they sent. The form path uses -1 where the row path passes its
 * position.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.personal.ReportWageSetContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class ReportWageSetPresenter extends ReportWageSetContract.Presenter {

    public ReportWageSetPresenter(ReportWageSetContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void setWageInfo(String id, Integer bankType, String bankCode, final String payAbleAmount,
            final String actualAmount) {
        // payAbleAmount and actualAmount are final so the callback can echo the submitted values,
        // not server data, back to the view.
        model.setWageInfo(id, bankType, bankCode, payAbleAmount, actualAmount, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在提交中...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // -1 is the position sent for this form-level save, while setRowWage sends
                        // the row's index; for example, a save of row 3 calls setWageSuccess(3,
                        // ...).
                        view.setWageSuccess(-1, payAbleAmount, actualAmount);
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
     * Saves one row's wage in the background (no progress); position comes back in setWageSuccess.
     */
    public void setRowWage(final int position, String id, final String payAbleAmount,
            final String actualAmount) {
        // bankType and bankCode go as null. With no onStart or onFinish override, this save
        // neither shows nor hides progress.
        model.setWageInfo(id, null, null, payAbleAmount, actualAmount, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.setWageSuccess(position, payAbleAmount, actualAmount);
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
        });
    }
}
