/*
 * Holds a user ID, a Baidu map coordinate and a text address in public fields, with no constructor
 * or checks.
 */
package com.zallalia.bluecollar.data.entity;

import com.baidu.mapapi.model.LatLng;

/**
 * GPS位置
 */

public class LocationGpsEntity {

    /**
     * 用户Id
     */
    public String uId;
    /**
     * 位置信息
     */
    public LatLng location;
    /**
     * 详细地址信息
     */
    public String address;
    public String blackName;
}
