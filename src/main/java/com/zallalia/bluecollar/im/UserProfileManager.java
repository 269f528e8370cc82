/*
 * Wraps the chat server's contact and group lookups and holds the profile state for the current
 * login. init marks the manager ready and creates the sync listener list, and any later call
 * returns true at once. Fetches go through ChatModel, and each JsonCallback result is unpacked the
 * same way. A successful ResponseData hands its result to the caller's EMValueCallBack. Any other
 * outcome reaches onError with the server's code and message. A flag lets only one group fetch run
 * at a time, and reset clears the current user both in memory and in preferences.
 */
package com.zallalia.bluecollar.im;

import android.content.Context;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.zallalia.bluecollar.data.info.EMContactInfo;
import com.zallalia.bluecollar.data.info.EMGroupInfo;
import com.zallalia.bluecollar.http.model.ChatModel;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {

    private static final String CONTACT_LIST_URL = "easemob/userDetail.do";

    /**
     * application context
     */
    protected Context appContext = null;

    /**
     * init flag: test if the sdk has been inited before, we don't need to init again
     */
    private boolean sdkInited = false;

    /**
     * the logged user's contact infos in cloud server
     * 存放当前登录用户的环信好友详情信息（头像，联系方式等）
     */
    private EaseUser currentUser;

    public UserProfileManager() {
    }

    /**
     * Synchronized so two threads can't both pass the sdkInited check; a repeated call keeps the
     * existing listener list instead of replacing it.
     */
    public synchronized boolean init(Context context) {
        if (sdkInited) {
            return true;
        }

        syncContactInfosListeners = new ArrayList<>();
        sdkInited = true;
        return true;
    }

    /**
     * getting contacts(nick and avatar) of usernames from cloud
     *
     * @param usernames
     */
    public void asyncFetchContactInfosFromServer(List<String> usernames, final List<String> groupIds, final EMValueCallBack<EMContactInfo> callback) {
        // Both id lists go to the same endpoint, and on success the whole EMContactInfo is passed
        // on, so the caller picks users and groups out of it.
        ChatModel.newInstance().getContactList(usernames, groupIds, new JsonCallback<ResponseData<EMContactInfo>>(new
                TypeToken<ResponseData<EMContactInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<EMContactInfo> data) {
                if (data.isSuccess()) {
                    callback.onSuccess(data.getResult());
                } else {
                    callback.onError(data.getErrcode(), data.getErrmsg());
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                callback.onError(errcode, errmsg);
            }
        });
    }

    private List<EMClientHelper.DataSyncListener> syncContactInfosListeners;
    private boolean isSyncingContactInfosWithServer = false;
    private boolean isSyncingGroupsWithServer = false;

    public void asyncFetchGroupInfosFromServer(List<String> hxGroupIds, final EMValueCallBack<List<EMGroupInfo>>
            callback) {
        // While a group fetch is in flight, a further call returns without sending a request or
        // invoking its callback.
        if (isSyncingGroupsWithServer) {
            return;
        }

        isSyncingGroupsWithServer = true;
        // Passing null usernames asks only for the given groups, and only getGroups of the result
        // is handed to the callback.
        ChatModel.newInstance().getContactList(null, hxGroupIds, new JsonCallback<ResponseData<EMContactInfo>>(new
                TypeToken<ResponseData<EMContactInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<EMContactInfo> data) {
                if (data.isSuccess()) {
                    callback.onSuccess(data.getResult().getGroups());
                } else {
                    callback.onError(data.getErrcode(), data.getErrmsg());
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                callback.onError(errcode, errmsg);
            }

            // Clears the guard so the next call can start a new request.
            @Override
            public void onFinish() {
                isSyncingGroupsWithServer = false;
            }
        });
    }

    public synchronized void reset() {
        isSyncingContactInfosWithServer = false;
        currentUser = null;
        PreferenceManager.getInstance().removeCurrentUserInfo();
    }
}
