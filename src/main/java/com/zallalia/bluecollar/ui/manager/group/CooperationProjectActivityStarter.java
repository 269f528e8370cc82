package com.zallalia.bluecollar.ui.manager.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class CooperationProjectActivityStarter {

    private static final String M_COMPANY_NAME_KEY = "com.zallalia.bluecollar.ui.manager.group.mCompanyNameStarterKey";
    private static final String ID_KEY = "com.zallalia.bluecollar.ui.manager.group.idStarterKey";


    /**
     * Fills the fields annotated with {@link activitystarter.Arg} in the
     * {@link com.zallalia.bluecollar.ui.manager.group.CooperationProjectActivity} passed as a parameter
     * with the values extracted from its starting {@link android.content.Intent}.
     *
     * @param target the activity to populate
     */
    public static void fill(CooperationProjectActivity target) {
        Intent intent = target.getIntent();
        // A field is written only when its key is present. An intent built without an id therefore
        // leaves id unchanged, which is null on a fresh activity.
        if (intent.hasExtra(ID_KEY))
            target.id = intent.getStringExtra(ID_KEY);
        if (intent.hasExtra(M_COMPANY_NAME_KEY)) target.mCompanyName =
                intent.getStringExtra(M_COMPANY_NAME_KEY);
    }

    /**
     * Stores the values of the arguments annotated with {@link activitystarter.Arg}
     * into the extras of the {@link android.content.Intent} associated
     * with the {@link com.zallalia.bluecollar.ui.manager.group.CooperationProjectActivity} passed as a parameter.
     *
     * @param source the activity to retrieve values from
     */
    public static void save(CooperationProjectActivity source) {
        // Both keys are always written, null values included, so a later fill sets the fields back
        // to null instead of skipping them.
        Bundle bundle = new Bundle();
        bundle.putString(ID_KEY, source.id);
        bundle.putString(M_COMPANY_NAME_KEY, source.mCompanyName);
        source.getIntent().putExtras(bundle);
    }


    /**
     * Creates an intent to start the
     * {@link CooperationProjectActivity} activity.
     * <p/>
     * The following arguments are required:
     * <ul>
     * <li>id </li>
     * <li>mCompanyName </li>
     * </ul>
     *
     * @param context A context to start the activity from
     * @return intent The intent that should be fired to start the next activity
     */
    public static Intent getIntent(Context context, String id, String mCompanyName) {
        // Both extras are put even when null. hasExtra in fill is then true and the field receives
        // null.
        Intent intent = new Intent(context, CooperationProjectActivity.class);
        intent.putExtra(ID_KEY, id);
        intent.putExtra(M_COMPANY_NAME_KEY, mCompanyName);
        return intent;
    }

    /**
     * Start the {@link
     * CooperationProjectActivity} activity.
     * <p/>
     * The following arguments are required:
     * <ul>
     * <li>id </li>
     * <li>mCompanyName </li>
     * </ul>
     *
     * @param context A context to start the activity from
     */
    public static void start(Context context, String id, String mCompanyName) {
        Intent intent = getIntent(context, id, mCompanyName);
        context.startActivity(intent);
    }

    /**
     * Start the {@link CooperationProjectActivity} activity.
     * <p/>
     * The following arguments are required:
     * <ul>
     * <li>id </li>
     * <li>mCompanyName </li>
     * </ul>
     *
     * @param context A context to start the activity from
     * @param flags   flags to apply to the intent
     */
    public static void startWithFlags(Context context, String id, String mCompanyName,
            int flags) {
        Intent intent = getIntent(context, id, mCompanyName);
        // addFlags ORs these flags onto the new intent.
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Creates an intent to start the
     * {@link CooperationProjectActivity} activity.
     * <p/>
     * The following arguments are required:
     * <ul>
     * <li>mCompanyName </li>
     * </ul>
     *
     * @param context A context to start the activity from
     * @return intent The intent that should be fired to start the next activity
     */
    public static Intent getIntent(Context context, String mCompanyName) {
        // This overload omits the id extra entirely. id is optional, so refresh then sends null
        // for it.
        Intent intent = new Intent(context, CooperationProjectActivity.class);
        intent.putExtra(M_COMPANY_NAME_KEY, mCompanyName);
        return intent;
    }

    /**
     * Start the {@link
     * CooperationProjectActivity} activity.
     * <p/>
     * The following arguments are required:
     * <ul>
     * <li>mCompanyName </li>
     * </ul>
     *
     * @param context A context to start the activity from
     */
    public static void start(Context context, String mCompanyName) {
        Intent intent = getIntent(context, mCompanyName);
        context.startActivity(intent);
    }

    /**
     * Start the {@link CooperationProjectActivity} activity.
     * <p/>
     * The following arguments are required:
     * <ul>
     * <li>mCompanyName </li>
     * </ul>
     *
     * @param context A context to start the activity from
     * @param flags   flags to apply to the intent
     */
    public static void startWithFlags(Context context, String mCompanyName, int flags) {
        Intent intent = getIntent(context, mCompanyName);
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
