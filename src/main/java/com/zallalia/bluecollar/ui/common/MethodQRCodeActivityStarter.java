/*
 * Builds and reads the Intent extras that carry MethodQRCodeActivity's four string arguments:
 * method name, project name, creation date and URL. getIntent, start and startWithFlags put them
 * under fixed keys, and fill copies them back into the activity's @Arg fields. save writes the
 * fields back into the activity's own Intent, so a later fill sees the current values.
 */
package com.zallalia.bluecollar.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * {@link MethodQRCodeActivity} 的 ${@link Intent} 生成器.
 */
public final  class MethodQRCodeActivityStarter {

  /**
   * Each key is the package name plus the field name, so the four keys are distinct strings and
   * never overwrite one another.
   */
  private static final String M_METHOD_NAME_KEY = "com.zallalia.bluecollar.ui.common.mMethodNameStarterKey";
  private static final String M_PROJECT_NAME_KEY = "com.zallalia.bluecollar.ui.common.mProjectNameStarterKey";
  private static final String M_CREATE_DATE_KEY = "com.zallalia.bluecollar.ui.common.mCreateDateStarterKey";
  private static final String M_URL_KEY = "com.zallalia.bluecollar.ui.common.mUrlStarterKey";

  /**
   * 为 ${@link MethodQRCodeActivity} 空参数填充.
   *
   * @param object the activity
   */
  public static void fill(final MethodQRCodeActivity object) {
    Intent intent = object.getIntent();
    // A field is set only when its key is present, so a missing extra leaves the field's current
    // value; a key stored with a null value still counts as present and sets the field to null.
    if (intent.hasExtra(M_METHOD_NAME_KEY)) {
      object.mMethodName = (java.lang.String) intent.getStringExtra(M_METHOD_NAME_KEY);
    }
    if (intent.hasExtra(M_PROJECT_NAME_KEY)) {
      object.mProjectName = (java.lang.String) intent.getStringExtra(M_PROJECT_NAME_KEY);
    }
    if (intent.hasExtra(M_CREATE_DATE_KEY)) {
      object.mCreateDate = (java.lang.String) intent.getStringExtra(M_CREATE_DATE_KEY);
    }
    if (intent.hasExtra(M_URL_KEY)) {
      object.mUrl = (java.lang.String) intent.getStringExtra(M_URL_KEY);
    }
  }

  /**
   * 将 ${@link MethodQRCodeActivity} 的参数保存到 {@link Intent}.
   *
   * @param object the activity
   */
  public static void save(final MethodQRCodeActivity object) {
    // All four fields go into the bundle even when null, and putExtras merges them into the
    // existing Intent, replacing earlier values under the same keys.
    Bundle bundle = new Bundle();
    bundle.putString(M_METHOD_NAME_KEY, (java.lang.String) object.mMethodName);
    bundle.putString(M_PROJECT_NAME_KEY, (java.lang.String) object.mProjectName);
    bundle.putString(M_CREATE_DATE_KEY, (java.lang.String) object.mCreateDate);
    bundle.putString(M_URL_KEY, (java.lang.String) object.mUrl);
    object.getIntent().putExtras(bundle);
  }

  /**
   * 为 ${@link MethodQRCodeActivity} 生成 {@link Intent}.
   */
  public static Intent getIntent(final Context context, final java.lang.String mMethodName,
      final java.lang.String mProjectName, final java.lang.String mCreateDate,
      final java.lang.String mUrl) {
    final Intent intent = new Intent(context, MethodQRCodeActivity.class);
    intent.putExtra(M_METHOD_NAME_KEY, mMethodName);
    intent.putExtra(M_PROJECT_NAME_KEY, mProjectName);
    intent.putExtra(M_CREATE_DATE_KEY, mCreateDate);
    intent.putExtra(M_URL_KEY, mUrl);
    return intent;
  }

  /**
   * 生成 start ${@link MethodQRCodeActivity}.
   */
  public static void start(final Context context, final java.lang.String mMethodName,
      final java.lang.String mProjectName, final java.lang.String mCreateDate,
      final java.lang.String mUrl) {
    final Intent intent = getIntent(context,mMethodName, mProjectName, mCreateDate, mUrl);
    context.startActivity(intent);
  }

  /**
   * 生成 start ${@link MethodQRCodeActivity} 指定 flags.
   */
  public static void startWithFlags(final Context context, final java.lang.String mMethodName,
      final java.lang.String mProjectName, final java.lang.String mCreateDate,
      final java.lang.String mUrl, final int flags) {
    final Intent intent = getIntent(context,mMethodName, mProjectName, mCreateDate, mUrl);
    // addFlags ORs the given flags into those already on the Intent, so passing 0 gives the same
    // launch as start.
    intent.addFlags(flags);
    context.startActivity(intent);
  }
}
