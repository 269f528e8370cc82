// Stand-in for Grant's PermissionsManager (not served): asks for runtime permissions through the support library.
package com.anthonycr.grant;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static final PermissionsManager INSTANCE = new PermissionsManager();

    // Each waiting action with the permissions it still lacks.
    private final Map<PermissionsResultAction, Set<String>> pending = new LinkedHashMap<>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
            PermissionsResultAction action) {
        if (activity == null) {
            return;
        }
        // Unlike Grant, which first reports permissions that the manifest does not declare as not
        // found, this stub sends every missing permission to the system, and it asks again even
        // when the same permissions are already waiting.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        if (action != null) {
            pending.put(action, new HashSet<>(missing));
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** To be called from Activity.onRequestPermissionsResult. */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        int n = Math.min(permissions.length, results.length);
        // Finished actions with their first denied permission (null: all granted), called after the sweep.
        Map<PermissionsResultAction, String> done = new LinkedHashMap<>();
        Iterator<Map.Entry<PermissionsResultAction, Set<String>>> it = pending.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<PermissionsResultAction, Set<String>> e = it.next();
            Set<String> waiting = e.getValue();
            String denied = null;
            for (int i = 0; i < n; i++) {
                if (!waiting.contains(permissions[i])) {
                    continue;
                }
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    waiting.remove(permissions[i]);
                } else if (denied == null) {
                    denied = permissions[i];
                }
            }
            if (denied != null || waiting.isEmpty()) {
                it.remove();
                done.put(e.getKey(), denied);
            }
        }
        for (Map.Entry<PermissionsResultAction, String> d : done.entrySet()) {
            if (d.getValue() == null) {
                d.getKey().onGranted();
            } else {
                d.getKey().onDenied(d.getValue());
            }
        }
    }
}
