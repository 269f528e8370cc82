package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class NumberUnitActivityStarter {
    private static final String M_NUMBER_KEY = "com.zallalia.bluecollar.ui.manager.group.mNumberStarterKey";

    private static final String M_UNIT_TYPE_KEY = "com.zallalia.bluecollar.ui.manager.group.mUnitTypeStarterKey";

    /**
     * Fills a {@link NumberUnitActivity} with the arguments from its Intent.
     */
    public static void fill(NumberUnitActivity target) {
        Intent intent = target.getIntent();
        if (intent.hasExtra(M_NUMBER_KEY)) {
            // -0.0F is returned only when the extra exists but is not a float. -0.0F == 0 is true
            // and -0.0F > 0 is false, so the activity treats it as no number.
            target.mNumber = intent.getFloatExtra(M_NUMBER_KEY, -0.0F);
        }
        // Each extra is read on its own, so a missing unit type leaves mUnitType unchanged.
        if (intent.hasExtra(M_UNIT_TYPE_KEY)) {
            target.mUnitType = intent.getStringExtra(M_UNIT_TYPE_KEY);
        }
    }

    /**
     * Saves a {@link NumberUnitActivity}'s state into its Intent's extras.
     */
    public static void save(NumberUnitActivity target) {
        Bundle state = new Bundle();
        // Both fields are always written, including a null unit type, which overwrites any earlier
        // unit extra.
        state.putFloat(M_NUMBER_KEY, target.mNumber);
        state.putString(M_UNIT_TYPE_KEY, target.mUnitType);
        target.getIntent().putExtras(state);
    }

    /**
     * Creates a new {@link android.content.Intent} that can be used to start a {@link NumberUnitActivity}
     * using {@link android.app.Activity#startActivity(android.content.Intent)} (or its variants).
     */
    public static Intent getIntent(Context context, float mNumber, String mUnitType) {
        Intent intent = new Intent(context, NumberUnitActivity.class);
        // Stored with the float overload, which matches the getFloatExtra read in fill.
        intent.putExtra(M_NUMBER_KEY, mNumber);
        intent.putExtra(M_UNIT_TYPE_KEY, mUnitType);
        return intent;
    }

    /**
     * Starts a {@link NumberUnitActivity} immediately, passing in all of the necessary parameters.
     *
     * Equivalent to invoking {@link android.app.Activity#startActivity(android.content.Intent)} with an Intent
     * created using {@link NumberUnitActivityStarter#getIntent(android.content.Context,float,String)}.
     */
    public static void start(Context context, float mNumber, String mUnitType) {
        Intent intent = getIntent(context, mNumber, mUnitType);
        context.startActivity(intent);
    }

    /**
     * Starts a {@link NumberUnitActivity} immediately, passing in all of the necessary parameters,
     * and the given flags.
     *
     * Equivalent to invoking {@link android.app.Activity#startActivity(android.content.Intent)} with an Intent
     * created using {@link NumberUnitActivityStarter#getIntent(android.content.Context,float,String)}.
     */
    public static void startWithFlags(Context context, float mNumber, String mUnitType, int flags) {
        Intent intent = getIntent(context, mNumber, mUnitType);
        // addFlags ORs these flags into the Intent rather than replacing existing ones.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
