/*
 * Event holding one integer flag; its ADD_PERSONNEL_SUCCESS is 1, unlike the 8003 of the same name
 * in Contract.
 */
package com.zallalia.bluecollar.data.event;

public class AddPersonnelEvent {

    public static final int ADD_PERSONNEL_SUCCESS = 1;
    private int eventFlag;


    public AddPersonnelEvent(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }
}
