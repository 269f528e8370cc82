/*
 * Builds and reads the Intent extras that carry up to four launch arguments into
 * WagesFormReportActivity: project id, group id, wages month and role type. Each getIntent
 * overload puts one fixed subset of those arguments under the key constants, and start and
 * startWithFlags wrap it and call startActivity on the given Context. On the receiving side, fill
 * copies whichever keys are present into the activity's fields. save writes the current field
 * values back onto the activity's own Intent, so a later fill restores them.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class WagesFormReportActivityStarter {
    /**
     * These extra keys are shared by the writers (getIntent, save) and the reader (fill). Each
     * must stay identical in all three places, or a value will be written under one name and never
     * found.
     */
    private static final String GROUP_ID_KEY = "com.zallalia.bluecollar.ui.manager.group.groupIdStarterKey";

    private static final String PROJECT_ID_KEY = "com.zallalia.bluecollar.ui.manager.group.projectIdStarterKey";

    private static final String ROLE_TYPE_KEY = "com.zallalia.bluecollar.ui.manager.group.roleTypeStarterKey";

    private static final String WAGES_MONTH_KEY = "com.zallalia.bluecollar.ui.manager.group.wagesMonthStarterKey";

    /**
     * Copies each extra into its field only when the key is present, so a field whose argument was
     * not passed keeps the value it already had. The int default 0 is never used, because roleType
     * is read only after hasExtra has confirmed the key exists.
     */
    public static void fill(WagesFormReportActivity activity) {
        Intent intent = activity.getIntent();
        if (intent.hasExtra(PROJECT_ID_KEY)) {
            activity.projectId = intent.getStringExtra(PROJECT_ID_KEY);
        }
        if (intent.hasExtra(GROUP_ID_KEY)) {
            activity.groupId = intent.getStringExtra(GROUP_ID_KEY);
        }
        if (intent.hasExtra(WAGES_MONTH_KEY)) {
            activity.wagesMonth = intent.getStringExtra(WAGES_MONTH_KEY);
        }
        if (intent.hasExtra(ROLE_TYPE_KEY)) {
            activity.roleType = intent.getIntExtra(ROLE_TYPE_KEY, 0);
        }
    }

    /**
     * Writes all four fields into a Bundle and merges it onto the activity's current Intent, even
     * when a string is null. Because the keys are then always present, a later fill reassigns
     * every field, a null projectId included, instead of skipping it.
     */
    public static void save(WagesFormReportActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(PROJECT_ID_KEY, activity.projectId);
        bundle.putString(GROUP_ID_KEY, activity.groupId);
        bundle.putString(WAGES_MONTH_KEY, activity.wagesMonth);
        bundle.putInt(ROLE_TYPE_KEY, activity.roleType);
        activity.getIntent().putExtras(bundle);
    }

    /**
     * This is the full-argument form. The shorter overloads below follow the same pattern but
     * leave out the keys for the arguments they do not take, so fill leaves those fields untouched
     * in the activity.
     */
    public static Intent getIntent(Context context, String projectId, String groupId, String wagesMonth,
                                   int roleType) {
        Intent intent = new Intent(context, WagesFormReportActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(WAGES_MONTH_KEY, wagesMonth);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, String projectId, String groupId, String wagesMonth, int roleType) {
        Intent intent = getIntent(context, projectId, groupId, wagesMonth, roleType);
        context.startActivity(intent);
    }

    /**
     * addFlags ORs the given flags into the intent's existing flags rather than replacing them.
     * Launching from a Context that is not an Activity generally needs FLAG_ACTIVITY_NEW_TASK
     * passed here.
     */
    public static void startWithFlags(Context context, String projectId, String groupId, String wagesMonth,
                                      int roleType, int flags) {
        Intent intent = getIntent(context, projectId, groupId, wagesMonth, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    public static Intent getIntent(Context context, String projectId, String groupId, String wagesMonth) {
        Intent intent = new Intent(context, WagesFormReportActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(WAGES_MONTH_KEY, wagesMonth);
        return intent;
    }

    public static void start(Context context, String projectId, String groupId, String wagesMonth) {
        Intent intent = getIntent(context, projectId, groupId, wagesMonth);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projectId, String groupId, String wagesMonth,
                                      int flags) {
        Intent intent = getIntent(context, projectId, groupId, wagesMonth);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * This overload omits wagesMonth. Only the type of the last parameter separates it from the
     * four-string form, so passing an int there selects this one.
     */
    public static Intent getIntent(Context context, String projectId, String groupId, int roleType) {
        Intent intent = new Intent(context, WagesFormReportActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, String projectId, String groupId, int roleType) {
        Intent intent = getIntent(context, projectId, groupId, roleType);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projectId, String groupId, int roleType, int flags) {
        Intent intent = getIntent(context, projectId, groupId, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    public static Intent getIntent(Context context, String projectId, String groupId) {
        Intent intent = new Intent(context, WagesFormReportActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        return intent;
    }

    public static void start(Context context, String projectId, String groupId) {
        Intent intent = getIntent(context, projectId, groupId);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projectId, String groupId, int flags) {
        Intent intent = getIntent(context, projectId, groupId);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * With one String and one int, the int is taken as roleType, not as a group id.
     * startWithFlags(context, projectId, roleType, flags) below is the matching flagged form.
     */
    public static Intent getIntent(Context context, String projectId, int roleType) {
        Intent intent = new Intent(context, WagesFormReportActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, String projectId, int roleType) {
        Intent intent = getIntent(context, projectId, roleType);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projectId, int roleType, int flags) {
        Intent intent = getIntent(context, projectId, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    public static Intent getIntent(Context context, String projectId) {
        Intent intent = new Intent(context, WagesFormReportActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        return intent;
    }

    public static void start(Context context, String projectId) {
        Intent intent = getIntent(context, projectId);
        context.startActivity(intent);
    }

    /**
     * Here the lone int is flags, while start(context, projectId, int) treats the same argument
     * shape as roleType. The method name, not the signature, decides which meaning applies.
     */
    public static void startWithFlags(Context context, String projectId, int flags) {
        Intent intent = getIntent(context, projectId);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    public static Intent getIntent(Context context, int roleType) {
        Intent intent = new Intent(context, WagesFormReportActivity.class);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, int roleType) {
        Intent intent = getIntent(context, roleType);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, int roleType, int flags) {
        Intent intent = getIntent(context, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Carries no extras, so fill changes nothing and the activity keeps the values its fields
     * already hold.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, WagesFormReportActivity.class);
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
