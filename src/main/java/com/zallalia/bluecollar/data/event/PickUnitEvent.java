/*
 * Event carrying a flag, a float amount, a boxed unit code and a unit type string; each setter
 * returns this, so one chain can fill all four.
 */
package com.zallalia.bluecollar.data.event;

public class PickUnitEvent {

    private int eventFlag;
    /**
     * A float, so fractional amounts such as 1.5 are kept; it defaults to 0.
     */
    private float number;
    /**
     * An Integer rather than an int, so it stays null until setUnit is called and callers that
     * unbox it need a null check.
     */
    private Integer unit;
    private String unitType;

    public int getEventFlag() {
        return eventFlag;
    }

    public PickUnitEvent setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
        return this;
    }

    public float getNumber() {
        return number;
    }

    public PickUnitEvent setNumber(float number) {
        this.number = number;
        return this;
    }

    public Integer getUnit() {
        return unit;
    }

    public PickUnitEvent setUnit(Integer unit) {
        this.unit = unit;
        return this;
    }

    public String getUnitType() {
        return unitType;
    }

    public PickUnitEvent setUnitType(String unitType) {
        this.unitType = unitType;
        return this;
    }
}
