/*
 * Builds and reads the launch intent for TeamDatabaseActivity, carrying its keyword under a single
 * string extra.
 */
package com.zallalia.bluecollar.ui.labour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class TeamDatabaseActivityStarter {
  private static final String KEY_WORD_KEY = "com.zallalia.bluecollar.ui.labour.keyWordStarterKey";

  public static void fill(TeamDatabaseActivity activity) {
    Intent intent = activity.getIntent();
    // Without the extra, keyWord keeps its current value.
    if (intent.hasExtra(KEY_WORD_KEY)) {
      activity.keyWord = intent.getStringExtra(KEY_WORD_KEY);
    }
  }

  public static void save(TeamDatabaseActivity activity) {
    Bundle bundle = new Bundle();
    // Writes keyWord back into the activity's own intent so that a later fill restores it.
    bundle.putString(KEY_WORD_KEY, activity.keyWord);
    activity.getIntent().putExtras(bundle);
  }

  public static Intent getIntent(Context context, String keyWord) {
    Intent intent = new Intent(context, TeamDatabaseActivity.class);
    intent.putExtra(KEY_WORD_KEY, keyWord);
    return intent;
  }

  public static void start(Context context, String keyWord) {
    Intent intent = getIntent(context, keyWord);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, String keyWord, int flags) {
    Intent intent = getIntent(context, keyWord);
    // Flags are added to any flags already on the intent rather than replacing them.
    intent.addFlags(flags);
    context.startActivity(intent);
  }
}
