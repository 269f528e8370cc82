/*
 * Holds an image URL and a title for one training item. Both are supplied to the constructor and
 * can be replaced later through plain setters.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 培训实体类
 */
public class TrainEntity {
    /**
     * 图片网址
     */
    private String imageUrl;
    /**
     * 文字标题
     */
    private String trainTitle;

    /**
     * Neither argument is checked, so null values are stored as given.
     */
    public TrainEntity(String imageUrl, String trainTitle) {
        this.imageUrl = imageUrl;
        this.trainTitle = trainTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTrainTitle() {
        return trainTitle;
    }

    public void setTrainTitle(String trainTitle) {
        this.trainTitle = trainTitle;
    }
}
