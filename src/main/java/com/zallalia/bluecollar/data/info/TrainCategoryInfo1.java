/*
 * Acts as the second-level entry under TrainCategoryInfo0 in a multi-type list, with an id, a
 * name, its training items, a total price and the picked items. totalPrice starts at zero and the
 * picked list starts empty, so both are usable before any setter, but items starts null.
 */
package com.zallalia.bluecollar.data.info;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TrainCategoryInfo1 implements MultiItemEntity {

    private String id;
    private String name;

    private List<TrainExaminationDetailInfo> items;

    private BigDecimal totalPrice = new BigDecimal(0);//价格
    //被选中的培训类型
    private List<TrainExaminationDetailInfo> mPickTrainTypeList = new ArrayList<>();

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public TrainCategoryInfo1 setName(String name) {
        this.name = name;
        return this;
    }



    /**
     * Returns the live list, so adding or removing through it changes this object's selection
     * directly.
     */
    public List<TrainExaminationDetailInfo> getPickTrainTypeList() {
        return mPickTrainTypeList;
    }

    /**
     * Stores the passed list itself, so a null passed here replaces the initial empty list.
     */
    public TrainCategoryInfo1  setPickTrainTypeList(List<TrainExaminationDetailInfo> pickTrainTypeList) {
        mPickTrainTypeList = pickTrainTypeList;
        return this;
    }

    public List<TrainExaminationDetailInfo> getItems() {
        return items;
    }

    public TrainCategoryInfo1 setItems(List<TrainExaminationDetailInfo> items) {
        this.items = items;
        return this;
    }

    /**
     * Type 1 separates this entry's layout from the header's type 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
