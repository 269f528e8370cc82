package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Intent builder for the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity}.
 */
public final class AttendanceRecordDetailActivityStarter {

	/**
	 * Static helper that builds launch intents for AttendanceRecordDetailActivity and copies
	 * extras into and out of its fields. The package-qualified key strings keep these extras from
	 * clashing with others on the same intent. fill, save and every getIntent overload must use
	 * the same keys. If a string changes, intents built under the old key no longer reach the
	 * activity's fields.
	 */
	private static final String PROJECT_ID_KEY =
            "com.zallalia.bluecollar.ui.manager.group.projectIdStarterKey";

    private static final String GROUP_ID_KEY =
            "com.zallalia.bluecollar.ui.manager.group.groupIdStarterKey";

    private static final String USER_ACCOUNT_KEY =
            "com.zallalia.bluecollar.ui.manager.group.userAccountStarterKey";

    private static final String YEAR_MONTH_KEY =
            "com.zallalia.bluecollar.ui.manager.group.yearMonthStarterKey";

    private static final String SELECT_TAB_KEY =
            "com.zallalia.bluecollar.ui.manager.group.selectTabStarterKey";

    /**
     * Fill the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity}'s fields with the extra data.
     *
     * @param activity activity instance
     */
    public static void fill(AttendanceRecordDetailActivity activity) {
        // A field is written only when its key is present. An intent from a shorter getIntent
        // overload therefore leaves the omitted fields at whatever the activity already holds. A
        // key put with a null String still counts as present, so that field becomes null rather
        // than keeping its value.
        Intent intent = activity.getIntent();
        if (intent.hasExtra(PROJECT_ID_KEY)) {
            activity.projectId = intent.getStringExtra(PROJECT_ID_KEY);
        }
        if (intent.hasExtra(GROUP_ID_KEY)) {
            activity.groupId = intent.getStringExtra(GROUP_ID_KEY);
        }
        if (intent.hasExtra(USER_ACCOUNT_KEY)) {
            activity.userAccount = intent.getStringExtra(USER_ACCOUNT_KEY);
        }
        if (intent.hasExtra(YEAR_MONTH_KEY)) {
            activity.yearMonth = intent.getStringExtra(YEAR_MONTH_KEY);
        }
        if (intent.hasExtra(SELECT_TAB_KEY)) {
            // The 0 default is returned only if the value under this key is not an int. A missing
            // key never reaches this line, so selectTab keeps its previous value instead of being
            // reset to 0.
            activity.selectTab = intent.getIntExtra(SELECT_TAB_KEY, 0);
        }
    }

    /**
     * Save the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity}'s fields into the bundle.
     *
     * @param activity activity instance
     */
    public static void save(AttendanceRecordDetailActivity activity) {
        // All five fields are written back unconditionally into the activity's own intent, nulls
        // and 0 included. After this every key is present, so a later fill on the same intent
        // overwrites every field. putExtras replaces values under the same keys and keeps any
        // other extras.
        Bundle data = new Bundle();
        data.putString(PROJECT_ID_KEY, activity.projectId);
        data.putString(GROUP_ID_KEY, activity.groupId);
        data.putString(USER_ACCOUNT_KEY, activity.userAccount);
        data.putString(YEAR_MONTH_KEY, activity.yearMonth);
        data.putInt(SELECT_TAB_KEY, activity.selectTab);
        activity.getIntent().putExtras(data);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param yearMonth the value of yearMonth
     * @param selectTab the value of selectTab
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context, String projectId, String groupId,
            String userAccount, String yearMonth, int selectTab) {
        // This is the full-argument builder; every other getIntent overload is this one with some
        // extras left out. selectTab is stored as an int extra to match getIntExtra in fill. Null
        // Strings are still stored as present keys.
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(USER_ACCOUNT_KEY, userAccount);
        intent.putExtra(YEAR_MONTH_KEY, yearMonth);
        intent.putExtra(SELECT_TAB_KEY, selectTab);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param yearMonth the value of yearMonth
     * @param selectTab the value of selectTab
     */
    public static void start(Context context, String projectId, String groupId, String userAccount,
            String yearMonth, int selectTab) {
        Intent intent = getIntent(context, projectId, groupId, userAccount, yearMonth, selectTab);
        // The start variants add no flags. Launching from a Context that is not an Activity
        // generally needs FLAG_ACTIVITY_NEW_TASK, which only the startWithFlags variants can
        // supply.
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param yearMonth the value of yearMonth
     * @param selectTab the value of selectTab
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, String projectId, String groupId,
            String userAccount, String yearMonth, int selectTab, int intentFlags) {
        Intent intent = getIntent(context, projectId, groupId, userAccount, yearMonth, selectTab);
        // addFlags ORs into the intent's existing flags. The intent comes fresh from getIntent
        // with none set, so the result equals intentFlags, e.g. FLAG_ACTIVITY_NEW_TASK |
        // FLAG_ACTIVITY_CLEAR_TOP.
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param yearMonth the value of yearMonth
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context, String projectId, String groupId,
            String userAccount, String yearMonth) {
        // No selectTab extra is put here, so fill keeps the activity's current tab instead of
        // resetting it.
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(USER_ACCOUNT_KEY, userAccount);
        intent.putExtra(YEAR_MONTH_KEY, yearMonth);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param yearMonth the value of yearMonth
     */
    public static void start(Context context, String projectId, String groupId, String userAccount,
            String yearMonth) {
        Intent intent = getIntent(context, projectId, groupId, userAccount, yearMonth);
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param yearMonth the value of yearMonth
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, String projectId, String groupId,
            String userAccount, String yearMonth, int intentFlags) {
        Intent intent = getIntent(context, projectId, groupId, userAccount, yearMonth);
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param selectTab the value of selectTab
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context, String projectId, String groupId,
            String userAccount, int selectTab) {
        // No yearMonth extra is put here, so fill leaves the activity's yearMonth as it was.
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(USER_ACCOUNT_KEY, userAccount);
        intent.putExtra(SELECT_TAB_KEY, selectTab);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param selectTab the value of selectTab
     */
    public static void start(Context context, String projectId, String groupId, String userAccount,
            int selectTab) {
        Intent intent = getIntent(context, projectId, groupId, userAccount, selectTab);
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param selectTab the value of selectTab
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, String projectId, String groupId,
            String userAccount, int selectTab, int intentFlags) {
        Intent intent = getIntent(context, projectId, groupId, userAccount, selectTab);
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context, String projectId, String groupId,
            String userAccount) {
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(USER_ACCOUNT_KEY, userAccount);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     */
    public static void start(Context context, String projectId, String groupId,
            String userAccount) {
        Intent intent = getIntent(context, projectId, groupId, userAccount);
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param userAccount the value of userAccount
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, String projectId, String groupId,
            String userAccount, int intentFlags) {
        Intent intent = getIntent(context, projectId, groupId, userAccount);
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param selectTab the value of selectTab
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context, String projectId, String groupId,
            int selectTab) {
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(SELECT_TAB_KEY, selectTab);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param selectTab the value of selectTab
     */
    public static void start(Context context, String projectId, String groupId, int selectTab) {
        Intent intent = getIntent(context, projectId, groupId, selectTab);
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param selectTab the value of selectTab
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, String projectId, String groupId,
            int selectTab, int intentFlags) {
        // In start the trailing int is selectTab, but in startWithFlags the trailing int is always
        // the flags, with selectTab before it. So start(ctx, p, g, 2) opens tab 2, while
        // startWithFlags(ctx, p, g, 2) passes 2 as flags and sets no tab extra.
        Intent intent = getIntent(context, projectId, groupId, selectTab);
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context, String projectId, String groupId) {
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     */
    public static void start(Context context, String projectId, String groupId) {
        Intent intent = getIntent(context, projectId, groupId);
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param groupId the value of groupId
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, String projectId, String groupId,
            int intentFlags) {
        Intent intent = getIntent(context, projectId, groupId);
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param selectTab the value of selectTab
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context, String projectId, int selectTab) {
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        intent.putExtra(SELECT_TAB_KEY, selectTab);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param selectTab the value of selectTab
     */
    public static void start(Context context, String projectId, int selectTab) {
        Intent intent = getIntent(context, projectId, selectTab);
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param selectTab the value of selectTab
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, String projectId, int selectTab,
            int intentFlags) {
        Intent intent = getIntent(context, projectId, selectTab);
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context, String projectId) {
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(PROJECT_ID_KEY, projectId);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     * @param projectId the value of projectId
     */
    public static void start(Context context, String projectId) {
        Intent intent = getIntent(context, projectId);
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param projectId the value of projectId
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, String projectId, int intentFlags) {
        Intent intent = getIntent(context, projectId);
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @param selectTab the value of selectTab
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context, int selectTab) {
        // Only the tab is set here; projectId, groupId, userAccount and yearMonth stay at the
        // activity's existing values after fill.
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        intent.putExtra(SELECT_TAB_KEY, selectTab);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     * @param selectTab the value of selectTab
     */
    public static void start(Context context, int selectTab) {
        Intent intent = getIntent(context, selectTab);
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param selectTab the value of selectTab
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, int selectTab, int intentFlags) {
        Intent intent = getIntent(context, selectTab);
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }

    /**
     * Create an intent builds a @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} instance.
     *
     * @param context calling context
     * @return the builder intent instance
     */
    public static Intent getIntent(Context context) {
        // This is an explicit intent with no extras, so fill changes no field.
        Intent intent = new Intent(context, AttendanceRecordDetailActivity.class);
        return intent;
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments.
     *
     * @param context calling context
     */
    public static void start(Context context) {
        Intent intent = getIntent(context);
        context.startActivity(intent);
    }

    /**
     * Start the @{link com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity} with arguments and flags.
     *
     * @param context calling context
     * @param intentFlags intent flags
     */
    public static void startWithFlags(Context context, int intentFlags) {
        Intent intent = getIntent(context);
        intent.addFlags(intentFlags);
        context.startActivity(intent);
    }
}
