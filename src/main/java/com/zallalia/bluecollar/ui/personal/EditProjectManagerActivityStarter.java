/*
 * Passes the four launch arguments of EditProjectManagerActivity (editType, id, name and phone) as
 * Intent string extras under fixed keys. getIntent builds an explicit Intent, and start and
 * startWithFlags launch it. fill copies the extras back into the activity's @Arg fields, and save
 * writes those fields into the activity's current Intent.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class EditProjectManagerActivityStarter {
    private static final String EDIT_TYPE_KEY = "com.zallalia.bluecollar.ui.personal.editTypeStarterKey";

    private static final String ID_KEY = "com.zallalia.bluecollar.ui.personal.idStarterKey";

    private static final String NAME_KEY = "com.zallalia.bluecollar.ui.personal.nameStarterKey";

    private static final String PHONE_KEY = "com.zallalia.bluecollar.ui.personal.phoneStarterKey";

    /**
     * Fill activity class with arguments from {@link Intent#getExtras()}.
     */
    public static void fill(EditProjectManagerActivity activity) {
        Intent args = activity.getIntent();

        // Each field is set only when its key is present, so a missing extra leaves the field's
        // existing value, which is null for an unset String field.
        if (args.hasExtra(EDIT_TYPE_KEY)) {
            activity.editType = args.getStringExtra(EDIT_TYPE_KEY);
        }

        if (args.hasExtra(ID_KEY)) {
            activity.id = args.getStringExtra(ID_KEY);
        }

        if (args.hasExtra(NAME_KEY)) {
            activity.name = args.getStringExtra(NAME_KEY);
        }

        if (args.hasExtra(PHONE_KEY)) {
            activity.phone = args.getStringExtra(PHONE_KEY);
        }
    }

    /**
     * Save activity class with arguments to {@link Intent#getExtras()}.
     */
    public static void save(EditProjectManagerActivity activity) {
        Bundle args = new Bundle();

        // All four keys are written even when a value is null. putExtras merges them into the
        // activity's Intent, replacing earlier values under the same keys.
        args.putString(EDIT_TYPE_KEY, activity.editType);

        args.putString(ID_KEY, activity.id);

        args.putString(NAME_KEY, activity.name);

        args.putString(PHONE_KEY, activity.phone);

        activity.getIntent().putExtras(args);
    }

    /**
     * The Intent names EditProjectManagerActivity explicitly. Any argument may be null and is then
     * stored as a null extra.
     */
    public static Intent getIntent(Context context, String editType, String id, String name,
                                   String phone) {
        Intent args = new Intent(context, EditProjectManagerActivity.class);

        args.putExtra(EDIT_TYPE_KEY, editType);

        args.putExtra(ID_KEY, id);

        args.putExtra(NAME_KEY, name);

        args.putExtra(PHONE_KEY, phone);

        return args;
    }

    public static void start(Context context, String editType, String id, String name,
                             String phone) {
        Intent intent = getIntent(context, editType, id, name, phone);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String editType, String id, String name,
                                      String phone, int flags) {
        Intent intent = getIntent(context, editType, id, name, phone);
        // The given flags are OR-ed onto the new Intent before launch.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
