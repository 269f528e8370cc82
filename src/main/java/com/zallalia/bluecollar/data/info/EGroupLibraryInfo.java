/*
 * Describes a group entry: foreman and monitor details, a job status and a type, each as an int
 * code beside a name string, the project and cooperation it belongs to, a member count and join
 * and leave dates as long values. It implements Parcelable: writeToParcel writes eighteen values
 * in a fixed order, the Parcel constructor reads them back in that order, and CREATOR lets the
 * framework rebuild instances and arrays.
 */
package com.zallalia.bluecollar.data.info;

import android.os.Parcel;
import android.os.Parcelable;

public class EGroupLibraryInfo implements Parcelable {

    private String foremanName;
    private String monitorAccount;
    private String id;
    /**
     * The int code and jobStatusName are separate fields set independently; nothing in this class
     * keeps them in step.
     */
    private int jobStatus;
    private String jobStatusName;
    private String monitorName;
    private String monitorPhone;
    private String monitorPicture;
    private String foremanAccount;
    private String name;
    /**
     * Primitive int, so it reads zero when the count was never set; it travels through the parcel
     * with writeInt and readInt.
     */
    private int num;
    private String projName;
    private String projId;
    private String coopName;
    /**
     * Like jobStatus, an int code stored beside a separate typeName string that is set on its own.
     */
    private int type;
    private String typeName;
    /**
     * The joinDate and leaveDate fields are long values, unlike the String dates in
     * CooperationLabourInfo; they are written and read with writeLong and readLong and are zero
     * when unset.
     */
    private long joinDate;
    private long leaveDate;

    public String getCoopName() {
        return coopName;
    }

    public void setCoopName(String coopName) {
        this.coopName = coopName;
    }

    public String getForemanAccount() {
        return foremanAccount;
    }

    public void setForemanAccount(String foremanAccount) {
        this.foremanAccount = foremanAccount;
    }

    public String getForemanName() {
        return foremanName;
    }

    public void setForemanName(String foremanName) {
        this.foremanName = foremanName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getJobStatusName() {
        return jobStatusName;
    }

    public void setJobStatusName(String jobStatusName) {
        this.jobStatusName = jobStatusName;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public void setMonitorName(String monitorName) {
        this.monitorName = monitorName;
    }

    public String getMonitorPhone() {
        return monitorPhone;
    }

    public void setMonitorPhone(String monitorPhone) {
        this.monitorPhone = monitorPhone;
    }

    public String getMonitorPicture() {
        return monitorPicture;
    }

    public void setMonitorPicture(String monitorPicture) {
        this.monitorPicture = monitorPicture;
    }

    public String getMonitorAccount() {
        return monitorAccount;
    }

    public void setMonitorAccount(String monitorAccount) {
        this.monitorAccount = monitorAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getProjName() {
        return projName;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public long getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(long joinDate) {
        this.joinDate = joinDate;
    }

    public long getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(long leaveDate) {
        this.leaveDate = leaveDate;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    /**
     * The no-arg constructor leaves strings null and numbers zero for filling in through the
     * setters.
     */
    public EGroupLibraryInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.foremanName);
        dest.writeString(this.foremanAccount);
        dest.writeString(this.id);
        dest.writeInt(this.jobStatus);
        dest.writeString(this.jobStatusName);
        dest.writeString(this.coopName);
        dest.writeString(this.monitorName);
        dest.writeString(this.monitorPhone);
        dest.writeString(this.monitorPicture);
        dest.writeString(this.monitorAccount);
        dest.writeString(this.name);
        dest.writeInt(this.num);
        dest.writeString(this.projName);
        dest.writeString(this.projId);
        dest.writeInt(this.type);
        dest.writeString(this.typeName);
        dest.writeLong(this.joinDate);
        dest.writeLong(this.leaveDate);
    }

    /**
     * Reads the eighteen values in exactly the order writeToParcel wrote them, with readInt at
     * positions four, twelve and fifteen and readLong at the last two, matching the writer's
     * types; a mismatch in type or order shifts every later field.
     */
    protected EGroupLibraryInfo(Parcel in) {
        this.foremanName = in.readString();
        this.foremanAccount = in.readString();
        this.id = in.readString();
        this.jobStatus = in.readInt();
        this.jobStatusName = in.readString();
        this.coopName = in.readString();
        this.monitorName = in.readString();
        this.monitorPhone = in.readString();
        this.monitorPicture = in.readString();
        this.monitorAccount = in.readString();
        this.name = in.readString();
        this.num = in.readInt();
        this.projName = in.readString();
        this.projId = in.readString();
        this.type = in.readInt();
        this.typeName = in.readString();
        this.joinDate = in.readLong();
        this.leaveDate = in.readLong();
    }

    /**
     * Found by the Parcel framework by name; createFromParcel delegates to the protected
     * constructor and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<EGroupLibraryInfo> CREATOR = new Parcelable.Creator<EGroupLibraryInfo>() {
        @Override
        public EGroupLibraryInfo createFromParcel(Parcel source) {
            return new EGroupLibraryInfo(source);
        }

        @Override
        public EGroupLibraryInfo[] newArray(int size) {
            return new EGroupLibraryInfo[size];
        }
    };
}
