package com.zallalia.bluecollar.im.db;

import android.content.ContentValues;
import android.content.Context;

import com.hyphenate.easeui.domain.EaseUser;
import com.zallalia.bluecollar.data.info.EMGroupInfo;

import java.util.List;
import java.util.Map;

/**
 * contact table operation class
 * user table，group table operation class
 */
public class UserDao {

    /**
     * Contacts and users use identical column names for id, mobile, name and headerImg, but live
     * in separate tables. Pick the table by which constant set you use.
     */
    public static final String TABLE_NAME = "contacts";

    public static final String COLUMN_NAME_ID = "username";

    public static final String COLUMN_NAME_MOBILE = "mobile";

    public static final String COLUMN_NAME_NAME = "name";

    public static final String COLUMN_NAME_AVATAR = "headerImg";

    public static final String USER_TABLE_NAME = "users";

    public static final String USER_COLUMN_NAME_ID = "username";

    public static final String USER_COLUMN_NAME_MOBILE = "mobile";

    public static final String USER_COLUMN_NAME_NAME = "name";

    public static final String USER_COLUMN_NAME_AVATAR = "headerImg";

    /**
     * Groups are keyed by groupId and store only an avatar column besides it.
     */
    public static final String GROUP_TABLE_NAME = "groupInfo";

    public static final String GROUP_COLUMN_NAME_ID = "groupId";

    public static final String GROUP_COLUMN_NAME_AVATAR = "headerImg";


    /**
     * The Context is unused, so any instance reaches the same EMDBManager data.
     */
    public UserDao(Context context) {
    }

    /**
     * save contact list
     *
     * @param contactList
     */
    public void saveContactList(List<EaseUser> contactList) {
        EMDBManager.getInstance().saveContactList(contactList);
    }

    /**
     * save group list
     *
     * @param groupList
     */
    public void saveGroupList(List<EMGroupInfo> groupList) {
        EMDBManager.getInstance().saveGroupList(groupList);
    }

    /**
     * save user list
     *
     * @param userList
     */
    public void saveUserList(List<EaseUser> userList) {
        EMDBManager.getInstance().saveUserList(userList);
    }

    /**
     * get contact list
     *
     * @return
     */
    public Map<String, EaseUser> getContactList() {
        return EMDBManager.getInstance().getContactList();
    }

    /**
     * get user list
     *
     * @return
     */
    public Map<String, EaseUser> getUserList() {
        return EMDBManager.getInstance().getUserList();
    }

    /**
     * return a group list
     *
     * @return
     */
    public Map<String, EMGroupInfo> getGroupList() {
        return EMDBManager.getInstance().getGroupList();
    }

    /**
     * delete a contact
     *
     * @param username
     */
    public void deleteContact(String username) {
        EMDBManager.getInstance().deleteContact(username);
    }

    /**
     * delete a user
     *
     * @param username
     */
    public void deleteUser(String username) {
        EMDBManager.getInstance().deleteUser(username);
    }

    /**
     * delete one group
     *
     * @param groupId
     */
    public void deleteGroup(String groupId) {
        EMDBManager.getInstance().deleteGroup(groupId);
    }

    /**
     * save a contact
     *
     * @param user
     */
    public void saveContact(EaseUser user) {
        EMDBManager.getInstance().saveContact(user);
    }

    /**
     * save a user
     *
     * @param user
     */
    public void saveUser(EaseUser user) {
        EMDBManager.getInstance().saveUser(user);
    }

    /**
     * save a group
     *
     * @param group
     */
    public void saveGroup(EMGroupInfo group) {
        EMDBManager.getInstance().saveGroup(group);
    }

    /**
     * 根据id更新联系人
     *
     * @param username
     * @param values
     */
    public void updateContact(String username, ContentValues values) {
        EMDBManager.getInstance().updateContact(username, values);
    }

    /**
     * 根据id更新群组
     *
     * @param groupId
     * @param values
     */
    public void updateGroup(String groupId, ContentValues values) {
        EMDBManager.getInstance().updateGroup(groupId, values);
    }

}
