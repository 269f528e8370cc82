/*
 * Builds the Intents that open WagesRejectActivity with an optional record id and role type, and
 * moves those extras between the Intent and the activity's fields. The getIntent overloads write
 * both extras, only one of them, or none. start and startWithFlags build the Intent through
 * getIntent and start it, the flags variant after adding flags. fill copies only the extras that
 * are present; save writes both fields back into the activity's own Intent for a later fill.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class WagesRejectActivityStarter {
    private static final String ID_KEY = "com.zallalia.bluecollar.ui.manager.group.idStarterKey";
    /**
     * The same string as WagesFormSendActivityStarter's role type key. This does not clash,
     * because each starter works only on its own activity's Intent.
     */
    private static final String ROLE_TYPE_KEY = "com.zallalia.bluecollar.ui.manager.group.roleTypeStarterKey";

    /**
     * A missing key leaves the field unchanged. The 0 default applies only if the role type key
     * holds a value that is not an int.
     */
    public static void fill(WagesRejectActivity bean) {
        Intent intent = bean.getIntent();
        if (intent.hasExtra(ID_KEY)) {
            bean.id = intent.getStringExtra(ID_KEY);
        }
        if (intent.hasExtra(ROLE_TYPE_KEY)) {
            bean.roleType = intent.getIntExtra(ROLE_TYPE_KEY, 0);
        }
    }

    /**
     * Both fields are written, including a null id. After save both keys count as present, so the
     * next fill copies them back as saved.
     */
    public static void save(WagesRejectActivity bean) {
        Bundle savedInstanceState = new Bundle();
        savedInstanceState.putString(ID_KEY, bean.id);
        savedInstanceState.putInt(ROLE_TYPE_KEY, bean.roleType);
        bean.getIntent().putExtras(savedInstanceState);
    }

    public static Intent getIntent(Context context, String id, int roleType) {
        Intent intent = new Intent(context, WagesRejectActivity.class);
        intent.putExtra(ID_KEY, id);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, String id, int roleType) {
        Intent intent = WagesRejectActivityStarter.getIntent(context, id, roleType);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String id, int roleType, int flags) {
        Intent intent = WagesRejectActivityStarter.getIntent(context, id, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * roleType is left absent, so the activity keeps its own value, 0 unless it was set otherwise.
     */
    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, WagesRejectActivity.class);
        intent.putExtra(ID_KEY, id);
        return intent;
    }

    public static void start(Context context, String id) {
        Intent intent = WagesRejectActivityStarter.getIntent(context, id);
        context.startActivity(intent);
    }

    /**
     * The int here is flags: startWithFlags(c, "r1", 5) adds flag bits 5, while start(c, "r1", 5)
     * sends roleType 5.
     */
    public static void startWithFlags(Context context, String id, int flags) {
        Intent intent = WagesRejectActivityStarter.getIntent(context, id);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * id is left absent, so it stays null on the activity unless set elsewhere.
     */
    public static Intent getIntent(Context context, int roleType) {
        Intent intent = new Intent(context, WagesRejectActivity.class);
        intent.putExtra(ROLE_TYPE_KEY, roleType);
        return intent;
    }

    public static void start(Context context, int roleType) {
        Intent intent = WagesRejectActivityStarter.getIntent(context, roleType);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, int roleType, int flags) {
        Intent intent = WagesRejectActivityStarter.getIntent(context, roleType);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Carries no extras, so fill changes neither field.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, WagesRejectActivity.class);
        return intent;
    }

    public static void start(Context context) {
        Intent intent = WagesRejectActivityStarter.getIntent(context);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, int flags) {
        Intent intent = WagesRejectActivityStarter.getIntent(context);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
