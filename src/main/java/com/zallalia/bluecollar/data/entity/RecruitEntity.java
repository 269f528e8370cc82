/*
 * Carries the details of one recruitment listing as an object that cannot be changed after it is
 * built. Values enter only through the nested Builder and the private constructor, and the outer
 * class has getters but no setters. A caller creates a Builder, chains the setters it needs, then
 * calls build(), which copies each builder field into a new entity. Fields the caller never sets
 * come out null.
 */
package com.zallalia.bluecollar.data.entity;

import java.util.List;

public class RecruitEntity {
    private String recruitCity;//招募城市
    private String recruitTitle;//招募标题
    private String recruitType;//招募类型
    private String recruitPrice;//招募工价
    private String recruitPriceUnit;//单位
    private String recruitProvince;//招募省份
    private String recruitCompany;//企业名称
    private String recruitDate;//添加时间

    private List<String> recruitWelfare;//福利
    /**
     * Private, so build() is the only way to get an instance. It reads the builder's private
     * fields directly, which Java allows because Builder is nested in this class.
     */
    private RecruitEntity(Builder builder) {
        recruitTitle = builder.recruitTitle;
        recruitCity = builder.recruitCity;
        recruitType = builder.recruitType;
        recruitPrice = builder.recruitPrice;
        recruitPriceUnit = builder.recruitPriceUnit;
        recruitProvince = builder.recruitProvince;
        recruitCompany = builder.recruitCompany;
        // The welfare list reference is stored as passed, so the builder and the entity share one
        // list object. Changing that list after build() changes what getRecruitWelfare returns.
        recruitWelfare = builder.recruitWelfare;
        recruitDate = builder.recruitDate;
    }
    public String getRecruitTitle() {
        return recruitTitle;
    }

    public String getRecruitCity() {
        return recruitCity;
    }
    public String getRecruitType() {
        return recruitType;
    }

    public String getRecruitPrice() {
        return recruitPrice;
    }

    public String getRecruitPriceUnit() {
        return recruitPriceUnit;
    }

    public String getRecruitProvince() {
        return recruitProvince;
    }

    public String getRecruitCompany() {
        return recruitCompany;
    }

    public List<String> getRecruitWelfare() {
        return recruitWelfare;
    }

    public String getRecruitDate() {
        return recruitDate;
    }

    /**
     * Mutable staging object. One builder can call build() more than once, and each call produces
     * a separate entity holding the values present at that moment.
     */
    public static final class Builder {
        private String recruitCity;//招募城市
        private String recruitTitle;//招募标题
        private String recruitType;//招募类型
        private String recruitPrice;//招募工价
        private String recruitPriceUnit;//单位
        private String recruitProvince;//招募省份
        private String recruitCompany;//企业名称
        private String recruitDate;//添加时间

        private List<String> recruitWelfare;//福利
        public Builder() {
        }

        public Builder recruitCity(String val) {
            recruitCity = val;
            return this;
        }
        public Builder recruitTitle(String val) {
            recruitTitle = val;
            return this;
        }
        public Builder recruitType(String val) {
            recruitType = val;
            return this;
        }

        public Builder recruitPrice(String val) {
            recruitPrice = val;
            return this;
        }

        public Builder recruitPriceUnit(String val) {
            recruitPriceUnit = val;
            return this;
        }

        /**
         * Fills recruitProvince, the value the built entity later returns from getRecruitProvince.
         */
        public Builder recruitPronvice(String val) {
            recruitProvince = val;
            return this;
        }

        public Builder recruitCompany(String val) {
            recruitCompany = val;
            return this;
        }

        public Builder recruitWelfare(List<String> val) {
            recruitWelfare = val;
            return this;
        }

        public Builder recruitDate(String val) {
            recruitDate = val;
            return this;
        }

        public RecruitEntity build() {
            return new RecruitEntity(this);
        }
    }
}
