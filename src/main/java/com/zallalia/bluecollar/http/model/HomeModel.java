/*
 * Fetches the home screen data and the medical listings: home info, medical institutions, the
 * packages of one institution, and the user's appointments. Each method posts or gets against
 * getHost2 and then logs the full URL at error level. Results arrive only through the caller's
 * JsonCallback. One instance is shared through newInstance.
 */
package com.zallalia.bluecollar.http.model;

import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.logging.Logger;
import cdsp.android.model.BaseModel;

import com.zallalia.bluecollar.http.HostConfig;

/**
 * 首页类
 */
public class HomeModel extends BaseModel {

    // 首页信息
    private static final String HOME_INFO_URL = "index/findIndex.do";

    // 机构列表
    private static final String MEDICAL_INSTITUTION_URL = "medical/serviceList.do";

    // 套餐列表
    private static final String MEDICAL_PACKAGE_URL = "medical/medicalServiceDetail.do";

    // 我的预约
    private static final String MY_APPOINTMENT_URL = "medical/orderList.do";

    private static HomeModel model;

    private HomeModel() {
    }

    /**
     * The first call creates the shared instance; later calls return it.
     */
    public static HomeModel newInstance() {
        if (model == null) {
            model = new HomeModel();
        }

        return model;
    }

    /**
     * 首页信息
     */
    public void getHomeInfo(String areaId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("areaId", areaId);
        // Only the home info is fetched with GET; the other three methods use POST.
        HttpUtils.get(HostConfig.getHost2() + HOME_INFO_URL, params, HOME_INFO_URL, callback);
        // The URL is logged after the request has been handed to HttpUtils, so the log line does
        // not mean the request has finished.
        Logger.e("url" + HostConfig.getHost2() + HOME_INFO_URL);
    }

    /**
     * 机构列表
     */
    public void getMedicalInstitutionList(int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // pageNum is the only paging input; the institution list takes no filter.
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + MEDICAL_INSTITUTION_URL, params, MEDICAL_INSTITUTION_URL, callback);
        Logger.e("url" + HostConfig.getHost2() + MEDICAL_INSTITUTION_URL);
    }

    /**
     * 套餐列表
     */
    public void getMedicalPackageList(String medicalServiceId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("medicalServiceId", medicalServiceId);
        HttpUtils.post(HostConfig.getHost2() + MEDICAL_PACKAGE_URL, params, MEDICAL_PACKAGE_URL, callback);
        Logger.e("url" + HostConfig.getHost2() + MEDICAL_PACKAGE_URL);
    }

    /**
     * 我的预约
     */
    public void getMyAppointmentList(int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);

        HttpUtils.post(HostConfig.getHost2() + MY_APPOINTMENT_URL, params, MY_APPOINTMENT_URL, callback);
        Logger.e("url" + HostConfig.getHost2() + MY_APPOINTMENT_URL);
    }
}
