/*
 * Lazily created singleton that reads the logged-in user's type, role, certification flag and
 * account from UserInfoCache on each call and keeps no copy itself.
 */
package com.zallalia.bluecollar.manager;

import com.zallalia.bluecollar.data.cache.UserInfoCache;

public class UserManager {

    public static final int USER_TYPE_PERSONAL = 1;
    public static final int USER_TYPE_COMPANY = 2;

    private static UserManager instance;

    private UserManager() {
    }

    /**
     * Double-checked locking: the inner null check stops two threads that both saw null from
     * creating two instances.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public int getUserType() {
        return UserInfoCache.getUserType();
    }

    /**
     * A cached type other than 1 or 2 makes both this and userTypeCompany return false.
     */
    public boolean userTypePersonal() {
        return getUserType() == USER_TYPE_PERSONAL;
    }

    public boolean userTypeCompany() {
        return getUserType() == USER_TYPE_COMPANY;
    }

    public int getUserRole() {
        return UserInfoCache.getUserRole();
    }

    /**
     * Only a cached value of 1 counts as certified.
     */
    public boolean getIsCert() {
        return UserInfoCache.getIsCert() == 1;
    }

    /**
     * 用户账号
     *
     * @return
     */
    public String getUserAccount() {
        return UserInfoCache.getUserAccount();
    }

}
