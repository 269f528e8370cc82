/*
 * Carries the details a user submits to complete their profile, assembled only through the nested
 * Builder because the constructor is private. Each builder method sets one value and returns the
 * builder, so calls chain and end with build().
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 完善用户信息
 */

public class CompleteInfoEntity {

    /**
     * 推荐人
     */
    private String inviter;
    /**
     * 联系方式
     */
    private String mobile;
    /**
     * 服务区域
     */
    private String code;
    /**
     * 服务行业
     */
    private int industry;
    /**
     * 服务类型
     */
    private int type;

    /**
     * Copies the builder's current values, and any value never set stays null for strings and 0
     * for ints.
     */
    private CompleteInfoEntity(Builder builder) {
        code = builder.code;
        industry = builder.industry;
        inviter = builder.inviter;
        mobile = builder.mobile;
        type = builder.type;
    }

    public String getCode() {
        return code;
    }

    public int getIndustry() {
        return industry;
    }

    public String getInviter() {
        return inviter;
    }

    public String getMobile() {
        return mobile;
    }

    public int getType() {
        return type;
    }

    public static final class Builder {
        private String inviter;
        private String mobile;
        private String code;
        private int industry;
        private int type;

        public Builder() {
        }

        public Builder inviter(String val) {
            inviter = val;
            return this;
        }

        public Builder mobile(String val) {
            mobile = val;
            return this;
        }

        public Builder code(String val) {
            code = val;
            return this;
        }

        public Builder industry(int val) {
            industry = val;
            return this;
        }

        public Builder type(int val) {
            type = val;
            return this;
        }

        /**
         * Each call makes a new entity from the values set so far, so one builder can produce
         * several entities.
         */
        public CompleteInfoEntity build() {
            return new CompleteInfoEntity(this);
        }
    }
}
