/*
 * A read-only holder for a training examination item: an id, a name and a synopsis. Each field has
 * a getter, and nothing in the class ever sets them.
 */
package com.zallalia.bluecollar.ui.personal.info;

/**
 * 培训考试项目
 */
public class TrainExaminationInfo {
    private String id;
    private String name;
    //简介
    private String synopsis;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSynopsis() {
        return synopsis;
    }
}
