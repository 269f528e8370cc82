/*
 * Moves the keyWord launch argument between an Intent extra and ResumeDatabaseActivity: getIntent,
 * start and startWithFlags build and send the intent, fill copies the extra into the activity
 * field, and save writes the field back into the activity's own intent.
 */
package com.zallalia.bluecollar.ui.labour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ResumeDatabaseActivityStarter {

  private static final String KEY_WORD_KEY = "com.zallalia.bluecollar.ui.labour"
      + ".keyWordStarterKey";

  public static void fill(ResumeDatabaseActivity instance) {
    final Intent mIntent = instance.getIntent();
    // Without the extra, keyWord keeps its current value.
    if (mIntent.hasExtra(KEY_WORD_KEY)) {
      instance.keyWord = mIntent.getStringExtra(KEY_WORD_KEY);
    }
  }

  public static void save(ResumeDatabaseActivity instance) {
    final Bundle mBundle = new Bundle();
    mBundle.putString(KEY_WORD_KEY, instance.keyWord);
    // putExtras merges into the existing intent, so a later fill reads the saved value.
    instance.getIntent().putExtras(mBundle);
  }

  public static Intent getIntent(Context context, String keyWord) {
    final Intent mIntent = new Intent(context, ResumeDatabaseActivity.class);
    mIntent.putExtra(KEY_WORD_KEY, keyWord);
    return mIntent;
  }

  public static void start(Context context, String keyWord) {
    final Intent mIntent = getIntent(context, keyWord);
    context.startActivity(mIntent);
  }

  public static void startWithFlags(Context context, String keyWord, int flags) {
    final Intent mIntent = getIntent(context, keyWord);
    mIntent.addFlags(flags);
    context.startActivity(mIntent);
  }
}
