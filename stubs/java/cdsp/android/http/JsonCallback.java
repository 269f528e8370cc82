// Stand-in for the cdsp base library's JsonCallback (not served): parses the response body with Gson into the TypeToken's type.
package cdsp.android.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public abstract class JsonCallback<T> extends AbstractCallback {

    private static final Gson GSON = new Gson();

    private final Type type;

    public JsonCallback(TypeToken<T> typeToken) {
        this.type = typeToken.getType();
    }

    public abstract void onSuccess(T t);

    @Override
    protected abstract void onError(int code, String msg);

    @Override
    Object parse(String body) {
        T result = GSON.fromJson(body, type);
        if (result == null) {
            throw new JsonParseException("empty body");
        }
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    void deliver(Object result) {
        onSuccess((T) result);
    }
}
