// Stand-in for the Umeng share SDK's DingCallBack (not served): the activity DingTalk returns to after a
// share; shares go through the system share sheet here, so it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
