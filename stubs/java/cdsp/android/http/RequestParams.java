// Stand-in for the cdsp base library's RequestParams (not served): ordered request parameters; toString() is their JSON object.
package cdsp.android.http;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

    private static final Gson GSON = new Gson();

    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public void put(String key, Object value) {
        params.put(key, value);
    }

    /**
     * The values as sent in a query or form: scalars as their text, lists and objects as JSON, nulls left out.
     */
    Map<String, String> toStringMap() {
        return HttpUtils.toStringMap(params);
    }

    @Override
    public String toString() {
        return GSON.toJson(params);
    }
}
