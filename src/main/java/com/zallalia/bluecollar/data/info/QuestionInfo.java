/*
 * Carries one quiz question through answering and review, including its text, codes, correct and
 * user answers, a correctness flag and its options. String getters and setters turn null into an
 * empty string, and getSelects substitutes an empty list, so views can read every field without
 * null checks. The class is Parcelable so it can pass between Android components, which requires
 * writeToParcel and the Parcel constructor to handle fields in exactly the same order.
 */
package com.zallalia.bluecollar.data.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/***
 *  描    述: 用户答题及查看答案信息
 */

public class QuestionInfo  implements Parcelable {
    // 问题顺序
    private int questionOrder;
    // 问题描述
    private String questionDesc;
    // 提交答案的问题编码
    private String questionCode;
    // 正确答案
    private String answer;
    // 用户答案
    private String personAnswer;
    // 是否答对
    private int isRight;
    // 题目选项
    private List<AnswerInfo> selects;


    public int getQuestionOrder() {
        return questionOrder;
    }

    public void setQuestionOrder(int questionOrder) {
        this.questionOrder = questionOrder;
    }

    public String getAnswer() {
        return answer==null ? "":answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer==null ? "":answer;
    }

    public String getPersonAnswer() {
        return personAnswer==null ? "":personAnswer;
    }

    public void setPersonAnswer(String personAnswer) {
        this.personAnswer = personAnswer==null? "": personAnswer;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public String getQuestionCode() {
        return questionCode==null ? "":questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode==null ? "":questionCode;
    }

    public String getQuestionDesc() {
        return questionDesc==null ? "":questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc==null ? "" : questionDesc;
    }

    /**
     * When selects is null, each call returns a new empty list, so items added to that result are
     * not kept; use setSelects to attach a list.
     */
    public List<AnswerInfo> getSelects() {
        return selects==null ? new ArrayList<>() : selects;
    }

    public void setSelects(List<AnswerInfo> selects) {
        this.selects = selects;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one; adding,
     * removing or reordering a field here without the same change there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.questionOrder);
        dest.writeString(this.questionDesc);
        dest.writeString(this.questionCode);
        dest.writeString(this.answer);
        dest.writeString(this.personAnswer);
        dest.writeInt(this.isRight);
        dest.writeTypedList(this.selects);
    }

    public QuestionInfo() {
    }

    /**
     * Reads straight into the fields, bypassing the setters, so a string written as null comes
     * back null; the getters still present it as empty.
     */
    protected QuestionInfo(Parcel in) {
        this.questionOrder = in.readInt();
        this.questionDesc = in.readString();
        this.questionCode = in.readString();
        this.answer = in.readString();
        this.personAnswer = in.readString();
        this.isRight = in.readInt();
        this.selects = in.createTypedArrayList(AnswerInfo.CREATOR);
    }

    public static final Parcelable.Creator<QuestionInfo> CREATOR = new Parcelable.Creator<QuestionInfo>() {
        @Override
        public QuestionInfo createFromParcel(Parcel source) {
            return new QuestionInfo(source);
        }

        @Override
        public QuestionInfo[] newArray(int size) {
            return new QuestionInfo[size];
        }
    };
}
