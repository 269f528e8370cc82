/*
 * Two callbacks, viewImage taking an int and addImage, for an implementer to handle.
 */
package com.zallalia.bluecollar.ui.manager.star.adapter;

public interface SelectImageCallback {

    void viewImage(int i);

    void addImage();
}
