// Stand-in for the Baidu Map SDK's Overlay (not served): one thing drawn on the map.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
