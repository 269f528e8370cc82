/*
 * Event with a flag set at construction and a position that defaults to 0; only setPosition
 * returns this, so chain it after construction.
 */
package com.zallalia.bluecollar.data.event;

public class UpdateGroupEvent {

    private int position;
    private int eventFlag;

    public UpdateGroupEvent(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int getPosition() {
        return position;
    }

    public UpdateGroupEvent setPosition(int position) {
        this.position = position;
        return this;
    }
}
