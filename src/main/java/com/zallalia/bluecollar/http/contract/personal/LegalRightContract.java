/*
 * getLegalRightList takes no arguments, not even a page number, and answers with a plain List of
 * LegalRightInfo, so the view receives the result as one list in showLegalRightList.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.LegalRightInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public interface LegalRightContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void getLegalRightList();

    }

    interface View extends BaseView {

        void showLegalRightList(List<LegalRightInfo> list);

    }

}
