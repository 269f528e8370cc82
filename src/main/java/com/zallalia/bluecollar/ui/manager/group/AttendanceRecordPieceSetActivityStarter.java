package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class AttendanceRecordPieceSetActivityStarter {
    /**
     * Keys carry the package and field name so they stay distinct from other extras in the same
     * intent.
     */
    private static final String SUB_NAME_KEY = "com.zallalia.bluecollar.ui.manager.group.subNameStarterKey";

    private static final String ID_KEY = "com.zallalia.bluecollar.ui.manager.group.idStarterKey";

    /**
     * Binds the arguments of the intent to the filed of the target.
     *
     * @param target Activity to get arguments.
     */
    public static void fill(AttendanceRecordPieceSetActivity target) {
        Intent intent = target.getIntent();
        // An absent extra leaves the field as it is, so an optional argument that was not passed
        // stays null.
        if (intent.hasExtra(SUB_NAME_KEY)) {
            target.subName = intent.getStringExtra(SUB_NAME_KEY);
        }
        if (intent.hasExtra(ID_KEY)) {
            target.id = intent.getStringExtra(ID_KEY);
        }
    }

    /**
     * Puts the field values into the intent as its extra.
     *
     * @param source Activity to supply the target field values.
     */
    public static void save(AttendanceRecordPieceSetActivity source) {
        Bundle bundle = new Bundle();
        // Null values are written too, so after save hasExtra is true and fill sets the field to
        // null.
        bundle.putString(SUB_NAME_KEY, source.subName);
        bundle.putString(ID_KEY, source.id);
        // Merges into the activity's own intent, so a later fill reads these values.
        source.getIntent().putExtras(bundle);
    }

    /**
     * Obtains the Intent.
     *
     * @param context
     * @return Intent
     */
    public static Intent getIntent(Context context, String arg_subName, String arg_id) {
        // The overloads differ only in how many extras they set. Omitted ones are left out of the
        // intent.
        Intent intent = new Intent(context, AttendanceRecordPieceSetActivity.class);
        intent.putExtra(SUB_NAME_KEY, arg_subName);
        intent.putExtra(ID_KEY, arg_id);
        return intent;
    }

    /**
     * Starts Activity.
     *
     * @param context
     */
    public static void start(Context context, String arg_subName, String arg_id) {
        Intent intent = getIntent(context, arg_subName, arg_id);
        // From a non-Activity context, Android requires FLAG_ACTIVITY_NEW_TASK, which can be
        // passed through startWithFlags.
        context.startActivity(intent);
    }

    /**
     * Starts Activity with flags.
     *
     * @param context
     * @param flags   The intent flags.
     */
    public static void startWithFlags(Context context, String arg_subName, String arg_id, int flags) {
        Intent intent = getIntent(context, arg_subName, arg_id);
        // addFlags adds to any flags already on the intent rather than replacing them.
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Obtains the Intent.
     *
     * @param context
     * @return Intent
     */
    public static Intent getIntent(Context context, String arg_subName) {
        Intent intent = new Intent(context, AttendanceRecordPieceSetActivity.class);
        intent.putExtra(SUB_NAME_KEY, arg_subName);
        return intent;
    }

    /**
     * Starts Activity.
     *
     * @param context
     */
    public static void start(Context context, String arg_subName) {
        Intent intent = getIntent(context, arg_subName);
        context.startActivity(intent);
    }

    /**
     * Starts Activity with flags.
     *
     * @param context
     * @param flags   The intent flags.
     */
    public static void startWithFlags(Context context, String arg_subName, int flags) {
        Intent intent = getIntent(context, arg_subName);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Obtains the Intent.
     *
     * @param context
     * @return Intent
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, AttendanceRecordPieceSetActivity.class);
        return intent;
    }

    /**
     * Starts Activity.
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = getIntent(context);
        context.startActivity(intent);
    }

    /**
     * Starts Activity with flags.
     *
     * @param context
     * @param flags   The intent flags.
     */
    public static void startWithFlags(Context context, int flags) {
        Intent intent = getIntent(context);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
