/*
 * Wraps the wage endpoints: each method fills a RequestParams with project, group, month, role or
 * page values and issues HttpUtils.get against HostConfig.getHost2(), with the reply going to the
 * caller's callback. List methods are paged by pageNum, while the total and group-detail methods
 * send no page. wagesSend, wagesReceive, wagesReport and wagesReject perform the confirm and
 * reject actions, either by group and month or by record id. The two manager methods pick between
 * the payoff and record endpoints by an int type.
 */
package com.zallalia.bluecollar.http.model;

import cdsp.android.http.AbstractCallback;
import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.model.BaseModel;

import com.zallalia.bluecollar.http.HostConfig;

public class WagesModel extends BaseModel {
    /**
     * Relative paths: every request prefixes them with HostConfig.getHost2() and also passes the
     * same constant as the third HttpUtils argument.
     */
    private static final String PERSONAL_WAGES_LIST_URL = "wages/list.do";
    private static final String WAGES_ENTERPRISE_URL = "wages/findProjWages.do";
    private static final String WAGES_MANAGER_REPORT_LIST_URL = "wages/findRecordList.do";
    private static final String WAGES_MANAGER_REPORT_TOTAL_URL = "wages/getRecordTotalWages.do";
    private static final String WAGES_MANAGER_SEND_LIST_URL = "wages/findPayoffGroups.do";
    private static final String WAGES_MANAGER_SEND_TOTAL_URL = "wages/getPayoffTotalWages.do";
    private static final String WAGES_RECEIVE_URL = "wages/confirmReceive.do";
    private static final String WAGES_REJECT_URL = "wages/reject.do";
    private static final String WAGES_REPORT_GROUP_DETAIL_URL = "wages/getReportTotalWages.do";
    private static final String WAGES_REPORT_LIST_URL = "wages/reportList.do";
    private static final String WAGES_REPORT_URL = "wages/confirmReport.do";
    private static final String WAGES_SEND_GROUP_DETAIL_URL = "wages/getPayoffGroupTotalWages.do";
    private static final String WAGES_SEND_LIST_URL = "wages/payoffList.do";
    private static final String WAGES_SEND_REJECT_LIST_URL = "wages/rebutReasonList.do";
    private static final String WAGES_SEND_URL = "wages/confirmPayoff.do";
    /**
     * Shared instance that stays null until the first newInstance call.
     */
    private static WagesModel model = null;

    private WagesModel() {
    }

    /**
     * This creates an object only while model is null, so every caller gets the same instance.
     */
    public static WagesModel newInstance() {
        if (model == null) {
            model = new WagesModel();
        }
        return model;
    }

    /**
     * Only the project and page are sent, with no month, group or role filter.
     */
    public void getPersonalWagesList(String projId, int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("pageNum", pageNum);
        HttpUtils.get(HostConfig.getHost2() + PERSONAL_WAGES_LIST_URL, params, PERSONAL_WAGES_LIST_URL, callback);
    }

    // type 0: payoff (send) list, type 1: record (report) list
    public void getWagesManagerList(int type, String projId, String groupId, String wagesMonth, int pageNum,
                                    JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("wagesMonth", wagesMonth);
        params.put("pageNum", pageNum);
        // The two checks are separate ifs on the same value, so a type other than 0 or 1 issues no
        // request and the callback is never invoked.
        if (type == 0) {
            HttpUtils.get(HostConfig.getHost2() + WAGES_MANAGER_SEND_LIST_URL, params, WAGES_MANAGER_SEND_LIST_URL,
                    callback);
        }
        if (type == 1) {
            HttpUtils.get(HostConfig.getHost2() + WAGES_MANAGER_REPORT_LIST_URL, params, WAGES_MANAGER_REPORT_LIST_URL,
                    callback);
        }
    }

    // type 0: payoff (send) total, type 1: record (report) total
    public void getWagesManagerTotal(int type, String projId, String groupId, String wagesMonth,
                                     AbstractCallback jsonCallback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("wagesMonth", wagesMonth);
        params.put("groupId", groupId);

        // As in the list call, a type outside 0 and 1 sends nothing.
        if (type == 0) {
            HttpUtils.get(HostConfig.getHost2() + WAGES_MANAGER_SEND_TOTAL_URL, params, WAGES_MANAGER_SEND_TOTAL_URL,
                    jsonCallback);
        }
        if (type == 1) {
            HttpUtils.get(HostConfig.getHost2() + WAGES_MANAGER_REPORT_TOTAL_URL, params, WAGES_MANAGER_REPORT_TOTAL_URL,
                    jsonCallback);
        }
    }

    /**
     * The month goes out as wagesMonth here, while the send list uses yearMonth for its month
     * argument.
     */
    public void getWagesReportList(String projId, String groupId, String wagesMonth, int roleType, int pageNum,
                                   JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("wagesMonth", wagesMonth);
        params.put("roleType", roleType);
        params.put("pageNum", pageNum);
        HttpUtils.get(HostConfig.getHost2() + WAGES_REPORT_LIST_URL, params, WAGES_REPORT_LIST_URL, callback);
    }

    /**
     * Key is yearMonth, not the wagesMonth used by the report list.
     */
    public void getWagesSendList(String projId, String groupId, String yearMonth, int roleType, int pageNum,
                                 JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        params.put("roleType", roleType);
        params.put("pageNum", pageNum);
        HttpUtils.get(HostConfig.getHost2() + WAGES_SEND_LIST_URL, params, WAGES_SEND_LIST_URL, callback);
    }

    /**
     * Not paged: only project, group, month and role are sent.
     */
    public void getWagesReportGroupDetail(String projId, String groupId, String yearMonth, int roleType,
                                          JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        params.put("roleType", roleType);
        HttpUtils.get(HostConfig.getHost2() + WAGES_REPORT_GROUP_DETAIL_URL, params, WAGES_REPORT_GROUP_DETAIL_URL,
                callback);
    }

    /**
     * The request goes to WAGES_SEND_REJECT_LIST_URL (the rebut reason list) with the same four
     * keys as the group-detail calls.
     */
    public void getWagesReportRejectList(String projId, String groupId, String yearMonth, int roleType,
                                         JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        params.put("roleType", roleType);
        HttpUtils.get(HostConfig.getHost2() + WAGES_SEND_REJECT_LIST_URL, params, WAGES_SEND_REJECT_LIST_URL, callback);
    }

    /**
     * The yearMonth argument is sent under the wagesMonth key, unlike the report group detail,
     * which sends yearMonth.
     */
    public void getWagesSendGroupDetail(String projId, String groupId, String yearMonth, int roleType,
                                        JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("wagesMonth", yearMonth);
        params.put("roleType", roleType);
        HttpUtils.get(HostConfig.getHost2() + WAGES_SEND_GROUP_DETAIL_URL, params, WAGES_SEND_GROUP_DETAIL_URL,
                callback);
    }

    /**
     * Confirms a payoff for a whole group and month with a GET request, addressed by group rather
     * than by record id.
     */
    public void wagesSend(String projId, String groupId, String yearMonth, int roleType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        params.put("roleType", roleType);
        HttpUtils.get(HostConfig.getHost2() + WAGES_SEND_URL, params, WAGES_SEND_URL, callback);
    }

    /**
     * Acts on a single record by its id together with the caller's roleType.
     */
    public void wagesReceive(String id, int roleType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("roleType", roleType);
        HttpUtils.get(HostConfig.getHost2() + WAGES_RECEIVE_URL, params, WAGES_RECEIVE_URL, callback);
    }

    /**
     * Sends userType where the sibling actions send roleType.
     */
    public void wagesReport(String id, int userType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("userType", userType);
        HttpUtils.get(HostConfig.getHost2() + WAGES_REPORT_URL, params, WAGES_REPORT_URL, callback);
    }

    /**
     * The rejection remark travels as a query parameter alongside the id and role.
     */
    public void wagesReject(String id, String remark, int roleType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("remark", remark);
        params.put("roleType", roleType);
        HttpUtils.get(HostConfig.getHost2() + WAGES_REJECT_URL, params, WAGES_REJECT_URL, callback);
    }

    /**
     * Project-wide list filtered by month only, with no group or role, and paged by pageNum.
     */
    public void getWagesEnterpriseList(String projId, String wagesMonth, int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("wagesMonth", wagesMonth);
        params.put("pageNum", pageNum);
        HttpUtils.get(HostConfig.getHost2() + WAGES_ENTERPRISE_URL, params, WAGES_ENTERPRISE_URL, callback);
    }
}
