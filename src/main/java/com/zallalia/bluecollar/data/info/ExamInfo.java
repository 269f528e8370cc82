/*
 * Holds judgement and choice QuestionInfo lists whose getters never return null.
 */
package com.zallalia.bluecollar.data.info;

import java.util.ArrayList;
import java.util.List;

public class ExamInfo {
    private List<QuestionInfo> judgementList;
    private List<QuestionInfo> choiceList;

    public List<QuestionInfo> getJudgementList() {
        // When the field is unset, a fresh empty list is returned and not stored, so adding to it
        // leaves this object unchanged.
        return judgementList == null ? new ArrayList<>() : judgementList;
    }

    public void setJudgementList(List<QuestionInfo> judgementList) {
        this.judgementList = judgementList;
    }

    public List<QuestionInfo> getChoiceList() {
        return choiceList == null ? new ArrayList<>() : choiceList;
    }

    public void setChoiceList(List<QuestionInfo> choiceList) {
        this.choiceList = choiceList;
    }
}
