/*
 * Declares a presenter over ManagerModel and a view for punching a card. The presenter covers
 * starting and stopping location, a range check by coordinates, photo compression from a file
 * path, and the punch itself. The view has callbacks for the location, the range status, the punch
 * and the compressed file; closeLocation has no matching callback.
 */
package com.zallalia.bluecollar.http.contract.manager;

import android.content.Context;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendancePointListInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.io.File;

public interface ManagerPersonalContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Coordinates are doubles in lng, lat order, matching punchCard and View.locationSuccess.
         */
        abstract public void checkAttendanceRange(double lng, double lat, String projId);

        /**
         * Needs an Android Context and a photo path. View.compressPicSuccess takes a java.io.File,
         * the type a compressed image is handed back as.
         */
        abstract public void compressPicture(Context context, String photoPath);

        /**
         * attenceStatus is a primitive int, so it must always be given.
         */
        abstract public void punchCard(int attenceStatus, double lng, double lat, String img, String projId, String remark);

        /**
         * Neither beginLocation nor closeLocation takes arguments. View.locationSuccess receives
         * longitude first, then latitude.
         */
        abstract public void beginLocation();

        /**
         * Pairs with beginLocation. Nothing in this contract makes callers invoke it.
         */
        abstract public void closeLocation();

    }

    interface View extends BaseView {

        void locationSuccess(double longitude, double latitude);

        void showAttendanceStatus(AttendancePointListInfo attendancePointListInfo);

        void punchCardSuccess();

        void compressPicSuccess(File file);

    }

}
