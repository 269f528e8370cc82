// Stand-in for the Baidu Map SDK's OverlayOptions (not served): what to draw on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
