/*
 * Queries role types and updates the role. queryRoleType takes no arguments and the View receives
 * a List of RoleTypeInfo, while the result for updateRoleType arrives as a LoginInfo in
 * showUpdateResult.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.data.info.RoleTypeInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public interface UpdateRoleTypeContract {

    interface View extends BaseView {
        /**
         * Receives a LoginInfo, the same type that the login and register contracts deliver to
         * their Views.
         */
        void showUpdateResult(LoginInfo loginInfo);

        void showRoleType(List<RoleTypeInfo> roleTypes);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void updateRoleType(boolean isUpdate, int type, int role); // 更新角色

        public abstract void queryRoleType(); // 查询角色
    }
}
