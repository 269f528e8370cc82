/*
 * Three hooks: start, success without data, and failure with a message.
 */
package com.zallalia.bluecollar.http.callback;

public interface EaseMobCallback {
    void onStart();

    void onSuccess();

    void onError(String message);
}
