/*
 * Requests the labour market listings: work types, recruit posts, resumes, recruiting projects and
 * teams. Every method posts form parameters to a path under getHost2 and leaves the result to the
 * caller's JsonCallback. The list calls take an area, a page number and an optional keyword and
 * filters. One instance is shared through newInstance.
 */
package com.zallalia.bluecollar.http.model;

import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.model.BaseModel;

import com.zallalia.bluecollar.http.HostConfig;

public class LabourModel extends BaseModel {

    // 筛选工种类型
    private static final String SELECT_WORK_TYPE_URL = "common/listWorks.do";

    // 发布数据库
    private static final String RECRUIT_DATABASE_URL = "recruit/queryRecruitPage.do";

    // 简历库
    private static final String RESUME_DATABASE_URL = "resume/queryResumePage.do";

    // 招募工程
    private static final String RROJECT_DATABASE_URL = "group/recruitGroupList.do";

    // 班组库
    private static final String TEAM_DATABASE_URL = "group/groupLib.do";

    private static LabourModel model;

    private LabourModel() {
    }

    /**
     * Lazily creates the single instance and returns it on every call.
     */
    public static LabourModel newInstance() {
        if (model == null) {
            model = new LabourModel();
        }

        return model;
    }

    /**
     * 筛选工种类型
     */
    public void getSelectWorkType(String pid, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The argument pid is sent under the key "pId".
        params.put("pId", pid);
        HttpUtils.post(HostConfig.getHost2() + SELECT_WORK_TYPE_URL, params, SELECT_WORK_TYPE_URL, callback);
    }

    /**
     * 发布数据库
     */
    public void getRecruitDatabase(String areaId, int pageNum, Integer workType, String workName,
                                   JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("areaId", areaId);
        params.put("pageNum", pageNum);
        // workType is an Integer, not an int, so callers can pass null when they want no filter;
        // how a null is sent depends on RequestParams.
        params.put("workType", workType);
        // workName is sent under the key "keyWord". Note that this method takes the work type
        // before the name, while getResumeDatabase takes the keyword before the work type.
        params.put("keyWord", workName);
        HttpUtils.post(HostConfig.getHost2() + RECRUIT_DATABASE_URL, params, RECRUIT_DATABASE_URL, callback);
    }

    /**
     * 简历库
     */
    public void getResumeDatabase(String areaId, int pageNum, String keyWord, Integer workType, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("areaId", areaId);
        params.put("pageNum", pageNum);
        // The keys match getRecruitDatabase, but the argument order differs: keyWord comes before
        // workType here.
        params.put("workType", workType);
        params.put("keyWord", keyWord);
        HttpUtils.post(HostConfig.getHost2() + RESUME_DATABASE_URL, params, RESUME_DATABASE_URL, callback);
    }

    /**
     * 招募工程
     */
    public void getProjectDatabase(String areaId, int pageNum, String keyWord, Integer engType, Integer groupType,
                                   JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("areaId", areaId);
        params.put("pageNum", pageNum);
        // engType and groupType are Integer filters that may be null, like workType in the methods
        // above.
        params.put("engType", engType);
        params.put("groupType", groupType);
        params.put("keyWord", keyWord);
        HttpUtils.post(HostConfig.getHost2() + RROJECT_DATABASE_URL, params, RROJECT_DATABASE_URL, callback);
    }

    /**
     * 班组库
     */
    public void getTeamDatabase(String areaID, int pageNum, String keyWord, Integer personNumType, Integer workType,
                                JsonCallback callback) {
        RequestParams params = new RequestParams();
        // This key is spelled "areaID", while the other three lists send "areaId", so the two
        // spellings are not interchangeable.
        params.put("areaID", areaID);
        params.put("pageNum", pageNum);
        params.put("personNumType", personNumType);
        params.put("keyWord", keyWord);
        params.put("workType", workType);
        HttpUtils.post(HostConfig.getHost2() + TEAM_DATABASE_URL, params, TEAM_DATABASE_URL, callback);
    }
}
