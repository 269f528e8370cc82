/*
 * A Parcelable attendance point of latitude, longitude and an int radius, with getters only. An
 * instance from the public constructor holds zeros; other values come from a parcel or from code
 * that writes fields directly.
 */
package com.zallalia.bluecollar.data.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 考勤点（经纬度与考勤半径）
 */
public class AttendanceDotInfo implements Parcelable {
    private double lat;
    private double lng;
    private int distance;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getDistance() {
        return distance;
    }

    public AttendanceDotInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: lat, lng, then distance. Reordering either
     * side shifts the doubles and the int into the wrong fields.
     */
    protected AttendanceDotInfo(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.distance = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.distance);
    }

    /**
     * The platform uses this static CREATOR field to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<AttendanceDotInfo> CREATOR = new Creator<AttendanceDotInfo>() {
        @Override
        public AttendanceDotInfo createFromParcel(Parcel source) {
            return new AttendanceDotInfo(source);
        }

        @Override
        public AttendanceDotInfo[] newArray(int size) {
            return new AttendanceDotInfo[size];
        }
    };
}
