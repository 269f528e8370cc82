/*
 * Defines a dictionary lookup selected by an int type. The matching DictInfo entries are delivered
 * to the view as a list.
 */
package com.zallalia.bluecollar.http.contract.common;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.model.CommonModel;

import java.util.List;

public interface QueryDictContract {

    interface View extends BaseView {
        void showDict(List<DictInfo> data);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        /**
         * showDict receives only the list, not the type, so a view that issues several types must
         * track which call it is answering.
         */
        public abstract void queryDict(int type);
    }
}
