// Stand-in for the cdsp base library's ResponseData (not served): the server's envelope {"errcode", "errmsg", "result"}.
package cdsp.android.http;

import cdsp.android.base.BaseApplication;

public class ResponseData<T> {

    private static final int CODE_SUCCESS = 200;
    private static final int CODE_TOKEN_EXPIRED = 401;

    private int errcode;
    private String errmsg;
    private T result;

    /**
     * False for any code but 200; a 401 also tells the application that the token expired.
     */
    public boolean isSuccess() {
        if (errcode == CODE_TOKEN_EXPIRED && BaseApplication.getApplication() != null) {
            BaseApplication.getApplication().tokenExpieTime();
        }
        return errcode == CODE_SUCCESS;
    }

    public boolean isSuccessWithoutCheckToken() {
        return errcode == CODE_SUCCESS;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getResult() {
        return result;
    }
}
