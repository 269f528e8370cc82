/*
 * Maps the cached user type, system role and user role onto one of the local account-type ints. A
 * personal user becomes LOCAL_PROJECT when sysRole is 3, and otherwise becomes LOCAL_PERSONAL only
 * with the worker role. A company user becomes LOCAL_ENTERPRISE with either contractor role, or
 * LOCAL_GROUP with the group role. Every other combination, including an unknown user type, yields
 * LOCAL_OTHER.
 */
package com.zallalia.bluecollar.util;

import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.manager.UserManager;

/**
 * 获取用户类型相关信息
 */
public class UserLocalUtil {

    /**
     * 系统账户身份 - 监督者
     */
    public final static String LOCAL_MONITOR = "0";
    /**
     * 系统账户身份 - 班组负责人
     */
    public final static String LOCAL_GROUP_LEADER = "1";

    /**
     * 本地账户类型 - 其他
     */
    public final static int LOCAL_OTHER = 0;
    /**
     * 本地账户类型 - 普通个人用户
     */
    public final static int LOCAL_PERSONAL = 1;
    /**
     * 本地账户类型 - 普通班组用户
     */
    public final static int LOCAL_GROUP = 2;
    /**
     * 本地账户类型 - 普通企业用户
     */
    public final static int LOCAL_ENTERPRISE = 3;
    /**
     * 本地账户类型 - 项目管家
     */
    public final static int LOCAL_PROJECT = 4;

    /**
     * 获取本地用户类型
     *
     * @return 本地用户类型
     */
    public static int getUserLocalType() {
        // Stays LOCAL_OTHER unless one of the branches below matches.
        int localType = LOCAL_OTHER;
        if (UserManager.USER_TYPE_PERSONAL == UserInfoCache.getUserType()) {
            // sysRole is checked before the user role, so a personal user with sysRole 3 is
            // LOCAL_PROJECT whatever the user role.
            if (3 == UserInfoCache.getSysRole()) {
                localType = LOCAL_PROJECT;
            } else if (Consts.Role.ROLE_WORKER == UserInfoCache.getUserRole()) {
                localType = LOCAL_PERSONAL;
            }
        } else if (UserManager.USER_TYPE_COMPANY == UserInfoCache.getUserType()) {
            if (Consts.Role.ROLE_PROJECT_CONTRUCTOR == UserInfoCache.getUserRole() || Consts.Role.ROLE_SPECIAL_CONTRUCTOR == UserInfoCache.getUserRole()) {
                localType = LOCAL_ENTERPRISE;
            } else if (Consts.Role.ROLE_GROUP == UserInfoCache.getUserRole()) {
                localType = LOCAL_GROUP;
            }
        }
        return localType;
    }

}
