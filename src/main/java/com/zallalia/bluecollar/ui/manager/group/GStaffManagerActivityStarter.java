package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Passes projectId through Intent extras under a package-qualified key, so it cannot clash with
 * other extras.
 */
public final class GStaffManagerActivityStarter {
    private static final String PROJECT_ID_KEY = "com.zallalia.bluecollar.ui.manager.group.projectIdStarterKey";

    /**
     * Fill the arguments from the Intent that started the Activity.
     *
     * @param activity the activity that started
     */
    public static void fill(GStaffManagerActivity activity) {
        Intent intent = activity.getIntent();
        // projectId is only overwritten when the extra exists; otherwise it keeps its current
        // value.
        if (intent.hasExtra(PROJECT_ID_KEY)) {
            activity.projectId = intent.getStringExtra(PROJECT_ID_KEY);
        }
    }

    /**
     * Save the arguments into the activity's intent.
     *
     * @param activity the activity whose arguments are saved
     */
    public static void save(GStaffManagerActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(PROJECT_ID_KEY, activity.projectId);
        // This writes the current value back into the activity's own intent, so a later fill()
        // reads it again. A null projectId is stored as null.
        activity.getIntent().putExtras(bundle);
    }

    public static Intent getIntent(Context context, String projectId) {
        Intent intent = new Intent(context, GStaffManagerActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        return intent;
    }

    public static void start(Context context, String projectId) {
        Intent intent = getIntent(context, projectId);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projectId, int flags) {
        Intent intent = getIntent(context, projectId);
        // addFlags() combines with the intent's existing flags rather than replacing them.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
