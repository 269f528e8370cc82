// Stand-in for the chat SDK's EMConnectionListener (not served): told when this device logs in.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();
}
