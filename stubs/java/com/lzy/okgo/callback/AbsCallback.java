// Stand-in for OkGo's callback base (not served): the hooks Request.execute calls and the body conversion.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    public void onFinish() {
    }

    /**
     * Runs on the network thread with a 2xx answer.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
