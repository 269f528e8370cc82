package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds intents for EProjectDetailActivity and copies projectID to and from the extras under one
 * key.
 */
public final class EProjectDetailActivityStarter {

    private static final String PROJECT_I_D_KEY = "com.zallalia.bluecollar.ui.manager.group.projectIDStarterKey";


    /**
     * Fills the fields annotated with {@link activitystarter.Arg} in the
     * {@link com.zallalia.bluecollar.ui.manager.group.EProjectDetailActivity} passed as a parameter
     * with the values extracted from its starting {@link android.content.Intent}.
     *
     * @param target the activity to populate
     */
    public static void fill(EProjectDetailActivity target) {
        Intent intent = target.getIntent();
        // projectID is overwritten only when the key exists; otherwise it keeps its previous
        // value.
        if (intent.hasExtra(PROJECT_I_D_KEY))
            target.projectID = intent.getStringExtra(PROJECT_I_D_KEY);
    }

    /**
     * Stores the values of the arguments annotated with {@link activitystarter.Arg}
     * into the extras of the {@link android.content.Intent} associated
     * with the {@link com.zallalia.bluecollar.ui.manager.group.EProjectDetailActivity} passed as a parameter.
     *
     * @param source the activity to retrieve values from
     */
    public static void save(EProjectDetailActivity source) {
        Bundle bundle = new Bundle();
        // The key is written even when projectID is null, so a later fill sets the field to null.
        bundle.putString(PROJECT_I_D_KEY, source.projectID);
        source.getIntent().putExtras(bundle);
    }


    /**
     * Creates an intent to start the
     * {@link EProjectDetailActivity} activity.
     * <p/>
     * The following arguments are required:
     * <ul>
     * <li>projectID </li>
     * </ul>
     *
     * @param context A context to start the activity from
     * @return intent The intent that should be fired to start the next activity
     */
    public static Intent getIntent(Context context, String projectID) {
        Intent intent = new Intent(context, EProjectDetailActivity.class);
        // A null projectID is still stored as an extra.
        intent.putExtra(PROJECT_I_D_KEY, projectID);
        return intent;
    }

    /**
     * Start the {@link
     * EProjectDetailActivity} activity.
     * <p/>
     * The following arguments are required:
     * <ul>
     * <li>projectID </li>
     * </ul>
     *
     * @param context A context to start the activity from
     */
    public static void start(Context context, String projectID) {
        Intent intent = getIntent(context, projectID);
        context.startActivity(intent);
    }

    /**
     * Start the {@link EProjectDetailActivity} activity.
     * <p/>
     * The following arguments are required:
     * <ul>
     * <li>projectID </li>
     * </ul>
     *
     * @param context A context to start the activity from
     * @param flags   flags to apply to the intent
     */
    public static void startWithFlags(Context context, String projectID, int flags) {
        Intent intent = getIntent(context, projectID);
        // Flags are ORed onto a freshly built intent.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
