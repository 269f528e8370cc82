/*
 * Generic page of results: the items in list and an int total that reads as 0 when unset.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 分页数据
 */
public class PageInfo<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
