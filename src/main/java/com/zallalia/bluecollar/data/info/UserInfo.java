/*
 * Holds a user's profile for either account kind: the int type tells which sub-object applies, the
 * personal UserPersonalInfo or the nested CompanyBean, as the class comment maps 1 and 2. Every
 * field on both levels has a getter and a setter, so the object can be edited in place after it is
 * loaded. Nothing here ties type to the sub-objects: both may be filled or both null at once.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 用户资料：type 为 1 时看 person，为 2 时看 company
 */
public class UserInfo {
    /**
     * Raw int with no check; any value other than 1 or 2 points at neither sub-object, and it is 0
     * before a value is set.
     */
    private int type;
    private UserPersonalInfo person;
    /**
     * Read when type is 2; setCompany leaves person untouched, so after a type change the other
     * sub-object stays until it is set to null.
     */
    private CompanyBean company;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserPersonalInfo getPerson() {
        return person;
    }

    public void setPerson(UserPersonalInfo person) {
        this.person = person;
    }

    public CompanyBean getCompany() {
        return company;
    }

    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    /**
     * Company-side profile: shares name, nickname, avatar, login mobile, resume id, the isCert,
     * isInfo and isUpdate flags and workTypeNames with UserPersonalInfo, and adds contact,
     * website, bizss and service-area data. Its setters store values as given with no checks.
     */
    public static class CompanyBean {
        private String name;
        private String nickname;
        private String headerImg;
        private String loginMobile;
        private String typeName;
        private String linker;
        private String job;
        private String mobile;
        private String tel;
        private String address;
        private String webUrl;
        private String bizss;
        private String personNumTypeName;
        private String resumeId;
        /**
         * The company's own type, separate from UserInfo.type; neither is kept in step with the
         * other here.
         */
        private int type;
        /**
         * isCert, isInfo and isUpdate are plain ints; this class defines no values for them and
         * they default to 0.
         */
        private int isCert;
        private int isInfo;
        private int isUpdate;
        private List<String> workTypeNames;
        /**
         * serviceAddress and serviceIds are two independent lists; nothing here keeps their sizes
         * or order matched.
         */
        private List<String> serviceAddress;
        private List<String> serviceIds;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public String getLoginMobile() {
            return loginMobile;
        }

        public void setLoginMobile(String loginMobile) {
            this.loginMobile = loginMobile;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getLinker() {
            return linker;
        }

        public void setLinker(String linker) {
            this.linker = linker;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getBizss() {
            return bizss;
        }

        public void setBizss(String bizss) {
            this.bizss = bizss;
        }

        public String getPersonNumTypeName() {
            return personNumTypeName;
        }

        public void setPersonNumTypeName(String personNumTypeName) {
            this.personNumTypeName = personNumTypeName;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsCert() {
            return isCert;
        }

        public void setIsCert(int isCert) {
            this.isCert = isCert;
        }

        public int getIsInfo() {
            return isInfo;
        }

        public void setIsInfo(int isInfo) {
            this.isInfo = isInfo;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(int isUpdate) {
            this.isUpdate = isUpdate;
        }

        public List<String> getWorkTypeNames() {
            return workTypeNames;
        }

        public void setWorkTypeNames(List<String> workTypeNames) {
            // Keeps the caller's list object rather than a copy, so later edits to that list show
            // through getWorkTypeNames.
            this.workTypeNames = workTypeNames;
        }

        public List<String> getServiceAddress() {
            return serviceAddress;
        }

        public void setServiceAddress(List<String> serviceAddress) {
            // Like the other list setters, stores the reference as passed, so passing null makes
            // the getter return null.
            this.serviceAddress = serviceAddress;
        }

        public List<String> getServiceIds() {
            return serviceIds;
        }

        public void setServiceIds(List<String> serviceIds) {
            this.serviceIds = serviceIds;
        }
    }
}
