// Stand-in for Grant's PermissionsResultAction (not served): the callback told whether all asked permissions were granted.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
