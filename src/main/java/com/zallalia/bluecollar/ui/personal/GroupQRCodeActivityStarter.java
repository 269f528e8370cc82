/*
 * Carries the group avatar and group name for GroupQRCodeActivity as Intent string extras under
 * fixed keys. getIntent, start and startWithFlags build and launch the Intent. fill and save move
 * the two values between those extras and the activity's @Arg fields.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class GroupQRCodeActivityStarter {
    private static final String M_GROUP_AVATAR_KEY = "com.zallalia.bluecollar.ui.personal.mGroupAvatarStarterKey";

    private static final String M_GROUP_NAME_KEY = "com.zallalia.bluecollar.ui.personal.mGroupNameStarterKey";

    /**
     * Fill activity class with arguments from {@link Intent#getExtras()}.
     */
    public static void fill(GroupQRCodeActivity activity) {
        Intent args = activity.getIntent();

        // Absent keys leave the matching field untouched, so fill works on an Intent that lacks
        // either extra.
        if (args.hasExtra(M_GROUP_AVATAR_KEY)) {
            activity.mGroupAvatar = args.getStringExtra(M_GROUP_AVATAR_KEY);
        }

        if (args.hasExtra(M_GROUP_NAME_KEY)) {
            activity.mGroupName = args.getStringExtra(M_GROUP_NAME_KEY);
        }
    }

    /**
     * Save activity class with arguments to {@link Intent#getExtras()}.
     */
    public static void save(GroupQRCodeActivity activity) {
        Bundle args = new Bundle();

        args.putString(M_GROUP_AVATAR_KEY, activity.mGroupAvatar);

        args.putString(M_GROUP_NAME_KEY, activity.mGroupName);

        // Both values are written even when null, and putExtras merges them into the activity's
        // existing Intent.
        activity.getIntent().putExtras(args);
    }

    public static Intent getIntent(Context context, String mGroupAvatar, String mGroupName) {
        Intent args = new Intent(context, GroupQRCodeActivity.class);

        args.putExtra(M_GROUP_AVATAR_KEY, mGroupAvatar);

        args.putExtra(M_GROUP_NAME_KEY, mGroupName);

        return args;
    }

    public static void start(Context context, String mGroupAvatar, String mGroupName) {
        Intent intent = getIntent(context, mGroupAvatar, mGroupName);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String mGroupAvatar, String mGroupName,
                                      int flags) {
        Intent intent = getIntent(context, mGroupAvatar, mGroupName);
        // The given flags are OR-ed onto the new Intent before launch.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
