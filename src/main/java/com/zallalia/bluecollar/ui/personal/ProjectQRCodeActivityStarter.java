/*
 * Moves ProjectQRCodeActivity's mProjectName argument to and from an Intent under one fixed key.
 * getIntent, start and startWithFlags build and launch the activity; fill copies the extra into
 * the field, and save writes the field back into the activity's own intent.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ProjectQRCodeActivityStarter {
  private static final String M_PROJECT_NAME_KEY = "com.zallalia.bluecollar.ui.personal.mProjectNameStarterKey";

  public static void fill(ProjectQRCodeActivity target) {
    Intent intent = target.getIntent();
    // The field is left unchanged when the extra is absent.
    if (intent.hasExtra(M_PROJECT_NAME_KEY)) {
      target.mProjectName = intent.getStringExtra(M_PROJECT_NAME_KEY);
    }
  }

  public static void save(ProjectQRCodeActivity target) {
    String mProjectNameValue = target.mProjectName;
    Bundle bundle = new Bundle();
    bundle.putString(M_PROJECT_NAME_KEY, mProjectNameValue);
    // Stored in the activity's own intent, so a later fill reads the same value back.
    target.getIntent().putExtras(bundle);
  }

  public static Intent getIntent(Context context, String mProjectName) {
    Intent intent = new Intent(context, ProjectQRCodeActivity.class);
    intent.putExtra(M_PROJECT_NAME_KEY, mProjectName);
    return intent;
  }

  public static void start(Context context, String mProjectName) {
    Intent intent = getIntent(context, mProjectName);
    context.startActivity(intent);
  }

  public static void startWithFlags(Context context, String mProjectName, int flags) {
    Intent intent = getIntent(context, mProjectName);
    // The flags are added to those already on the intent rather than replacing them.
    intent.addFlags(flags);
    context.startActivity(intent);
  }
}
