/*
 * Serves as the top-level header of an expandable training list in a BaseRecyclerViewAdapterHelper
 * adapter, holding a category name while AbstractExpandableItem keeps its TrainCategoryInfo1
 * children.
 */
package com.zallalia.bluecollar.data.info;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TrainCategoryInfo0 extends AbstractExpandableItem<TrainCategoryInfo1> implements MultiItemEntity {

    private String categoryName;
     public String getCategoryName() {
        return categoryName;
    }

    public TrainCategoryInfo0 setCategoryName(String categoryName) {
        this.categoryName = categoryName;
        return this;
    }

    /**
     * Level 0 marks the outermost expandable layer, and item type 0 separates this layout from the
     * child type 1.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
