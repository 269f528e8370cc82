/*
 * Builds and sends the app's account, profile, recruiting, wage-sharing, bank-account, order and
 * training requests, one method per server endpoint, plus a sign-in to the chat client. Most
 * methods follow one path: create a fresh RequestParams, put the caller's values under the keys
 * the server expects, then hand the host plus a relative path, the params, that same relative path
 * again and the callback to HttpUtils.get or post. Results come back only through the callback.
 * Every method returns void and keeps nothing between calls. The class is a lazily created
 * singleton reached through newInstance, and the only shared state is that instance and the
 * constant paths.
 */
package com.zallalia.bluecollar.http.model;

import android.text.TextUtils;

import cdsp.android.http.AbstractCallback;
import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.model.BaseModel;

import com.hyphenate.EMCallBack;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.CompleteInfoEntity;
import com.zallalia.bluecollar.data.entity.LoginInfoEntity;
import com.zallalia.bluecollar.data.entity.OrderEntity;
import com.zallalia.bluecollar.data.entity.PasswordInfoEntity;
import com.zallalia.bluecollar.data.info.BankAccountInfo;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.manager.UserManager;

import java.util.List;

/**
 * The URL constants below are relative paths. Each method decides whether to prefix its path with
 * HostConfig.getHost() or HostConfig.getHost2(), so moving an endpoint to the other server means
 * editing the call, not the constant.
 */
public class PersonalModel extends BaseModel {

    /**
     * The single shared instance. It is created on the first newInstance call and never cleared in
     * this class, and it is read and written only inside the synchronized newInstance.
     */
    private static PersonalModel model;

    /***********************************
     * 登陆注册模块相关
     ************************************/
    private static final String LOGIN_URL = "user/login.do";
    /**
     * Sent by doLoginOut as a GET with no parameters, while login is a POST.
     */
    private static final String LOGOUT_URL = "user/logout.do";
    private static final String GET_SMS_CODE_URL = "user/getSmsCode.do";
    private static final String FORGET_PASSWORD_URL = "user/fogetPwd.do";
    private static final String REGISTER_MOBILE_URL = "register/register.do";
    /**
     * Used by registerRole with the industry and type ints. registerMobile uses the
     * register/register.do path above.
     */
    private static final String REGISTER_ROLE_URL = "register/perfect.do";
    private static final String QUERY_ROLE_TYPE_URL = "user/queryRole.do";
    /**
     * This path and the switch path below receive the same role and type parameters.
     * updateRoleType picks between them with its isUpdate flag.
     */
    private static final String UPDATE_ROLE_TYPE_URL = "user/updateRole.do";
    private static final String SWITCH_ROLE_TYPE_URL = "user/switchAccount.do";

    /**********************************
     * 个人中心模块相
     **********************************/
    private static final String QUERY_USER_URL = "user/queryUser.do";
    /**
     * Used by isCertification, the only method here whose callback is typed AbstractCallback
     * rather than JsonCallback.
     */
    private static final String IS_CERTIFICATION_URL = "user/isCert.do";
    /**
     * The personal and company paths carry the same caller-built params. updateUserInfo chooses
     * one of them from the cached user type.
     */
    private static final String UPDATE_PERSONAL_URL = "user/updatePersonal.do";
    private static final String UPDATE_COMPANY_URL = "user/updateCompany.do";
    private static final String COMPLETE_INFO_URL = "user/perfectInfo.do";

    // 认证信息相关
    private static final String VERIFY_URL = "user/authCert.do";

    // 证书相关
    private static final String CERTIFICATE_LIST_URL = "user/queryCert.do";
    /**
     * Deletion by id. The add path below takes type, name, time and image URL instead.
     */
    private static final String CERTIFICATE_DELETE_URL = "user/delCert.do";
    private static final String CERTIFICATE_ADD_URL = "user/addCert.do";

    // 设置相关
    private static final String RESET_PASSWORD_URL = "user/updatePwd.do";
    /**
     * verifyOldPhone and resetPhone send the same mobile and code keys, so this path and the next
     * one are the only difference between those two calls.
     */
    private static final String VERIFY_OLD_PHONE_URL = "user/updateMobileCheck.do";
    private static final String RESET_PHONE_URL = "user/updateMobile.do";
    private static final String FEED_BACK_URL = "set/addComments.do";
    /**
     * Unlike the other settings paths above, this one is sent to HostConfig.getHost2().
     */
    private static final String QUERY_USER_RESUME_PERFECTION = "resume/isInfo.do";

    // 智聘相关
    private static final String DELIVER_RECORD_LIST_URL = "recruit/querySendResumeHisPage.do";
    /**
     * The worker and team variants take identical parameters. The caller chooses the method to
     * call, not a flag.
     */
    private static final String RECRUIT_RECORD_WORKER_LIST_URL = "recruit/queryRecruitHisPageForPerson.do";
    private static final String RECRUIT_RECORD_TEAM_LIST_URL = "recruit/queryRecruitHisPageForCompany.do";
    /**
     * The received-resume lists send an id along with pageNum, unlike the record lists above.
     */
    private static final String RECEIVE_RESUME_WORKER_LIST_URL = "resume/queryReceiveResumePageForPerson.do";
    private static final String RECEIVE_RESUME_TEAM_LIST_URL = "resume/queryReceiveResumePageForCompany.do";
    private static final String RECRUIT_RECORD_DELETE_URL = "resume/delSendResume.do";

    // 智学相关
    private static final String EDUCATION_LIST_URL = "information/informationList.do";

    // 公共相关
    private static final String UPDATE_WAGE_URL = "share/group/updateWages.do";
    /**
     * UPDATE_WAGE_URL changes one entry by id in setWageInfo. This batch path sets one payable
     * amount for a whole project group and month in updateAllWage.
     */
    private static final String UPDATE_ALL_WAGE_URL = "share/group/updateBatchWages.do";
    /**
     * Used by autoConstructWage, which sends only projId, groupId and reportMonth and no amounts.
     */
    private static final String AUTO_CONSTRUCT_WAGE_URL = "share/group/autoWages.do";
    private static final String REPORT_UNIT_URL = "common/reportOrgs.do";
    private static final String BATCH_REPORT_UNIT_URL = "common/reportBatchOrgs.do";
    private static final String DATASHARE_GROUP_LIST_URL = "share/group/findPage.do";
    private static final String DATASHARE_GROUP_DETAIL_URL = "share/group/queryDetail.do";
    private static final String DATASHARE_GROUP_REPORT_URL = "share/group/reportSwitch.do";
    /**
     * This path and the next two are chosen by the type argument of getDatashareGroupChildList: 0
     * selects this one, 1 the attendance path and 2 the wages path.
     */
    private static final String DATASHARE_GROUP_PEOPLE_LIST_URL = "share/group/findWorkerPage.do";
    private static final String DATASHARE_GROUP_ATTENDANCE_LIST_URL = "share/group/findAttencePage.do";
    /**
     * Also reused by getReportWageInfo, which sends reportMonth to this path instead of pageNum.
     */
    private static final String DATASHARE_GROUP_WAGES_LIST_URL = "share/group/findWages.do";
    private static final String BANK_LIST_URL = "share/projBank/findPage.do";
    private static final String BANK_ACCOUNT_INFO_URL = "share/projBank/getById.do";
    /**
     * operateBankAccount posts every BankAccountInfo field here, the id included, plus the projId
     * argument.
     */
    private static final String BANK_ACCOUNT_OPERATE_URL = "share/projBank/saveOrUpdate.do";
    private static final String REPORT_URL = "share/report.do";
    private static final String BATCH_REPORT_URL = "share/batchReport.do";
    private static final String HISTORY_LIST_URL = "browseHistory/browseHistory.do";
    private static final String HISTORY_ENTERPRISE_LIST_URL = "partCompany/linkPage.do";
    private static final String SAVE_HISTORY_ENTERPRISE_URL = "partCompany/addExist.do";
    // 订单相关
    private static final String GET_ORDER_LIST_URL = "order/orders.do";
    /**
     * Posted to getHost2(), while the order list path above is posted to getHost().
     */
    private static final String CONFIRM_ORDER_URL = "order/skillOrder.do";

    // 项目相关
    private static final String REPORT_PROCESS_URL = "partCompany/reportProcess.do";

    // 培训相关
    private static final String GET_TRAIN_EXAMINATION_LIST_URL = "skillTrain/trainList.do";
    private static final String GET_TRAIN_CONTENT_LIST_URL = "skillTrain/itemList.do";

    // 管理员相关
    private static final String PROJECT_MANAGER_LIST_URL = "project/findCompanyMan.do";
    /**
     * Deletion here is a GET keyed by managerAccount. DELETE_MANAGER_PERSONNEL below is a POST
     * keyed by id.
     */
    private static final String PROJECT_MANAGER_DELETE_URL = "project/delManager.do";
    private static final String EDIT_PROJECT_MANAGER_LIST_URL = "project/saveManager.do";
    private static final String DELETE_MANAGER_PERSONNEL = "projAdmin/delete.do";

    // 消息、收藏相关
    private static final String MESSAGE_LIST_URL = "news/newsList.do";
    /**
     * The message delete call sends id. The collection delete call on the next lines sends its id
     * under bizid instead.
     */
    private static final String MESSAGE_DELETE_URL = "news/delNews.do";
    private static final String COLLECT_LIST_URL = "collection/collectionList.do";
    private static final String COLLECT_DELETE_URL = "collection/delCollection.do";
    // legalright相关
    private static final String LEGAL_RIGHT_LIST_URL = "lawfirm/list.do";


    // 公用
    private static final String CHECK_LOGIN_URL = "register/queryByDevice.do";


    /**
     * Private, so the only way to obtain an instance is newInstance.
     */
    private PersonalModel() {
    }

    /**
     * Synchronized on the class, so the null check and the assignment cannot interleave between
     * threads, and concurrent first calls still receive one object.
     */
    public static synchronized PersonalModel newInstance() {
        if (model == null) {
            model = new PersonalModel();
        }
        return model;
    }

    /**
     * 登陆接口
     *
     * @param entity   {@link LoginInfoEntity}
     * @param callback {@link JsonCallback}
     */
    public void doLogin(LoginInfoEntity entity, JsonCallback callback) {
        // Three getters are called on entity, so entity must not be null. The relative path is
        // passed again as HttpUtils' third argument, and in every request here that argument
        // equals the path appended to the host.
        RequestParams params = new RequestParams();
        params.put("loginName", entity.getLoginName());
        params.put("password", entity.getPassword());
        params.put("type", entity.getType());

        HttpUtils.post(HostConfig.getHost() + LOGIN_URL, params, LOGIN_URL, callback);
    }

    /**
     * 获取短信验证码接口
     *
     * @param key      图形验证码key
     * @param code     图形验证码
     * @param mobile   手机号
     * @param type     类型
     * @param callback {@link JsonCallback}
     */
    public void getSmsCode(String key, String code, String mobile, int type,
                           JsonCallback callback) {
        // All four values are put as given, even when null or empty. Nothing in this method checks
        // the mobile number or the type before posting to getHost().
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("key", key);
        params.put("mobile", mobile);
        params.put("type", type);

        HttpUtils.post(HostConfig.getHost() + GET_SMS_CODE_URL, params, GET_SMS_CODE_URL, callback);
    }

    /**
     * 忘记密码接口
     *
     * @param entity   {@link PasswordInfoEntity}
     * @param mobile   手机号
     * @param callback {@link JsonCallback}
     */
    public void forgetPassword(PasswordInfoEntity entity, String mobile, JsonCallback callback) {
        // The confirmation, new password and SMS code come from entity, while mobile is a separate
        // argument. The key strings confimePwd, mobile, pwd and smsCode are what the server
        // receives, so getters can be renamed but these strings cannot.
        RequestParams params = new RequestParams();
        params.put("confimePwd", entity.getConfirmPwd());
        params.put("mobile", mobile);
        params.put("pwd", entity.getNewPwd());
        params.put("smsCode", entity.getSmsCode());

        HttpUtils.post(HostConfig.getHost() + FORGET_PASSWORD_URL, params, FORGET_PASSWORD_URL,
                       callback);
    }

    /**
     * 获取证件列表
     *
     * @param type     类型
     * @param callback {@link JsonCallback}
     */
    public void getCertificateList(int type, JsonCallback callback) {
        // A POST with one int filter and no pageNum, so this list request carries no paging value.
        RequestParams params = new RequestParams();
        params.put("type", type);

        HttpUtils.post(HostConfig.getHost() + CERTIFICATE_LIST_URL, params, CERTIFICATE_LIST_URL,
                       callback);

    }

    /**
     * 删除证书
     *
     * @param id       证书id
     * @param callback {@link JsonCallback}
     */
    public void deleteCertificate(String id, JsonCallback callback) {
        // Deletion depends only on the id string. Whatever an unknown or repeated id does is
        // decided by the server, not here.
        RequestParams params = new RequestParams();
        params.put("id", id);

        HttpUtils.post(HostConfig.getHost() + CERTIFICATE_DELETE_URL, params,
                       CERTIFICATE_DELETE_URL, callback);
    }

    /**
     * 添加证书
     *
     * @param certType   证书类型
     * @param certName   证书名
     * @param certTime   证书有效期
     * @param certImgUrl 证书图片url
     * @param callback   {@link JsonCallback}
     */
    public void addCertificate(int certType, String certName, String certTime, String certImgUrl,
                               JsonCallback callback) {
        // Only strings and the type int are posted. The image is referenced by its URL, so any
        // upload must already be done, and certTime goes out in whatever format the caller
        // formatted it.
        RequestParams params = new RequestParams();
        params.put("certType", certType);
        params.put("certName", certName);
        params.put("certTime", certTime);
        params.put("certImgUrl", certImgUrl);

        HttpUtils.post(HostConfig.getHost() + CERTIFICATE_ADD_URL, params, CERTIFICATE_ADD_URL,
                       callback);
    }

    /**
     * 重置密码
     *
     * @param pwd      旧密码
     * @param newPwd   新密码
     * @param code     验证码
     * @param callback {@link JsonCallback}
     */
    public void resetPassword(String pwd, String newPwd, String code, JsonCallback callback) {
        // The old password, new password and code go out in one POST. Unlike forgetPassword, there
        // is no mobile and no confirmation field.
        RequestParams params = new RequestParams();
        params.put("pwd", pwd);
        params.put("newPwd", newPwd);
        params.put("code", code);

        HttpUtils.post(HostConfig.getHost() + RESET_PASSWORD_URL, params, RESET_PASSWORD_URL,
                       callback);
    }

    /**
     * 验证旧手机号
     *
     * @param mobile   旧手机号
     * @param code     验证码
     * @param callback {@link JsonCallback}
     */
    public void verifyOldPhone(String mobile, String code, JsonCallback callback) {
        // Checks the current number together with its code, as a POST to getHost().
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);

        HttpUtils.post(HostConfig.getHost() + VERIFY_OLD_PHONE_URL, params, VERIFY_OLD_PHONE_URL,
                       callback);
    }

    /**
     * 重置手机号
     *
     * @param mobile   新手机号
     * @param code     验证码
     * @param callback {@link JsonCallback}
     */
    public void resetPhone(String mobile, String code, JsonCallback callback) {
        // Same two keys as verifyOldPhone, but here mobile is the new number and the path is the
        // update path.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);

        HttpUtils.post(HostConfig.getHost() + RESET_PHONE_URL, params, RESET_PHONE_URL, callback);
    }

    /**
     * 意见反馈
     *
     * @param suggestion 建议
     * @param callback   {@link JsonCallback}
     */
    public void feedBack(String suggestion, JsonCallback callback) {
        // The text is sent under the key suggestion to the set/ path on getHost().
        RequestParams params = new RequestParams();
        params.put("suggestion", suggestion);

        HttpUtils.post(HostConfig.getHost() + FEED_BACK_URL, params, FEED_BACK_URL, callback);
    }

    /**
     * 获取用户信息
     *
     * @param callback {@link JsonCallback}
     */
    public void queryUser(JsonCallback callback) {
        // A GET with an empty RequestParams. This method puts no user identifier into the request.
        RequestParams params = new RequestParams();

        HttpUtils.get(HostConfig.getHost() + QUERY_USER_URL, params, QUERY_USER_URL, callback);
    }


    public void isCertification(AbstractCallback callback) {
        // The callback is typed AbstractCallback. Otherwise the call matches the other
        // parameterless POSTs to getHost().
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost() + IS_CERTIFICATION_URL, params, IS_CERTIFICATION_URL, callback);
    }

    /**
     * 退出登录
     *
     * @param callback {@link JsonCallback}
     */
    public void doLoginOut(JsonCallback callback) {
        // Logout is only this GET. It does not touch the chat client that doLoginEM signs in
        // through EMClientHelper.
        RequestParams params = new RequestParams();
        HttpUtils.get(HostConfig.getHost() + LOGOUT_URL, params, LOGOUT_URL, callback);
    }

    /**
     * 获取消息列表
     *
     * @param pageNum  页码
     * @param callback {@link JsonCallback}
     */
    public void getMessageList(int pageNum, JsonCallback callback) {
        // pageNum is passed through unchanged. Which value counts as the first page is up to the
        // server.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost() + MESSAGE_LIST_URL, params, MESSAGE_LIST_URL, callback);
    }

    /**
     * 删除消息
     *
     * @param id       消息id
     * @param callback {@link JsonCallback}
     */
    public void deleteMessage(String id, JsonCallback callback) {
        // Deletes one message by its id string under the key id.
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpUtils.post(HostConfig.getHost() + MESSAGE_DELETE_URL, params, MESSAGE_DELETE_URL,
                callback);
    }

    /**
     * 获取历史记录
     *
     * @param type     类型
     * @param pageNum  页码
     * @param callback {@link JsonCallback}
     */
    public void getHistoryList(int type, int pageNum, JsonCallback callback) {
        // type and pageNum together select one page of one kind of history.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost() + HISTORY_LIST_URL, params, HISTORY_LIST_URL,
                callback);
    }

    /**
     * 完善企业信息
     *
     * @param entity   {@link CompleteInfoEntity}
     * @param callback {@link JsonCallback}
     */
    public void doCompleteInfo(CompleteInfoEntity entity, JsonCallback callback) {
        // Five getters are called on entity, so entity must not be null. All five values are
        // posted to getHost() as given.
        RequestParams params = new RequestParams();
        params.put("code", entity.getCode());
        params.put("industry", entity.getIndustry());
        params.put("inviter", entity.getInviter());
        params.put("mobile", entity.getMobile());
        params.put("type", entity.getType());

        HttpUtils.post(HostConfig.getHost() + COMPLETE_INFO_URL, params, COMPLETE_INFO_URL,
                callback);
    }

    /**
     * 获取收藏信息列表
     *
     * @param type     类型
     * @param pageNum  页码
     * @param callback {@link JsonCallback}
     */
    public void getCollectList(int type, int pageNum, JsonCallback callback) {
        // Same shape as getHistoryList: a type and a page number posted together.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost() + COLLECT_LIST_URL, params, COLLECT_LIST_URL,
                callback);
    }

    /**
     * 取消收藏
     *
     * @param id       收藏id
     * @param callback {@link JsonCallback}
     */
    public void deleteCollect(String id, JsonCallback callback) {
        // The id argument is sent under the key bizid, unlike the other delete calls in this
        // class, which use id.
        RequestParams params = new RequestParams();
        params.put("bizid", id);

        HttpUtils.post(HostConfig.getHost() + COLLECT_DELETE_URL, params, COLLECT_DELETE_URL,
                callback);
    }

    /*
     * 实名认证
     *
     * @param callback {@link JsonCallback}
     */
    public void postVerifyInfo(int type, String licenceNum, String licenceImg, String name,
                               String idcard, String idcardImg1, String idcardImg2, JsonCallback
                                       callback) {
        // All seven values are put whatever type is, licence fields and both idcard images alike.
        // The server decides which of them apply to the given type.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("licenceNum", licenceNum);
        params.put("licenceImg", licenceImg);
        params.put("name", name);
        params.put("idcard", idcard);
        params.put("idcardImg1", idcardImg1);
        params.put("idcardImg2", idcardImg2);
        HttpUtils.post(HostConfig.getHost() + VERIFY_URL, params, VERIFY_URL, callback);
    }

    /**
     * 更新个人信息
     *
     * @param callback {@link JsonCallback}
     */

    public void updateUserInfo(RequestParams params, String resumeId, JsonCallback callback) {

        // TextUtils.isEmpty is true for both null and "", so resumeId is added only when it has
        // text. params belongs to the caller and gains this entry in place.
        if (!TextUtils.isEmpty(resumeId)) {
            params.put("resumeId", resumeId);
        }

        // 1-个人  2-企业
        if (UserManager.USER_TYPE_PERSONAL == UserInfoCache.getUserType()) {
            // A personal user type sends the caller's params to the personal update path.
            HttpUtils.post(HostConfig.getHost() + UPDATE_PERSONAL_URL, params, UPDATE_PERSONAL_URL, callback);
        } else if (UserManager.USER_TYPE_COMPANY == UserInfoCache.getUserType()) {
            // A company type goes to the company path. Any other value matches neither branch, so
            // nothing is sent and this method never passes callback on.
            HttpUtils.post(HostConfig.getHost() + UPDATE_COMPANY_URL, params, UPDATE_COMPANY_URL, callback);
        }

    }

    public void queryResumePerfection(JsonCallback callback) {
        // Sent to HostConfig.getHost2() with no parameters.
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost2() + QUERY_USER_RESUME_PERFECTION, params, QUERY_USER_RESUME_PERFECTION, callback);
    }

    /**
     * 查询投递记录列表
     *
     * @param pageNum
     * @param callback
     */
    public void getDeliverRecordList(int pageNum, JsonCallback callback) {
        // Only pageNum is sent. The recruitment list calls below share this shape, each with its
        // own path.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);

        HttpUtils.post(HostConfig.getHost2() + DELIVER_RECORD_LIST_URL, params, DELIVER_RECORD_LIST_URL, callback);
    }

    /**
     * 删除招聘记录
     *
     * @param id
     * @param callback
     */
    public void deleteRecruitRecord(String id, JsonCallback callback) {
        // Deletes by id, with the key id, on a path under resume/ on getHost2().
        RequestParams params = new RequestParams();
        params.put("id", id);

        HttpUtils.post(HostConfig.getHost2() + RECRUIT_RECORD_DELETE_URL, params, RECRUIT_RECORD_DELETE_URL, callback);

    }

    /**
     * 获取工人招聘记录列表
     *
     * @param pageNum
     * @param callback
     */
    public void getRecruitRecordWorkerList(int pageNum, JsonCallback callback) {
        // pageNum is the only parameter, posted to the worker record path.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);

        HttpUtils.post(HostConfig.getHost2() + RECRUIT_RECORD_WORKER_LIST_URL, params, RECRUIT_RECORD_WORKER_LIST_URL, callback);
    }

    /**
     * 获取团队招聘记录列表
     *
     * @param pageNum
     * @param callback
     */
    public void getRecruitRecordTeamList(int pageNum, JsonCallback callback) {
        // Identical to the worker version except for the company record path.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);

        HttpUtils.post(HostConfig.getHost2() + RECRUIT_RECORD_TEAM_LIST_URL, params, RECRUIT_RECORD_TEAM_LIST_URL, callback);
    }

    /**
     * 获取个人收到简历列表
     *
     * @param id
     * @param pageNum
     * @param callback
     */
    public void getReceiveResumeWorkerList(String id, int pageNum, JsonCallback callback) {
        // id is forwarded as given alongside pageNum. getReceiveResumeTeamList sends the same two
        // keys to the company path.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("pageNum", pageNum);

        HttpUtils.post(HostConfig.getHost2() + RECEIVE_RESUME_WORKER_LIST_URL, params, RECEIVE_RESUME_WORKER_LIST_URL, callback);
    }

    /**
     * 获取团队收到简历列表
     *
     * @param id
     * @param pageNum
     * @param callback
     */
    public void getReceiveResumeTeamList(String id, int pageNum, JsonCallback callback) {
        // Same id and pageNum keys as the worker version, posted to the company path.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("pageNum", pageNum);

        HttpUtils.post(HostConfig.getHost2() + RECEIVE_RESUME_TEAM_LIST_URL, params, RECEIVE_RESUME_TEAM_LIST_URL, callback);

    }

    /**
     * 获取项目经理列表
     *
     * @param callback
     */
    public void getProjectManagerList(JsonCallback callback) {
        // A GET with no parameters on getHost2().
        RequestParams params = new RequestParams();

        HttpUtils.get(HostConfig.getHost2() + PROJECT_MANAGER_LIST_URL, params, PROJECT_MANAGER_LIST_URL, callback);
    }

    /**
     * 删除项目经理
     *
     * @param accountNumber
     * @param callback
     */
    public void deleteProjectManager(String accountNumber, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The account number goes out under managerAccount, and the deletion is sent as a GET, not
        // a POST.
        params.put("managerAccount", accountNumber);

        HttpUtils.get(HostConfig.getHost2() + PROJECT_MANAGER_DELETE_URL, params, PROJECT_MANAGER_DELETE_URL, callback);
    }

    /**
     * 编辑项目经理列表
     */
    public void editProjectManagerList(String id, String name, String phone, JsonCallback callback) {
        // One POST carries id, name and phone for a single manager entry.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("name", name);
        params.put("phone", phone);

        HttpUtils.post(HostConfig.getHost2() + EDIT_PROJECT_MANAGER_LIST_URL, params, EDIT_PROJECT_MANAGER_LIST_URL, callback);

    }

    /**
     * 获取智学列表
     *
     * @param type
     * @param childrenType
     * @param keyWord
     * @param pageNum
     * @param callback
     */
    public void getEducationList(int type, int childrenType, String keyWord, int pageNum, JsonCallback callback) {
        // All four filters are put on every call, so a null or empty keyWord is still handed to
        // RequestParams and left to it and the server.
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("childrenType", childrenType);
        params.put("keyWord", keyWord);
        params.put("pageNum", pageNum);

        HttpUtils.post(HostConfig.getHost2() + EDUCATION_LIST_URL, params, EDUCATION_LIST_URL, callback);
    }

    /**
     * 获取上报单位
     *
     * @param bizId
     * @param bizType
     * @param callback
     */
    public void getReportUnitInfo(String bizId, int bizType, JsonCallback callback) {
        // A GET keyed by one bizId and its bizType. getBatchReportUnitInfo below takes a list of
        // ids instead.
        RequestParams params = new RequestParams();
        params.put("bizId", bizId);
        params.put("bizType", bizType);

        HttpUtils.get(HostConfig.getHost2() + REPORT_UNIT_URL, params, REPORT_UNIT_URL, callback);
    }

    /**
     * 批量获取上报单位
     *
     * @param bizIds
     * @param bizType
     * @param callback
     */
    public void getBatchReportUnitInfo(List<String> bizIds, int bizType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The whole List is handed to RequestParams as one value. How it is encoded into the GET
        // query is decided inside RequestParams.
        params.put("bizIds", bizIds);
        params.put("bizType", bizType);

        HttpUtils.get(HostConfig.getHost2() + BATCH_REPORT_UNIT_URL, params, BATCH_REPORT_UNIT_URL, callback);
    }

    /**
     * 数据共享群组列表
     *
     * @param pageNum
     * @param callback
     */
    public void getDatashareGroupList(int pageNum, JsonCallback callback) {
        // A GET with only pageNum, on getHost2().
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);

        HttpUtils.get(HostConfig.getHost2() + DATASHARE_GROUP_LIST_URL, params, DATASHARE_GROUP_LIST_URL, callback);
    }

    /**
     * 群组详情
     *
     * @param projId
     * @param groupId
     * @param callback
     */
    public void getDatashareGroupDetail(String projId, String groupId, JsonCallback callback) {
        // projId and groupId are both sent, together identifying the group to fetch.
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);

        HttpUtils.get(HostConfig.getHost2() + DATASHARE_GROUP_DETAIL_URL, params, DATASHARE_GROUP_DETAIL_URL, callback);
    }

    /**
     * 设置群组是否上报到指定单位
     *
     * @param projId
     * @param groupId
     * @param orgId
     * @param isReport
     * @param callback
     */
    public void setDatashareGroupReport(String projId, String groupId, String orgId, boolean isReport, JsonCallback callback) {
        // isReport is put as a boolean next to projId, groupId and orgId, and the change is sent
        // as a GET.
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("orgId", orgId);
        params.put("isReport", isReport);

        HttpUtils.get(HostConfig.getHost2() + DATASHARE_GROUP_REPORT_URL, params, DATASHARE_GROUP_REPORT_URL, callback);
    }

    /**
     * 班组人员名单(  type--0：班组人员名单  type--1：出勤记录名单  type--2：人工费发放名单 )
     *
     * @param type
     * @param projId
     * @param groupId
     * @param pageNum
     * @param callback
     */
    public void getDatashareGroupChildList(int type, String projId, String groupId, int pageNum, JsonCallback callback) {
        // The three shared keys are put before the switch because every branch sends the same
        // params and differs only by path.
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("pageNum", pageNum);

        // type picks the path. For example, type 1 sends projId, groupId and pageNum as a GET to
        // share/group/findAttencePage.do.
        switch (type) {
            case 0:
                HttpUtils.get(HostConfig.getHost2() + DATASHARE_GROUP_PEOPLE_LIST_URL, params, DATASHARE_GROUP_PEOPLE_LIST_URL, callback);
                break;
            case 1:
                HttpUtils.get(HostConfig.getHost2() + DATASHARE_GROUP_ATTENDANCE_LIST_URL, params, DATASHARE_GROUP_ATTENDANCE_LIST_URL, callback);
                break;
            case 2:
                HttpUtils.get(HostConfig.getHost2() + DATASHARE_GROUP_WAGES_LIST_URL, params, DATASHARE_GROUP_WAGES_LIST_URL, callback);
                break;
            // Any other type, such as 3 or -1, sends nothing and leaves callback uncalled.
            default:
                break;
        }
    }

    /**
     * 团队人工费发放详情
     *
     * @param projId
     * @param groupId
     * @param reportMonth
     * @param callback
     */
    public void getReportWageInfo(String projId, String groupId, String reportMonth, JsonCallback callback) {
        // Same path as the type 2 branch above, but reportMonth is sent in place of pageNum.
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("reportMonth", reportMonth);

        HttpUtils.get(HostConfig.getHost2() + DATASHARE_GROUP_WAGES_LIST_URL, params, DATASHARE_GROUP_WAGES_LIST_URL, callback);
    }

    /**
     * 自动生成项目下工作组某月工资报表
     *
     * @param projId
     * @param groupId
     * @param reportMonth
     * @param callback
     */
    public void autoConstructWage(String projId, String groupId, String reportMonth, JsonCallback callback) {
        // A GET with project, group and month only. The amounts are produced by the server, not by
        // this call.
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("reportMonth", reportMonth);

        HttpUtils.get(HostConfig.getHost2() + AUTO_CONSTRUCT_WAGE_URL, params, AUTO_CONSTRUCT_WAGE_URL, callback);
    }

    /**
     * 批量修改项目下工作组某月应发额
     *
     * @param projId
     * @param groupId
     * @param reportMonth
     * @param payAbleAmount
     * @param callback
     */
    public void updateAllWage(String projId, String groupId, String reportMonth, String payAbleAmount, JsonCallback callback) {
        // One payAbleAmount string applies to the whole group and month, unlike setWageInfo, which
        // targets a single id.
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("payAbleAmount", payAbleAmount);
        params.put("reportMonth", reportMonth);

        HttpUtils.get(HostConfig.getHost2() + UPDATE_ALL_WAGE_URL, params, UPDATE_ALL_WAGE_URL, callback);
    }

    /**
     * 更改工资信息
     *
     * @param id
     * @param bankType
     * @param bankCode
     * @param payAbleAmount
     * @param actualAmount
     * @param callback
     */
    public void setWageInfo(String id, Integer bankType, String bankCode, String payAbleAmount, String actualAmount, JsonCallback callback) {
        // bankType is a boxed Integer, so callers may pass null. The amounts travel as strings, so
        // no number parsing or rounding happens here.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("bankType", bankType);
        params.put("bankCode", bankCode);
        params.put("payAbleAmount", payAbleAmount);
        params.put("actualAmount", actualAmount);

        HttpUtils.get(HostConfig.getHost2() + UPDATE_WAGE_URL, params, UPDATE_WAGE_URL, callback);
    }


    /**
     * 按给定地址获取分页列表
     *
     * @param url
     * @param pageNum
     * @param callback
     */
    public void getDataList(String url, int pageNum, JsonCallback callback) {
        // url is both appended to getHost2() and passed as the third argument, so it must be a
        // relative path like the constants above. Only pageNum is sent.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);

        HttpUtils.get(HostConfig.getHost2() + url, params, url, callback);
    }

    /**
     * 开户许可证列表
     *
     * @param projId   项目Id
     * @param pageNum  页码
     * @param callback {@link JsonCallback}
     */
    public void getBankList(String projId, int pageNum, JsonCallback callback) {
        // projId and pageNum page through one project's list with a GET.
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("pageNum", pageNum);

        HttpUtils.get(HostConfig.getHost2() + BANK_LIST_URL, params, BANK_LIST_URL, callback);
    }

    /**
     * 获取开户许可证信息
     *
     * @param bizId    开户许可证id
     * @param callback {@link JsonCallback}
     */
    public void getBankAccountInfo(String bizId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The bizId argument goes out under the key id.
        params.put("id", bizId);

        HttpUtils.get(HostConfig.getHost2() + BANK_ACCOUNT_INFO_URL, params, BANK_ACCOUNT_INFO_URL, callback);
    }

    /**
     * 上传企业基本帐号开户许可证
     *
     * @param info     {@link BankAccountInfo}
     * @param projId   项目Id
     * @param callback {@link JsonCallback}
     */
    public void operateBankAccount(BankAccountInfo info, String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // info must not be null. Its nine fields and the projId argument are all put, and projId
        // is taken from the argument, not from info.
        params.put("id", info.getId());
        params.put("bankType", info.getBankType());
        params.put("userName", info.getUserName());
        params.put("bankCode", info.getBankCode());
        params.put("openingBank", info.getOpeningBank());
        params.put("accountBalance", info.getAccountBalance());
        params.put("projId", projId);
        params.put("accountType", info.getAccountType());
        params.put("specialAccountType", info.getSpecialAccountType());
        params.put("salaryPayChannel", info.getSalaryPayChannel());

        HttpUtils.post(HostConfig.getHost2() + BANK_ACCOUNT_OPERATE_URL, params, BANK_ACCOUNT_OPERATE_URL, callback);
    }

    /**
     * @param bizId
     * @param bizType
     * @param orgIds
     * @param callback
     */
    public void report(String bizId, int bizType, List<String> orgIds, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Posts one business id with the list of org ids. batchReport below differs only in taking
        // a list of business ids and in its path.
        params.put("bizId", bizId);
        params.put("bizType", bizType);
        params.put("orgIds", orgIds);
        HttpUtils.post(HostConfig.getHost2() + REPORT_URL, params, REPORT_URL, callback);
    }

    /**
     * @param bizIds
     * @param bizType
     * @param orgIds
     * @param callback
     */
    public void batchReport(List<String> bizIds, int bizType, List<String> orgIds, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Both lists are put whole as single values, so their encoding is left to RequestParams.
        params.put("bizIds", bizIds);
        params.put("bizType", bizType);
        params.put("orgIds", orgIds);
        HttpUtils.post(HostConfig.getHost2() + BATCH_REPORT_URL, params, BATCH_REPORT_URL, callback);
    }

    public void getLegalRightList(JsonCallback callback) {
        // A POST with no parameters to the lawfirm list path on getHost2().
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost2() + LEGAL_RIGHT_LIST_URL, params, LEGAL_RIGHT_LIST_URL, callback);
    }

    /******************************************
     * 登陆注册模块相关
     ******************************************/

    /**
     * 通过手机号注册
     *
     * @param mobile   手机号
     * @param code     验证码
     * @param callback {@link JsonCallback}
     */
    public void registerMobile(String mobile, String code, JsonCallback callback) {
        // Registration by phone goes to getHost(), like the other account calls, and sends only
        // mobile and code.
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);

        HttpUtils.post(HostConfig.getHost() + REGISTER_MOBILE_URL, params, REGISTER_MOBILE_URL,
                callback);
    }

    /**
     * 注册选择用户角色及行业
     *
     * @param type     用户类型
     * @param industry 行业
     * @param callback {@link JsonCallback}
     */
    public void registerRole(int type, int industry, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Both ints are put under industry and type and posted to getHost().
        params.put("industry", industry);
        params.put("type", type);
        HttpUtils.post(HostConfig.getHost() + REGISTER_ROLE_URL, params, REGISTER_ROLE_URL,
                callback);
    }

    /**
     * 快捷登录
     *
     * @param callback {@link JsonCallback}
     */
    public void checkLogin(JsonCallback callback) {
        // No fields are put. The request is a bare POST to register/queryByDevice.do on getHost().
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost() + CHECK_LOGIN_URL, params, CHECK_LOGIN_URL,
                callback);
    }

    /**
     * 查询角色类型
     *
     * @param callback {@link JsonCallback}
     */
    public void queryRoleType(JsonCallback callback) {
        // A bare POST to getHost(). The role data comes back only through callback.
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost() + QUERY_ROLE_TYPE_URL, params, QUERY_ROLE_TYPE_URL,
                callback);
    }

    /**
     * 角色类型修改或切换
     *
     * @param isUpdate 是否是更新
     * @param type     用户类型
     * @param role
     * @param callback {@link JsonCallback}
     */
    public void updateRoleType(boolean isUpdate, int type, int role, JsonCallback callback) {
        // role and type are put before the branch so both paths receive identical params.
        RequestParams params = new RequestParams();
        params.put("role", role);
        params.put("type", type);
        // true posts to the update path and false to the switch path. For example,
        // updateRoleType(false, 2, 1, cb) posts role=1 and type=2 to user/switchAccount.do.
        if (isUpdate) {
            HttpUtils.post(HostConfig.getHost() + UPDATE_ROLE_TYPE_URL, params,
                    UPDATE_ROLE_TYPE_URL, callback);
        } else {
            HttpUtils.post(HostConfig.getHost() + SWITCH_ROLE_TYPE_URL, params,
                    SWITCH_ROLE_TYPE_URL, callback);
        }

    }

    /**
     * 项目管理员删除管理人员
     *
     * @param id
     * @param callback {@link JsonCallback}
     */
    public void deleteManagerPersonnel(String id, JsonCallback callback) {
        // Deletes by id under projAdmin/, a different path and key from the managerAccount GET in
        // deleteProjectManager.
        RequestParams params = new RequestParams();
        params.put("id", id);
        HttpUtils.post(HostConfig.getHost2() + DELETE_MANAGER_PERSONNEL, params, DELETE_MANAGER_PERSONNEL, callback);
    }

    /**
     * 获取项目进度
     *
     * @param callback {@link JsonCallback}
     */
    public void getReportProcess(JsonCallback callback) {
        // A POST with no parameters to getHost2().
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost2() + REPORT_PROCESS_URL, params, REPORT_PROCESS_URL, callback);
    }

    /**
     * 根据培训工种获取培训、考试列表
     *
     * @param trainType
     * @param callback  {@link JsonCallback}
     */
    public void getTrainExaminationList(int trainType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // trainType is the only filter sent.
        params.put("trainType", trainType);

        HttpUtils.post(HostConfig.getHost2() + GET_TRAIN_EXAMINATION_LIST_URL, params, GET_TRAIN_EXAMINATION_LIST_URL, callback);

    }

    /**
     * 获取课程内容
     *
     * @param trainId
     * @param callback {@link JsonCallback}
     */
    public void getTrainContentList(String trainId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // trainId is the only parameter and selects which training's content is listed.
        params.put("trainId", trainId);

        HttpUtils.post(HostConfig.getHost2() + GET_TRAIN_CONTENT_LIST_URL, params, GET_TRAIN_CONTENT_LIST_URL, callback);
    }

    /**
     * 获取订单列表
     *
     * @param pageNum  页码
     * @param keyword
     * @param callback {@link JsonCallback}
     */
    public void getOrderList(int pageNum, String keyword, String startTime, String endTime, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // keyword goes out under the key key. startTime and endTime are put as given, null or
        // empty included, and this list is posted to getHost() while confirmOrder uses getHost2().
        params.put("pageNum", pageNum);
        params.put("key", keyword);
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        HttpUtils.post(HostConfig.getHost() + GET_ORDER_LIST_URL, params, GET_ORDER_LIST_URL, callback);
    }

    /**
     * 生成订单
     *
     * @param details
     * @param linkName
     * @param linkTel
     * @param callback {@link JsonCallback}
     */
    public void confirmOrder(List<OrderEntity> details, String linkName, String linkTel, String totalPrice, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The OrderEntity list goes in as one value, and totalPrice is a caller-supplied string.
        // Nothing in this method compares it with the details.
        params.put("details", details);
        params.put("linkName", linkName);
        params.put("linkTel", linkTel);
        params.put("totalPrice", totalPrice);

        HttpUtils.post(HostConfig.getHost2() + CONFIRM_ORDER_URL, params, CONFIRM_ORDER_URL, callback);
    }

    /**
     * 获得历史历史企业列表
     *
     * @param pageNum
     * @param searchName
     * @param callback   {@link JsonCallback}
     */
    public void getHistoryEnterpriseList(int pageNum, String searchName, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // searchName is put as given, even when empty, together with pageNum.
        params.put("pageNum", pageNum);
        params.put("searchName", searchName);

        HttpUtils.post(HostConfig.getHost2() + HISTORY_ENTERPRISE_LIST_URL, params, HISTORY_ENTERPRISE_LIST_URL, callback);
    }

    /**
     * 保存历史历史企业
     *
     * @param enterpriseId
     * @param callback     {@link JsonCallback}
     */
    public void saveHistoryEnterprise(String enterpriseId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // enterpriseId goes out under the key id.
        params.put("id", enterpriseId);

        HttpUtils.post(HostConfig.getHost2() + SAVE_HISTORY_ENTERPRISE_URL, params, SAVE_HISTORY_ENTERPRISE_URL, callback);
    }


    // ***********************************
    // 环信相关接口
    // *******************************************************

    /**
     * 登录
     *
     * @param userName 用户名
     * @param password 密码
     * @param callBack {@link EMCallBack}
     */
    public void doLoginEM(String userName, String password, final EMCallBack callBack) {
        // This goes to the chat client through EMClientHelper, which keeps the password for
        // signing in again, and does not use HttpUtils or HostConfig. The result arrives only
        // through the EMCallBack.
        EMClientHelper.getInstance().login(userName, password, callBack);
    }
}
