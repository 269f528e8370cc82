/*
 * Passes a search keyword into EducationSearchActivity through an Intent extra. getIntent builds
 * the Intent, start and startWithFlags launch it, fill copies the extra into the activity's
 * keyWord field, and save writes that field back into the activity's own Intent so a later fill
 * reads it again. All four paths share one extra key.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

// Fields included:
//com.zallalia.bluecollar.ui.personal.edu.EducationSearchActivity.keyWord
public final class EducationSearchActivityStarter {

  private static final String KEY_WORD_KEY = "com.zallalia.bluecollar.ui.personal.edu.keyWordStarterKey";

  public static void fill(EducationSearchActivity activity) {
    Intent starterIntent = activity.getIntent();
    // keyWord is overwritten only when the extra exists, so the field's default survives a launch
    // that did not set it.
    if (starterIntent.hasExtra(KEY_WORD_KEY)) {
      activity.keyWord = starterIntent.getStringExtra(KEY_WORD_KEY);
    }
  }

  public static void save(EducationSearchActivity activity) {
    Bundle starterBundle = new Bundle();
    starterBundle.putString(KEY_WORD_KEY, activity.keyWord);
    // putExtras merges into the existing Intent and replaces only this key.
    activity.getIntent().putExtras(starterBundle);
  }

  public static Intent getIntent(Context context, String keyWord) {
    Intent intent = new Intent(context, EducationSearchActivity.class);
    intent.putExtra(KEY_WORD_KEY, keyWord);
    return intent;
  }

  public static void start(Context context, String keyWord) {
    Intent intent = getIntent(context, keyWord);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, String keyWord, int flags) {
    Intent intent = getIntent(context, keyWord);
    intent.addFlags(flags);
    context.startActivity(intent);
  }
}
