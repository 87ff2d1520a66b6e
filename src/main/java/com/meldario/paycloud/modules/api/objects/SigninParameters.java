/*
 * Builds the sign-in request body. Device identity fields are captured at construction, together
 * with a Unix-seconds timestamp. Callers then set email, password and zooshKey before calling
 * toJson or toJsonArray. toJsonArray wraps the object from toJson in a one-element array.
 */
package com.meldario.paycloud.modules.api.objects;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.compatibility.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This contains the signin information for a user.
 */
public class SigninParameters {
    private String zooshKey = null;
    private String deviceType = "Phone";
    private String osName = "Google Android";
    /**
     * Read from the application config at construction, which requires the application instance to
     * exist before this object is created.
     */
    private String version = PaycloudApplication.getInstance().getConfigString("VERSION");
    private String brand = android.os.Build.MANUFACTURER;
    private String model = android.os.Build.MODEL;
    private String osVersion = android.os.Build.VERSION.RELEASE;
    private String manufId = DeviceUtil.getDeviceId();

    private String email;
    private String password;
    /**
     * Whole seconds since the epoch, fixed when the object is constructed rather than when it is
     * sent. Integer division drops the milliseconds, so 5,999 ms becomes 5.
     */
    private long zooshEpoch = System.currentTimeMillis()/1000;
    private String oauthProvider;
    private String oauthToken;

    /**
     * Fields still null, such as an unset email, are left out of the object, because org.json's
     * put removes the key for a null value.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("zooshKey", this.zooshKey);
            jsonObject.put("deviceType", this.deviceType);
            jsonObject.put("version", this.version);
            jsonObject.put("osName", this.osName);
            jsonObject.put("osVersion", this.osVersion);
            jsonObject.put("brand", this.brand);
            jsonObject.put("model", this.model);
            jsonObject.put("manufId", this.manufId);
            jsonObject.put("email", this.email);
            jsonObject.put("password", this.password);
            jsonObject.put("oauthProvider", this.oauthProvider);
            jsonObject.put("oauthToken", this.oauthToken);

            // only write the timestamp when this is set
            if (zooshEpoch > 0) {
                jsonObject.put("zooshEpoch", this.zooshEpoch);
            }
        } catch (JSONException e) {
            // Logs and still returns the object with the keys added before the failure.
            LoggingManager.logException("Error converting analytics event property to json", e);
        }
        return jsonObject;
    }

    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();

        // The array always holds exactly one element, the same object toJson would return.
        jsonArray.put(this.toJson());

        return jsonArray;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setZooshKey(String zooshKey) {
        this.zooshKey = zooshKey;
    }
}
