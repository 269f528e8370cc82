/*
 * Builds launch intents for RecruitDatabaseActivity carrying an optional keyword, and copies that
 * keyword between the activity's intent and its keyWord field. fill changes the field only when
 * the extra exists. save puts the current value back into the intent.
 */
package com.zallalia.bluecollar.ui.labour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class RecruitDatabaseActivityStarter {
    /**
     * Same key string as in ProjectDatabaseActivityStarter, so an intent's keyword extra reads the
     * same in either activity.
     */
    private static final String KEY_WORD_KEY = "com.zallalia.bluecollar.ui.labour.keyWordStarterKey";

    public static void fill(RecruitDatabaseActivity activity) {
        Intent intent = activity.getIntent();
        if (intent.hasExtra(KEY_WORD_KEY)) activity.keyWord = intent.getStringExtra(KEY_WORD_KEY);
    }

    public static void save(RecruitDatabaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_WORD_KEY, activity.keyWord);
        activity.getIntent().putExtras(bundle);
    }

    public static Intent getIntent(Context context, String keyWord) {
        Intent intent = new Intent(context, RecruitDatabaseActivity.class);
        intent.putExtra(KEY_WORD_KEY, keyWord);
        return intent;
    }

    public static void start(Context context, String keyWord) {
        Intent intent = getIntent(context, keyWord);
        context.startActivity(intent);
    }

    public static void startWithFlags(Context context, String keyWord, int flags) {
        // The flags are added to the intent built by getIntent before it is started.
        Intent intent = getIntent(context, keyWord);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
