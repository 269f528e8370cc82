/*
 * Event holding one integer flag, set by its only constructor and changeable through the setter.
 */
package com.zallalia.bluecollar.data.event;

public class LoginInfoEvent {

    private int eventFlag;

    public LoginInfoEvent(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }
}
