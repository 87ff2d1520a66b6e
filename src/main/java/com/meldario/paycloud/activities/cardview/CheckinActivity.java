/*
 * Runs a location-based check-in for the account passed in the launch intent and switches between
 * polling, error, plain-success and reward layouts as the result arrives. onCreate reads the
 * extras, shows the polling layout, starts a fixed-rate timer running pollTask and sends the
 * check-in with the last known location. The API result comes back through a CheckinResultListener
 * built on this activity. handleResult then chooses an error screen, a plain success screen or a
 * delayed reward screen, and each of these end screens first cancels the polling timer. The public
 * static methods at the end give code outside the class access to the private counters, timer,
 * current view and screen methods.
 */
package com.meldario.paycloud.activities.cardview;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.operations.CheckinOperation;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CheckinCloseClickListener;
import unnamed.CheckinResultListener;
import unnamed.CheckinCancelClickListener;
import unnamed.CheckinUpdateRunnable;
import unnamed.CheckinDoneClickListener;
import unnamed.CheckinConfirmClickListener;
import unnamed.CheckinTimerTask;

public class CheckinActivity extends LoggedInActivity {

    /**
     * Runs pollTask. It is set to null once cancelled, so later cancelPolling calls do nothing; a
     * cancelled Timer cannot schedule tasks again.
     */
    private Timer pollTimer;
    private View currentView;
    /**
     * checkinCount and elapsedMillis are read and changed only through the static accessors at the
     * end of the class.
     */
    private int checkinCount = 0;
    private long elapsedMillis = 0;
    /**
     * Optional. When it is null, the success screen shows the generic text and analytics events
     * carry no reward id.
     */
    private PaycloudBalance balance;
    /**
     * Needed by loadLocationAndCheckin, which reads its program_id, and by handleResult, which
     * invalidates its cached account.
     */
    private Account account = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // The balance extra is optional, so it is read only when present. A failed cast is
                // logged and stops the reading, which leaves any field not yet read as null.
                if (extras.containsKey("paycloudBalance"))
                    this.balance = (PaycloudBalance) extras.get("paycloudBalance");
                this.account = (Account) extras.get("account");
            } catch (Exception ex) {
                LoggingManager.logException("Error getting object from intent", ex);
            }
        }

        // The polling layout is shown first, and its positive button lets the user leave while the
        // request is still outstanding.
        this.currentView = getLayoutInflater().inflate(R.layout.view_checkin_polling, null);
        setContentView(this.currentView);

        Button closeButton = (Button) this.currentView.findViewById(R.id.positiveButton);
        closeButton.setOnClickListener(new CheckinCloseClickListener(this));

        pollTimer = new Timer();
        // pollTask first runs 50 ms after start and then every 200 ms on the Timer's own thread,
        // not the UI thread. This continues until cancelPolling or onDestroy cancels the timer.
        pollTimer.scheduleAtFixedRate(pollTask, 50, 200);
        loadLocationAndCheckin();
    }

    private void loadLocationAndCheckin() {
        // Uses the tracker's last known location instead of waiting for a fresh fix. If there is
        // none, the user sees the location error and no request is sent.
        Location location = PaycloudApplication.getInstance().locationTracker.getLastLocation();

        if (location == null) {
            showErrorScreen(getString(R.string.failed_get_location));
        } else {
            // Latitude and longitude are narrowed from double to float for the API call, which
            // keeps about seven significant digits.
            float lat = (float) location.getLatitude();
            float lon = (float) location.getLongitude();
            float accuracy = location.getAccuracy();
            String token = PaycloudApplication.getInstance().infoManager.getSessionId();
            CheckinResultListener listener = new CheckinResultListener(this);

            PaycloudApplication
                    .getInstance()
                    .getApiClient()
                    .checkin(token, account.program_id, lat, lon, accuracy, listener);
        }
    }

    /**
     * Field initializers run when the activity is constructed, so pollTask exists before onCreate
     * schedules it, even though it is declared below the methods.
     */
    TimerTask pollTask = new CheckinTimerTask(this);

    private void showErrorScreen(String message) {
        // Polling stops before the layout is replaced.
        cancelPolling();
        this.currentView = getLayoutInflater().inflate(R.layout.view_checkin_error, null);
        setContentView(this.currentView);
        Button closeButton = (Button) this.currentView.findViewById(R.id.positiveButton);
        closeButton.setText("OK");
        // With a null message, the error layout keeps its own default text.
        if (message != null) {
            TextView textView = (TextView) this.currentView.findViewById(R.id.errorResponse);
            textView.setText(message);
        }
        trackEvent("CHECK_IN_ERROR", null);
        closeButton.setOnClickListener(new CheckinCancelClickListener(this));
    }

    private void handleResult(CheckinOperation operation) {
        if (operation.hasError()) {
            String errorMessage = null;
            // Only CHECK_IN_LIMIT_EXCEEDED maps to a specific string. Any other error passes null,
            // so the layout's default text is shown.
            if (operation.getErrorMessage().equals("CHECK_IN_LIMIT_EXCEEDED")) {
                errorMessage = getString(R.string.checkin_limit_error);
            }
            showErrorScreen(errorMessage);
        } else {
            if (operation.hasReward()) {
                // A reward clears the whole API cache and also invalidates this account, while a
                // plain check-in only invalidates the account.
                PaycloudApplication.getInstance().getApiCache().clear();
                PaycloudApplication.getInstance().getApiCache().invalidateAccount(this.account.accountId);
                trackEvent("CHECK_IN_EARN", null);
                // Show the reward details after a short delay
                Runnable update = new CheckinUpdateRunnable(this, operation);
                // The runnable is posted on the current view, so it runs on the UI thread about 2
                // s later. Polling is not cancelled here; showRewardScreen cancels it when that
                // method is called.
                currentView.postDelayed(update, 2000);
            } else {
                PaycloudApplication.getInstance().getApiCache().invalidateAccount(this.account.accountId);
                trackEvent("CHECK_IN", null);
                showCheckinSuccess(operation);
            }
        }
    }

    /**
     * Can be called more than once: after the first call the field is null and the check skips the
     * cancel.
     */
    private void cancelPolling() {
        if (pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer = null;
        }
    }

    private void showRewardScreen(CheckinOperation result) {
        cancelPolling();
        this.currentView = getLayoutInflater().inflate(R.layout.view_checkin_success, null);
        setContentView(this.currentView);

        TextView titleText = (TextView) this.currentView.findViewById(R.id.checkinTitle);
        // The title and message come from the operation's reward, so this screen expects an
        // operation whose hasReward() was true.
        titleText.setText(result.getReward().valueName);

        TextView message = (TextView) this.currentView.findViewById(R.id.checkinMessage);
        message.setText(result.getReward().text);

        Button closeButton = (Button) this.currentView.findViewById(R.id.positiveButton);
        closeButton.setText("OK");
        closeButton.setOnClickListener(new CheckinDoneClickListener(this));
    }

    private void showCheckinSuccess(CheckinOperation result) {
        cancelPolling();
        String textMessage;

        // The generic text is used when there is no balance, when its offer_id is -999, or for
        // SHARE_ONLY results. Otherwise the plural string receives progressNeeded both to pick the
        // plural form and as its format argument; for example, 3 selects the English "other" form
        // with 3 inserted.
        if (this.balance == null || this.balance.offer_id == -999 || result.getStatus() == CheckinOperation.CheckinStatus.SHARE_ONLY) {
            textMessage = getString(R.string.successful_checkin_text);
        } else {
            int progressNeeded = result.getProgressNeeded();
            textMessage = getResources().getQuantityString(R.plurals.successful_checkin, progressNeeded, progressNeeded);
        }
        // A SHARE_ONLY result logs an extra CHECK_IN_UNVERIFIED event on top of the CHECK_IN event
        // that handleResult already logged.
        if (result.getStatus() == CheckinOperation.CheckinStatus.SHARE_ONLY) {
            trackEvent("CHECK_IN_UNVERIFIED", null);
        }
        this.currentView = getLayoutInflater().inflate(R.layout.view_checkin_success_legacy, null);
        setContentView(this.currentView);

        TextView subTitle = (TextView) this.currentView.findViewById(R.id.subtitle);
        subTitle.setText(textMessage);

        Button closeButton = (Button) this.currentView.findViewById(R.id.positiveButton);
        closeButton.setText("OK");
        closeButton.setOnClickListener(new CheckinConfirmClickListener(this));
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled but the field is not cleared. Timer.cancel does not interrupt a
        // task that is already running.
        if (pollTimer != null)
            this.pollTimer.cancel();

        super.onDestroy();
    }

    private void trackEvent(String action, String title) {
        // Each id is filled only when its source object exists. The calls shown all pass a null
        // title, so eventDetail stays unset for them.
        AnalyticsEvent event = new AnalyticsEvent();
        event.eventType = action;
        if (this.balance != null)
            event.rewardId = String.valueOf(this.balance.offer_id);
        if (title != null)
            event.eventDetail = title;
        if (this.account != null)
            event.accountId = String.valueOf(this.account.accountId);
        event.currentViewId = AnalyticsCore.screenNameForActivity(this);
        PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
    }

    /**
     * The setters and addElapsedMillis return the new value, while incrementCheckinCount returns
     * the count as it was before adding one.
     */
    public static int setCheckinCount(CheckinActivity instance, int i) { return instance.checkinCount = i; }
    public static long addElapsedMillis(CheckinActivity instance, long l) { return instance.elapsedMillis += l; }
    public static Timer getPollTimer(CheckinActivity instance) { return instance.pollTimer; }
    public static void handleCheckinResult(CheckinActivity instance, CheckinOperation checkinOperation) { instance.handleResult(checkinOperation); }
    public static long getElapsedMillis(CheckinActivity instance) { return instance.elapsedMillis; }
    public static long setElapsedMillis(CheckinActivity instance, long l) { return instance.elapsedMillis = l; }
    public static void showRewardDetails(CheckinActivity instance, CheckinOperation result) { instance.showRewardScreen(result); }
    public static int incrementCheckinCount(CheckinActivity instance) { return instance.checkinCount++; }
    public static View getCurrentView(CheckinActivity instance) { return instance.currentView; }
    public static int getCheckinCount(CheckinActivity instance) { return instance.checkinCount; }
}
