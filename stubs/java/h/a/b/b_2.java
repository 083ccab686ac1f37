package h.a.b;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the deep-link service's session, under the names the app calls: u() is
 * getInstance, a(callback, data, activity) initSession. There is no link server: the session
 * hands the launch Uri's query parameters to the callback (an empty object without a Uri).
 */
public class b_2 {

    /** Called with the link that was made, or an error. */
    public interface c_2 {
        void a(String url, e_2 error);
    }

    /** Called with the parameters of the link that opened the app, or an error. */
    public interface f_2 {
        void a(JSONObject referringParams, e_2 error);
    }

    private static b_2 instance;

    public static synchronized b_2 u() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public boolean a(f_2 callback, Uri data, Activity activity) {
        JSONObject params = new JSONObject();
        try {
            if (data != null && data.isHierarchical()) {
                for (String name : data.getQueryParameterNames()) {
                    params.put(name, data.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            callback.a(null, new e_2(e.getMessage()));
            return false;
        }
        callback.a(params, null);
        return true;
    }
}
