/*
 * Holds the home screen data as five read-only lists. Slides and labour items use nested types
 * here, while the other three lists use types from the search package.
 */
package com.zallalia.bluecollar.data.info;

import com.zallalia.bluecollar.data.info.search.GoodTeamsList;
import com.zallalia.bluecollar.data.info.search.ProfessionList;
import com.zallalia.bluecollar.data.info.search.RecruitList;

import java.util.List;

/**
 * 首页数据
 */
public class HomeInfo {
    /**
     * A list that is left unset is null rather than empty, so callers must check it before
     * iterating.
     */
    private List<SlideshowListBean> slideshowList;
    private List<LabourListBean> labourList;
    private List<RecruitList> recruitList;
    private List<GoodTeamsList> goodTeamsList;
    private List<ProfessionList> professionList;

    public List<SlideshowListBean> getSlideshowList() {
        return slideshowList;
    }

    public List<LabourListBean> getLabourList() {
        return labourList;
    }

    public List<RecruitList> getRecruitList() {
        return recruitList;
    }

    public List<GoodTeamsList> getGoodTeamsList() {
        return goodTeamsList;
    }

    public List<ProfessionList> getProfessionList() {
        return professionList;
    }

    /**
     * Adds nothing to BannerInfo, so each slide carries the same picture and requestUrl fields.
     */
    public static class SlideshowListBean extends BannerInfo {
    }

    /**
     * Holds only an id and a title for one labour entry.
     */
    public static class LabourListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
