/*
 * Pairs a view that receives compressed file paths with a presenter whose compressorImages takes
 * the source paths. The presenter passes its CommonModel up as the BaseModel that BasePresenter is
 * typed with.
 */
package com.zallalia.bluecollar.http.contract;

import cdsp.android.model.BaseModel;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.CommonModel;

import java.util.List;

public interface ImageCompressorContract {
    interface View extends BaseView {
        void showCompressFilePaths(List<String> compressFilePaths);
    }

    abstract class Presenter extends BasePresenter<View, BaseModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        public abstract void compressorImages(List<String> filePaths);
    }
}
