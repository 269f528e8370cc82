/*
 * Search result holder that adds a list of RecruitList items to the inherited search title, and
 * setRecruitInfos returns this so calls can chain.
 */
package com.zallalia.bluecollar.data.entity.search;

import com.zallalia.bluecollar.data.info.search.RecruitList;

import java.util.List;

public class RecruitEntity extends SearchEntity {

    private String searchTitle;
    private List<RecruitList> recruitInfos;


    public List<RecruitList> getRecruitInfos() {
        return recruitInfos;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through here.
     */
    public RecruitEntity setRecruitInfos(List<RecruitList> recruitInfos) {
        this.recruitInfos = recruitInfos;
        return this;
    }
}
