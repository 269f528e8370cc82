/*
 * Carries a project id and a group id to AttendanceProjectRecordActivity through Intent extras.
 * Callers build or launch the screen with the getIntent, start and startWithFlags overloads, which
 * take both ids, only the project id, or neither. The activity calls fill to copy the extras into
 * its projId and groupId fields, and save to write those fields back into its own intent. The same
 * two key constants are used for writing and reading, so an id put in by any overload is read back
 * by fill under the same key.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 项目 - 考勤记录
 */
public final class AttendanceProjectRecordActivityStarter {
    /**
     * Each key is a full package-qualified string used by both getIntent and fill/save; renaming
     * one means intents built with the old key are no longer read.
     */
    private static final String PROJ_ID_KEY = "com.zallalia.bluecollar.ui.manager.project.projIdStarterKey";
    private static final String GROUP_ID_KEY = "com.zallalia.bluecollar.ui.manager.project.groupIdStarterKey";

    /**
     * Assigns a field only when its key exists, so an intent from the project-only overload leaves
     * groupId at its current value. A key stored with a null value still counts as present and
     * sets the field to null.
     */
    public static void fill(AttendanceProjectRecordActivity activity) {
        Intent intent = activity.getIntent();
        if (intent.hasExtra(PROJ_ID_KEY)) {
            activity.projId = intent.getStringExtra(PROJ_ID_KEY);
        }
        if (intent.hasExtra(GROUP_ID_KEY)) {
            activity.groupId = intent.getStringExtra(GROUP_ID_KEY);
        }
    }


    /**
     * Writes both fields even when null, so a later fill finds both keys present and assigns them,
     * possibly null.
     */
    public static void save(AttendanceProjectRecordActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(PROJ_ID_KEY, activity.projId);
        bundle.putString(GROUP_ID_KEY, activity.groupId);
        activity.getIntent().putExtras(bundle);
    }

    public static Intent getIntent(Context context, String projId, String groupId) {
        Intent intent = new Intent(context, AttendanceProjectRecordActivity.class);
        intent.putExtra(PROJ_ID_KEY, projId);
        intent.putExtra(GROUP_ID_KEY, groupId);
        return intent;
    }

    public static void start(Context context, String projId, String groupId) {
        Intent intent = getIntent(context, projId, groupId);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projId, String groupId, int flags) {
        Intent intent = getIntent(context, projId, groupId);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Leaves out the group key entirely, so fill keeps whatever groupId the activity already
     * holds.
     */
    public static Intent getIntent(Context context, String projId) {
        Intent intent = new Intent(context, AttendanceProjectRecordActivity.class);
        intent.putExtra(PROJ_ID_KEY, projId);
        return intent;
    }

    public static void start(Context context, String projId) {
        Intent intent = getIntent(context, projId);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String projId, int flags) {
        Intent intent = getIntent(context, projId);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Adds no extras, so fill changes neither field.
     */
    public static Intent  getIntent(Context context) {
        Intent intent = new Intent(context, AttendanceProjectRecordActivity.class);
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
