/*
 * Connects the avatar, city, name, identification badge, date, tag strip and team-size views of a
 * TeamDatabaseViewHolder to views in its row. unbind later nulls them and drops the holder. The
 * holder's constructor triggers this through ButterKnife.bind, and onBindViewHolder needs all
 * seven fields to be non-null.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchTeamAdapter$TeamDatabaseViewHolder_ViewBinding implements Unbinder {
    private SearchTeamAdapter.TeamDatabaseViewHolder target;

    @UiThread
    public SearchTeamAdapter$TeamDatabaseViewHolder_ViewBinding(SearchTeamAdapter.TeamDatabaseViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if item_team_database lacks the id or declares a different
        // view class, naming the field in the message.
        target.ivTeamAvatar = Utils.findRequiredViewAsType(source, R.id.iv_team_avatar, "field 'ivTeamAvatar'", ImageView.class);
        target.tvTeamCity = Utils.findRequiredViewAsType(source, R.id.tv_team_city, "field 'tvTeamCity'", TextView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
        target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The tag strip must be a TagFlowLayout because the adapter sets a tag adapter on it.
        target.tflBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tfl_brief_introduction, "field 'tflBriefIntroduction'", TagFlowLayout.class);
        target.tvTeamSize = Utils.findRequiredViewAsType(source, R.id.tv_team_size, "field 'tvTeamSize'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchTeamAdapter.TeamDatabaseViewHolder target = this.target;
        // A second unbind throws. target is nulled before the fields so this binding cannot be
        // reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Same seven fields as the constructor; keep the two lists in step when adding a view.
        target.ivTeamAvatar = null;
        target.tvTeamCity = null;
        target.tvTeamName = null;
        target.tvIdentification = null;
        target.tvDate = null;
        target.tflBriefIntroduction = null;
        target.tvTeamSize = null;
    }
}
