// Stand-in for the Tencent Bugly SDK's upgrade module (its upgrade service can't be had): a check looks for a release
// of this app newer than the installed one among those published to the service; none is published to it here, so a
// check tells the user, in the SDK's own toast, that the installed version is the latest.
package com.tencent.bugly.beta;

import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {

    public static void checkUpgrade() {
        Toast.makeText(Bugly.applicationContext, "你已经是最新版了", Toast.LENGTH_SHORT).show();
    }
}
