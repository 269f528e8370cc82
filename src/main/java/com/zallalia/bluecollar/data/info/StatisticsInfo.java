/*
 * Holds one statistic entry: its label, its value as text and a background resource id. Each
 * setter returns the instance for chaining, and because the value is text, formatting is up to
 * whoever fills it.
 */
package com.zallalia.bluecollar.data.info;

public class StatisticsInfo {

    // 统计信息描
    private String statisticsName;
    // 统计值
    private String statisticsValue;
    // 背景
    private int backgroundResId;

    public String getStatisticsValue() {
        return statisticsValue;
    }

    public StatisticsInfo setStatisticsValue(String statisticsValue) {
        this.statisticsValue = statisticsValue;
        return this;
    }

    public String getStatisticsName() {
        return statisticsName;
    }

    public StatisticsInfo setStatisticsName(String statisticsName) {
        this.statisticsName = statisticsName;
        return this;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public StatisticsInfo setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        return this;
    }
}
