// Stand-in for the Baidu Map SDK's BitmapDescriptor (not served): an icon drawn on the map.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
