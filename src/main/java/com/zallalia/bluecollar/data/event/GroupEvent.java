/*
 * Event that carries a flag, either one GroupWorkerEntity or a list of them, and a list of account
 * strings. All setters except setmResetAccountList return this, so that one has to end a chain or
 * be called separately.
 */
package com.zallalia.bluecollar.data.event;

import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;

import java.util.List;

public class GroupEvent {

    /**
     * 0 until set, since no constructor is declared.
     */
    private int eventFlag;

    private GroupWorkerEntity entity;

    /**
     * Holds the caller's list reference, so later changes to that list show through here.
     */
    private List<GroupWorkerEntity> entities;
    private List<String> mResetAccountList;


    public int getEventFlag() {
        return eventFlag;
    }

    public GroupEvent setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
        return this;
    }

    public GroupWorkerEntity getEntity() {
        return entity;
    }

    public GroupEvent setEntity(GroupWorkerEntity entity) {
        this.entity = entity;
        return this;
    }

    public List<GroupWorkerEntity> getEntities() {
        return entities;
    }

    public GroupEvent setEntities(List<GroupWorkerEntity> entities) {
        this.entities = entities;
        return this;
    }

    public List<String> getmResetAccountList() {
        return mResetAccountList;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit in the middle of a chain.
     */
    public void setmResetAccountList(List<String> mResetAccountList) {
        this.mResetAccountList = mResetAccountList;
    }
}
