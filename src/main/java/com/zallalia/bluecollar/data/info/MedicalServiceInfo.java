/*
 * Holds the display details of one agreement hospital as four separate strings, with no checks or
 * derived values. Each setter returns the same instance so all fields can be filled in one chained
 * expression, and each getter returns whatever was stored, null if never set.
 */
package com.zallalia.bluecollar.data.info;

//获取协议医院信息
public class MedicalServiceInfo {
    //医院官网链接
    private String hospitalUrl;
    //医院名称
    private String hospitalName;
    //医院详细地址
    private String hospitalAddress;
    //医院网页链接
    private String hospitalLink;

    public String getHospitalUrl() {
        return hospitalUrl;
    }

    /**
     * The URL and the link below are stored independently, and nothing here keeps them in step.
     */
    public MedicalServiceInfo setHospitalUrl(String hospitalUrl) {
        this.hospitalUrl = hospitalUrl;
        return this;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public MedicalServiceInfo setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
        return this;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public MedicalServiceInfo setHospitalAddress(String hospitalAddress) {
        this.hospitalAddress = hospitalAddress;
        return this;
    }

    public String getHospitalLink() {
        return hospitalLink;
    }

    public MedicalServiceInfo setHospitalLink(String hospitalLink) {
        this.hospitalLink = hospitalLink;
        return this;
    }
}
