/*
 * Event carrying an integer flag, start and end dates kept as plain strings, and an integer start
 * component type; every setter returns this, so an event can be built and filled in one chained
 * expression.
 */
package com.zallalia.bluecollar.data.event;

public class AbnormalSlotEvent {

    private int eventFlag;
    /**
     * Stored exactly as given, because this class checks no date format and never parses the
     * string.
     */
    private String startDate;
    private String endDate;
    /**
     * Left at the int default of 0 until a value is set.
     */
    private int startComponentType;

    public int getEventFlag() {
        return eventFlag;
    }

    public AbnormalSlotEvent setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
        return this;
    }


    public String getStartDate() {
        return startDate;
    }

    public AbnormalSlotEvent setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public AbnormalSlotEvent setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public int getStartComponentType() {
        return startComponentType;
    }

    public AbnormalSlotEvent setStartComponentType(int startComponentType) {
        this.startComponentType = startComponentType;
        return this;
    }
}
