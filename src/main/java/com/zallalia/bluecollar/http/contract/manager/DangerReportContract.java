/*
 * Handles danger reports. The Presenter, built on SafeBehaviorStarModel, pages through the danger
 * list, inserts a report with a List of FileEntity, loads one report's detail and converts a
 * projId. The View has one hook for each of these, and insertion is signalled by a no-argument
 * callback.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.SafeBehaviorStarModel;
import com.zallalia.bluecollar.ui.manager.star.data.DangerDetail;
import com.zallalia.bluecollar.ui.manager.star.data.DangerInfo;
import com.zallalia.bluecollar.ui.manager.star.data.FileEntity;

import java.util.List;

public interface DangerReportContract {

    interface View extends BaseView {
        void showDangerList(PageInfo<DangerInfo> pageInfo);

        void showInsertSuccess();

        void showDangerDetail(DangerDetail dangerDetail);

        /**
         * The converted id arrives as a String named projectid.
         */
        void showConvertId(String projectid);
    }

    abstract class Presenter extends BasePresenter<View, SafeBehaviorStarModel> {

        public Presenter(View view, SafeBehaviorStarModel model) {
            super(view, model);
        }

        /**
         * pageSize is passed explicitly here, whereas other paged calls send only pageNum.
         */
        public abstract void getDangerList(int pageNum, int pageSize);

        /**
         * Takes projId and projectId as separate Strings, along with level, category, type,
         * contentId, remark and a List of FileEntity files.
         */
        public abstract void insertDanger(String projId, String level, String category, String type, String projectId, String contentId, String remark, List<FileEntity> files);

        /**
         * Keyed by projId and the danger id, and the result comes back as a single DangerDetail.
         */
        public abstract void getDangerDetail(String projId, String id);

        /**
         * Turns a projId into the converted project id, which comes back through showConvertId.
         */
        public abstract void convertProjId(String projId);
    }
}
