/*
 * Builds intents for ReceiveResumeWorkerActivity, with or without an id extra under a fixed key,
 * and starts them, optionally with added flags. fill copies the extra into the activity's id field
 * and save writes the field back into its intent.
 */
package com.zallalia.bluecollar.ui.personal.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ReceiveResumeWorkerActivityStarter {

    /**
     * Same key string as the team starter; each starter applies it only to intents for its own
     * activity.
     */
    private static final String ID_KEY = "com.zallalia.bluecollar.ui.personal.recruit.idStarterKey";

    public static void fill(ReceiveResumeWorkerActivity activity) {
        Intent intent = activity.getIntent();
        // id is left unchanged when the intent lacks the extra.
        if (intent.hasExtra(ID_KEY)) {
            activity.id = intent.getStringExtra(ID_KEY);
        }
    }

    public static void save(ReceiveResumeWorkerActivity activity) {
        Bundle bundle = new Bundle();
        // Even a null id is written, so the key will be present for a later fill.
        bundle.putString(ID_KEY, activity.id);
        activity.getIntent().putExtras(bundle);
    }

    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, ReceiveResumeWorkerActivity.class);
        // A null id is stored as well, and fill then assigns null.
        intent.putExtra(ID_KEY,id);
        return intent;
    }

    public static void start(Context context, String id) {
        Intent intent = getIntent(context,id);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String id, int flags) {
        Intent intent = getIntent(context,id);
        // addFlags adds to the intent's existing flags.
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    public static Intent getIntent(Context context) {
        // No id extra is put, so fill leaves id null.
        Intent intent = new Intent(context, ReceiveResumeWorkerActivity.class);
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
