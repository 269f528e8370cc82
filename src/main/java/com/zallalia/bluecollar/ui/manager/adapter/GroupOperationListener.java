/*
 * Callbacks through which GroupLibraryAdapter hands group enter, leave and update taps to its
 * owner.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

public interface GroupOperationListener {
    void onGroupEnter(String groupId);   //重新进场

    void onGroupLeave(int position,String groupId);   //班组离场

    void onUpdateGroup(int position);  //更新班组
}
