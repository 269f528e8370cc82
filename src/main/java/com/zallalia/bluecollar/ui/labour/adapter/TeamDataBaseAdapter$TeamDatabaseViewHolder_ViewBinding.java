/*
 * Connects the seven view fields of a team row holder to the views inside its item layout, and
 * later clears them. The constructor resolves each field by id under the given root. unbind drops
 * the holder reference and nulls the same fields, and throws if it is called a second time.
 */
package com.zallalia.bluecollar.ui.labour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.bluecollar.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TeamDataBaseAdapter$TeamDatabaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private TeamDataBaseAdapter.TeamDatabaseViewHolder target;

  @UiThread
  public TeamDataBaseAdapter$TeamDatabaseViewHolder_ViewBinding(
      TeamDataBaseAdapter.TeamDatabaseViewHolder target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, when its id is missing from the layout or the view
    // has the wrong type. The types are an ImageView here, a TagFlowLayout for the tag field, and
    // a TextView for the rest.
    target.ivTeamAvatar = Utils.findRequiredViewAsType(source, R.id.iv_team_avatar, "field 'ivTeamAvatar'", ImageView.class);
    target.tvTeamCity = Utils.findRequiredViewAsType(source, R.id.tv_team_city, "field 'tvTeamCity'", TextView.class);
    target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", TextView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tflBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tfl_brief_introduction, "field 'tflBriefIntroduction'", TagFlowLayout.class);
    target.tvTeamSize = Utils.findRequiredViewAsType(source, R.id.tv_team_size, "field 'tvTeamSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDataBaseAdapter.TeamDatabaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeamAvatar = null;
    target.tvTeamCity = null;
    target.tvTeamName = null;
    target.tvIdentification = null;
    target.tvDate = null;
    target.tflBriefIntroduction = null;
    target.tvTeamSize = null;
  }
}
