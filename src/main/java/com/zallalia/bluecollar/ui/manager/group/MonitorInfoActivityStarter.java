package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class MonitorInfoActivityStarter {
    /**
     * getIntent, fill and save must all use this same key. Changing it stops fill from reading
     * Intents built with the old key.
     */
    private static final String MONITOR_NAME_KEY = "com.zallalia.bluecollar.ui.manager.group.monitorNameStarterKey";

    /**
     * Fills a {@link MonitorInfoActivity} with the arguments from its Intent.
     */
    public static void fill(MonitorInfoActivity target) {
        Intent intent = target.getIntent();
        // If the extra is missing, the field keeps whatever value it already has.
        if (intent.hasExtra(MONITOR_NAME_KEY)) {
            target.monitorName = intent.getStringExtra(MONITOR_NAME_KEY);
        }
    }

    /**
     * Saves a {@link MonitorInfoActivity}'s state into its Intent's extras.
     */
    public static void save(MonitorInfoActivity target) {
        Bundle state = new Bundle();
        // Writes the current field back into the Intent, so a later fill reads this value instead
        // of the launch value.
        state.putString(MONITOR_NAME_KEY, target.monitorName);
        target.getIntent().putExtras(state);
    }

    /**
     * Creates a new {@link android.content.Intent} that can be used to start a {@link MonitorInfoActivity}
     * using {@link android.app.Activity#startActivity(android.content.Intent)} (or its variants).
     */
    public static Intent getIntent(Context context, String monitorName) {
        Intent intent = new Intent(context, MonitorInfoActivity.class);
        intent.putExtra(MONITOR_NAME_KEY, monitorName);
        return intent;
    }

    /**
     * Starts a {@link MonitorInfoActivity} immediately, passing in all of the necessary parameters.
     *
     * Equivalent to invoking {@link android.app.Activity#startActivity(android.content.Intent)} with an Intent
     * created using {@link MonitorInfoActivityStarter#getIntent(android.content.Context,String)}.
     */
    public static void start(Context context, String monitorName) {
        Intent intent = getIntent(context, monitorName);
        context.startActivity(intent);
    }

    /**
     * Starts a {@link MonitorInfoActivity} immediately, passing in all of the necessary parameters,
     * and the given flags.
     *
     * Equivalent to invoking {@link android.app.Activity#startActivity(android.content.Intent)} with an Intent
     * created using {@link MonitorInfoActivityStarter#getIntent(android.content.Context,String)}.
     */
    public static void startWithFlags(Context context, String monitorName, int flags) {
        Intent intent = getIntent(context, monitorName);
        // addFlags ORs these flags into the Intent rather than replacing existing ones.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
