/*
 * Read-only holder of one evaluation record: an id, a score and a comment date, all kept as
 * strings.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 项目考评
 */
public class ProjectEvaluateInfo {
    private String id;
    private String evaScore;
    private String commentDate;

    public String getId() {
        return id;
    }

    public String getEvaScore() {
        return evaScore;
    }

    public String getCommentDate() {
        return commentDate;
    }
}
