/*
 * Holds a group leader's account, avatar and name together with a project group id, with setters
 * that return this for chaining. The class implements Parcelable so an instance can be passed
 * between Android components. writeToParcel and the Parcel constructor handle the four strings in
 * one fixed order, and CREATOR is how Android reaches that constructor.
 */
package com.zallalia.bluecollar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateGroupLeaderEntity implements Parcelable {
    private String groupLeaderAccount;

    /**
     * This getter sits above the field it returns, which compiles because Java resolves fields
     * regardless of declaration order.
     */
    public String getGroupLeaderAvatar() {
        return groupLeaderAvatar;
    }

    private String projGroupId;
    private String groupLeaderAvatar;
    private String groupLeaderName;

    public String getGroupLeaderAccount() {
        return groupLeaderAccount;
    }

    public UpdateGroupLeaderEntity setGroupLeaderAccount(String groupLeaderAccount) {
        this.groupLeaderAccount = groupLeaderAccount;
        return this;
    }

    public String getProjGroupId() {
        return projGroupId;
    }

    public UpdateGroupLeaderEntity setProjGroupId(String projGroupId) {
        this.projGroupId = projGroupId;
        return this;
    }

    public String getGroupLeaderName() {
        return groupLeaderName;
    }

    public UpdateGroupLeaderEntity setGroupLeaderName(String groupLeaderName) {
        this.groupLeaderName = groupLeaderName;
        return this;
    }
    public UpdateGroupLeaderEntity setGroupLeaderAvatar(String groupLeaderAvatar) {
        this.groupLeaderAvatar = groupLeaderAvatar;
        return this;
    }
    /**
     * Needed for creating an instance outside parceling, because declaring the protected Parcel
     * constructor removes the implicit default constructor.
     */
    public UpdateGroupLeaderEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is account, projGroupId, avatar, name, which differs from the declaration order.
     * The constructor below must mirror it, or values land in the wrong fields after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupLeaderAccount);
        dest.writeString(this.projGroupId);
        dest.writeString(this.groupLeaderAvatar);
        dest.writeString(this.groupLeaderName);
    }

    protected UpdateGroupLeaderEntity(Parcel in) {
        this.groupLeaderAccount = in.readString();
        this.projGroupId = in.readString();
        this.groupLeaderAvatar = in.readString();
        this.groupLeaderName = in.readString();
    }

    public static final Creator<UpdateGroupLeaderEntity> CREATOR = new Creator<UpdateGroupLeaderEntity>() {
        @Override
        public UpdateGroupLeaderEntity createFromParcel(Parcel source) {
            return new UpdateGroupLeaderEntity(source);
        }

        @Override
        public UpdateGroupLeaderEntity[] newArray(int size) {
            return new UpdateGroupLeaderEntity[size];
        }
    };
}
