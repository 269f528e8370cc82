/*
 * A Parcelable answer option made of two strings, code and brief, readable only through getters.
 * writeToParcel and the Parcel constructor must keep the same field order, code then brief, or the
 * two values swap whenever an instance crosses an Intent or Bundle.
 */
package com.zallalia.bluecollar.data.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题目选项
 */
public class AnswerInfo implements Parcelable {
    private String questionCode;
    private String questionBrief;

    public String getQuestionCode() {
        return questionCode;
    }

    public String getQuestionBrief() {
        return questionBrief;
    }

    public AnswerInfo() {
    }

    /**
     * CREATOR calls this to rebuild instances, reading the fields in the order they were written.
     */
    protected AnswerInfo(Parcel in) {
        this.questionCode = in.readString();
        this.questionBrief = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.questionCode);
        dest.writeString(this.questionBrief);
    }

    public static final Creator<AnswerInfo> CREATOR = new Creator<AnswerInfo>() {
        @Override
        public AnswerInfo createFromParcel(Parcel source) {
            return new AnswerInfo(source);
        }

        @Override
        public AnswerInfo[] newArray(int size) {
            return new AnswerInfo[size];
        }
    };
}
