/*
 * Carries one cooperation record (name, ids, leader, telephone, remark, three dates kept as
 * strings and an int status) and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the eleven fields in a fixed order, the Parcel constructor reads them back
 * in that same order, and CREATOR is the static hook the framework uses to rebuild instances.
 */
package com.zallalia.bluecollar.data.info;

import android.os.Parcel;
import android.os.Parcelable;

public class CooperationLabourInfo implements Parcelable {

    private String coopName;
    private String createDate;
    private String enterDate;
    private String id;
    private String leader;
    private String leaveDate;
    private String remark;
    /**
     * The only non-String field, so it is written with writeInt and read with readInt; it is zero
     * when not set.
     */
    private int stataus;
    private String telephone;
    private String projId;
    private String invitedrAccount;

    public String getCoopName() {
        return coopName;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEnterDate() {
        return enterDate;
    }

    public void setEnterDate(String enterDate) {
        this.enterDate = enterDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStataus() {
        return stataus;
    }

    public void setStataus(int stataus) {
        this.stataus = stataus;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    public String getInvitedrAccount() {
        return invitedrAccount;
    }

    public void setInvitedrAccount(String invitedrAccount) {
        this.invitedrAccount = invitedrAccount;
    }

    /**
     * Leaves every string null and the status zero; the setters fill the object in afterwards.
     */
    public CooperationLabourInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coopName);
        dest.writeString(this.createDate);
        dest.writeString(this.enterDate);
        dest.writeString(this.id);
        dest.writeString(this.leader);
        dest.writeString(this.leaveDate);
        dest.writeString(this.remark);
        dest.writeInt(this.stataus);
        dest.writeString(this.telephone);
        dest.writeString(this.projId);
        dest.writeString(this.invitedrAccount);
    }

    /**
     * Mirrors writeToParcel step by step: for example, stataus is the eighth value written and the
     * eighth read, between remark and telephone.
     */
    protected CooperationLabourInfo(Parcel in) {
        this.coopName = in.readString();
        this.createDate = in.readString();
        this.enterDate = in.readString();
        this.id = in.readString();
        this.leader = in.readString();
        this.leaveDate = in.readString();
        this.remark = in.readString();
        this.stataus = in.readInt();
        this.telephone = in.readString();
        this.projId = in.readString();
        this.invitedrAccount = in.readString();
    }

    /**
     * The Parcel framework looks up this public static CREATOR field by name; createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<CooperationLabourInfo> CREATOR = new Parcelable.Creator<CooperationLabourInfo>() {
        @Override
        public CooperationLabourInfo createFromParcel(Parcel source) {
            return new CooperationLabourInfo(source);
        }

        @Override
        public CooperationLabourInfo[] newArray(int size) {
            return new CooperationLabourInfo[size];
        }
    };
}
