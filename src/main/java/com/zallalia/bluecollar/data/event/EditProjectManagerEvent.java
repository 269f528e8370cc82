/*
 * Event holding one integer flag, given at construction and replaceable through its setter.
 */
package com.zallalia.bluecollar.data.event;

public class EditProjectManagerEvent {

    private int eventFlag;

    public EditProjectManagerEvent(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

}
