/*
 * Wraps the list of navigator entries for the home page, and the constructor and setter keep the
 * list reference they are given instead of copying it.
 */
package com.zallalia.bluecollar.data.entity;

import java.util.List;

/**
 * 首页导览实体类
 */

public class HomeNavigatorEntity extends BaseEntity{

    private List<NavigatorEntity> navigatorEntities;

    public HomeNavigatorEntity(List<NavigatorEntity> navigatorEntities){
        this.navigatorEntities = navigatorEntities;
    }

    public List<NavigatorEntity> getNavigatorEntities() {
        return navigatorEntities;
    }

    public void setNavigatorEntities(List<NavigatorEntity> navigatorEntities) {
        this.navigatorEntities = navigatorEntities;
    }
}
