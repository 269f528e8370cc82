/*
 * Holds a fixed set of registration values once it is built. Callers chain Builder setters and
 * call build(). The private constructor copies every builder field into the new object, which has
 * no setters afterwards.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 注册信息实体类
 */
public class RegisterInfoEntity {
    private String code;
    private int industry;
    private String inviter;
    private String mobile;
    private int type;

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

    /**
     * Integer fields never set on the builder arrive here as 0 and string fields as null. No value
     * is checked, so an empty mobile or code passes through unchanged.
     */
    private RegisterInfoEntity(Builder builder) {
        code = builder.code;
        industry = builder.industry;
        inviter = builder.inviter;
        mobile = builder.mobile;
        type = builder.type;
    }

    /**
     * Can be reused after build(); each call to build() returns a new entity.
     */
    public static final class Builder {
        private String code;
        private int industry;
        private String inviter;
        private String mobile;
        private int type;

        public Builder() {
        }

        public Builder code(String val) {
            code = val;
            return this;
        }

        public Builder industry(int val) {
            industry = val;
            return this;
        }

        public Builder inviter(String val) {
            inviter = val;
            return this;
        }

        public Builder mobile(String val) {
            mobile = val;
            return this;
        }

        public Builder type(int val) {
            type = val;
            return this;
        }

        public RegisterInfoEntity build() {
            return new RegisterInfoEntity(this);
        }
    }
}
