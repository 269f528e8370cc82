/*
 * Event holding one integer flag; the no-argument constructor leaves it at the int default of 0.
 */
package com.zallalia.bluecollar.data.event;

public class ExamEvent {

    private int eventFlag;

    public ExamEvent() {
    }

    public ExamEvent(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }
}
