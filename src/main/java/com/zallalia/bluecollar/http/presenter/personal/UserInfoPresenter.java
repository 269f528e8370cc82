/*
 * Loads the current user's profile from the personal model. On success it stores the profile in
 * UserCache and then hands it to the view. Storing happens whether or not the view is still
 * attached, so the cache stays current even after the screen has gone. Errors go to showError only
 * while attached.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.cache.UserCache;
import com.zallalia.bluecollar.data.info.UserInfo;
import com.zallalia.bluecollar.http.contract.personal.UserInfoContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    public UserInfoPresenter(UserInfoContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void queryUser() {
        model.queryUser(new JsonCallback<ResponseData<UserInfo>>(
                new TypeToken<ResponseData<UserInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<UserInfo> data) {
                // The cache write sits outside the isAttach guard on purpose. Moving it inside
                // would leave UserCache stale whenever the reply arrives after detachment. A
                // successful reply with a null result is stored as null too.
                if (data.isSuccess()) {
                    UserCache.setUserInfo(data.getResult());
                }
                // isSuccess is checked a second time here, because the cache step above does not
                // stop the flow.
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showUserInfo(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }
        });
    }
}
