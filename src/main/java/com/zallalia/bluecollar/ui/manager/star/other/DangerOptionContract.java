/*
 * Defines the view and presenter pair for loading hazard classification options. The presenter
 * takes a project id plus a growing set of filters. The view receives each result list through its
 * own show method: one method for the plain option query, and one each for type, project and
 * content. Through BasePresenter, the presenter is tied to a view and a SafeBehaviorStarModel.
 */
package com.zallalia.bluecollar.ui.manager.star.other;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.SafeBehaviorStarModel;
import com.zallalia.bluecollar.ui.manager.star.data.DangerOptionInfo;

import java.util.List;

public interface DangerOptionContract {

    interface View extends BaseView {

        void showDangerOption(List<DangerOptionInfo> list);

        void showDangerType(List<DangerOptionInfo> list);

        void showDangerProject(List<DangerOptionInfo> list);

        void showDangerContent(List<DangerOptionInfo> list);
    }

    abstract class Presenter extends BasePresenter<View, SafeBehaviorStarModel> {

        public Presenter(View view, SafeBehaviorStarModel safeBehaviorStarModel) {
            super(view, safeBehaviorStarModel);
        }

        /**
         * type is an int selector passed through to the model. The implementation stamps it onto
         * every returned option before showing them.
         */
        public abstract void getDangerOption(String projId, int type);

        /**
         * These queries narrow in steps. Each one takes the previous query's filters plus one
         * more: grade and category, then type, then item.
         */
        public abstract void getDangerTypeList(String projId, String dangerGrade, String dangerCategory);

        public abstract void getDangerProjectList(String projId, String dangerGrade, String dangerCategory, String dangerType);

        public abstract void getDangerContentList(String projId, String dangerGrade, String dangerCategory, String dangerType, String dangerItem);
    }
}
