// Stand-in for the cdsp base library's AbstractCallback (not served): HttpUtils callback that gets the raw response text.
package cdsp.android.http;

/**
 * HttpUtils calls onStart, then onSuccess or onError, then onFinish, all on the main thread.
 */
public abstract class AbstractCallback {

    public void onStart() {
    }

    public void onSuccess(String body) {
    }

    /**
     * code is the HTTP status, or -1 when no answer came.
     */
    protected abstract void onError(int code, String msg);

    public void onFinish() {
    }

    /**
     * Runs on the network thread; an exception here reaches onError.
     */
    Object parse(String body) throws Exception {
        return body;
    }

    void deliver(Object result) {
        onSuccess((String) result);
    }
}
