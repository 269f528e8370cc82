/*
 * Groups app-wide constants into nested holders: a request code, intent and preference keys,
 * content type codes, load modes, upload modes, storage paths and role codes.
 */
package com.zallalia.bluecollar.data.cache;

import android.os.Environment;

import java.io.File;

public class Consts {
    public static final String FOLDER_NAME = "QYZ";
    public static final String FOLDER_USER_NAME = "MEMBER";

    public static final String LOGIN_INTENT_SRC = "loginIntentSrc";

    /**
     * These holders are inner classes, but their compile-time constants are read as
     * Consts.Request.REQUEST_CODE_CITY_PICKER without any instance.
     */
    public class Request {
        public static final int REQUEST_CODE_CITY_PICKER = 102;
    }

    public class Key {
        public static final String KEY_CITY_INFO = "city_info";
        public static final String KEY_CATE_INFO = "cate_info";
        public static final String KEY_SP_FIRST_ENTER = "sp_first_enter";
        public static final String KEY_SELECT_INFO = "select_info";
    }

    /**
     * Values are neither contiguous nor in declaration order, so compare against the named
     * constants rather than relying on numeric ranges.
     */
    public class Type {
        public static final int TYPE_ENTERPRISE = 1;
        public static final int TYPE_PRODUCT = 2;
        public static final int TYPE_BIM = 5;
        public static final int TYPE_ENGINEERING = 4;
        public static final int TYPE_STANDARD = 6;
        public static final int TYPE_RENT_OUT = 7;
        public static final int TYPE_RENT_IN = 8;
        public static final int TYPE_CASE = 10;
        public static final int TYPE_EXPERT = 9;
        public static final int TYPE_RECRUIT = 24;
        public static final int TYPE_RESUME = 25;
        public static final int TYPE_TEAM = 26;
        public static final int TYPE_PROJECT = 27;

    }

    public class XR_LOAD_TYPE {
        /**
         * LOAD_MORE and REFRESH have distinct values, so one int can carry either mode.
         */
        public static final int LOAD_MORE = 0x80;
        public static final int REFRESH = 0x90;
    }

    public class UploadType {
        public static final int TYPE_UPLOAD_SINGLE_PUBLIC = 1;
        public static final int TYPE_UPLOAD_SINGLE_PRIVATE = 2;
        public static final int TYPE_UPLOAD_PUBLIC = 3;
        public static final int TYPE_UPLOAD_PRIVATE = 4;
    }

    public static class Cache {
        public static final String FILE_PATH = "BlueCollar";
        /**
         * Computed once, when Cache is first initialized, by appending FILE_PATH to the external
         * storage root; a later change of that root is not reflected here.
         */
        public static final String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FILE_PATH;
        /**
         * These are plain folder names with no separator, unlike SDCardRoot, which is a full
         * absolute path.
         */
        public static final String APK_PATH = "apk";
        public static final String COMPRESS_CACHE_DIR = "cache_images";
        public static final String COMPRESS_IMAGE_CACHE_DIR = "compress_images";

    }

    public class Role {
        public static final int ROLE_PROJECT_CONTRUCTOR = 2;//项目法人
        public static final int ROLE_GROUP = 6;//集团
        public static final int ROLE_PROJECT_MANAGER = 8;//项目经理
        public static final int ROLE_SPECIAL_CONTRUCTOR = 14;//特种人员
        public static final int ROLE_WORKER = 15;//工人
    }
}
