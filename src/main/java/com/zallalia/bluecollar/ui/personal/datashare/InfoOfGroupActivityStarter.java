/*
 * Builds and reads the Intents that carry a project ID string and a group ID string to
 * InfoOfGroupActivity. The getIntent overloads attach both IDs, only the project ID, or nothing,
 * and every start and startWithFlags variant goes through the matching getIntent before calling
 * startActivity. fill copies those extras back into the activity's fields and save writes the
 * fields into the activity's own Intent, so both sides must use the same key constants.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class InfoOfGroupActivityStarter {
  /**
   * Shared by the getIntent overloads, save and fill; a change here must apply to all of them or
   * the activity will not find its extras.
   */
  private static final String PROJ_ID_KEY = "com.zallalia.bluecollar.ui.personal.datashare.projIdStarterKey";

  private static final String GROUP_ID_KEY = "com.zallalia.bluecollar.ui.personal.datashare.groupIdStarterKey";

  /**
   * Each field is overwritten only when its key is present, so a launch through start(context)
   * leaves both fields at whatever values they already hold.
   */
  public static void fill(InfoOfGroupActivity activity) {
    Intent intent = activity.getIntent();
    if (intent.hasExtra(PROJ_ID_KEY)) {
      //noinspection ResourceType
      activity.projId = intent.getStringExtra(PROJ_ID_KEY);
    }
    if (intent.hasExtra(GROUP_ID_KEY)) {
      //noinspection ResourceType
      activity.groupId = intent.getStringExtra(GROUP_ID_KEY);
    }
  }

  /**
   * Both fields are written even when null, and putExtras merges them into the existing Intent, so
   * a later fill reads back these current values.
   */
  public static void save(InfoOfGroupActivity activity) {
    Bundle extras = new Bundle();
    extras.putString(PROJ_ID_KEY, activity.projId);
    extras.putString(GROUP_ID_KEY, activity.groupId);
    activity.getIntent().putExtras(extras);
  }

  public static Intent getIntent(Context context, String projId, String groupId) {
    Intent intent = new Intent(context, InfoOfGroupActivity.class);
    intent.putExtra(PROJ_ID_KEY, projId);
    intent.putExtra(GROUP_ID_KEY, groupId);
    return intent;
  }

  public static void start(Context context, String projId, String groupId) {
    Intent intent = getIntent(context, projId, groupId);
    context.startActivity(intent);
  }

  /**
   * The flags are added on top of the Intent built by getIntent before startActivity is called.
   */
  public static void startWithFlags(Context context, String projId, String groupId,
                                    int flags) {
    Intent intent = getIntent(context, projId, groupId);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  /**
   * Omits the group key entirely, so fill leaves groupId untouched.
   */
  public static Intent getIntent(Context context, String projId) {
    Intent intent = new Intent(context, InfoOfGroupActivity.class);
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

  public static Intent getIntent(Context context) {
    Intent intent = new Intent(context, InfoOfGroupActivity.class);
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
