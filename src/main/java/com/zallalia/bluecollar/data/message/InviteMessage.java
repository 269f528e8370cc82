/*
 * Mutable friend-invite record: int id, inviter account and name, avatar, reason text, long time
 * and an InviteMessageStatus. Every field has a getter and setter, and none of the setters checks
 * its value.
 */
package com.zallalia.bluecollar.data.message;

/**
 * 好友邀请消息
 */
public class InviteMessage {
    /**
     * An int id set through setId, unlike the string ids in the info classes.
     */
    private int id;
    private String inviter;
    private String inviterName;
    private String headerImg;
    private String reason;
    /**
     * Held as a long; this class fixes no unit or epoch for it.
     */
    private long time;
    /**
     * Null until set; being an enum, only the four declared states can be stored.
     */
    private InviteMessageStatus status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    /**
     * 数据库按 ordinal 保存状态，新增状态只能加在末尾
     */
    public enum InviteMessageStatus {
        // 收到对方的好友邀请
        BEINVITEED,
        // 对方同意了我的好友申请
        BEAGREED,
        // 我发出了好友申请
        APPLYED,
        // 我同意了对方的邀请
        AGREED
    }
}
