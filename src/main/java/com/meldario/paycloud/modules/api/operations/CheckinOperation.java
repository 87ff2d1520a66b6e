/*
 * Checks the user in to a program from a position. toJson sends a one-element array holding the
 * key, program id, coordinates and accuracy, and the program id is also the path suffix.
 * handleResponse fills three result fields from the reply. The status string is matched
 * case-insensitively onto CheckinStatus, progressNeeded is read as an int, and an optional reward
 * object is parsed with APIObjectFactory.parseRewardBalance. These results exist only after
 * handleResponse has run. notifyListener passes the whole operation to the listener, which then
 * reads the results through getStatus, getProgressNeeded, hasReward and getReward.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.CheckinListener;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the user in to a program at a position
 */
public class CheckinOperation extends PaycloudApiOperation {

    /**
     * The result of a checkin
     */
    public enum CheckinStatus {
        SHARE_ONLY,
        PROGRESS_NEEDED,
        REWARD_EARNED;
    }

    /**
     * Called with this operation when notifyListener runs.
     */
    private CheckinListener listener;

    private int programId;
    private float lat;
    private float lng;
    private float accuracy;

    // These are only filled in after the checkin request has been made
    private PaycloudBalance reward;
    private int progressNeeded;
    /**
     * Stays null when the reply has no status or the status matches none of the three names.
     */
    private CheckinStatus status;

    public CheckinOperation(String key, int programId, float lat, float lng, float accuracy, CheckinListener listener) {
        super(key);
        this.programId = programId;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.listener = listener;
    }

    @Override
    public String getOperationName() {
        return "CheckIn";
    }

    @Override
    public String getPathSuffix() {
        return String.valueOf(this.programId);
    }

    @Override
    public void handleResponse(String response) {

        // Only a JSON object reply is read. Any other parsed value leaves status null,
        // progressNeeded 0 and reward null.
        if (this.parseResponse(response) instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) this.parseResponse(response);

            if (jsonObject != null) {
                String statusString = this.readString(jsonObject, "status");

                if (statusString != null) {
                    // The match ignores case, so "reward_earned" maps to REWARD_EARNED; an unknown
                    // string leaves status unchanged.
                    if (statusString.equalsIgnoreCase("SHARE_ONLY")) {
                        status = CheckinStatus.SHARE_ONLY;
                    } else if (statusString.equalsIgnoreCase("PROGRESS_NEEDED")) {
                        status = CheckinStatus.PROGRESS_NEEDED;
                    } else if (statusString.equalsIgnoreCase("REWARD_EARNED")) {
                        status = CheckinStatus.REWARD_EARNED;
                    }
                }
                this.progressNeeded = this.readInt(jsonObject, "progressNeeded");

                // The reward is parsed only when the key is present and not JSON null; otherwise
                // reward stays null and hasReward returns false.
                if (jsonObject.has("rewardOrOffer") && !jsonObject.isNull("rewardOrOffer")) {
                    try {
                        this.reward = APIObjectFactory.parseRewardBalance(jsonObject.getJSONObject("rewardOrOffer"));
                    } catch (JSONException e) {
                        // A malformed reward is logged and skipped, and status and progressNeeded
                        // keep the values already read.
                        LoggingManager.logException("Unable to parse reward when have result object", e);
                    }
                }
            }
        }
    }

    @Override
    public void notifyListener() {
        this.listener.onCheckinCompleted(this);
    }

    /**
     * Progress still needed, as reported by the server
     */
    public int getProgressNeeded() {
        return progressNeeded;
    }

    @Override
    public Object toJson() {
        // The request body is a one-element array wrapping the checkin object.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("key", this.getKey());
            jsonObject.put("programId", this.programId);
            jsonObject.put("lat", this.lat);
            // The JSON key is "long", while the field is named lng.
            jsonObject.put("long", this.lng);
            jsonObject.put("accuracy", this.accuracy);
        } catch (JSONException e) {
            LoggingManager.logException("Unable to create get locations by proximity operation", e);
        }
        jsonArray.put(jsonObject);

        return jsonArray;
    }

    /**
     * True only when the reply held a reward object that parsed without error.
     */
    public boolean hasReward() {
        return this.reward != null;
    }

    public PaycloudBalance getReward() {
        return reward;
    }

    public CheckinStatus getStatus() {
        return status;
    }
}
