/*
 * Reads typed values from an org.json JSONObject. Instead of throwing, it returns "" or 0 when the
 * object or key is null, the key is absent, or getX throws JSONException, in which case the stack
 * trace is printed.
 */
package com.alvetra.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {


    /**
     * The first parameter is simply the key looked up in the second, whatever it is named.
     */
    public static String getStringOrEmpty(final String smallSquareSvg, final JSONObject watchFaceData) {
        if (watchFaceData != null && smallSquareSvg != null && watchFaceData.has(smallSquareSvg)) {
            try {
                return watchFaceData.getString(smallSquareSvg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static long getLongOrZero(final String key, final JSONObject data) {
        if (data != null && key != null && data.has(key)) {
            try {
                // Only a value that has(key) reports and getLong can convert reaches this return;
                // any other case falls through to 0.
                return data.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getIntOrZero(final String key, final JSONObject data) {
        if (data != null && key != null && data.has(key)) {
            try {
                return data.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
