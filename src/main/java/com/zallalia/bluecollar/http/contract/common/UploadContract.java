/*
 * Declares the upload contract. The Presenter, built on CommonModel, offers four upload calls: one
 * file or a list of files, each in a private and a public form. The View has one callback taking
 * UploadInfo and one taking UploadSingleInfo.
 */
package com.zallalia.bluecollar.http.contract.common;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.http.model.CommonModel;

import java.io.File;
import java.util.List;

public interface UploadContract {

    interface View extends BaseView {
        /**
         * Receives a result of type UploadInfo, separate from the single-file result type below.
         */
        void showUploadResult(UploadInfo uploadInfo);

        void showUploadSingleResult(UploadSingleInfo uploadSingleInfo);
    }

    /**
     * All four upload methods take the same folderName and isMark arguments; only the file shape
     * and private/public differ.
     */
    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View mView, CommonModel mModel) {
            super(mView, mModel);
        }

        /**
         * The single variants take one java.io.File, and the list variants take a List<File>.
         */
        public abstract void uploadSinglePrivate(File file, String folderName, boolean isMark);

        public abstract void uploadPrivate(List<File> list, String folderName, boolean isMark);

        public abstract void uploadSinglePublic(File file, String folderName, boolean isMark);

        public abstract void uploadPublic(List<File> list, String folderName, boolean isMark);
    }

}
