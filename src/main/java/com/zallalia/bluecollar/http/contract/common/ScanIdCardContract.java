/*
 * Defines an ID card scan that sends an image File and an int side, then hands the parsed
 * ScanIdCardInfo to showScanIdCard.
 */
package com.zallalia.bluecollar.http.contract.common;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.ScanIdCardInfo;
import com.zallalia.bluecollar.http.model.CommonModel;

import java.io.File;

public interface ScanIdCardContract {

    interface View extends BaseView {
        void showScanIdCard(ScanIdCardInfo info);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        /**
         * showScanIdCard does not echo side back, so callers that scan both sides must remember
         * which one they sent.
         */
        public abstract void scanIdCard(File file, int side);
    }
}
