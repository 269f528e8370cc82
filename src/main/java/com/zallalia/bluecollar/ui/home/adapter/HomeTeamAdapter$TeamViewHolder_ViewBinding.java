/*
 * Binding helper for the team row holder. The constructor fetches the team image and two text
 * views by id into the holder. unbind nulls them and clears the target, throwing if called again.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;

public class HomeTeamAdapter$TeamViewHolder_ViewBinding implements Unbinder {
    private HomeTeamAdapter.TeamViewHolder target;

    @UiThread
    public HomeTeamAdapter$TeamViewHolder_ViewBinding(HomeTeamAdapter.TeamViewHolder target, View source) {
        this.target = target;

        // All three lookups are required: a missing id or a mismatched view type stops the holder
        // from being built.
        target.ivHomeTeam = Utils.findRequiredViewAsType(source, R.id.iv_home_team, "field 'ivHomeTeam'", ImageView.class);
        target.tvHomeTeam = Utils.findRequiredViewAsType(source, R.id.tv_home_team, "field 'tvHomeTeam'", TextView.class);
        target.tvHomeGroup = Utils.findRequiredViewAsType(source, R.id.tv_home_group, "field 'tvHomeGroup'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTeamAdapter.TeamViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the guard above.
        this.target = null;

        target.ivHomeTeam = null;
        target.tvHomeTeam = null;
        target.tvHomeGroup = null;
    }
}
