/*
 * Event with one integer flag that stays 0 until set; the setter returns this for chaining.
 */
package com.zallalia.bluecollar.data.event;

public class OrderPaymentEvent {

    private int eventFlag;

    public int getEventFlag() {
        return eventFlag;
    }

    public OrderPaymentEvent setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
        return this;
    }
}
