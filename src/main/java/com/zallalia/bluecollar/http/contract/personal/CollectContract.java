/*
 * Lists and deletes collected items through a PersonalModel-bound presenter: getCollectList pages
 * CollectInfo into showCollectList, and deleteCollect removes one item by collectId. The delete
 * result reaches the view as the raw ResponseData rather than a parsed type, so any status the
 * view needs is read from that object.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.CollectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface CollectContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * type is an int passed through unchanged, and this contract gives its values no meaning.
         */
        public abstract void getCollectList(int type, int pageNum);

        public abstract void deleteCollect(String collectId);
    }

    interface View extends BaseView {

        void showCollectList(PageInfo<CollectInfo> collectLists);

        void showDeleteCollect(ResponseData data);
    }
}
