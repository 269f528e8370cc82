/*
 * Holds the fields of an identity-card check so Android can pass them between components as a
 * Parcelable. These are personal data, the card's validity period, image references and local
 * image paths. writeToParcel flattens the fourteen strings and then the long-term flag in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zallalia.bluecollar.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RealNameResult implements Parcelable {

    /**
     * 姓名
     */
    public String name;
    /**
     * 身份证号
     */
    public String idCard;
    /**
     * 性别  男 or 女
     */
    public String sex;
    /**
     * 出生日期
     */
    public String bornDate;
    /**
     * 民族
     */
    public String nation;
    /**
     * 居住地址
     */
    public String address;

    /**
     * 签发机关
     */
    public String office;
    /**
     * 头像路径
     */
    public String header;
    /**
     * 有效期开始时间
     */
    public String startTime;
    /**
     * 有效期结束时间
     */
    public String endTime;
    /**
     * 身份证正面
     */
    public String idCardFront;
    /**
     * 身份证反面
     */
    public String idCardBack;
    /**
     * 身份证正面本地路径
     */
    public String idCardFrontPath;
    /**
     * 身份证反面本地路径
     */
    public String idCardBackPath;
    /**
     * 长期有效
     */
    public boolean isLongTerm;


    /**
     * Empty constructor so callers can fill the public fields one by one; every field starts as
     * null or false.
     */
    public RealNameResult() {

    }

    /**
     * Reads must follow the exact order writeToParcel writes. Adding, removing or reordering a
     * field on only one side shifts every later value into the wrong field.
     */
    protected RealNameResult(Parcel in) {
        name = in.readString();
        idCard = in.readString();
        sex = in.readString();
        bornDate = in.readString();
        nation = in.readString();
        address = in.readString();
        office = in.readString();
        header = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        idCardFront = in.readString();
        idCardBack = in.readString();
        idCardFrontPath = in.readString();
        idCardBackPath = in.readString();
        // The flag travels as a single byte, so any non-zero byte reads back as true.
        isLongTerm =in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<RealNameResult> CREATOR = new Creator<RealNameResult>() {
        @Override
        public RealNameResult createFromParcel(Parcel in) {
            return new RealNameResult(in);
        }

        @Override
        public RealNameResult[] newArray(int size) {
            return new RealNameResult[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(idCard);
        dest.writeString(sex);
        dest.writeString(bornDate);
        dest.writeString(nation);
        dest.writeString(address);
        dest.writeString(office);
        dest.writeString(header);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(idCardFront);
        dest.writeString(idCardBack);
        dest.writeString(idCardFrontPath);
        dest.writeString(idCardBackPath);
        dest.writeByte((byte) (isLongTerm ? 1 : 0));
    }

}
