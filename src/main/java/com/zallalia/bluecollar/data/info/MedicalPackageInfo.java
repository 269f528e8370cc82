/*
 * Holds one institution together with its packages. Each MedicalPackage carries its own id, name,
 * price and list of item keys. All fields are read-only.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 体检机构及其套餐
 */
public class MedicalPackageInfo {
    private String name;
    private String logo;
    private String address;
    private String contactPhone;
    private String experTime;
    /**
     * Null when unset rather than an empty list.
     */
    private List<MedicalPackage> medicalPackages;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getExperTime() {
        return experTime;
    }

    public List<MedicalPackage> getMedicalPackages() {
        return medicalPackages;
    }

    public static class MedicalPackage {
        private String id;
        private String name;
        /**
         * The price is a String, so it is shown as supplied and must be parsed before any sum.
         */
        private String packagePrice;
        /**
         * Holds plain Strings, one per key, and is null when unset.
         */
        private List<String> packageKeyList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public List<String> getPackageKeyList() {
            return packageKeyList;
        }
    }
}
