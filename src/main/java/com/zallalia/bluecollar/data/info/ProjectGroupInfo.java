/*
 * Describes one project posting for a work group as display strings covering identity, timing,
 * price, location, labels and workload. Nothing is parsed or checked: prices, times and quantities
 * stay text, and null means a value was never set. Five setters return the instance for chaining
 * and six return void, so a chained build can only use the former.
 */
package com.zallalia.bluecollar.data.info;

public class ProjectGroupInfo {


    //项目编号

    private String id;
    //项目名称

    private String title;
    //创建时间

    private String releaseTimeShow;
    //工程总价

    private String totalPrice;
    //项目城市

    private String cityName;
    //工程名称

    private String projName;
    //项目地址

    private String address;
    //班组类型标签

    private String groupTypeName;

    //综合一线班组标签
    private String groupScaleName;

    //工作量
    private String engQuantity;
    //工作量单位
    private String engQuantityUnitName;

    /**
     * The scale label is held apart from the group type label, and the two are set and read
     * independently.
     */
    public String getGroupScaleName() {
        return groupScaleName;
    }

    public void setGroupScaleName(String groupScaleName) {
        this.groupScaleName = groupScaleName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReleaseTimeShow() {
        return releaseTimeShow;
    }

    /**
     * Returns this so it can be chained with setCityName, setProjName, setAddress and
     * setGroupTypeName; setId, setTitle and setTotalPrice return void and need separate
     * statements.
     */
    public ProjectGroupInfo setReleaseTimeShow(String releaseTimeShow) {
        this.releaseTimeShow = releaseTimeShow;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the raw price text as received, with no currency or number formatting applied.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCityName() {
        return cityName;
    }

    public ProjectGroupInfo setCityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public String getProjName() {
        return projName;
    }

    public ProjectGroupInfo setProjName(String projName) {
        this.projName = projName;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public ProjectGroupInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public ProjectGroupInfo setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
        return this;
    }

    /**
     * Quantity and unit are stored as separate text, so a caller showing them together must join
     * them, for example "120" followed by the unit name.
     */
    public String getEngQuantity() {
        return engQuantity;
    }

    public void setEngQuantity(String engQuantity) {
        this.engQuantity = engQuantity;
    }

    public String getEngQuantityUnitName() {
        return engQuantityUnitName;
    }

    public void setEngQuantityUnitName(String engQuantityUnitName) {
        this.engQuantityUnitName = engQuantityUnitName;
    }


}
