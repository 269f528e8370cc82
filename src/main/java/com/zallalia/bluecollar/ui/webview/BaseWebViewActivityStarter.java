/*
 * Builds intents that open BaseWebViewActivity with an optional URL and title stored as string
 * extras, and moves those extras between the intent and the activity's url and title fields. The
 * getIntent overloads attach both extras, only the URL, or nothing. The start and startWithFlags
 * variants wrap them and call startActivity on the given context. fill copies extras into the
 * activity, and save writes the fields back into the activity's own intent.
 */
package com.zallalia.bluecollar.ui.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class BaseWebViewActivityStarter {
    /**
     * The intent builders, fill and save all read or write these two keys, so they must stay
     * matched.
     */
    private static final String URL_KEY = "com.zallalia.bluecollar.ui.webview.urlStarterKey";

    private static final String TITLE_KEY = "com.zallalia.bluecollar.ui.webview.titleStarterKey";

    /**
     * Each field is overwritten only when its extra is present, so a missing key leaves the
     * activity's existing value in place.
     */
    public static void fill(BaseWebViewActivity activity) {
        Intent intent = activity.getIntent();
        if(intent.hasExtra(URL_KEY)) {
            activity.url = intent.getStringExtra(URL_KEY);
        }
        if(intent.hasExtra(TITLE_KEY)) {
            activity.title = intent.getStringExtra(TITLE_KEY);
        }
    }

    /**
     * putExtras merges into the intent's existing extras and replaces these two keys. A null field
     * is still written, so a later fill on the same intent sets that field back to null.
     */
    public static void save(BaseWebViewActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY,activity.url);
        bundle.putString(TITLE_KEY,activity.title);
        activity.getIntent().putExtras(bundle);
    }

    public static Intent getIntent(Context context,String url,String title) {
        Intent intent = new Intent(context,BaseWebViewActivity.class);
        intent.putExtra(URL_KEY,url);
        intent.putExtra(TITLE_KEY,title);
        return intent;
    }

    public static void start(Context context,String url,String title) {
        Intent intent = getIntent(context,url,title);
        context.startActivity(intent);
    }

    /**
     * The flags are added to the intent's flags, for example a new-task flag when the context is
     * not an activity.
     */
    public static void startWithFlags(Context context,String url,String title,int flags) {
        Intent intent = getIntent(context,url,title);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * No title extra is attached, so fill leaves the activity's title at whatever value it already
     * holds.
     */
    public static Intent getIntent(Context context,String url) {
        Intent intent = new Intent(context,BaseWebViewActivity.class);
        intent.putExtra(URL_KEY,url);
        return intent;
    }

    public static void start(Context context,String url) {
        Intent intent = getIntent(context,url);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context,String url,int flags) {
        Intent intent = getIntent(context,url);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * The intent carries no extras, so fill changes neither field.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context,BaseWebViewActivity.class);
        return intent;
    }

    public static void start(Context context) {
        Intent intent = getIntent(context);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context,int flags) {
        Intent intent = getIntent(context);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
