/*
 * Pairs a view and a presenter for file upload. The presenter's upload takes a project id and a
 * list of local files. Results reach the view through showUploadInfo as FileEntity entries.
 */
package com.zallalia.bluecollar.ui.manager.star.other;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.ui.manager.star.data.FileEntity;

import java.io.File;
import java.util.List;

/**
 * 按项目上传文件，返回服务端的文件信息
 */
public interface UploadContract2 {

    interface View extends BaseView {

        void showUploadInfo(List<FileEntity> list);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        /**
         * Abstract, so each subclass decides how the files are sent through CommonModel.
         */
        public abstract void upload(String proId, List<File> list);
    }
}
