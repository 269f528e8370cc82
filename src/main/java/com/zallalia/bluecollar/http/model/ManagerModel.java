/*
 * Wraps a set of server endpoints covering projects, groups and workers, attendance, roll calls,
 * piece work, lending, loans, statistics and exams, with one method per request. Each method
 * copies its arguments into a parameter map under the server's key names. It then passes that map,
 * an absolute URL built from a host base plus a relative path constant, the same path constant
 * again, and the caller's callback to one HttpUtils call. Most methods post RequestParams to
 * HostConfig.getHost2(). The four exam methods at the end instead build a HashMap for
 * HostConfig.getHost3(). The only state is one shared instance, plus the global
 * MyApplication.projectId that several methods read at call time.
 */
package com.zallalia.bluecollar.http.model;

import cdsp.android.http.AbstractCallback;
import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.model.BaseModel;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.entity.PieceEntity;
import com.zallalia.bluecollar.data.entity.WorkerCreditEntity;
import com.zallalia.bluecollar.data.entity.WorkerLendEntity;
import com.zallalia.bluecollar.data.info.AttendancePointInfo;
import com.zallalia.bluecollar.data.info.MyAnswerInfo;
import com.zallalia.bluecollar.http.HostConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields, so every method's request depends only on its arguments, the static path
 * constants and, where used, MyApplication.projectId. The private constructor forces callers
 * through newInstance().
 */
public class ManagerModel extends BaseModel {

    /**
     * Relative endpoint paths. Each one is appended to a host base and also passed as the third
     * HttpUtils argument, so editing a constant changes both the URL and that argument for every
     * method that uses it.
     */
    private static final String MANAGER_HOME_PERSONAL_LIST_URL = "labor/personalLabor/findList.do";
    private static final String MANAGER_HOME_GROUP_LIST_URL = "labor/foreman/findProjList.do";
    private static final String MANAGER_HOME_ENTERPRISE_LIST_URL = "labor/company/findProjList.do";
    private static final String MANAGER_HOME_PROJECT_URL = "labor/projStat.do";
    /**
     * Used by getEnterpriseStaffLibrary, and by getGroupStaffLibrary when isCityGroup is false.
     * When isCityGroup is true, that method uses WORKER_LIBRARY_LIST_URL instead.
     */
    private static final String GROUP_STAFF_LIBRARY_LIST_URL = "worker/workerPage.do";
    private static final String GROUP_ABNORMAL_STAFF_LIBRARY_LIST_URL = "worker/changePage.do";
    private static final String E_GROUP_LIBRARY_URL = "group/findCompanyList.do";
    private static final String GROUP_WORKER_LIST_URL = "group/findWorkerByProjAndGroup.do";
    private static final String GROUP_DETAIL_WORKERS_URL = "group/detailWorkers.do";
    private static final String WORKER_STATISTICS_URL = "cost/stat/foremanWorkerCost.do";
    private static final String WORKER_STATISTICS_DETAIL_URL = "cost/stat/formanOneWorkerCost.do";
    private static final String WORKER_PROJECT_LIST_URL = "cost/stat/formanWorkerProjCost.do";
    private static final String G_GROUP_LIBRARY_LIST_URL = "group/findList.do";
    private static final String G_GROUP_ADD_URL = "group/saveGroup.do";
    private static final String G_GROUP_LEAVE_URL = "group/groupLeave.do";
    private static final String PROJECT_ALL_GROUP_LIST_URL = "group/findGroupList.do";
    private static final String PROJECT_ALL_GROUP_LIST_PROJECT_URL = "group/findCompanyGroupList.do";
    private static final String PROJECT_GROUP_ENTER_URL = "";
    private static final String COOPERATION_LIST_URL = "coopBuss/getCoopPage.do";
    private static final String GROUP_LEADER_INFO_URL = "group/findProjForeman.do";
    private static final String COOPERATION_LABOUR_LIST_URL = "cooperationLabor/getCoopPage.do";
    private static final String METHOD_LIST_URL = "projMethod/getPage.do";
    private static final String METHOD_TYPE_LIST_URL = "projMethod/getTypeList.do";
    private static final String ADD_STAFF_URL = "worker/addWorker.do";
    private static final String ADD_STAFF_WITH_PROJECT_URL = "group/saveManualWorker.do";
    private static final String ADD_PIECE_URL = "writeitem/saveOrUpdate.do";
    private static final String ALL_COOPERATION_LIST_URL = "cooperationLabor/getList.do";
    /**
     * Holds the same path as COOP_DETAIL_INFO_URL. As a result, getCooperationLabourDetail and
     * getCooperationDetailInfo reach one endpoint and both send the keys projId and id.
     */
    private static final String COOPERATION_LABOUR_DETAIL_URL = "cooperationLabor/getDetail.do";
    private static final String ATTENDANCE_PERSONAL_RECORD_LIST_URL = "attence/clocklist.do";
    private static final String ATTENDANCE_PERSONAL_WORK_LIST_URL = "writework/list.do";
    private static final String ATTENDANCE_PERSONAL_PIECE_LIST_URL = "writeitem/list.do";
    private static final String PERSONAL_TRAIN_LIST_URL = "projTrain/getPersonPage.do";
    private static final String PERSONAL_PROJECT_DETAIL_URL = "project/getByPersonal.do";
    private static final String PROJECT_INFO_URL = "project/getProject.do";
    private static final String COOP_DETAIL_INFO_URL = "cooperationLabor/getDetail.do";
    private static final String WORKER_COUNT_URL = "group/getWorkerCount.do";
    private static final String QUERY_LOAN_LIST_URL = "/advances/findAdvancesCountList.do";
    private static final String QUERY_REPAYMENT_DETAILS_LIST_URL = "/advances/findRepalymentList.do";
    private static final String QUERY_LOAN_DETAILS_LIST_URL = "/advances/findAdvancesList.do";
    private static final String QUERY_LOAN_DETAILS_HEAD_URL = "/advances/findAdvancesList.do";
    private static final String ASSIGN_GROUP_LIST_URL = "group/findDBLeaveGroup.do";
    private static final String ASSIGN_STAFF_URL = "group/distribution.do";
    private static final String TEAM_DETAIL_INFO_URL = "group/getDetail.do";
    private static final String ALL_PROJECT_LIST_URL = "project/findList.do";
    private static final String UPDATE_GROUP_URL = "group/updateGroup.do";
    private static final String UPDATE_GROUP_LEADER_URL = "group/changeLeader.do";
    private static final String PROJECT_INVITE_LIST_URL = "project/findInvite.do";
    private static final String PROJECT_INVITE_NEW_COUNT_URL = "project/findYesInvite.do";
    private static final String PROJECT_INVITE_AGREE_URL = "project/agree.do";
    private static final String WORKER_LIBRARY_LIST_URL = "worker/projAddWorkerPage.do";
    private static final String PROJECT_STATISTICS_URL = "cost/stat/foremanProjCost.do";
    private static final String GROUP_INFO_URL = "attence/queryGroup.do";
    private static final String ADD_WORKER_CREDIT_URL = "credit/add.do";
    private static final String DELETE_WORKER_LEND_URL = "/group/deleteLend.do";
    private static final String CHECK_ATTENDANCE_RANGE_URL = "attence/clockRange.do";
    private static final String PERSONAL_PUNCH_CARD_URL = "attence/workerClock.do";
    private static final String GET_ATTENDANCE_PROJECT_URL = "attence/pageProj.do";
    private static final String PROJECT_EVALUATE_LIST_URL = "evaluated/queryEvaList.do";

    private static final String ENTER_COOP_URL = "/cooperationLabor/join.do";

    private static final String EDIT_ATTENDANCE_POINT_URL = "attence/addOrUpdate.do";
    private static final String DELETE_ATTENDANCE_POINT_URL = "attence/deleteAttencePoint.do";
    private static final String ATTENDANCE_POINT_LIST_URL = "attence/attencePointList.do";

    private static final String PROJECT_WORKER_LIST_URL = "worker/findWorkerByForemanAndCreate.do";
    private static final String PROJECT_TEAM_WORKER_LIST_URL = "group/listWorkerPage.do";
    private static final String PROJECT_TRAIN_LIST_URL = "projTrain/getPage.do";

    private static final String CONFIRM_ABNORMAL_URL = "worker/sure.do";
    private static final String ADD_PROJECT_GROUP_URL = "group/saveGroupByCom.do";
    private static final String WORKER_LEND_URL = "group/workerLend.do";
    private static final String WORKER_LEND_DETAIL_URL = "group/getLend.do";
    private static final String PROJECT_DICT_URL = "worker/projDict.do";
    private static final String ADD_PROJECT_WORKER_URL = "worker/saveWorkerByCom.do";
    private static final String SECONDMENT_STAFF_LIBRARY_LIST_URL = "worker/lendPage.do";

    private static final String ATTENDANCE_PROJECT_RECORD_URL = "writework/queryGroup.do";//考勤项目统计列表
    private static final String ATTENDANCE_GROUP_WORKER_LIST_URL = "writework/attenceUserList.do";//班组成员列表
    private static final String ATTENDANCE_GROUP_RECORD_URL = "writework/save.do";//点名操作,增加
    private static final String ATTENDANCE_GROUP_RECORD_EDIT_URL = "writework/updateWriteWorkTimeLength.do";//工时修改
    private static final String ATTENDANCE_ROLL_UP_ADD_URL = "attence/callName.do";//班组成员点名
    private static final String ATTENDANCE_ROLL_UP_DELETE_URL = "attence/delete.do";//班组成员点名删除
    private static final String ATTENDANCE_ROLL_UP_EDIT_URL = "attence/updateCallNameTime.do";//班组成员点名修改
    private static final String ATTENDANCE_ROLL_CALL_COUNT_URL = "attence/getIndex.do";//班组成员点次数
    private static final String ATTENDANCE_ROLL_CALL_LIST_URL = "attence/callNameDataList.do";//班组成员点名历史
    private static final String ATTENDANCE_GROUP_RECORD_ALL_URL = "writework/batchSave.do";//全组点名
    private static final String ATTENDANCE_RECORD_WORK_FORM_URL = "writework/statsByLeader.do";//考勤工时统计表
    private static final String ATTENDANCE_RECORD_WORK_PIECE_URL = "writeitem/statsByLeader.do";//计件工时统计列表
    private static final String ATTENDANCE_RECORD_WORK_PIECE_SET_URL = "writeitem/updateStatus.do";//计件设置审核人和状态
    private static final String ATTENDANCE_RECORD_DETAIL_WORK_URL = "writework/statsDetail.do";//班组工时详情
    private static final String ATTENDANCE_RECORD_DETAIL_PIECE_URL = "writework/writeItemRecord.do";//工时统计人员点刷详情
    private static final String ATTENDANCE_RECORD_DETAIL_ROLL_CALL_URL = "writework/clockRecord.do";//工时统计人员点次数列表
    private static final String ATTENDANCE_FORM_LIST_URL = "attence/attences.do";//考勤表日历列表
    private static final String ATTENDANCE_FORM_DATA_URL = "attence/attenceNum.do";//考勤表日历单个数字

    /**
     * These four paths have no .do suffix and are combined only with HostConfig.getHost3(), by
     * getSecurityExam, getQuestionList, getDoneQuestionList and commitAnswer.
     */
    private static final String PERSONAL_SECURITY_EXAM_LIST_URL = "security/securityExamPerson/examListByPersonId";//安全交底考试列表
    private static final String PERSONAL_SECURITY_QUESTION_LIST_URL = "security/securityExamPerson/examInfoByExamId";//安全交底考试问题列表
    private static final String PERSONAL_SECURITY_DONE_QUESTION_LIST_URL = "security/securityExamPerson/viewPersonExam";//安全交底考试已经完成列表
    private static final String PERSONAL_COMMIT_ANSWER_URL = "security/securityExamPerson/submitExam";//安全交底提交答案

    /**
     * The single shared instance. It is null until the first newInstance() call and is then kept
     * in this static field.
     */
    private static ManagerModel model;

    private ManagerModel() {
    }

    public static ManagerModel newInstance() {
        // Only the first call constructs the object; every later call returns that same reference.
        if (model == null) {
            model = new ManagerModel();
        }
        return model;
    }

    public void getManagerHomePersonalList(int pageNum, JsonCallback callback) {
        // Sends just the page number and no filters. pageNum is forwarded as given, with no range
        // check here.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + MANAGER_HOME_PERSONAL_LIST_URL, params, MANAGER_HOME_PERSONAL_LIST_URL, callback);
    }

    public void getManagerHomeGroupList(String partnerId, String searchStartDate, String searchEndDate, String keyword, int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Five keys go to the foreman project list: partnerId, the two search dates, keyword and
        // pageNum. Any of the strings may be null and is still put.
        params.put("partnerId", partnerId);
        params.put("searchStartDate", searchStartDate);
        params.put("searchEndDate", searchEndDate);
        params.put("keyword", keyword);
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + MANAGER_HOME_GROUP_LIST_URL, params, MANAGER_HOME_GROUP_LIST_URL, callback);
    }

    public void getGroupProjectList(String keyword, int pageNum, String partnerId, String searchStartDate, String searchEndDate, JsonCallback callback) {
        // Sends the same five keys to the same path as getManagerHomeGroupList; only the order of
        // the Java parameters differs. Callers must therefore be careful which argument lands in
        // which slot.
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("pageNum", pageNum);
        params.put("partnerId", partnerId);
        params.put("searchStartDate", searchStartDate);
        params.put("searchEndDate", searchEndDate);
        HttpUtils.post(HostConfig.getHost2() + MANAGER_HOME_GROUP_LIST_URL, params, MANAGER_HOME_GROUP_LIST_URL, callback);
    }

    public void getManagerHomeEnterpriseList(String areaID, String statusType, int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // areaID is renamed to areaId, and statusType is sent under projStatus.
        params.put("areaId", areaID);
        params.put("projStatus", statusType);
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + MANAGER_HOME_ENTERPRISE_LIST_URL, params, MANAGER_HOME_ENTERPRISE_LIST_URL, callback);
    }


    public void getManagerHomeProject(JsonCallback callback) {
        // Sends an empty parameter set, so the server decides what the project statistics cover.
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost2() + MANAGER_HOME_PROJECT_URL, params, MANAGER_HOME_PROJECT_URL, callback);
    }

    public void getPersonalProjectDetail(String projId, String groupId, JsonCallback callback) {
        // Sends projId and groupId together for a single project and group detail.
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("groupId", groupId);
        HttpUtils.post(HostConfig.getHost2() + PERSONAL_PROJECT_DETAIL_URL, params, PERSONAL_PROJECT_DETAIL_URL, callback);
    }

    public void getGroupStaffLibrary(boolean isCityGroup, int pageNum, String areaId, String keyWord, GStaffLibraryEntity entity, JsonCallback callback) {
        // All eight keys are filled before the branch, so both endpoints receive identical
        // parameters. entity must be non-null because its getters are called here. Note that
        // getWorType() feeds the key workType.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("areaId", areaId);
        params.put("isCert", entity.getIsCert());
        params.put("jobStatus", entity.getJobStatus());
        params.put("keyword", keyWord);
        params.put("workType", entity.getWorType());
        params.put("projId", entity.getProjectID());
        params.put("status", entity.getStatus());
        // isCityGroup only chooses the path. For example, true posts to
        // worker/projAddWorkerPage.do and false posts to worker/workerPage.do, with the same
        // parameters either way.
        if (isCityGroup) {
            HttpUtils.post(HostConfig.getHost2() + WORKER_LIBRARY_LIST_URL, params, WORKER_LIBRARY_LIST_URL, callback);
        } else {
            HttpUtils.post(HostConfig.getHost2() + GROUP_STAFF_LIBRARY_LIST_URL, params, GROUP_STAFF_LIBRARY_LIST_URL, callback);
        }
    }

    public void getGroupAbnormalStaffLibrary(int pageNum, String startTime, String endTime, Integer status, String projectId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        // startTime and endTime are sent as startDate and endDate. status is an Integer and is put
        // even when null.
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        params.put("status", status);
        params.put("projId", projectId);
        HttpUtils.post(HostConfig.getHost2() + GROUP_ABNORMAL_STAFF_LIBRARY_LIST_URL, params, GROUP_ABNORMAL_STAFF_LIBRARY_LIST_URL, callback);
    }

    public void getLendStaffLibrary(int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        // projId is read from the global MyApplication.projectId at the moment of the call, not
        // taken from an argument. That global must already hold the intended project.
        params.put("projId", MyApplication.projectId);
        HttpUtils.post(HostConfig.getHost2() + SECONDMENT_STAFF_LIBRARY_LIST_URL, params, SECONDMENT_STAFF_LIBRARY_LIST_URL, callback);
    }

    public void confirmAbnormal(String linkId, JsonCallback callback){
        RequestParams params = new RequestParams();
        // Sends only linkId, the identifier of the change entry being confirmed.
        params.put("linkId", linkId);
        HttpUtils.post(HostConfig.getHost2() + CONFIRM_ABNORMAL_URL, params, CONFIRM_ABNORMAL_URL, callback);
    }
    /**
     * @param foremanAccount 账号
     * @param projectId 项目ID
     * @param workerType 工种
     * @param callback 回调
     */
    public void getProjectDict(String foremanAccount, String projectId, String workerType, JsonCallback callback){
        RequestParams params = new RequestParams();
        // Note the key renames: projectId goes out as projId and workerType as type.
        params.put("foremanAccount", foremanAccount);
        params.put("projId", projectId);
        params.put("type", workerType);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_DICT_URL, params, PROJECT_DICT_URL, callback);
    }

    public void getEnterpriseStaffLibrary(int pageNum, String foremanAccount, String groupId, String projId, JsonCallback callback) {
        // Shares the path with getGroupStaffLibrary's non-city branch but sends different keys:
        // foremanAccount and groupId instead of the filter fields from GStaffLibraryEntity.
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("foremanAccount", foremanAccount);
        params.put("groupId", groupId);
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + GROUP_STAFF_LIBRARY_LIST_URL, params, GROUP_STAFF_LIBRARY_LIST_URL, callback);
    }

    public void getGGroupLibrary(int pageNum, Integer status, Integer type, String projId, String keyword, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // status and type are Integer objects, so either may be null when the caller wants no
        // filter on it.
        params.put("pageNum", pageNum);
        params.put("status", status);
        params.put("type", type);
        params.put("projId", projId);
        params.put("keyword", keyword);
        HttpUtils.post(HostConfig.getHost2() + G_GROUP_LIBRARY_LIST_URL, params, G_GROUP_LIBRARY_LIST_URL, callback);
    }

    public void getProjectAllGroupList(String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends projId only. getProjectEnterGroupList posts to the same path and adds a fixed
        // status.
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_ALL_GROUP_LIST_URL, params, PROJECT_ALL_GROUP_LIST_URL, callback);
    }

    public void getProjectGroupListByLabour(String projId,String foremanId, JsonCallback callback) {
        // Uses the same path as getProjectAllGroupListProject, adding foremanId under the key
        // foremanAccount to narrow the list.
        RequestParams params = new RequestParams();
        params.put("projId", projId);
        params.put("foremanAccount",foremanId);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_ALL_GROUP_LIST_PROJECT_URL, params, PROJECT_ALL_GROUP_LIST_PROJECT_URL, callback);
    }

    public void getProjectAllGroupListProject(String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Same path as getProjectGroupListByLabour but without foremanAccount, so only projId is
        // sent.
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_ALL_GROUP_LIST_PROJECT_URL, params, PROJECT_ALL_GROUP_LIST_PROJECT_URL, callback);
    }

    public void getProjectEnterGroupList(String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Reuses PROJECT_ALL_GROUP_LIST_URL with status fixed at 0. This is the only difference
        // from getProjectAllGroupList.
        params.put("projId", projId);
        params.put("status", 0);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_ALL_GROUP_LIST_URL, params, PROJECT_ALL_GROUP_LIST_URL, callback);
    }

    /**
     * 增加班组
     * @param projectID 项目ID
     * @param groupLeader 组长ID
     * @param groupName 组名
     * @param type 班组类型
     * @param workerAccounts 参与工人
     * @param callback 回调
     */
    public void addGroup(String projectID, String groupLeader, String groupName, Integer type, List<String> workerAccounts, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // groupLeader goes out as monitorAccount and groupName as name. The whole workerAccounts
        // list is put as one value, and how it is serialized is up to RequestParams.
        params.put("monitorAccount", groupLeader);
        params.put("projId", projectID);
        params.put("name", groupName);
        params.put("type", type);
        params.put("workers", workerAccounts);
        HttpUtils.post(HostConfig.getHost2() + G_GROUP_ADD_URL, params, G_GROUP_ADD_URL, callback);
    }

    /**
     * 班组离场
     * @param groupId 班组ID
     * @param callback 回调
     */
    public void leaveGroup(String groupId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends groupId alone to the group leave endpoint.
        params.put("groupId", groupId);
        HttpUtils.post(HostConfig.getHost2() + G_GROUP_LEAVE_URL, params, G_GROUP_LEAVE_URL, callback);
    }

    public void enterGroup(String groupId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_GROUP_ENTER_URL, params, PROJECT_GROUP_ENTER_URL, callback);
    }

    public void getCooperationList(int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends only pageNum to the cooperation page endpoint.
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + COOPERATION_LIST_URL, params, COOPERATION_LIST_URL, callback);
    }

    public void getGroupLeaderInfo(String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends projId alone to look up the project's foreman.
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + GROUP_LEADER_INFO_URL, params, GROUP_LEADER_INFO_URL, callback);
    }

    public void getCooperationLabourList(int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends only pageNum, this time to the labour cooperation page path.
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + COOPERATION_LABOUR_LIST_URL, params, COOPERATION_LABOUR_LIST_URL, callback);
    }

    public void getCooperationLabourDetail(String projId, String id, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends projId and id. getCooperationDetailInfo sends the same pair to the same path.
        params.put("projId", projId);
        params.put("id", id);
        HttpUtils.post(HostConfig.getHost2() + COOPERATION_LABOUR_DETAIL_URL, params, COOPERATION_LABOUR_DETAIL_URL, callback);
    }

    public void getAttendancePersonalList(int requestType, String projId, String yearMonth, int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The three shared keys are put before the switch, so every branch sends projId, yearMonth
        // and pageNum.
        params.put("projId", projId);
        params.put("yearMonth", yearMonth);
        params.put("pageNum", pageNum);
        // requestType selects one of three endpoints. For example, 1 posts to writework/list.do
        // and 2 posts to writeitem/list.do. Any value other than 0, 1 or 2 matches no case, so no
        // request is made and the callback is never handed to HttpUtils.
        switch (requestType) {
            case 0:
                HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_PERSONAL_RECORD_LIST_URL, params, ATTENDANCE_PERSONAL_RECORD_LIST_URL, callback);
                break;
            case 1:
                HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_PERSONAL_WORK_LIST_URL, params, ATTENDANCE_PERSONAL_WORK_LIST_URL, callback);
                break;
            case 2:
                HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_PERSONAL_PIECE_LIST_URL, params, ATTENDANCE_PERSONAL_PIECE_LIST_URL, callback);
                break;
        }
    }

    public void updateGroup(String groupId, String groupLeader, String groupName, Integer type, List<String> workerAccounts, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends the same keys as addGroup except that the group's own id replaces projId, and the
        // target is the update path.
        params.put("id", groupId);
        params.put("monitorAccount", groupLeader);
        params.put("name", groupName);
        params.put("type", type);
        params.put("workers", workerAccounts);
        HttpUtils.post(HostConfig.getHost2() + UPDATE_GROUP_URL, params, UPDATE_GROUP_URL, callback);
    }

    public void updateGroupLeader(String groupId, String leaderAccount, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // groupId goes out as projGroupId and leaderAccount as groupLeaderAccount.
        params.put("projGroupId", groupId);
        params.put("groupLeaderAccount", leaderAccount);
        HttpUtils.post(HostConfig.getHost2() + UPDATE_GROUP_LEADER_URL, params, UPDATE_GROUP_LEADER_URL, callback);
    }

    /**
     *
     * @param isADDWorkerByProject 是否是资源库添加
     * @param foremanId 班组长ID
     * @param phoneNum 手机号
     * @param workName 工人姓名
     * @param workType 工种
     * @param groupId 班组ID
     * @param callback 回调
     */
    public void addStaff(boolean isADDWorkerByProject, String foremanId, String phoneNum, String workName, List<Integer> workType, String groupId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // These four keys are common to both branches. workType is a list put as a single value
        // under workTypes.
        params.put("mobile", phoneNum);
        params.put("name", workName);
        params.put("workTypes", workType);
        params.put("groupId", groupId);
        // If true, projId is added from MyApplication.projectId and foremanId is added under
        // foremanAccount, and the request goes to worker/saveWorkerByCom.do. If false, only the
        // four common keys go to worker/addWorker.do.
        if (isADDWorkerByProject) {
            params.put("projId", MyApplication.projectId);
            params.put("foremanAccount", foremanId);
            HttpUtils.post(HostConfig.getHost2() + ADD_PROJECT_WORKER_URL, params, ADD_PROJECT_WORKER_URL, callback);
        } else {
            HttpUtils.post(HostConfig.getHost2() + ADD_STAFF_URL, params, ADD_STAFF_URL, callback);
        }
    }

    public void addStaff(RequestParams params, JsonCallback callback) {
        // Posts caller-built parameters unchanged to the same path as addStaff's project branch.
        // Nothing is added here, so projId or foremanAccount are sent only if the caller put them.
        HttpUtils.post(HostConfig.getHost2() + ADD_PROJECT_WORKER_URL, params, ADD_PROJECT_WORKER_URL, callback);
    }

    public void addStaffWithProject(String phoneNum, String workName, List<Integer> workType, String groupId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends the same four keys as addStaff's non-project branch, but to
        // group/saveManualWorker.do.
        params.put("mobile", phoneNum);
        params.put("name", workName);
        params.put("workTypes", workType);
        params.put("groupId", groupId);
        HttpUtils.post(HostConfig.getHost2() + ADD_STAFF_WITH_PROJECT_URL, params, ADD_STAFF_WITH_PROJECT_URL, callback);
    }

    public void assignGroup(String projId, List<String> groupId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The list of group ids goes out as one value under groupIds. The path is
        // ASSIGN_STAFF_URL, not ASSIGN_GROUP_LIST_URL, which getAssignGroupLibrary uses to fetch
        // candidates.
        params.put("projId", projId);
        params.put("groupIds", groupId);
        HttpUtils.post(HostConfig.getHost2() + ASSIGN_STAFF_URL, params, ASSIGN_STAFF_URL, callback);
    }

    public void getEGroupLibrary(int pageNum, String foremanAccount, String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends pageNum, foremanAccount and projId to the company group list.
        params.put("pageNum", pageNum);
        params.put("foremanAccount", foremanAccount);
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + E_GROUP_LIBRARY_URL, params, E_GROUP_LIBRARY_URL, callback);
    }

    public void getProjectInviteList(int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends only pageNum to list project invites.
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_INVITE_LIST_URL, params, PROJECT_INVITE_LIST_URL, callback);
    }

    public void getProjectInviteTotal(int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Also sends pageNum, but to the invite count path.
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_INVITE_NEW_COUNT_URL, params, PROJECT_INVITE_NEW_COUNT_URL, callback);
    }

    public void agreeProjectInvite(String id, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends the invite id to accept that invite.
        params.put("id", id);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_INVITE_AGREE_URL, params, PROJECT_INVITE_AGREE_URL, callback);
    }

    public void getAttendanceGroupWorkerList(String projId, String groupId, String dateTime, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Lists the group members for one date, sent as dateTime alongside projId and groupId.
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("dateTime", dateTime);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_GROUP_WORKER_LIST_URL, params, ATTENDANCE_GROUP_WORKER_LIST_URL, callback);
    }

    public void addAttendanceGroupRecordAll(String projId, String groupId, String date, String address, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // date is sent as workDate. No per-worker length or account is included, unlike
        // addAttendanceGroupRecord, which names one userAccount.
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("workDate", date);
        params.put("address", address);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_GROUP_RECORD_ALL_URL, params, ATTENDANCE_GROUP_RECORD_ALL_URL, callback);
    }

    public void addAttendanceGroupRecord(String projId, String groupId, String date, String timeLength, String userAccount, String address, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Records one worker: date goes as workDate, timeLength as workTimeLength, and userAccount
        // names the worker.
        params.put("projId", projId);
        params.put("groupId", groupId);
        params.put("workDate", date);
        params.put("workTimeLength", timeLength);
        params.put("userAccount", userAccount);
        params.put("address", address);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_GROUP_RECORD_URL, params, ATTENDANCE_GROUP_RECORD_URL, callback);
    }

    public void editAttendanceGroupRecord(String writeWorkId, String workTimeLength, String overtimeLength, String address, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The record is identified by writeWorkId. Work and overtime lengths are strings passed
        // through unparsed.
        params.put("writeWorkId", writeWorkId);
        params.put("workTimeLength", workTimeLength);
        params.put("overtimeLength", overtimeLength);
        params.put("address", address);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_GROUP_RECORD_EDIT_URL, params, ATTENDANCE_GROUP_RECORD_EDIT_URL, callback);
    }

    public void getAttendanceRecordForm(int requestType, String projectId, String groupId, String yearMonth, int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The four keys are put before the checks, so both report types receive the same
        // parameters.
        params.put("projId", projectId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        params.put("pageNum", pageNum);
        // These are two independent ifs, but requestType can equal only one value, so at most one
        // request is sent. For example, 2 posts to writeitem/statsByLeader.do, while 0 or 3 sends
        // nothing.
        if (requestType == 1) {
            HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_RECORD_WORK_FORM_URL, params, ATTENDANCE_RECORD_WORK_FORM_URL, callback);
        }
        if (requestType == 2) {
            HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_RECORD_WORK_PIECE_URL, params, ATTENDANCE_RECORD_WORK_PIECE_URL, callback);
        }
    }

    public void setAttendanceRecordPiece(String id, int status, String endDate, JsonCallback callback) {
        // Sends the piece record id, the int status value and endDate to the piece review update
        // path.
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("stauts",status);
        params.put("endDate",endDate);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_RECORD_WORK_PIECE_SET_URL, params, ATTENDANCE_RECORD_WORK_PIECE_SET_URL, callback);
    }

    public void getAttendanceRecordDetailWork(String projectId, String groupId, String yearMonth, String userAccount, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Fetches one worker's hours for a month, keyed by projId, groupId, yearMonth and
        // userAccount.
        params.put("projId", projectId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        params.put("userAccount", userAccount);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_RECORD_DETAIL_WORK_URL, params, ATTENDANCE_RECORD_DETAIL_WORK_URL, callback);
    }

    public void getAttendanceRecordDetailPieceList(String projectId, String groupId, String yearMonth, String userAccount, int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Same four keys as getAttendanceRecordDetailWork plus pageNum, so this list is paged.
        params.put("projId", projectId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        params.put("userAccount", userAccount);
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_RECORD_DETAIL_PIECE_URL, params, ATTENDANCE_RECORD_DETAIL_PIECE_URL, callback);
    }

    public void getAttendanceRecordDetailRollCall(String projectId, String groupId, String yearMonth, String userAccount, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projectId);
        params.put("groupId", groupId);
        // The argument named yearMonth is sent under the key dateTime here, whereas the
        // neighbouring detail methods send it as yearMonth.
        params.put("dateTime", yearMonth);
        params.put("userAccount", userAccount);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_RECORD_DETAIL_ROLL_CALL_URL, params, ATTENDANCE_RECORD_DETAIL_ROLL_CALL_URL, callback);
    }

    public void getAttendanceRollCallCount(String projectId, int projManaged, String groupId, String dateTime, AbstractCallback callback) {
        RequestParams params = new RequestParams();
        // Takes an AbstractCallback rather than a JsonCallback. The int projManaged is always
        // sent, with 0 when the caller passes 0.
        params.put("projId", projectId);
        params.put("projManaged", projManaged);
        params.put("groupId", groupId);
        params.put("dateTime", dateTime);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_ROLL_CALL_COUNT_URL, params, ATTENDANCE_ROLL_CALL_COUNT_URL, callback);
    }

    public void getAttendanceRollCallList(String projectId, String groupId, String dateTime, int index, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends projId, groupId, dateTime and index. It omits type, userAccount and coordinates,
        // which addAttendanceRollCall adds.
        params.put("projId", projectId);
        params.put("groupId", groupId);
        params.put("dateTime", dateTime);
        params.put("index", index);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_ROLL_CALL_LIST_URL, params, ATTENDANCE_ROLL_CALL_LIST_URL, callback);
    }

    /**
     * Both index and type are sent here. getAttendanceRollCallList sends index only.
     */
    public void addAttendanceRollCall(String projectId, String groupId, String dateTime, int index, int type, String userAccount, String lng, String lat, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("projId", projectId);
        params.put("groupId", groupId);
        params.put("dateTime", dateTime);
        params.put("index", index);
        params.put("type", type);
        params.put("userAccount", userAccount);
        // Coordinates arrive as strings and are forwarded as lng and lat without parsing or range
        // checks.
        params.put("lng", lng);
        params.put("lat", lat);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_ROLL_UP_ADD_URL, params, ATTENDANCE_ROLL_UP_ADD_URL, callback);
    }

    public void editAttendanceRollCall(String attenceId, String dateTime, String lng, String lat, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Targets an existing roll call by attenceId and replaces its dateTime and coordinates.
        params.put("attenceId", attenceId);
        params.put("dateTime", dateTime);
        params.put("lng", lng);
        params.put("lat", lat);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_ROLL_UP_EDIT_URL, params, ATTENDANCE_ROLL_UP_EDIT_URL, callback);
    }

    public void deleteAttendanceRollCall(String attenceId, String dateTime, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("attenceId", attenceId);
        params.put("dateTime", dateTime);
        // This is the one RequestParams method in the class that uses HttpUtils.get rather than
        // post. How attenceId and dateTime are encoded is up to HttpUtils.get.
        HttpUtils.get(HostConfig.getHost2() + ATTENDANCE_ROLL_UP_DELETE_URL, params, ATTENDANCE_ROLL_UP_DELETE_URL, callback);
    }

    public void getAttendanceFormList(String projectId, String groupId, String yearMonth, int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Fetches a paged month of attendance for one group.
        params.put("projId", projectId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_FORM_LIST_URL, params, ATTENDANCE_FORM_LIST_URL, callback);
    }

    public void getAttendanceFormData(String projectId, String groupId, String yearMonth, AbstractCallback callback) {
        // Same keys as getAttendanceFormList minus pageNum. It takes an AbstractCallback.
        RequestParams params = new RequestParams();
        params.put("projId", projectId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_FORM_DATA_URL, params, ATTENDANCE_FORM_DATA_URL, callback);
    }

    public void getAttendanceProjectRecord(String projectId, String groupId, String yearMonth, int pageNum, AbstractCallback callback) {
        RequestParams params = new RequestParams();
        // Fetches a paged project statistics list, again with an AbstractCallback.
        params.put("projId", projectId);
        params.put("groupId", groupId);
        params.put("yearMonth", yearMonth);
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_PROJECT_RECORD_URL, params, ATTENDANCE_PROJECT_RECORD_URL, callback);
    }


    public void getGroupInfo(String projectId, String groupId, AbstractCallback callback) {
        RequestParams params = new RequestParams();
        // Sends projId and groupId to the group query path with an AbstractCallback.
        params.put("projId", projectId);
        params.put("groupId", groupId);
        HttpUtils.post(HostConfig.getHost2() + GROUP_INFO_URL, params, GROUP_INFO_URL, callback);
    }

    public void addPiece(PieceEntity entity, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Copies thirteen fields from the entity, which must be non-null. id is always put, even
        // when null. totalPrice is sent as supplied and is not derived from number and price here.
        params.put("endDate", entity.getEndDate());
        params.put("id", entity.getId());
        params.put("itemName", entity.getItemName());
        params.put("number", entity.getNumber());
        params.put("price", entity.getPrice());
        params.put("projId", entity.getProjId());
        params.put("remark", entity.getRemark());
        params.put("startDate", entity.getStartDate());
        params.put("totalPrice", entity.getTotalPrice());
        params.put("unit", entity.getUnit());
        params.put("picture", entity.getPicture());
        params.put("groupId", entity.getGroupId());
        params.put("userAccount", entity.getUserAccount());
        HttpUtils.post(HostConfig.getHost2() + ADD_PIECE_URL, params, ADD_PIECE_URL, callback);
    }

    public void getProjectList(JsonCallback callback) {
        // Sends an empty parameter set to the full project list path.
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost2() + ALL_PROJECT_LIST_URL, params, ALL_PROJECT_LIST_URL, callback);
    }

    public void lendWorker(WorkerLendEntity entity, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The entity's lendId goes out as id, next to seven lend fields including both groups, the
        // target project and the date range.
        params.put("id", entity.getLendId());
        params.put("groupId", entity.getGroupId());
        params.put("lendEndDate", entity.getLendEndDate());
        params.put("lendGroupId", entity.getLendGroupId());
        params.put("lendProjId", entity.getLendProjId());
        params.put("lendReason", entity.getLendReason());
        params.put("lendStartDate", entity.getLendStartDate());
        params.put("personalAccount", entity.getPersonalAccount());
        HttpUtils.post(HostConfig.getHost2() + WORKER_LEND_URL, params, WORKER_LEND_URL, callback);
    }

    public void getLendDetail(String id, JsonCallback callback){
        RequestParams params = new RequestParams();
        // The argument id is sent under the key lendId.
        params.put("lendId", id);
        HttpUtils.post(HostConfig.getHost2() + WORKER_LEND_DETAIL_URL, params, WORKER_LEND_DETAIL_URL, callback);
    }

    public void getAllCooperationList(Integer status, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // status is an Integer and may be null.
        params.put("status", status);
        HttpUtils.post(HostConfig.getHost2() + ALL_COOPERATION_LIST_URL, params, ALL_COOPERATION_LIST_URL, callback);
    }

    public void getGroupWorkerList(String groupID, int pageNum, String projId, JsonCallback callback) {
        // This overload is paged and uses GROUP_WORKER_LIST_URL. The overload without pageNum uses
        // GROUP_DETAIL_WORKERS_URL instead.
        RequestParams params = new RequestParams();
        params.put("groupId", groupID);
        params.put("pageNum", pageNum);
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + GROUP_WORKER_LIST_URL, params, GROUP_WORKER_LIST_URL, callback);
    }

    /**
     * 获取班组工人
     * @param groupID 班组ID
     * @param projId 项目ID
     * @param callback 回调
     */
    public void getGroupWorkerList(String groupID, String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Has no pageNum, so Java picks this overload for (String, String, callback) calls, and it
        // posts to group/detailWorkers.do.
        params.put("groupId", groupID);
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + GROUP_DETAIL_WORKERS_URL, params, GROUP_DETAIL_WORKERS_URL, callback);
    }

    public void getPersonalTrainList(int pageNum, String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends a paged training list for one project.
        params.put("pageNum", pageNum);
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + PERSONAL_TRAIN_LIST_URL, params, PERSONAL_TRAIN_LIST_URL, callback);
    }

    public void getProjectTrainList(int pageNum, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends only pageNum, with no project key, to the project training page path.
        params.put("pageNum", pageNum);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_TRAIN_LIST_URL, params, PROJECT_TRAIN_LIST_URL, callback);
    }

    public void getMethodList(int pageNum, String keyword, String type, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        // The type argument is sent under the key wmTypeId.
        params.put("keyword", keyword);
        params.put("wmTypeId", type);
        HttpUtils.post(HostConfig.getHost2() + METHOD_LIST_URL, params, METHOD_LIST_URL, callback);
    }

    public void getMethodTypeList(JsonCallback callback) {
        // Sends an empty parameter set to fetch method types.
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost2() + METHOD_TYPE_LIST_URL, params, METHOD_TYPE_LIST_URL, callback);
    }

    public void getProjectInfo(JsonCallback callback) {
        // Sends no project key, so the server alone decides which project is returned.
        RequestParams params = new RequestParams();
        HttpUtils.post(HostConfig.getHost2() + PROJECT_INFO_URL, params, PROJECT_INFO_URL, callback);
    }

    public void getCooperationDetailInfo(String cooperationId, String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // cooperationId goes out as id, together with projId.
        params.put("id", cooperationId);
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + COOP_DETAIL_INFO_URL, params, COOP_DETAIL_INFO_URL, callback);
    }

    public void enterCooperation(String projId, String foremanId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends foremanId under its own name, plus projId, to the join path.
        params.put("foremanId", foremanId);
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + ENTER_COOP_URL, params, ENTER_COOP_URL, callback);
    }

    /**
     * 班组人数
     * @param coopId 合作ID
     * @param projId 项目ID
     * @param callback 回调
     */
    public void getPersonNum(String coopId, String projId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends coopId and projId to the worker count path.
        params.put("coopId", coopId);
        params.put("projId", projId);
        HttpUtils.post(HostConfig.getHost2() + WORKER_COUNT_URL, params, WORKER_COUNT_URL, callback);
    }

    public void getAssignGroupLibrary(int pageNum, String keyword, Integer type, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Fetches the candidates for assignGroup, paged, with keyword and an Integer type that may
        // be null.
        params.put("pageNum", pageNum);
        params.put("keyword", keyword);
        params.put("type", type);
        HttpUtils.post(HostConfig.getHost2() + ASSIGN_GROUP_LIST_URL, params, ASSIGN_GROUP_LIST_URL, callback);
    }

    /**
     * status is an int and is always sent. The name goes as workerName.
     */
    public void getLoanList(int status, String userName, String workerAccount, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // All three keys are put even when userName or workerAccount is null.
        params.put("status", status);
        params.put("workerName", userName);
        params.put("workerAccount", workerAccount);
        HttpUtils.post(HostConfig.getHost2() + QUERY_LOAN_LIST_URL, params, QUERY_LOAN_LIST_URL, callback);
    }

    public void getLoanDetailsList(String workerAccount, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends workerAccount alone. getRepaymentDetailsList sends the same key to a different
        // path.
        params.put("workerAccount", workerAccount);
        HttpUtils.post(HostConfig.getHost2() + QUERY_LOAN_DETAILS_LIST_URL, params, QUERY_LOAN_DETAILS_LIST_URL, callback);
    }

    public void getRepaymentDetailsList(String workerAccount, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends the same single key as getLoanDetailsList, this time to the repayment list path.
        params.put("workerAccount", workerAccount);
        HttpUtils.post(HostConfig.getHost2() + QUERY_REPAYMENT_DETAILS_LIST_URL, params, QUERY_REPAYMENT_DETAILS_LIST_URL, callback);
    }

    public void deleteWorkerLend(String lendId, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends lendId to the lend delete path.
        params.put("lendId", lendId);
        HttpUtils.post(HostConfig.getHost2() + DELETE_WORKER_LEND_URL, params, DELETE_WORKER_LEND_URL, callback);
    }

    public void getProjectStatisticsList(int pageNum, String startTime, String endTime, String keyword, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends the same four keys as getWorkerStatisticsList, but to the project cost statistics
        // path.
        params.put("pageNum", pageNum);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("keyword", keyword);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_STATISTICS_URL, params, PROJECT_STATISTICS_URL, callback);
    }

    public void getWorkerStatisticsList(int pageNum, String startTime, String endTime, String keyword, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends the same four keys as getProjectStatisticsList, but to the worker cost statistics
        // path.
        params.put("pageNum", pageNum);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("keyword", keyword);
        HttpUtils.post(HostConfig.getHost2() + WORKER_STATISTICS_URL, params, WORKER_STATISTICS_URL, callback);
    }

    public void getWorkerStatisticsDetail(String workerAccount, String startTime, String endTime, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends one worker's account and the date range for that worker's cost detail.
        params.put("workerAccount", workerAccount);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        HttpUtils.post(HostConfig.getHost2() + WORKER_STATISTICS_DETAIL_URL, params, WORKER_STATISTICS_DETAIL_URL, callback);
    }

    public void getWorkerProjectList(String workerAccount, int pageNum, String startTime, String endTime, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // A paged list of one worker's projects within the date range.
        params.put("workerAccount", workerAccount);
        params.put("pageNum", pageNum);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        HttpUtils.post(HostConfig.getHost2() + WORKER_PROJECT_LIST_URL, params, WORKER_PROJECT_LIST_URL, callback);
    }

    public void addProjectGroup(String foremanAccount, String monitorAccount, String groupName, Integer groupType, ArrayList<String> selectAccount, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // projId comes from MyApplication.projectId, not from an argument, unlike addGroup. The
        // ArrayList of accounts is put as one value under workers.
        params.put("foremanAccount", foremanAccount);
        params.put("monitorAccount", monitorAccount);
        params.put("name", groupName);
        params.put("projId", MyApplication.projectId);
        params.put("type", groupType);
        params.put("workers", selectAccount);
        HttpUtils.post(HostConfig.getHost2() + ADD_PROJECT_GROUP_URL, params, ADD_PROJECT_GROUP_URL, callback);
    }

    public void getProjectWorkerList(String foremanAccount, int pageNum, String keyword, Integer workType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // workType is an Integer, so null means no filter value is given.
        params.put("foremanAccount", foremanAccount);
        params.put("pageNum", pageNum);
        params.put("keyword", keyword);
        params.put("workType", workType);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_WORKER_LIST_URL, params, PROJECT_WORKER_LIST_URL, callback);
    }

    public void getGroupDetailInfo(String projectId, String workerId, JsonCallback callback){
        RequestParams params = new RequestParams();
        // The argument workerId is sent under the key id, alongside projId.
        params.put("projId", projectId);
        params.put("id", workerId);
        HttpUtils.post(HostConfig.getHost2() + TEAM_DETAIL_INFO_URL, params, TEAM_DETAIL_INFO_URL, callback);
    }

    public void addCredit(WorkerCreditEntity entity, JsonCallback callback){
        RequestParams params = new RequestParams();
        // Copies eight fields from the entity, which must be non-null, each under the same name as
        // its getter.
        params.put("content", entity.getContent());
        params.put("groupId", entity.getGroupId());
        params.put("mold", entity.getMold());
        params.put("projId", entity.getProjId());
        params.put("time", entity.getTime());
        params.put("title", entity.getTitle());
        params.put("type", entity.getType());
        params.put("userAccount", entity.getUserAccount());
        HttpUtils.post(HostConfig.getHost2() + ADD_WORKER_CREDIT_URL, params, ADD_WORKER_CREDIT_URL, callback);
    }

    /**
     * workType may be null since it is an Integer.
     */
    public void getTeamWorkerList(String projectId, String groupId, int pageNum, String keyword, Integer workType, JsonCallback callback){
        RequestParams params = new RequestParams();
        // projectId is sent as projId. pageNum and keyword go unchanged to the team worker page
        // path.
        params.put("projId",projectId);
        params.put("groupId",groupId);
        params.put("pageNum",pageNum);
        params.put("keyword",keyword);
        params.put("workType",workType);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_TEAM_WORKER_LIST_URL, params, PROJECT_TEAM_WORKER_LIST_URL, callback);
    }

    public void getProjectEvaluateList(String projId, String account, JsonCallback callback){
        RequestParams params = new RequestParams();
        // Sends projId and account to the evaluation list path.
        params.put("projId", projId);
        params.put("account", account);
        HttpUtils.post(HostConfig.getHost2() + PROJECT_EVALUATE_LIST_URL, params, PROJECT_EVALUATE_LIST_URL, callback);
    }

    public void getAttendanceProject(double longitude, double latitude, int pageNum, JsonCallback callback){
        RequestParams params = new RequestParams();
        // This overload adds the double coordinates as lng and lat. The int-only overload below
        // sends just pageNum to the same path.
        params.put("lng",longitude);
        params.put("lat",latitude);
        params.put("pageNum",pageNum);
        HttpUtils.post(HostConfig.getHost2() + GET_ATTENDANCE_PROJECT_URL, params, GET_ATTENDANCE_PROJECT_URL, callback);
    }

    public void getAttendanceProject(int pageNum, JsonCallback callback){
        RequestParams params = new RequestParams();
        // Without location, only pageNum is sent.
        params.put("pageNum",pageNum);
        HttpUtils.post(HostConfig.getHost2() + GET_ATTENDANCE_PROJECT_URL, params, GET_ATTENDANCE_PROJECT_URL, callback);
    }

    public void checkAttendanceRange(double longitude, double latitude, String projectId, JsonCallback callback){
        RequestParams params = new RequestParams();
        // Sends the double coordinates and projId so the server can judge whether the position is
        // within range.
        params.put("lng",longitude);
        params.put("lat",latitude);
        params.put("projId",projectId);
        HttpUtils.post(HostConfig.getHost2() + CHECK_ATTENDANCE_RANGE_URL, params, CHECK_ATTENDANCE_RANGE_URL, callback);
    }

    public void punchCard(int type, double longitude, double latitude, String picPath, String projectId, String remark, JsonCallback callback){
        RequestParams params = new RequestParams();
        // The int type, the double coordinates, projId, the image path and remark make up six keys
        // in one post.
        params.put("attenceStatus", type);
        params.put("lng",longitude);
        params.put("lat",latitude);
        params.put("projId",projectId);
        params.put("img", picPath);
        // The picture path is sent as img and type is sent as attenceStatus.
        params.put("remark", remark);
        HttpUtils.post(HostConfig.getHost2() + PERSONAL_PUNCH_CARD_URL, params, PERSONAL_PUNCH_CARD_URL, callback);
    }

    public void getAttendancePoint(String projectId, JsonCallback callback){
        RequestParams params = new RequestParams();
        // Sends projId to list that project's attendance points.
        params.put("projId", projectId);
        HttpUtils.post(HostConfig.getHost2() + ATTENDANCE_POINT_LIST_URL, params, ATTENDANCE_POINT_LIST_URL, callback);
    }

    public void editAttendancePoint(String projectId, AttendancePointInfo entity, boolean isNew, JsonCallback callback){
        RequestParams params = new RequestParams();
        // Always sends five fields from the entity plus projId.
        params.put("lng", entity.getLng());
        params.put("lat", entity.getLat());
        params.put("address", entity.getAddress());
        params.put("attencePointName", entity.getAttencePointName());
        params.put("attenceScope", entity.getAttenceScope());
        params.put("projId", projectId);
        // Only an existing point gets an id. For example, isNew true sends six keys and no id,
        // while false adds entity.getId() as a seventh. Both cases post to the same path.
        if(!isNew){
            params.put("id", entity.getId());
        }
        HttpUtils.post(HostConfig.getHost2() + EDIT_ATTENDANCE_POINT_URL, params, EDIT_ATTENDANCE_POINT_URL, callback);
    }

    public void deleteAttendancePoint(String id, JsonCallback callback){
        RequestParams params = new RequestParams();
        // Sends the point id to the delete path.
        params.put("id", id);
        HttpUtils.post(HostConfig.getHost2() + DELETE_ATTENDANCE_POINT_URL, params, DELETE_ATTENDANCE_POINT_URL, callback);
    }

    public void getSecurityExam(String personId,String projectId,JsonCallback callback){
        // Uses a plain HashMap and HttpUtils.get2 against HostConfig.getHost3(), not RequestParams
        // and getHost2().
        HashMap<String, Object> params = new HashMap<>();
        params.put("personId", personId);
        params.put("projId", projectId);
        HttpUtils.get2(HostConfig.getHost3() + PERSONAL_SECURITY_EXAM_LIST_URL,params, PERSONAL_SECURITY_EXAM_LIST_URL, callback);
    }

    public void getQuestionList(String examId,JsonCallback callback){
        HashMap<String, Object> params = new HashMap<>();
        // Sends examId alone through get2 to fetch the questions.
        params.put("examId", examId);
        HttpUtils.get2(HostConfig.getHost3() + PERSONAL_SECURITY_QUESTION_LIST_URL,params, PERSONAL_SECURITY_QUESTION_LIST_URL, callback);
    }

    public void getDoneQuestionList(String examId,String personId,JsonCallback callback){
        HashMap<String, Object> params = new HashMap<>();
        // Sends examId and personId to view an exam that has already been finished.
        params.put("examId", examId);
        params.put("personId", personId);
        HttpUtils.get2(HostConfig.getHost3() + PERSONAL_SECURITY_DONE_QUESTION_LIST_URL,params, PERSONAL_SECURITY_DONE_QUESTION_LIST_URL, callback);
    }

    public void commitAnswer(String examId,String personId, List<MyAnswerInfo> answerList,JsonCallback callback){
        // The outer map goes through postJson. The answers are built as a JSONArray value rather
        // than flattened into separate keys.
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("examId",examId);
        requestParams.put("personId",personId);
        JSONArray jsonArray = new JSONArray();
        try {
            // Answers are added in list order, each as an object with questionCode and
            // personAnswer. An empty list yields an empty array, and a null list throws
            // NullPointerException before anything is sent.
            for(MyAnswerInfo answerInfo:answerList){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("questionCode",answerInfo.getQuestCode());
                jsonObject.put("personAnswer",answerInfo.getAnswerCode());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the array keeps the entries added before
            // the failure. The request below is still sent.
            e.printStackTrace();
        }
        // The array is stored under answer after the loop, whether or not the loop finished.
        requestParams.put("answer",jsonArray);
        HttpUtils.postJson(HostConfig.getHost3() + PERSONAL_COMMIT_ANSWER_URL, requestParams, PERSONAL_COMMIT_ANSWER_URL, callback);
    }
}
