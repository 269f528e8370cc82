/*
 * Groups the results of a search into five typed lists: professions, good teams, groups, resumes
 * and recruitment entries. Each setter stores the reference it is given and each getter returns
 * that same reference.
 */
package com.zallalia.bluecollar.data.info.search;

import com.zallalia.bluecollar.data.info.TeamDatabaseInfo;

import java.util.List;

public class SearchListInfo {

    public void setProfessionList(List<ProfessionList> professionList) {
        this.professionList = professionList;
    }

    public List<ProfessionList> getProfessionList() {
        return professionList;
    }

    public void setGoodTeamsList(List<TeamDatabaseInfo> goodTeamsList) {
        this.goodTeamsList = goodTeamsList;
    }

    public List<TeamDatabaseInfo> getGoodTeamsList() {
        return goodTeamsList;
    }

    public void setGroupList(List<GroupList> groupList) {
        this.groupList = groupList;
    }

    public List<GroupList> getGroupList() {
        return groupList;
    }


    /**
     * None of the five lists is initialised, so each getter returns null until its setter runs and
     * callers must check before iterating.
     */
    private List<ProfessionList> professionList;

    /**
     * TeamDatabaseInfo comes from the parent package, while the other list element types need no
     * import because they share this package.
     */
    private List<TeamDatabaseInfo> goodTeamsList;

    private List<GroupList> groupList;

    private List<ResumeInfoList> resumeInfoList;

    private List<RecruitList> recruitList;

    public List<RecruitList> getRecruitList() {
        return recruitList;
    }

    public void setRecruitList(List<RecruitList> recruitList) {
        this.recruitList = recruitList;
    }



    public void setResumeInfoList(List<ResumeInfoList> resumeInfoList) {
        this.resumeInfoList = resumeInfoList;
    }

    public List<ResumeInfoList> getResumeInfoList() {
        return resumeInfoList;
    }


}
