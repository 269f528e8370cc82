/*
 * Builds Intents that open InfoOfGroupChildActivity with up to four extras (an int type, a project
 * id, a group id and a group name), and copies those extras back into the activity's fields. Each
 * getIntent overload writes only the extras for the parameters it takes, and each start and
 * startWithFlags overload builds its Intent through the matching getIntent before starting it.
 * fill reads from the activity's own Intent and save writes the current field values into that
 * same Intent, so a fill after save yields those values.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class InfoOfGroupChildActivityStarter {
  /**
   * Each extra key carries the package prefix so it stays distinct from other extras the same
   * Intent may hold.
   */
  private static final String TYPE_KEY = "com.zallalia.bluecollar.ui.personal.datashare.typeStarterKey";

  private static final String PROJ_ID_KEY = "com.zallalia.bluecollar.ui.personal.datashare.projIdStarterKey";

  private static final String GROUP_ID_KEY = "com.zallalia.bluecollar.ui.personal.datashare.groupIdStarterKey";

  private static final String GROUP_NAME_KEY = "com.zallalia.bluecollar.ui.personal.datashare.groupNameStarterKey";

  /**
   * Only keys present in the Intent are copied, so a field whose extra is absent keeps its current
   * value; because hasExtra guards it, the 0 default of getIntExtra is never what lands in type.
   */
  public static void fill(InfoOfGroupChildActivity target) {
    Intent intent = target.getIntent();
    if (intent.hasExtra(TYPE_KEY)) {
      target.type = intent.getIntExtra(TYPE_KEY, 0);
    }
    if (intent.hasExtra(PROJ_ID_KEY)) {
      target.projId = intent.getStringExtra(PROJ_ID_KEY);
    }
    if (intent.hasExtra(GROUP_ID_KEY)) {
      target.groupId = intent.getStringExtra(GROUP_ID_KEY);
    }
    if (intent.hasExtra(GROUP_NAME_KEY)) {
      target.groupName = intent.getStringExtra(GROUP_NAME_KEY);
    }
  }

  /**
   * All four keys are written, null strings included, and putExtras overwrites the same keys in
   * the existing Intent; after this, hasExtra is true for every key, so a later fill also copies
   * nulls back.
   */
  public static void save(InfoOfGroupChildActivity target) {
    Bundle bundle = new Bundle();
    bundle.putInt(TYPE_KEY, target.type);
    bundle.putString(PROJ_ID_KEY, target.projId);
    bundle.putString(GROUP_ID_KEY, target.groupId);
    bundle.putString(GROUP_NAME_KEY, target.groupName);
    target.getIntent().putExtras(bundle);
  }

  /**
   * The full overload: the activity receives type, projId, groupId and groupName.
   */
  public static Intent getIntent(Context context, int type, String projId, String groupId,
      String groupName) {
    Intent intent = new Intent(context, InfoOfGroupChildActivity.class);
    intent.putExtra(TYPE_KEY, type);
    intent.putExtra(PROJ_ID_KEY, projId);
    intent.putExtra(GROUP_ID_KEY, groupId);
    intent.putExtra(GROUP_NAME_KEY, groupName);
    return intent;
  }

  public static void start(Context context, int type, String projId, String groupId,
      String groupName) {
    Intent intent = getIntent(context, type, projId, groupId, groupName);
    context.startActivity(intent);
  }

  /**
   * addFlags ORs the given flags into the Intent, which getIntent leaves with none set, so the
   * result carries exactly the caller's flags.
   */
  public static void startWithFlags(Context context, int type, String projId, String groupId,
      String groupName, int flags) {
    Intent intent = getIntent(context, type, projId, groupId, groupName);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  /**
   * Omits the group name, so fill leaves groupName at whatever value the activity already holds.
   */
  public static Intent getIntent(Context context, int type, String projId, String groupId) {
    Intent intent = new Intent(context, InfoOfGroupChildActivity.class);
    intent.putExtra(TYPE_KEY, type);
    intent.putExtra(PROJ_ID_KEY, projId);
    intent.putExtra(GROUP_ID_KEY, groupId);
    return intent;
  }

  public static void start(Context context, int type, String projId, String groupId) {
    Intent intent = getIntent(context, type, projId, groupId);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, int type, String projId, String groupId,
      int flags) {
    Intent intent = getIntent(context, type, projId, groupId);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  public static Intent getIntent(Context context, int type, String projId) {
    Intent intent = new Intent(context, InfoOfGroupChildActivity.class);
    intent.putExtra(TYPE_KEY, type);
    intent.putExtra(PROJ_ID_KEY, projId);
    return intent;
  }

  public static void start(Context context, int type, String projId) {
    Intent intent = getIntent(context, type, projId);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, int type, String projId, int flags) {
    Intent intent = getIntent(context, type, projId);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  public static Intent getIntent(Context context, int type) {
    Intent intent = new Intent(context, InfoOfGroupChildActivity.class);
    intent.putExtra(TYPE_KEY, type);
    return intent;
  }

  public static void start(Context context, int type) {
    Intent intent = getIntent(context, type);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, int type, int flags) {
    Intent intent = getIntent(context, type);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  /**
   * Overloads from here on omit the type extra, so fill leaves type at the activity's own value.
   */
  public static Intent getIntent(Context context, String projId, String groupId, String groupName) {
    Intent intent = new Intent(context, InfoOfGroupChildActivity.class);
    intent.putExtra(PROJ_ID_KEY, projId);
    intent.putExtra(GROUP_ID_KEY, groupId);
    intent.putExtra(GROUP_NAME_KEY, groupName);
    return intent;
  }

  public static void start(Context context, String projId, String groupId, String groupName) {
    Intent intent = getIntent(context, projId, groupId, groupName);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, String projId, String groupId, String groupName,
      int flags) {
    Intent intent = getIntent(context, projId, groupId, groupName);
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  public static Intent getIntent(Context context, String projId, String groupId) {
    Intent intent = new Intent(context, InfoOfGroupChildActivity.class);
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
    intent.addFlags(flags);
    context.startActivity(intent);
  }

  public static Intent getIntent(Context context, String projId) {
    Intent intent = new Intent(context, InfoOfGroupChildActivity.class);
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
   * No extras at all, so fill changes no field of the started activity.
   */
  public static Intent getIntent(Context context) {
    Intent intent = new Intent(context, InfoOfGroupChildActivity.class);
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
