/*
 * Carries a group's data: id, name, type code and type name, monitor avatar and name, and account.
 * Setters return this for chaining. The class implements Parcelable so an instance can be passed
 * between Android components inside an Intent or Bundle. writeToParcel flattens the fields, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.zallalia.bluecollar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateGroupEntity implements Parcelable {
    private String groupName;
    private String groupTypeName;
    private String monitorAvatar;
    private String id;
    private String monitorName;
    private Integer groupType;
    private String userAccount;

    public String getGroupName() {
        return groupName;
    }

    public UpdateGroupEntity setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public UpdateGroupEntity setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
        return this;
    }

    public String getMonitorAvatar() {
        return monitorAvatar;
    }

    public UpdateGroupEntity setMonitorAvatar(String monitorAvatar) {
        this.monitorAvatar = monitorAvatar;
        return this;
    }

    public String getId() {
        return id;
    }

    public UpdateGroupEntity setId(String id) {
        this.id = id;
        return this;
    }

    public String getMonitorName() {
        return monitorName;
    }

    public UpdateGroupEntity setMonitorName(String monitorName) {
        this.monitorName = monitorName;
        return this;
    }

    public UpdateGroupEntity() {
    }

    public Integer getGroupType() {
        return groupType;
    }

    public UpdateGroupEntity setGroupType(Integer groupType) {
        this.groupType = groupType;
        return this;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public UpdateGroupEntity setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, groupName, groupType, groupTypeName, monitorAvatar, monitorName,
     * userAccount. The Parcel constructor must read in exactly this order, because a Parcel
     * carries no field names and a mismatch shifts values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.groupName);
        // writeInt unboxes groupType, so groupType must be set before parceling; a null value
        // throws NullPointerException at this line.
        dest.writeInt(this.groupType);
        dest.writeString(this.groupTypeName);
        dest.writeString(this.monitorAvatar);
        dest.writeString(this.monitorName);
        dest.writeString(this.userAccount);
    }

    protected UpdateGroupEntity(Parcel in) {
        this.id = in.readString();
        this.groupName = in.readString();
        // readInt always returns a number, so an entity restored from a parcel never has a null
        // groupType.
        this.groupType = in.readInt();
        this.groupTypeName = in.readString();
        this.monitorAvatar = in.readString();
        this.monitorName = in.readString();
        this.userAccount = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray
     * supplies correctly typed arrays when arrays of this type are unparcelled.
     */
    public static final Creator<UpdateGroupEntity> CREATOR = new Creator<UpdateGroupEntity>() {
        @Override
        public UpdateGroupEntity createFromParcel(Parcel source) {
            return new UpdateGroupEntity(source);
        }

        @Override
        public UpdateGroupEntity[] newArray(int size) {
            return new UpdateGroupEntity[size];
        }
    };
}
