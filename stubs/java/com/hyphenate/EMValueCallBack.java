// Stand-in for the chat SDK's EMValueCallBack (not served): result of an operation with a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
