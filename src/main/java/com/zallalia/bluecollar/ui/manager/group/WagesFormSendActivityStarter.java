/*
 * Builds the Intents that open WagesFormSendActivity with up to four extras (project id, group id,
 * wages month, role type), and moves those extras between the Intent and the activity's fields.
 * Each getIntent overload writes only the extras it takes as parameters. Each start and
 * startWithFlags overload builds its Intent through the matching getIntent and calls
 * startActivity; the flags variant adds the flags first. fill copies extras present on the
 * activity's Intent into its package-private fields. save writes the fields back into that same
 * Intent, so a later fill reads the saved values.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class WagesFormSendActivityStarter {
    /**
     * Each key carries the package name as a prefix. The role type key string is the same one
     * WagesRejectActivityStarter uses; this does not clash, because each starter reads and writes
     * only its own activity's Intent.
     */
    private static final String PROJECT_ID_KEY = "com.zallalia.bluecollar.ui.manager.group.projectIdStarterKey";
    private static final String GROUP_ID_KEY = "com.zallalia.bluecollar.ui.manager.group.groupIdStarterKey";
    private static final String WAGES_MONTH_KEY = "com.zallalia.bluecollar.ui.manager.group.wagesMonthStarterKey";
    private static final String ROLE_TYPE_KEY = "com.zallalia.bluecollar.ui.manager.group.roleTypeStarterKey";

    /**
     * A field is set only when its key is present, so a missing extra keeps the field's current
     * value. For example, an Intent from getIntent(context, "p1") sets only projectId and leaves
     * groupId, wagesMonth and roleType as they were.
     */
    public static void fill(WagesFormSendActivity bean) {
        Intent intent = bean.getIntent();
        if (intent.hasExtra(PROJECT_ID_KEY)) {
            bean.projectId = intent.getStringExtra(PROJECT_ID_KEY);
        }
        if (intent.hasExtra(GROUP_ID_KEY)) {
            bean.groupId = intent.getStringExtra(GROUP_ID_KEY);
        }
        if (intent.hasExtra(WAGES_MONTH_KEY)) {
            bean.wagesMonth = intent.getStringExtra(WAGES_MONTH_KEY);
        }
        if (intent.hasExtra(ROLE_TYPE_KEY)) {
            // Because hasExtra was checked first, the 0 default is returned only if the key holds
            // a value that is not an int.
            bean.roleType = intent.getIntExtra(ROLE_TYPE_KEY, 0);
        }
    }

    /**
     * All four fields are written even when they are null, and putExtras replaces values already
     * under the same keys. After save, every key counts as present, so the next fill copies a null
     * string back as null, and roleType as its saved number.
     */
    public static void save(WagesFormSendActivity bean) {
        Bundle savedInstanceState = new Bundle();
        savedInstanceState.putString(PROJECT_ID_KEY, bean.projectId);
        savedInstanceState.putString(GROUP_ID_KEY, bean.groupId);
        savedInstanceState.putString(WAGES_MONTH_KEY, bean.wagesMonth);
        savedInstanceState.putInt(ROLE_TYPE_KEY, bean.roleType);
        // The Bundle is merged into the activity's own Intent, not handed to the framework's
        // saved-instance-state mechanism.
        bean.getIntent().putExtras(savedInstanceState);
    }

    /**
     * This is the only overload that writes all four extras. Extras left out by the shorter
     * overloads are absent from the Intent, not stored as null.
     */
    public static Intent getIntent(Context context, String projectId, String groupId, String wagesMonth, int roleType) {
        Intent intent = new Intent(context, WagesFormSendActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(WAGES_MONTH_KEY, wagesMonth);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, String projectId, String groupId, String wagesMonth, int roleType) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, groupId, wagesMonth, roleType);
        context.startActivity(intent);
    }

    /**
     * addFlags ORs the given flags into the new Intent. This lets a caller pass, for example,
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when context is not an Activity.
     */
    public static void startWithFlags(Context context, String projectId, String groupId, String wagesMonth,
            int roleType, int flags) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, groupId, wagesMonth, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Leaves roleType absent, so fill keeps the activity's own roleType value.
     */
    public static Intent getIntent(Context context, String projectId, String groupId, String wagesMonth) {
        Intent intent = new Intent(context, WagesFormSendActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(WAGES_MONTH_KEY, wagesMonth);
        return intent;
    }

    public static void start(Context context, String projectId, String groupId, String wagesMonth) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, groupId, wagesMonth);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projectId, String groupId, String wagesMonth, int flags) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, groupId, wagesMonth);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Leaves wagesMonth absent. Its parameter list matches start(Context, String, String, int)
     * only by types; the int here is a role type.
     */
    public static Intent getIntent(Context context, String projectId, String groupId, int roleType) {
        Intent intent = new Intent(context, WagesFormSendActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, String projectId, String groupId, int roleType) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, groupId, roleType);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projectId, String groupId, int roleType, int flags) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, groupId, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Only project and group are written; the month and role type stay as the activity's defaults.
     */
    public static Intent getIntent(Context context, String projectId, String groupId) {
        Intent intent = new Intent(context, WagesFormSendActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        return intent;
    }

    public static void start(Context context, String projectId, String groupId) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, groupId);
        context.startActivity(intent);
    }

    /**
     * The trailing int is flags, not a role type. startWithFlags(c, "p", "g", 5) adds flag bits 5,
     * while start(c, "p", "g", 5) sends roleType 5.
     */
    public static void startWithFlags(Context context, String projectId, String groupId, int flags) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, groupId);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * The int here is a role type. With a single String argument, start(c, "p", 5) sends roleType
     * 5, but startWithFlags(c, "p", 5) treats 5 as flags.
     */
    public static Intent getIntent(Context context, String projectId, int roleType) {
        Intent intent = new Intent(context, WagesFormSendActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, String projectId, int roleType) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, roleType);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projectId, int roleType, int flags) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Only projectId is written.
     */
    public static Intent getIntent(Context context, String projectId) {
        Intent intent = new Intent(context, WagesFormSendActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        return intent;
    }

    public static void start(Context context, String projectId) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projectId, int flags) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, projectId);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Only roleType is written. startWithFlags(c, 5, f) keeps 5 as roleType and f as the flags.
     */
    public static Intent getIntent(Context context, int roleType) {
        Intent intent = new Intent(context, WagesFormSendActivity.class);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, int roleType) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, roleType);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, int roleType, int flags) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Carries no extras, so fill changes no field on an activity opened this way.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, WagesFormSendActivity.class);
        return intent;
    }

    public static void start(Context context) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, int flags) {
        Intent intent = WagesFormSendActivityStarter.getIntent(context);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
