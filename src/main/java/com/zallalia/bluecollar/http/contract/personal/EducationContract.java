/*
 * Searches a paged list of ProfessionList items over PersonalModel, filtered by two int type
 * arguments and a keyWord, with results arriving as one PageInfo through showList. Both type
 * arguments are primitive ints, so a caller cannot leave either one unset.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.search.ProfessionList;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface EducationContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * type, childrenType and keyWord are passed through unchanged.
         */
        public abstract void getEducationList(int type, int childrenType, String keyWord, int pageNum);

    }

    interface View extends BaseView {

        void showList(PageInfo<ProfessionList> infoList);

    }

}
