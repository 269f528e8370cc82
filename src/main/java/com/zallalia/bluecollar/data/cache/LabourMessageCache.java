/*
 * Fills a shared static list with fixed sample labour messages, each built from five display
 * strings. Every call to initMessageCache replaces the previous contents.
 */
package com.zallalia.bluecollar.data.cache;

import com.zallalia.bluecollar.data.entity.LabourMessageEntity;

import java.util.LinkedList;
import java.util.List;

public class LabourMessageCache {
    public static List<LabourMessageEntity> labourMessageEntities=new LinkedList<>();

    public static void initMessageCache(){
        // Clearing first makes repeated calls safe to make: after any number of them, the list
        // holds the same eleven entries.
        labourMessageEntities.clear();
        labourMessageEntities.add(new LabourMessageEntity("张明","木工","钢筋班","200元/天","刚刚"));
        // The last argument mixes relative wording with fixed dates, all stored as plain text, so
        // nothing here sorts or computes on it.
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","木工班","200元/天","一小时前"));
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","钢筋班","200元/天","昨天"));
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","钢筋班","200元/天","2017.03.24"));
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","钢筋班","200元/天","2017.03.23"));
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","钢筋班","200元/天","2017.03.22"));
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","钢筋班","200元/天","2017.03.21"));
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","钢筋班","200元/天","2017.03.20"));
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","钢筋班","200元/天","2017.03.19"));
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","钢筋班","200元/天","2017.03.18"));
        labourMessageEntities.add(new LabourMessageEntity("张明明","木工","钢筋班","200元/天","2017.03.17"));
    }

}
