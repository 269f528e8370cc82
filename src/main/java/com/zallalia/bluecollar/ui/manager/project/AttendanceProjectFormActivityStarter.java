/*
 * Builds and reads the intents that launch the attendance statistics screen, carrying optional
 * project and group ids as string extras under fixed keys. The getIntent, start and startWithFlags
 * overloads take both ids, only the project id, or none. fill copies whichever extras are present
 * into the activity fields, and save writes the fields back into the activity's own intent.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class AttendanceProjectFormActivityStarter {
  private static final String PROJ_ID_KEY = "com.zallalia.bluecollar.ui.manager.project.projIdStarterKey";

  private static final String GROUP_ID_KEY = "com.zallalia.bluecollar.ui.manager.project.groupIdStarterKey";

  /**
   * Only keys actually present are copied, so a missing extra leaves the field at its current
   * value instead of overwriting it with null.
   */
  public static void fill(AttendanceProjectFormActivity activity) {
    Intent intent = activity.getIntent();
    if (intent.hasExtra(PROJ_ID_KEY)) {
      activity.projId = intent.getStringExtra(PROJ_ID_KEY);
    }
    if (intent.hasExtra(GROUP_ID_KEY)) {
      activity.groupId = intent.getStringExtra(GROUP_ID_KEY);
    }
  }

  /**
   * Both values are written even when null, so after save both keys exist in the intent and a
   * later fill copies them.
   */
  public static void save(AttendanceProjectFormActivity activity) {
    Bundle bundle = new Bundle();
    bundle.putString(PROJ_ID_KEY, activity.projId);
    bundle.putString(GROUP_ID_KEY, activity.groupId);
    activity.getIntent().putExtras(bundle);
  }

  public static Intent getIntent(Context context, String projId, String groupId) {
    Intent intent = new Intent(context, AttendanceProjectFormActivity.class);
    intent.putExtra(PROJ_ID_KEY, projId);
    intent.putExtra(GROUP_ID_KEY, groupId);
    return intent;
  }

  public static void start(Context context, String projId, String groupId) {
    Intent intent = getIntent(context, projId, groupId);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, String projId, String groupId, int flags) {
    Intent intent = getIntent(context, projId, groupId);
    // addFlags combines the given flags with any the intent already has.
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  public static Intent getIntent(Context context, String projId) {
    Intent intent = new Intent(context, AttendanceProjectFormActivity.class);
    intent.putExtra(PROJ_ID_KEY, projId);
    return intent;
  }

  public static void start(Context context, String projId) {
    Intent intent = getIntent(context, projId);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, String projId, int flags) {
    Intent intent = getIntent(context, projId);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  /**
   * With no ids, the screen's groupId stays empty and its refresh sends no list request.
   */
  public static Intent getIntent(Context context) {
    Intent intent = new Intent(context, AttendanceProjectFormActivity.class);
    return intent;
  }

  public static void start(Context context) {
    Intent intent = getIntent(context);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, int flags) {
    Intent intent = getIntent(context);
    intent.addFlags(flags);
    context.startActivity(intent);
  }
}
