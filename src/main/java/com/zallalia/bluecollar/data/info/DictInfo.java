/*
 * Holds one dictionary entry with an id, a display name and an int value. All three are settable,
 * so callers can build entries locally, and value reads as 0 until it is set.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 字典项
 */
public class DictInfo {
    private String id;
    private String name;
    private int value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
