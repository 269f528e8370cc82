// Stand-in for the Baidu Map SDK's SDKInitializer (not served): the local map and search stand-ins need no setup.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
