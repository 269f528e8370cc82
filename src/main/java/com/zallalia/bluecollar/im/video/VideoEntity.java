/*
 * Plain mutable holder for one video's title, duration, file path, size and ID.
 */
package com.zallalia.bluecollar.im.video;

public class VideoEntity {
    public String title;
    public int duration;
    public String filePath;
    public int size;
    public int ID;
}
