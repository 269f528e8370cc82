/*
 * Holds shared constants: Chinese title strings for edit screens, and integer codes for report
 * uploads, dictionary categories and banner positions. Each group lives in its own inner class, so
 * the same short name can carry different values in different groups.
 */
package com.zallalia.bluecollar.data.cache;

public class Contract {

    /**
     * 修改信息
     */
    public class EditInfoTitle {
        /**
         * These are literal Chinese strings, so any comparison against them must match the text
         * exactly.
         */
        public static final String ADD_TYPE = "添加";
        public static final String EDIT_TYPE = "编辑";
        public static final String UPDATE_WEB_URL = "企业官网";
        public static final String UPDATE_TELEPHONE = "座机";
        public static final String UPDATE_LINKED_PHONE = "联系人电话";
        public static final String UPDATE_LINKED_NAME = "企业联系人";
        public static final String UPDATE_DEVICES = "自由设备";
        public static final String UPDATE_STAFF_SIZE = "人员规模";
        public static final String UPDATE_BUSINESS = "主营业务";
        public static final String UPDATE_SERVER_AREA = "服务地区";
        public static final String UPDATE_TEAM_NAME = "公司名";
        public static final String UPDATE_ADDRESS = "单位地址";
        public static final String UPDATE_DUTY = "职务";
    }

    /**
     * 上传报备的类型
     */
    public class ReportType {
        /**
         * Codes run from 1 to 10 without gaps, one for each report kind.
         */
        public static final int MANAGER_TYPE = 1;
        public static final int ENTERPRISE_TYPE = 2;
        public static final int FIVE_SUBJECT_TYPE = 3;
        public static final int PROJECT_TYPE = 4;
        public static final int BANK_TYPE = 5;
        public static final int WAGES_TYPE = 6;
        public static final int PEOPLE_INFO_TYPE = 7;
        public static final int PEOPLE_PICTURE_TYPE = 8;
        public static final int ATTENDANCE_TYPE = 9;
        public static final int GROUP_TYPE = 10;
    }


    /**
     * 字典库类型
     */
    public class DictType {
        /**
         * TEAM_SIZE_TYPE and PERSON_NUM_TYPE are both 1, so they cannot be told apart at runtime
         * and cannot be separate case labels in one switch.
         */
        public static final int TEAM_SIZE_TYPE = 1; //团队规模
        public static final int WORKER_TYPE = 3;//工种字典库
        /**
         * DictType.GROUP_TYPE and ReportType.GROUP_TYPE both equal 10 but belong to different code
         * sets, so always qualify them by their holder.
         */
        public static final int GROUP_TYPE = 10;//一级字典库
        public static final int PERSON_NUM_TYPE = 1;//一级人数字典
        public static final int PROJECT_TYPE = 11;//项目字典库
        public static final int SKILL_STATUS_TYPE = 8; //技术状况
        public static final int NATION_TYPE = 7;//民族
        public static final int EDUCATION_TYPE = 22;//学历
        public static final int POLITICAL_TYPE = 23;//政治面貌
        public static final int BANK_CARD_TYPE = 19;//银行账号类型
        public static final int NUMBER_UNIT_TYPE = 16; //项目库木石方计量单位的字典
        public static final int BANK_TYPE = 30;//银行字典
        public static final int ATTENDANCE_SCOPE_TYPE = 36; //考勤组在哪些地方考勤
    }


    public class BannerType {
        /**
         * Banner codes run from 2 to 9; this group has no code 1.
         */
        public static final int HOME_MIDDLE_TYPE = 2;
        public static final int LABOUR_TYPE = 3;
        public static final int RECRUIT_TYPE = 4;
        public static final int RESUME_TYPE = 5;
        public static final int PROJECT_DISPATCH_TYPE = 6;
        public static final int TEAM_DATABASE_TYPE = 7;
        public static final int LAW_HELP_TYPE = 8;
        public static final int MEDICAL_SERVICE_TYPE = 9;
    }
}
