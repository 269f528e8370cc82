// Stand-in for the Baidu Location SDK's BDLocation (not served): one position fix with its address.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String addrStr;

    /**
     * The place this device is at: system properties baidu.location.latitude, .longitude, .province,
     * .city, .district and .address, each defaulting to a fixed test place in Beijing. The map and
     * search stand-ins answer from this place too.
     */
    public static BDLocation configured() {
        BDLocation l = new BDLocation();
        l.latitude = number("latitude", 39.9087);
        l.longitude = number("longitude", 116.3975);
        l.province = System.getProperty("baidu.location.province", "北京市");
        l.city = System.getProperty("baidu.location.city", "北京市");
        l.district = System.getProperty("baidu.location.district", "东城区");
        l.addrStr = System.getProperty("baidu.location.address", "北京市东城区东长安街");
        return l;
    }

    private static double number(String key, double def) {
        try {
            return Double.parseDouble(System.getProperty("baidu.location." + key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    BDLocation withoutAddress() {
        BDLocation l = new BDLocation();
        l.latitude = latitude;
        l.longitude = longitude;
        return l;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
