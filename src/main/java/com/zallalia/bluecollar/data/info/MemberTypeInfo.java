/*
 * Holds two option lists, types and jobs. TypesBean and JobsBean have the same name, desc and int
 * value fields but are separate classes.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 会员类型
 */
public class MemberTypeInfo {
    private List<TypesBean> types;
    private List<JobsBean> jobs;

    public List<TypesBean> getTypes() {
        return types;
    }

    public List<JobsBean> getJobs() {
        return jobs;
    }

    public static class TypesBean {
        private String name;
        private String desc;
        /**
         * value reads as 0 when unset, so a real 0 cannot be told apart from a missing value.
         */
        private int value;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getValue() {
            return value;
        }
    }

    public static class JobsBean {
        private String name;
        private String desc;
        /**
         * As in TypesBean, an unset value reads as 0.
         */
        private int value;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public int getValue() {
            return value;
        }
    }
}
