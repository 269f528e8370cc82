/*
 * Carries one answered question for upload: the question code, its position and the chosen answer
 * code. Both string fields turn null into an empty string on the way in and on the way out, and
 * the order reads 0 until set.
 */
package com.zallalia.bluecollar.data.info;

/***
 *  描    述: 答题上传的数据类
 */

public class MyAnswerInfo {
    // 问题编码
    private String questCode;
    // 问题顺序
    private int questOrder;
    // 答案编码
    private String answerCode;
    public MyAnswerInfo(){
        super();
    }

    public String getQuestCode() {
        return questCode==null ? "":questCode;
    }

    public void setQuestCode(String questCode) {
        this.questCode = questCode==null ? "":questCode;
    }

    public int getQuestOrder() {
        return questOrder;
    }

    public void setQuestOrder(int questOrder) {
        this.questOrder = questOrder;
    }

    public String getAnswerCode() {
        return answerCode==null ? "":answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode==null ? "":answerCode;
    }
}
