/*
 * Builds request parameters for the safety-behaviour report endpoints and passes them to HttpUtils
 * against the HostConfig.getHost3() base, with the reply going to the caller's JsonCallback. The
 * lookup methods narrow step by step: the type list filters by grade and category, the project
 * list adds a type, and the content list adds an item. insertDanger submits the chosen values
 * along with file attachments. insertDanger and getDangerList send a JSON body through postJson,
 * while the others use get2.
 */
package com.zallalia.bluecollar.http.model;

import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.model.BaseModel;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.manager.UserManager;
import com.zallalia.bluecollar.ui.manager.star.data.FileEntity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeBehaviorStarModel extends BaseModel {
    /**
     * Paths are relative: every call prefixes them with HostConfig.getHost3() and also passes the
     * same constant again as the third HttpUtils argument.
     */
    private static final String ADD_DANGER_URL = "security/blue/securityActionReport/insert";
    private static final String CONVERT_PROJ_ID = "security/blue/securityActionReport/getRelationByBlueProjId";
    private static final String DANGER_CONTENT_URL = "security/securityStock/dangerContentList";
    private static final String DANGER_DETAIL = "security/blue/securityActionReport/detail";
    private static final String DANGER_OPTION_URL = "security/securityStock/dangerList";
    private static final String DANGER_PROJECT_URL = "security/securityStock/dangerItemList";
    private static final String DANGER_TYPE_URL = "security/securityStock/dangerTypeList";
    private static final String MY_DANGER_REPORT_LIST = "security/blue/securityActionReport/myActionReport";
    /**
     * Shared instance that stays null until the first newInstance call creates it.
     */
    private static SafeBehaviorStarModel model = null;

    private SafeBehaviorStarModel() {
    }

    /**
     * Despite the name, this creates an object only while model is null; every later call returns
     * that same stored instance.
     */
    public static SafeBehaviorStarModel newInstance() {
        if (model == null) {
            model = new SafeBehaviorStarModel();
        }
        return model;
    }

    /**
     * The level, category and type arguments go out under the hiddenDanger keys, while projectId
     * and contentId keep their names. The reporter is not a parameter: createUserId is read from
     * UserManager when the call is made.
     */
    public void insertDanger(String projId, String hiddenDangerLevel, String hiddenDangerCategory,
                             String hiddenDangerType, String projectId, String contentId, String remark, List<FileEntity> fileEntities,
                             JsonCallback jsonCallback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("projId", projId);
        requestParams.put("hiddenDangerLevel", hiddenDangerLevel);
        requestParams.put("hiddenDangerCategory", hiddenDangerCategory);
        requestParams.put("hiddenDangerType", hiddenDangerType);
        requestParams.put("projectId", projectId);
        requestParams.put("contentId", contentId);
        requestParams.put("remark", remark);
        requestParams.put("createUserId", UserManager.getInstance().getUserAccount());
        // Each FileEntity becomes one five-field JSON object, and an empty list sends an empty
        // array. A null list throws NullPointerException, which the catch below does not handle.
        JSONArray jsonArray = new JSONArray();
        try {
            for (FileEntity fileEntity : fileEntities) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("fileExt", fileEntity.fileExt);
                jsonObject.put("fileId", fileEntity.fileId);
                jsonObject.put("fileName", fileEntity.fileName);
                jsonObject.put("fileSize", fileEntity.fileSize);
                jsonObject.put("projId", fileEntity.projId);
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.put("file", jsonArray);
        HttpUtils.postJson(HostConfig.getHost3() + ADD_DANGER_URL, requestParams, ADD_DANGER_URL, jsonCallback);
    }

    /**
     * type is sent as a number, unlike the string filters of the narrower lookups.
     */
    public void getDangerOption(String projId, int type, JsonCallback jsonCallback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("projId", projId);
        requestParams.put("type", type);
        HttpUtils.get2(HostConfig.getHost3() + DANGER_OPTION_URL, requestParams, DANGER_OPTION_URL, jsonCallback);
    }

    public void getDangerTypeList(String projId, String dangerGrade, String dangerCategory,
                                  JsonCallback jsonCallback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("projId", projId);
        requestParams.put("dangerGrade", dangerGrade);
        requestParams.put("dangerCategory", dangerCategory);
        HttpUtils.get2(HostConfig.getHost3() + DANGER_TYPE_URL, requestParams, DANGER_TYPE_URL, jsonCallback);
    }

    /**
     * Same query as the type list, plus dangerType.
     */
    public void getDangerProjectList(String projId, String dangerGrade, String dangerCategory, String dangerType,
                                     JsonCallback jsonCallback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("projId", projId);
        requestParams.put("dangerGrade", dangerGrade);
        requestParams.put("dangerCategory", dangerCategory);
        requestParams.put("dangerType", dangerType);
        HttpUtils.get2(HostConfig.getHost3() + DANGER_PROJECT_URL, requestParams, DANGER_PROJECT_URL, jsonCallback);
    }

    /**
     * Deepest lookup: the four earlier filters plus dangerItem.
     */
    public void getDangerContentList(String projId, String dangerGrade, String dangerCategory, String dangerType,
                                     String dangerItem, JsonCallback jsonCallback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("projId", projId);
        requestParams.put("dangerGrade", dangerGrade);
        requestParams.put("dangerCategory", dangerCategory);
        requestParams.put("dangerType", dangerType);
        requestParams.put("dangerItem", dangerItem);
        HttpUtils.get2(HostConfig.getHost3() + DANGER_CONTENT_URL, requestParams, DANGER_CONTENT_URL, jsonCallback);
    }

    /**
     * Project and user are not parameters here: projId comes from the static
     * MyApplication.projectId and createUserId from UserManager, so both must be set before
     * paging. pageNum and pageSize are sent unchecked.
     */
    public void getDangerList(int pageNum, int pageSize, JsonCallback jsonCallback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("createUserId", UserManager.getInstance().getUserAccount());
        requestParams.put("projId", MyApplication.projectId);
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);
        HttpUtils.postJson(HostConfig.getHost3() + MY_DANGER_REPORT_LIST, requestParams, MY_DANGER_REPORT_LIST,
                jsonCallback);
    }

    /**
     * The current account is sent as userId alongside the report id.
     */
    public void getDangerDetail(String projId, String id, JsonCallback jsonCallback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("projId", projId);
        requestParams.put("id", id);
        requestParams.put("userId", UserManager.getInstance().getUserAccount());
        HttpUtils.get2(HostConfig.getHost3() + DANGER_DETAIL, requestParams, DANGER_DETAIL, jsonCallback);
    }

    /**
     * The caller's projId is sent under the blueProjId key, the only method that renames its
     * input.
     */
    public void convertProjId(String projId, JsonCallback jsonCallback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("blueProjId", projId);
        HttpUtils.get2(HostConfig.getHost3() + CONVERT_PROJ_ID, requestParams, CONVERT_PROJ_ID, jsonCallback);
    }
}
