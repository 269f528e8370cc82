/*
 * A training class with id, name and price, plus two mutable selection fields: a pickNum count and
 * a pick flag.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 培训班次
 */
public class TrainClassInfo {
    private String id;
    private String name;
    private String price;
    /**
     * Count starting at 0; setPickNum does no range check, so negative values are stored as given.
     */
    private int pickNum;
    private boolean pick;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getPickNum() {
        return pickNum;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public boolean isPick() {
        return pick;
    }

    public void setPick(boolean pick) {
        this.pick = pick;
    }
}
