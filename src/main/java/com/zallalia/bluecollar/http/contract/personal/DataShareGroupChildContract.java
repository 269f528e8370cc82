package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface DataShareGroupChildContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * type is a primitive int, so it cannot be left unset. Callers must always pass a value the
         * implementation accepts.
         */
        public abstract void getDatashareGroupChildList(int type, String projId, String groupId,
                                                        int pageNum);

    }

    interface View extends BaseView {

        void showChildList(PageInfo<DataShareGroupChildListInfo> childListInfoPageInfo);

    }

}
