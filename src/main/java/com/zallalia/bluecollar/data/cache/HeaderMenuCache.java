/*
 * Fills a shared static list with three header menu entries, each an icon resource and a label, in
 * a fixed order.
 */
package com.zallalia.bluecollar.data.cache;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.HeaderMenuEntity;

import java.util.LinkedList;
import java.util.List;

public class HeaderMenuCache {
    public static List<HeaderMenuEntity> headerMenuEntities=new LinkedList<>();

    public static void initMenuCache(){
        // Clearing first lets repeated calls rebuild the list without duplicating entries.
        headerMenuEntities.clear();
        headerMenuEntities.add(new HeaderMenuEntity(R.mipmap.ic_header_menu_scan,"扫一扫"));
        headerMenuEntities.add(new HeaderMenuEntity(R.mipmap.ic_header_menu_collect,"收藏"));
        headerMenuEntities.add(new HeaderMenuEntity(R.mipmap.ic_header_menu_message,"消息"));
    }
}
