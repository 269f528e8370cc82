/*
 * Gathers the app-wide requests: file uploads, member-type, area, dictionary and search queries,
 * captcha and QR images, update checks, the roll-call photo, banners and ID-card scans. Every
 * method builds its parameters, picks a base from HostConfig (getHost, getHost2, getHost3 or
 * getUploadUrl by upload type), and passes the request and the caller's callback to HttpUtils.
 * Nothing comes back directly; results arrive through a JsonCallback, or through a BitmapCallback
 * for the image requests. One instance is shared through newInstance and keeps no per-request
 * state.
 */
package com.zallalia.bluecollar.http.model;

import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.model.BaseModel;

import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.http.HostConfig;
import com.lzy.okgo.callback.BitmapCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 公用model
 */
public class CommonModel extends BaseModel {
    // 上传单个公共文件
    private static final String UPLOAD_SINGLE_PUBLIC_URL = "http://203.0.113.10:8060/file-server/file/upload.do";
    // 上传单个私有文件
    private static final String UPLOAD_SINGLE_PRIVATE_URL = "http://203.0.113.10:8060/file-server/file/pUpload.do";
    // 上传一批公共文件
    private static final String UPLOAD_PUBLIC_URL = "http://203.0.113.10:8060/file-server/file/batchUpload.do";
    // 上传一批私有文件
    private static final String UPLOAD_PRIVATE_URL = "http://203.0.113.10:8060/file-server/file/batchPUpload.do";
    // 查询是否班组长、工长、劳务代表的接口
    private static final String QUERY_MEMBER_TYPE_URL = "user/queryMemberType.do";
    // 获取地址列表
    private static final String AREA_LIST_URL = "city/getCityJson.do";
    // 启动页
    private static final String START_INDEX_URL = "startIndex.do";
    // 字典查询
    private static final String QUERY_DICT_URL = "common/queryDict.do";
    // 搜索查询
    private static final String SEARCH_BY_KEY_WORK_URL = "index/searchKeyWord.do";
    // 获取图片验证码
    private static final String GET_IMAGE_CODE_URL = "user/imgCode.do";
    // 生成二维码
    private static final String GET_QR_CODE_URL = "qrcode/getQrcode.do";
    // 生成个人二维码
    private static final String GET_MY_QR_CODE_URL = "qrcode/getMyQrcode.do";
    // 升级
    private static final String UPDATE_INFO_URL = "app/getVersion.do";
    // 考勤上传照片
    private static final String UPLOAD_ROLL_CALL_URL = "attence/updateClockImg.do";
    // 获取顶部Banner
    private static final String GET_HEAD_BANNER_URL = "index/findSlideshow.do";
    // 扫描身份证
    private static final String SCAN_ID_CARD_URL = "user/scanIdCard.do";

    /**
     * The shared instance, created lazily on the first newInstance call.
     */
    private static CommonModel model;

    private CommonModel() {
    }

    /**
     * Returns the same object on every call after the first.
     */
    public static CommonModel newInstance() {
        if (model == null) {
            model = new CommonModel();
        }

        return model;
    }

    /**
     * 上传单个公共文件
     */
    public void uploadSinglePublic(File file, String folderName, boolean isMark, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("folder", folderName);
        params.put("isMark", isMark);
        // The same URL is passed again as the last argument.
        HttpUtils.uploadFileSingle(HostConfig.getUploadUrl(Consts.UploadType.TYPE_UPLOAD_SINGLE_PUBLIC), params, file,
                HostConfig.getUploadUrl(Consts.UploadType.TYPE_UPLOAD_SINGLE_PUBLIC), callback);
    }

    /**
     * 上传单个私有文件
     */
    public void uploadSinglePrivate(File file, String folderName, boolean isMark, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("folder", folderName);
        params.put("isMark", isMark);
        // The private and public variants differ only in the Consts.UploadType passed to
        // getUploadUrl; folder and isMark are sent the same way.
        HttpUtils.uploadFileSingle(HostConfig.getUploadUrl(Consts.UploadType.TYPE_UPLOAD_SINGLE_PRIVATE), params, file,
                HostConfig.getUploadUrl(Consts.UploadType.TYPE_UPLOAD_SINGLE_PRIVATE), callback);
    }

    /**
     * 上传多个公共文件
     */
    public void uploadPublic(List<File> list, String folderName, boolean isMark, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("folder", folderName);
        params.put("isMark", isMark);
        // The batch variants send the whole list in one uploadFiles request rather than one
        // request per file.
        HttpUtils.uploadFiles(HostConfig.getUploadUrl(Consts.UploadType.TYPE_UPLOAD_PUBLIC), params, list,
                HostConfig.getUploadUrl(Consts.UploadType.TYPE_UPLOAD_PUBLIC), callback);
    }

    /**
     * 上传多个私有文件
     */
    public void uploadPrivate(List<File> list, String folderName, boolean isMark, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("folder", folderName);
        params.put("isMark", isMark);
        HttpUtils.uploadFiles(HostConfig.getUploadUrl(Consts.UploadType.TYPE_UPLOAD_PRIVATE), params, list,
                HostConfig.getUploadUrl(Consts.UploadType.TYPE_UPLOAD_PRIVATE), callback);
    }

    /**
     * 查询是否班组长、工长、劳务代表的接口
     */
    public void queryMemberType(JsonCallback callback) {
        RequestParams params = new RequestParams();

        // The parameters are empty; any user identity must come from whatever HttpUtils adds
        // itself.
        HttpUtils.get(HostConfig.getHost() + QUERY_MEMBER_TYPE_URL, params, QUERY_MEMBER_TYPE_URL, callback);
    }

    /**
     * 获取地址列表
     */
    public void getAreaList(JsonCallback callback) {
        RequestParams params = new RequestParams();

        HttpUtils.get(HostConfig.getHost() + AREA_LIST_URL, params, AREA_LIST_URL, callback);
    }

    /**
     * 启动页
     */
    public void getStartIndex(JsonCallback callback) {
        RequestParams params = new RequestParams();
        HttpUtils.get(HostConfig.getHost() + START_INDEX_URL, params, START_INDEX_URL, callback);
    }

    /**
     * 获取字典项
     */
    public void queryDict(int type, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // queryDict uses getHost2 while the three queries above use getHost, so the two bases must
        // both be configured.
        HttpUtils.get(HostConfig.getHost2() + QUERY_DICT_URL, params, QUERY_DICT_URL, callback);
    }

    /**
     * 搜索
     */
    public void searchByKeyWord(String keyWord, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("keyWord", keyWord);
        HttpUtils.post(HostConfig.getHost2() + SEARCH_BY_KEY_WORK_URL, params, SEARCH_BY_KEY_WORK_URL, callback);
    }

    /**
     * 获取图片验证码
     */
    public void getImageCode(BitmapCallback callback) {
        RequestParams params = new RequestParams();
        // The body is decoded as an image through BitmapCallback instead of being parsed as JSON.
        HttpUtils.getBitmap(HostConfig.getHost() + GET_IMAGE_CODE_URL, params, GET_IMAGE_CODE_URL, callback);
    }

    /**
     * 获取二维码
     */
    public void getQRCode(String url, BitmapCallback callback) {
        RequestParams params = new RequestParams();
        params.put("url", url);
        HttpUtils.getBitmap(HostConfig.getHost() + GET_QR_CODE_URL, params, GET_QR_CODE_URL, callback);
    }

    /**
     * 生成个人二维码
     */
    public void getMyQRCode(BitmapCallback callback) {
        RequestParams params = new RequestParams();
        HttpUtils.getBitmap(HostConfig.getHost() + GET_MY_QR_CODE_URL, params, GET_MY_QR_CODE_URL, callback);
    }

    /**
     * 升级
     */
    public void getUpdateInfo(int deviceType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("type", deviceType);
        // deviceType is sent under the key "type".
        HttpUtils.post(HostConfig.getHost() + UPDATE_INFO_URL, params, UPDATE_INFO_URL, callback);
    }


    /**
     * 考勤上传照片
     */
    public void updateRollCallImg(RequestParams params, String id, JsonCallback callback) {
        // id is added to the params object the caller passed in, so the caller's object is changed
        // and carries id afterwards.
        params.put("id", id);
        HttpUtils.post(HostConfig.getHost2() + UPLOAD_ROLL_CALL_URL, params, UPLOAD_ROLL_CALL_URL, callback);
    }

    /**
     * 获取顶部Banner
     */
    public void getLegalRightBanner(int location, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("location", location);
        HttpUtils.post(HostConfig.getHost2() + GET_HEAD_BANNER_URL, params, GET_HEAD_BANNER_URL, callback);
    }

    /**
     * 上传-扫描身份证正反面
     */
    public void scanIdCard(File file, int imgType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // imgType is sent under the key "side", which tells the server which face of the card the
        // file holds.
        params.put("side", imgType);
        HttpUtils.uploadFileSingle(HostConfig.getHost() + SCAN_ID_CARD_URL, params, file,
                HostConfig.getHost() + SCAN_ID_CARD_URL, callback);
    }

    /**
     * Joined to getHost3 as it stands; only upload uses this base.
     */
    private static final String UPLOAD = "/file/upload";

    public void upload(String projId, List<File> fileList, JsonCallback jsonCallback) {

        // A plain HashMap is used here instead of RequestParams, because uploadFiles2 takes string
        // parameters and files in separate maps.
        HashMap<String, String> params = new HashMap<>();
        params.put("projId", projId);

        HashMap<String, List<File>> files = new HashMap<>();
        files.put("file", fileList);
        // The whole fileList travels under the single key "file". For example, three photos for
        // one project become one request with projId and three file parts.
        HttpUtils.uploadFiles2(HostConfig.getHost3() + UPLOAD, params, files,
                HostConfig.getHost3() + UPLOAD, jsonCallback);
    }
}
