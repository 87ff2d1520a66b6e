/*
 * Builds the signup request body. The device identity fields and a Unix-seconds timestamp are
 * captured when the object is constructed. The caller then fills the personal fields through the
 * setters, and toJson or toJsonArray serializes everything into one object. Fields left null are
 * omitted from the JSON, because org.json's put drops null values. The class is Serializable, so a
 * partly filled instance can be stored or passed around and serialized later. getZooshEpoch
 * exposes the same timestamp that toJson sends.
 */
package com.meldario.paycloud.modules.api.objects;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.compatibility.DeviceUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Params for the signup request object.
 */
public class SignupParams implements Serializable {
    private String zooshKey = null;

    private String deviceType = "Phone";
    private String osName = "Google Android";
    /**
     * Field initializers call PaycloudApplication.getInstance() and DeviceUtil at construction, so
     * the application must be set up before a SignupParams is created.
     */
    private String version = PaycloudApplication.getInstance().getConfigString("VERSION");
    private String brand = android.os.Build.MANUFACTURER;
    private String model = android.os.Build.MODEL;
    private String osVersion = android.os.Build.VERSION.RELEASE;
    private String manufId = DeviceUtil.getDeviceId();

    private String firstName;
    private String lastName;
    private String email;
    private String oauthProvider;
    private String oauthToken;
    private String password;
    private String pin;
    private String birthday;
    private String anniversary;
    private String gender;
    /**
     * These are Boolean wrappers, not primitives, so an unset value is null and its key is left
     * out of the JSON. An explicit false is written as false.
     */
    private Boolean shareEmail;
    private Boolean shareAddress;
    private String avatarFrom;
    private Boolean mobile;
    private String phone;
    private String address;
    private String address2;
    private String city;
    private String state;
    private String zip;

    /**
     * Program to join; only sent when positive
     */
    private int programId = 0;



    /**
     * Seconds since the epoch at construction time. Integer division truncates, so 2,500 ms
     * becomes 2.
     */
    private long zooshEpoch = System.currentTimeMillis() / 1000;

    /**
     * Builds a fresh object on each call, so changes made through the setters show up in the next
     * call.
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
            jsonObject.put("firstName", this.firstName);
            jsonObject.put("lastName", this.lastName);
            jsonObject.put("email", this.email);
            jsonObject.put("password", this.password);
            jsonObject.put("oauthProvider", this.oauthProvider);
            jsonObject.put("oauthToken", this.oauthToken);
            jsonObject.put("pin", this.pin);
            jsonObject.put("address", this.address);
            jsonObject.put("address2", this.address2);
            jsonObject.put("city", this.city);
            jsonObject.put("state", this.state);
            jsonObject.put("zip", this.zip);
            jsonObject.put("phone", this.phone);
            jsonObject.put("mobile", this.mobile);
            jsonObject.put("birthday", this.birthday);
            jsonObject.put("anniversary", this.anniversary);
            jsonObject.put("gender", this.gender);
            jsonObject.put("shareEmail", this.shareEmail);
            jsonObject.put("shareAddress", this.shareAddress);
            // sharePhone is always written as the literal false; no field controls it.
            jsonObject.put("sharePhone", false);
            jsonObject.put("avatarFrom", this.avatarFrom);

            // only write the timestamp when this is set
            if (zooshEpoch > 0) {
                jsonObject.put("zooshEpoch", this.zooshEpoch);
            }
            if (this.programId > 0) {
                jsonObject.put("programId", programId);
            }

        } catch (JSONException e) {
            // If a put fails, the partly filled object is still returned after logging.
            LoggingManager.logException("Error converting analytics event property to json", e);
        }
        return jsonObject;
    }

    public JSONArray toJsonArray() {
        JSONArray jsonArray = new JSONArray();

        // Wraps the single signup object in a one-element array.
        jsonArray.put(this.toJson());

        return jsonArray;
    }

    public void setZooshKey(String zooshKey) {
        this.zooshKey = zooshKey;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOauthProvider(String oauthProvider) {
        this.oauthProvider = oauthProvider;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setShareEmail(Boolean shareEmail) {
        this.shareEmail = shareEmail;
    }

    /**
     * Returns the timestamp fixed at construction, the same value toJson writes under
     * "zooshEpoch".
     */
    public long getZooshEpoch() {
        return zooshEpoch;
    }


}
