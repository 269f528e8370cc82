/*
 * Builds full web addresses for server-rendered detail, edit and evaluation screens and opens them
 * in an in-app web view. Each static helper takes a host from HostConfig and appends a relative
 * path, either one of the constants below or one the caller supplies. Where the screen needs ids,
 * the helper puts them into a fresh RequestParams and appends the query text that
 * UrlUtil.encodeParams produces. The finished string and a screen title go to
 * BaseWebViewActivityStarter, which launches the page; one helper instead returns a
 * WebViewFragment for a caller-given address. The class keeps no fields that change, so helpers
 * can be called in any order, and the only inputs they share are these constants and HostConfig's
 * hosts.
 */
package com.zallalia.bluecollar.ui.webview;

import android.content.Context;
import android.content.Intent;

import cdsp.android.http.RequestParams;

import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.util.UrlUtil;

/**
 * 打开H5详情的工具类
 */

public class ViewH5DetailUtil {

    /**
     * Relative request paths, one per web screen. Each is joined to a host by plain string
     * concatenation with no slash inserted, so any separator must already end the host value from
     * HostConfig. Being public, any of these paths can also be handed to the helpers that take a
     * path argument (detailOfH5, detailOfH5EditData, detailOfH5GroupEva and the like).
     */
    public static final String DATA_SHARE_URL = "index/dataShare.do";
    public static final String PROJECT_DETAIL_URL = "project/detail.do";
    public static final String PROJECT_ADD_EDIT_URL = "project/edit.do";
    public static final String GROUP_DETAIL_URL = "group/detail.do";
    public static final String WORKER_DETAIL_URL = "worker/workerDetail.do";
    public static final String TRAIN_DETAIL_URL = "projTrain/goDetail.do";
    public static final String TRAIN_ADD_URL = "projTrain/goAdd.do";
    public static final String METHOD_ADD_URL = "projMethod/goAdd.do";
    public static final String METHOD_DETAIL_URL = "projMethod/getDetail.do";
    /**
     * EDIT_RECRUIT_PEOPLE_URL and POST_RECRUIT_PEOPLE_URL hold the same path string. They are
     * still separate constants, so changing one leaves the other unchanged.
     */
    public static final String EDIT_RECRUIT_PEOPLE_URL = "recruit/addOrEditView.do";
    /**
     * DETAIL_RECRUIT_PEOPLE_URL equals RECRUIT_DETAIL_URL. As a result, detailofh5RecruitPeople
     * and detailOfH5RecruitDetailInfo build the same address for the same id and differ only in
     * their titles.
     */
    public static final String DETAIL_RECRUIT_PEOPLE_URL = "recruit/detailView.do";
    /**
     * EDIT_RECRUIT_GROUP_URL and POST_RECRUIT_GROUP_URL are both group/edit.do.
     */
    public static final String EDIT_RECRUIT_GROUP_URL = "group/edit.do";
    /**
     * DETAIL_RECRUIT_GROUP_URL equals GROUP_OF_PROJECT_URL. For this reason detailofh5RecruitGroup
     * and detailOfH5ProjectGroupInfo request the same path with the same id key and differ only by
     * title.
     */
    public static final String DETAIL_RECRUIT_GROUP_URL = "group/view.do";
    public static final String POST_RECRUIT_PEOPLE_URL = "recruit/addOrEditView.do";
    public static final String POST_RECRUIT_GROUP_URL = "group/edit.do";
    public static final String GROUP_OF_PROJECT_URL = "group/view.do";
    /**
     * LABOUR_TRAIN_INFO_URL equals EDUCATION_AND_TRAINING_URL, so detailOfH5LabourInfo and
     * detailOfH5ETInfo open identical addresses for a given id.
     */
    public static final String LABOUR_TRAIN_INFO_URL = "information/informationDetail.do";
    public static final String TEAM_DETAIL_URL = "company/info.do";
    public static final String REAL_NAME_URL = "worker/realname.do";
    public static final String MY_RESUME_URL = "resume/myDetailView.do";
    public static final String RESUME_DETAIL_URL = "resume/detailView.do";
    public static final String RECRUIT_DETAIL_URL = "recruit/detailView.do";
    public static final String LOAN_DETAILS_URL = "advances/findAdvances.do";
    public static final String REPAYMENT_DETAILS_URL = "advances/findRepalyment.do";
    public static final String INSURANCE_URL = "insurance/list.do";
    public static final String ADD_LOAN_URL = "advances/saveOrAddAdvances.do";
    public static final String ADD_REPAYMENT_URL = "advances/saveOrAddRepalyment.do";
    public static final String MANAGER_PERSONNEL_DETAILS = "projAdmin/detailView.do";
    public static final String HELP_URL = "information/toHelpCenterList.do";
    public static final String HELP_DETAIL_URL = "information/toHelpCenterDetail.do";
    public static final String MEDICAL_INSTITUTION_WORKER = "medical/medicalServiceDetailInfo.do";
    public static final String MEDICAL_PACKAGE_WORKER = "medical/medicalPackageDetail.do";
    public static final String MY_APPOINTMENT_DETAIL = "medical/medicalOrderDetail.do";
    /**
     * Any of these evaluation paths can be passed as the path argument of detailOfH5GroupEva,
     * detailOfH5PersonalEva or detailOfH5Eva. Those helpers take the path from the caller rather
     * than fixing it. PROJECT_EVALUATE_DETAIL and PROJECT_EVALUATE_EDIT are also bound to fixed
     * helpers further down.
     */
    public static final String GROUP_EVALUATE_DETAIL = "evaluated/viewForemanEvaCompany.do";
    public static final String PROJECT_EVALUATE_DETAIL= "evaluated/viewCompanyEvaForeman.do";
    public static final String GROUP_EVALUATE_EDIT = "evaluated/toForemanEvaCompany.do";
    public static final String PROJECT_EVALUATE_EDIT= "evaluated/toCompanyEvaForeman.do";
    public static final String PERSONAL_EVALUATE_DETAIL= "evaluated/viewWorkerEva.do";
    public static final String PERSONAL_EVALUATE_EDIT= "evaluated/toWorkerEva.do";
    /**
     * Opened by detailOfH5Comment, which sends only projId.
     */
    public static final String COMMENT_URL ="evaluated/getEvaluatedTitle.do";
    public static final String RECORD_PIECE_DETAIL_URL = "writeitem/detail.do";
    public static final String WAGES_DETAIL_URL = "wages/findById.do";
    public static final String COOPERATION_BUSS_ADD_OR_EDIT_URL = "coopBuss/getCoop.do";
    public static final String COOP_LABOUR_ADD_EDIT_URL = "cooperationLabor/getLabor.do";
    /**
     * The leave screen opened by detailOfH5CoopLabourLeave sits under the evaluated/ prefix rather
     * than cooperationLabor/.
     */
    public static final String COOP_LABOUR_LEAVE_URL = "evaluated/goComment.do";
    public static final String LEGAL_RIGHT_URL = "lawfirm/detailView.do";
    public static final String SET_WAGE_STANDARD = "group/toSetUp.do";
    public static final String LEAVE_WORKER = "group/toWorkerLeave.do";
    public static final String GROUP_ADD_WORKER_URL = "group/addWorker.do";
    public static final String LABOUR_MARKET_NEWS_URL = "index/news.do";
    public static final String EDUCATION_AND_TRAINING_URL = "information/informationDetail.do";
    public static final String REGISTER_AGREE_URL = "set/registerAgree.do";
    public static final String ABOUT_US_URL = "index/aboutUs.do";


    /**
     * 跳转Activity到展示详情页
     *
     * @param mContext 上下文
     * @param url  URL
     */
    public static void detailOfH5(Context mContext, String url,String title) {
        // This is the one helper here that uses HostConfig.getHost(); every other activity helper
        // uses getHost2(). A path written for the second host therefore resolves against a
        // different host if opened here. url is appended untouched, so any query it carries must
        // already be encoded by the caller.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost() + url);
        // Launches with no intent flags, unlike the two Host2 variants below.
        BaseWebViewActivityStarter.start(mContext,urlsb.toString(),title);
    }

    /**
     * 跳转Activity到展示详情页
     *
     * @param mContext 上下文
     * @param url  URL
     */

    public static void detailOfH5WithHost2(Context mContext, String url,String title) {
        // Joins paths the same way as detailOfH5 but against getHost2(). The path is not encoded,
        // so it must already be valid address text.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + url);
        // Only this helper and the Encode variant pass FLAG_ACTIVITY_CLEAR_TOP. With that flag, if
        // the target activity is already in the task, the activities above it are cleared so the
        // page is not stacked on top of another copy.
        BaseWebViewActivityStarter.startWithFlags(mContext,urlsb.toString(),title, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * 跳转Activity到展示详情页
     *
     * @param mContext 上下文
     * @param url  需要UrlEncode处理的URL
     */
    public static void detailOfH5WithHost2Encode(Context mContext, String url,String title) {
        // Only the caller's part goes through UrlUtil.encodeUrl; the host is prepended unchanged
        // afterwards. A full address passed here would land after the host and give a doubled
        // address, so pass a relative path.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + UrlUtil.encodeUrl(url));
        BaseWebViewActivityStarter.startWithFlags(mContext,urlsb.toString(),title, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * 跳转Activity到劳务培训详情
     *
     * @param mContext 上下文
     * @param id   公告ID
     */
    public static void detailOfH5LabourInfo(Context mContext, String id) {
        // This is the pattern every id-based helper below repeats. The helper starts from host2
        // plus a fixed path, puts the ids into a fresh RequestParams, and appends the encodeParams
        // output straight after the path; no separator is added here. It then launches with a
        // fixed title.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + LABOUR_TRAIN_INFO_URL);
        RequestParams requestParams = new RequestParams();
        // id goes in as given. For example, id "12" gives LABOUR_TRAIN_INFO_URL followed by
        // whatever encodeParams renders for the single pair id=12.
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        // The title is a fixed label chosen here, not read from the loaded page.
        BaseWebViewActivityStarter.start(mContext,url,"劳务培训");
    }

    /**
     * 跳转Activity到教育培训详情
     *
     * @param mContext 上下文
     * @param id   公告ID
     */
    public static void detailOfH5ETInfo(Context mContext, String id) {
        // Because the two path constants are equal, this builds exactly the address
        // detailOfH5LabourInfo would; only the title passed below differs.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + EDUCATION_AND_TRAINING_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"教育培训");
    }

    /**
     * 跳转Activity到项目分包详情页面
     *
     * @param mContext 上下文
     * @param id 公告ID
     */
    public static void detailOfH5ProjectGroupInfo(Context mContext, String id) {
        // Same path and key as detailofh5RecruitGroup, so the same id opens the same page under a
        // different title.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + GROUP_OF_PROJECT_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"项目分包详情");
    }

    /**
     * 跳转Activity到招聘人员页面
     *
     * @param mContext 上下文
     * @param id 招聘ID
     */
    public static void detailOfH5RecruitDetailInfo(Context mContext, String id) {
        // Same address as detailofh5RecruitPeople for a given id; the title here is 招聘详情.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + RECRUIT_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"招聘详情");
    }

    /**
     * 跳转Activity到简历页面
     *
     * @param mContext 上下文
     * @param id 简历ID
     */
    public static void detailOfH5ResumeDetailInfo(Context mContext, String id) {
        // Resumes are keyed by id, like most helpers here; the title is the fixed 简历详情.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + RESUME_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"简历详情");
    }

    /**
     * 跳转Activity到班组页面
     *
     * @param mContext 上下文
     * @param userAccount 人员账号
     */
    public static void detailOfH5TeamDeatailInfo(Context mContext, String userAccount) {
        // This is the one helper keyed by userAccount rather than an id, and the value goes to a
        // company/ path.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + TEAM_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("userAccount", userAccount);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"班组详情");
    }

    /**
     * 跳转Activity到招班组页面
     *
     * @param mContext 上下文
     * @param id 招班组ID
     */
    public static void detailofh5RecruitGroup(Context mContext, String id) {
        // Detail view of a group recruitment, reached through group/view.do.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + DETAIL_RECRUIT_GROUP_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"招班组详情");
    }

    /**
     * 跳转Activity到编辑招班组页面
     *
     * @param mContext 上下文
     * @param id 招班组ID
     */
    public static void detailofh5RecruitGroupEdit(Context mContext, String id) {
        // This edit page shares the generic title 编辑 with detailofh5RecruitPeopleEdit,
        // detailOfH5EditCoopLabour and the two editUrl helpers, so the title alone does not show
        // which form is open.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + EDIT_RECRUIT_GROUP_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"编辑");
    }

    /**
     * 跳转Activity到招工人页面
     *
     * @param mContext 上下文
     * @param id 招工人ID
     */
    public static void detailofh5RecruitPeople(Context mContext, String id) {
        // Same path and key as detailOfH5RecruitDetailInfo.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + DETAIL_RECRUIT_PEOPLE_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"招工人详情");
    }

    /**
     * 跳转Activity到编辑招工人页面
     *
     * @param mContext 上下文
     * @param id 招工人ID
     */
    public static void detailofh5RecruitPeopleEdit(Context mContext, String id) {
        // Recruit-people edit form; the same path serves POST_RECRUIT_PEOPLE_URL.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + EDIT_RECRUIT_PEOPLE_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"编辑");
    }

    /**
     * 跳转Activity到工人详情页面
     *
     * @param mContext 上下文
     * @param workerId 工人ID
     * @param projId 项目ID
     * @param workerName 工人姓名
     */
    public static void detailOfh5WorkerDetail(Context mContext, String workerId, String projId,String workerName) {
        // Two pairs go in, workerId then projId; workerName is not sent and only feeds the title.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + WORKER_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("workerId", workerId);
        requestParams.put("projId", projId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        // Built by plain string concatenation. A null workerName yields the title "null详细信息"
        // instead of failing, and an empty name leaves only the suffix.
        String title = workerName + "详细信息";
        BaseWebViewActivityStarter.start(mContext,url,title);
    }

    /**
     * 查看项目详情
     *
     * @param mContext 上下文
     * @param id 项目Id
     */
    public static void detailOfH5ProjectDetail(Context mContext, String id) {
        // The project overview page; its title 项目概况 differs from the 修改 used by the project edit
        // helper.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + PROJECT_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"项目概况");
    }

    /**
     * 编辑协作企业
     *
     * @param mContext 上下文
     * @param id 项目Id
     */
    public static void detailOfH5EditCooperation(Context mContext, String id) {
        // Whatever the caller passes is sent under the plain key id to the cooperation path.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + COOPERATION_BUSS_ADD_OR_EDIT_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"修改");
    }

    /**
     * 班组详情
     *
     * @param mContext 上下文
     * @param id 班组ID
     * @param projId 项目ID
     */
    public static void detailOfH5GroupDetail(Context mContext, String id, String projId) {
        // detailOfH5ProjectGroupInfo opens group/view.do, whereas this opens group/detail.do and
        // adds projId alongside id.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + GROUP_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("projId", projId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"班组详情");
    }

    /**
     * 培训安全管理-安全培训详情
     *
     * @param mContext 上下文
     * @param id   安全培训ID
     */
    public static void detailOfH5TrainDetail(Context mContext, String id) {
        // The generic title 详情 is shared with the method-plan, legal-right, loan and repayment
        // helpers.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + TRAIN_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"详情");
    }


    /**
     * 方案计划-详情
     *
     * @param mContext 上下文
     * @param id   方案计划ID
     */
    public static void detailOfH5MethodDetail(Context mContext, String id) {
        // Same shape as detailOfH5TrainDetail; only the path constant differs.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + METHOD_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"详情");
    }


    /**
     * 编辑项目信息
     *
     * @param mContext  上下文
     * @param id        项目Id
     */
    public static void detailOfH5EditProject(Context mContext, String id) {
        // Project edit form keyed by id under the title 修改. Calling detailOfH5EditData with
        // PROJECT_ADD_EDIT_URL builds the same address but titles it 编辑.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + PROJECT_ADD_EDIT_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"修改");
    }

    /**
     * 编辑合作劳务
     *
     * @param mContext  上下文
     * @param id        合作劳务Id
     */
    public static void detailOfH5EditCoopLabour(Context mContext, String id) {
        // Cooperating labour edit form keyed by id.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + COOP_LABOUR_ADD_EDIT_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"编辑");
    }


    /**
     * 班组离场
     *
     * @param mContext  上下文
     * @param id        班组Id
     */
    public static void detailOfH5CoopLabourLeave(Context mContext, String id,String projectId,String foremanId) {
        // Three pairs are sent. The projectId argument travels under the key projId, matching the
        // other project-scoped helpers, and foremanId keeps its own name.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + COOP_LABOUR_LEAVE_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        requestParams.put("projId", projectId);
        requestParams.put("foremanId", foremanId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"离场");
    }

    /**
     * 跳转Fragment到用人单位员工统计
     *
     * @param url
     */
    public static WebViewFragment fragmentOfStaffStatistics(String url) {
        // No host is prepended and nothing is launched; url is handed to WebViewFragment as given,
        // and the caller receives the fragment to attach itself.
        return WebViewFragment.newInstance(url);
    }

    /**
     * 计件详情
     * @param mContext 上下文
     * @param id id
     */
    public static void detailOfH5Piece(Context mContext, String id) {
        // Piece-work record detail keyed by id.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + RECORD_PIECE_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"计件详情");
    }

    /**
     * 工资详情
     * @param mContext 上下文
     * @param wagesId id
     * @param roleType 角色类型
     * @param status 数据字典
     * @param type 现金0 银行卡1
     */
    public static void detailOfH5Wages(Context mContext, String wagesId, int roleType, String status, int type) {
        // This four-value overload sends wagesId, roleType, status and type. roleType and type go
        // in as int values, while status stays a string.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + WAGES_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("wagesId", wagesId);
        requestParams.put("roleType", roleType);
        requestParams.put("status", status);
        requestParams.put("type", type);//0现金 1银行卡
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"工资详情");
    }

    /**
     * 工资详情
     * @param mContext 上下文
     * @param wagesId id
     */
    public static void detailOfH5Wages(Context mContext, String wagesId) {
        // Uses the same path as the four-value overload but sends only wagesId, so the page
        // receives no roleType, status or type.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + WAGES_DETAIL_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("wagesId", wagesId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"工资详情");
    }

    /**
     * 跳转评价页
     * @param mContext 上下文
     * @param projId 项目ID
     */
    public static void detailOfH5Comment(Context mContext, String projId) {
        // Keyed by projId rather than id.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + COMMENT_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("projId", projId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"评价");
    }

    /**
     * 跳转编辑页
     * @param mContext  上下文
     * @param bizId  业务Id
     * @param editUrl   编辑页URL
     */
    public static void detailOfH5EditData(Context mContext,String bizId, String editUrl) {
        // The path comes from the caller. The business id always goes under the key id, and the
        // title is always 编辑. For example, editUrl PROJECT_ADD_EDIT_URL with bizId "7" matches
        // detailOfH5EditProject("7") except for the title.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + editUrl);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", bizId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"编辑");
    }

    /**
     * 跳转编辑页
     * @param mContext  上下文
     * @param editUrl   编辑页URL
     */
    public static void detailOfH5EditProjectInfo(Context mContext,String projectId, String editUrl) {
        // Identical to detailOfH5EditData except that the id travels under the key projId. Choose
        // this one when the target page reads a project id.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + editUrl);
        RequestParams requestParams = new RequestParams();
        requestParams.put("projId", projectId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"编辑");
    }

    /**
     * 查看详情
     * @param mContext  上下文
     * @param id        ID
     */
    public static void detailOfLegalRight(Context mContext, String id) {
        // Legal-right detail keyed by id, with the generic title 详情.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + LEGAL_RIGHT_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"详情");
    }

    /**
     * 实名认证
     * @param mContext 上下文
     * @param id 工人ID
     */
    public static void detailofH5RealName(Context mContext, String id) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + REAL_NAME_URL);
        RequestParams requestParams = new RequestParams();
        // The argument named id is sent under the key workerId.
        requestParams.put("workerId", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"实名认证");
    }

    /**
     * 借支详情
     * @param mContext 上下文
     * @param id 借支ID
     */
    public static void detailofH5LoanDetails(Context mContext, String id) {
        // Loan detail and repayment detail differ only in their path constant.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + LOAN_DETAILS_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"详情");
    }

    /**
     * 还款详情
     * @param mContext 上下文
     * @param id 借支ID
     */
    public static void detailofH5RepaymentDetails(Context mContext, String id) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + REPAYMENT_DETAILS_URL);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"详情");
    }

    /**
     * 添加借支
     * @param mContext 上下文
     * @param workerAccount 工人ID
     */
    public static void detailofH5DetailsAddLoan(Context mContext, String workerAccount) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + ADD_LOAN_URL);
        RequestParams requestParams = new RequestParams();
        // The account goes under workerAccount. This helper and detailofH5AddRepayment differ only
        // in path and title.
        requestParams.put("workerAccount", workerAccount);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"添加借支");
    }

    /**
     * 添加还款
     * @param mContext 上下文
     * @param workerAccount 工人ID
     */
    public static void detailofH5AddRepayment(Context mContext, String workerAccount) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + ADD_REPAYMENT_URL);
        RequestParams requestParams = new RequestParams();
        // Same key as the add-loan helper, sent to the repayment form.
        requestParams.put("workerAccount", workerAccount);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"添加还款");
    }

    /**
     * 设置工资标准
     * @param mContext 上下文
     * @param id 类型ID
     */
    public static void detailofH5SetWageStandard(Context mContext, String id ,String projectId) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + SET_WAGE_STANDARD);
        RequestParams requestParams = new RequestParams();
        // Sends id, plus projectId under projId.
        requestParams.put("id", id);
        requestParams.put("projId", projectId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"设置工资标准");
    }

    /**
     * 管理人员详情
     * @param mContext 上下文
     * @param id 管理人员ID
     */
    public static void detailofH5ManagerPersonnel(Context mContext, String id) {
        // Manager detail keyed by id.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + MANAGER_PERSONNEL_DETAILS);
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"管理人员详情");
    }

    /**
     * 工人离场页
     * @param mContext 上下文
     * @param groupId 班组ID
     */
    public static void detailofH5LeaveWorker(Context mContext, String groupId, String userAccount) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + LEAVE_WORKER);
        RequestParams requestParams = new RequestParams();
        // This is the one helper here combining groupId with userAccount.
        requestParams.put("groupId", groupId);
        requestParams.put("userAccount", userAccount);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"离场设置");
    }

    /**
     * 跳转帮助中心
     */
    public static void detailOfH5HelpCenter(Context mContext) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + HELP_URL);
        RequestParams requestParams = new RequestParams();
        // Both values are fixed here and the caller supplies only the context, so every call opens
        // the same address. type goes in as an int.
        requestParams.put("type", 4);
        requestParams.put("system","QC006");
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"帮助中心");
    }

    /**
     * 医疗机构详情
     * @param mContext  上下文
     * @param medicalServiceId        ID
     */
    public static void detailOfH5MedicalInstitution(Context mContext, String medicalServiceId,String title) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + MEDICAL_INSTITUTION_WORKER);
        RequestParams requestParams = new RequestParams();
        // Keyed by medicalServiceId. The title comes from the caller and reaches the starter
        // unchanged, null included.
        requestParams.put("medicalServiceId", medicalServiceId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,title);
    }

    /**
     * 医疗套餐详情
     * @param mContext  上下文
     * @param medicalPackageId        ID
     */

    public static void detailOfH5MedicalPackage(Context mContext, String medicalPackageId,String title) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + MEDICAL_PACKAGE_WORKER);
        RequestParams requestParams = new RequestParams();
        // Same shape as the medical-institution helper but keyed by medicalPackageId.
        requestParams.put("medicalPackageId", medicalPackageId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,title);
    }

    /**
     * 我的预约详情
     * @param mContext  上下文
     * @param orderId        预约ID
     */
    public static void detailOfH5Appointment(Context mContext, String orderId) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + MY_APPOINTMENT_DETAIL);
        RequestParams requestParams = new RequestParams();
        // The orderId argument is sent under the generic key id.
        requestParams.put("id", orderId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"预约详情");
    }

    /**
     * 过程考评添加
     * @param mContext  上下文
     * @param projId        ID
     */
    public static void detailOfH5ProjEvaEdit(Context mContext,String account,String projId) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + PROJECT_EVALUATE_EDIT);
        RequestParams requestParams = new RequestParams();
        // Sends account then projId, under the fixed title 添加考评.
        requestParams.put("account", account );
        requestParams.put("projId", projId );
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"添加考评");
    }

    /**
     * 过程考评查看
     * @param mContext  上下文
     * @param evaMainId  考评Id
     */
    public static void detailOfH5ProjEvaDetail(Context mContext, String evaMainId) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + PROJECT_EVALUATE_DETAIL);
        RequestParams requestParams = new RequestParams();
        // Keyed by evaMainId. detailOfH5Eva(ctx, PROJECT_EVALUATE_DETAIL, x) builds the same
        // address as this with x, titled 查看评价 instead of 考评详情.
        requestParams.put("evaMainId", evaMainId);
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"考评详情");
    }

    /**
     * 班组考评
     * @param mContext  上下文
     * @param account  项目经理/安全员的账号
     * @param projId  项目ID
     * @param groupId 班组ID
     */
    public static void detailOfH5GroupEva(Context mContext, String evaUrl,String title, String account, String projId, String groupId) {
        // Path and title both come from the caller, so this serves any evaluation page that reads
        // account, projId and groupId.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + evaUrl);
        RequestParams requestParams = new RequestParams();
        requestParams.put("account", account );
        requestParams.put("projId", projId );
        requestParams.put("groupId", groupId );
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,title);
    }

    /**
     * 个人考评
     * @param mContext  上下文
     * @param companyAccount  用工单位经理Id
     * @param foremanAccount  人力资源公司Id
     * @param projId  项目ID
     * @param groupId 班组ID
     */
    public static void detailOfH5PersonalEva(Context mContext, String evaUrl,String title, String companyAccount, String foremanAccount,String projId, String groupId) {
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + evaUrl);
        RequestParams requestParams = new RequestParams();
        // Four pairs are sent: the two account values under their own names, then projId and
        // groupId.
        requestParams.put("companyAccount", companyAccount );
        requestParams.put("foremanAccount", foremanAccount );
        requestParams.put("projId", projId );
        requestParams.put("groupId", groupId );
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,title);
    }

    /**
     * 查看考评
     * @param mContext  上下文
     */
    public static void detailOfH5Eva(Context mContext, String evaUrl, String evaMainId) {
        // The caller picks the path, while the key evaMainId and the title 查看评价 are fixed.
        StringBuilder urlsb = new StringBuilder(HostConfig.getHost2() + evaUrl);
        RequestParams requestParams = new RequestParams();
        requestParams.put("evaMainId", evaMainId );
        String url = urlsb.append(UrlUtil.encodeParams(requestParams)).toString();
        BaseWebViewActivityStarter.start(mContext,url,"查看评价");
    }
}
