/*
 * Read-only training item: id, title and time, the time kept as a string.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 培训
 */
public class TrainItemInfo {
    private String id;
    private String trainTitle;
    private String trainTime;

    public String getId() {
        return id;
    }

    public String getTrainTitle() {
        return trainTitle;
    }

    public String getTrainTime() {
        return trainTime;
    }
}
