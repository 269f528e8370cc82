/*
 * Records a lend as two group and project pairs, the plain ones and the lend-prefixed ones, plus a
 * lend id, reason, personal account, and start and end dates held as long values. It implements
 * Parcelable so it can be passed between Android components: writeToParcel and the Parcel
 * constructor agree on one fixed order of thirteen values, and CREATOR rebuilds instances from a
 * parcel.
 */
package com.zallalia.bluecollar.data.info;

import android.os.Parcel;
import android.os.Parcelable;

public class LendDetailInfo implements Parcelable {

    private String groupId;
    private String groupName;
    /**
     * A long, so it reads zero when unset and travels with writeLong and readLong; lendStartDate
     * below follows the same rule.
     */
    private long lendEndDate;
    private String lendGroupId;
    private String lendGroupName;
    private String lendId;
    private String lendProjId;
    private String lendProjName;
    private String lendReason;
    private long lendStartDate;
    private String projId;
    private String projName;
    private String personalAccount;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getLendEndDate() {
        return lendEndDate;
    }

    public void setLendEndDate(long lendEndDate) {
        this.lendEndDate = lendEndDate;
    }

    public String getLendGroupId() {
        return lendGroupId;
    }

    public void setLendGroupId(String lendGroupId) {
        this.lendGroupId = lendGroupId;
    }

    public String getLendGroupName() {
        return lendGroupName;
    }

    public void setLendGroupName(String lendGroupName) {
        this.lendGroupName = lendGroupName;
    }

    public String getLendId() {
        return lendId;
    }

    public void setLendId(String lendId) {
        this.lendId = lendId;
    }

    public String getLendProjId() {
        return lendProjId;
    }

    public void setLendProjId(String lendProjId) {
        this.lendProjId = lendProjId;
    }

    public String getLendProjName() {
        return lendProjName;
    }

    public void setLendProjName(String lendProjName) {
        this.lendProjName = lendProjName;
    }

    public String getLendReason() {
        return lendReason;
    }

    public void setLendReason(String lendReason) {
        this.lendReason = lendReason;
    }

    public long getLendStartDate() {
        return lendStartDate;
    }

    public void setLendStartDate(long lendStartDate) {
        this.lendStartDate = lendStartDate;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public String getPersonalAccount() {
        return personalAccount;
    }

    public void setPersonalAccount(String personalAccount) {
        this.personalAccount = personalAccount;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeLong(this.lendEndDate);
        dest.writeString(this.lendGroupId);
        dest.writeString(this.lendGroupName);
        dest.writeString(this.lendId);
        dest.writeString(this.lendProjId);
        dest.writeString(this.lendProjName);
        dest.writeString(this.lendReason);
        dest.writeLong(this.lendStartDate);
        dest.writeString(this.projId);
        dest.writeString(this.projName);
        dest.writeString(this.personalAccount);
    }

    /**
     * The no-arg constructor leaves strings null and both dates zero, for filling in through the
     * setters.
     */
    public LendDetailInfo() {
    }

    /**
     * Reads the thirteen values back in the same sequence as writeToParcel, so any field added
     * there must be added here at the same position.
     */
    protected LendDetailInfo(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.lendEndDate = in.readLong();
        this.lendGroupId = in.readString();
        this.lendGroupName = in.readString();
        this.lendId = in.readString();
        this.lendProjId = in.readString();
        this.lendProjName = in.readString();
        this.lendReason = in.readString();
        this.lendStartDate = in.readLong();
        this.projId = in.readString();
        this.projName = in.readString();
        this.personalAccount = in.readString();
    }

    /**
     * Found by the Parcel framework by name; createFromParcel delegates to the protected
     * constructor and newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<LendDetailInfo> CREATOR = new Parcelable.Creator<LendDetailInfo>() {
        @Override
        public LendDetailInfo createFromParcel(Parcel source) {
            return new LendDetailInfo(source);
        }

        @Override
        public LendDetailInfo[] newArray(int size) {
            return new LendDetailInfo[size];
        }
    };
}
