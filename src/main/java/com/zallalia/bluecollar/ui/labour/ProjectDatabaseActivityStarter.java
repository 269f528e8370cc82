/*
 * Builds launch intents for ProjectDatabaseActivity that carry an optional keyword, and moves that
 * keyword between the activity's intent and its keyWord field. fill reads the extra only when it
 * is present, so the field keeps its value otherwise.
 */
package com.zallalia.bluecollar.ui.labour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ProjectDatabaseActivityStarter {
    /**
     * The same key string is used in RecruitDatabaseActivityStarter.
     */
    private static final String KEY_WORD_KEY = "com.zallalia.bluecollar.ui.labour.keyWordStarterKey";

    public static void fill(ProjectDatabaseActivity activity) {
        Intent intent = activity.getIntent();
        if (intent.hasExtra(KEY_WORD_KEY)) activity.keyWord = intent.getStringExtra(KEY_WORD_KEY);
    }

    public static void save(ProjectDatabaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WORD_KEY, activity.keyWord);
        // Writes the current keyword, even a null one, back into the intent so a later fill
        // restores it.
        activity.getIntent().putExtras(bundle);
    }

    public static Intent getIntent(Context context, String keyWord) {
        Intent intent = new Intent(context, ProjectDatabaseActivity.class);
        intent.putExtra(KEY_WORD_KEY, keyWord);
        return intent;
    }

    public static void start(Context context, String keyWord) {
        Intent intent = getIntent(context, keyWord);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String keyWord, int flags) {
        Intent intent = getIntent(context, keyWord);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
