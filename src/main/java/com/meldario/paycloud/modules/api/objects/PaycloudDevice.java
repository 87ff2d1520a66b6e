/*
 * Collects device identity at construction and serializes it to JSON. The device type, OS name,
 * app version from the "VERSION" config entry, manufacturer, model, OS release and device id are
 * read in field initializers. Only zooshKey changes afterwards, through setZooshKey. toJson writes
 * every field into a fresh object on each call.
 */
package com.meldario.paycloud.modules.api.objects;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.compatibility.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information about the device attached to this session.
 */
public class PaycloudDevice {
    /**
     * Stays null until setZooshKey is called. Under org.json, putting a null value leaves the key
     * out of the object instead of writing JSON null.
     */
    private String zooshKey=null;
    private String deviceType = "Phone";
    private String osName = "Google Android";
    /**
     * Field initializers run at construction, so PaycloudApplication.getInstance() must already
     * return an instance when this object is created.
     */
    private String version = PaycloudApplication.getInstance().getConfigString("VERSION");
    private String brand = android.os.Build.MANUFACTURER;
    private String model = android.os.Build.MODEL;
    private String osVersion = android.os.Build.VERSION.RELEASE;
    private String manufId = DeviceUtil.getDeviceId();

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

        } catch (JSONException e) {
            // On failure the object is still returned, holding only the keys put before the
            // exception.
            LoggingManager.logException("Error converting analytics event property to json", e);
        }
        return jsonObject;
    }

    public void setZooshKey(String zooshKey) {
        this.zooshKey = zooshKey;
    }
}
