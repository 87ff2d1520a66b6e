/*
 * Shows a countdown for redeeming an offer balance passed in the intent, with the program banner
 * above it. onCreate registers a program listener with the shared API cache, builds the banner
 * from the cached program, sets the clock to the balance's validUntil and starts a timer that runs
 * clockTask every 50 ms. confirmExit finishes at once when the clock has expired and otherwise
 * asks for confirmation. showExpiredState turns the title into a red expired notice. onDestroy
 * stops the timer and removes the listener, and the static accessors at the end expose private
 * state and methods to code outside the class.
 */
package com.meldario.paycloud.activities.cardview;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;
import com.meldario.paycloud.views.cardview.components.ClockView;
import com.meldario.paycloud.views.cardview.components.ProgramBanner;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.TimerRedeemProgramListener;
import unnamed.TimerRedeemClickListener;
import unnamed.TimerRedeemTimerTask;
import unnamed.TimerRedeemConfirmDialogListener;
import unnamed.TimerRedeemCancelDialogListener;

public class TimerRedeemRewardActivity extends Activity {

    private Timer countdownTimer;
    private ProgramBanner banner = null;
    private ClockView clock = null;
    private Program program = null;
    private GetProgramListener programListener = null;
    private PaycloudBalance balance = null;
    /**
     * Comes from the accountId extra; Bundle.getInt gives 0 when the key is missing.
     */
    private int accountId;
    private LinearLayout layout = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras();
        // balance is required. Its program_id, valueName and validUntil are read below without a
        // null check.
        if (extras != null) {
            try {
                // A failed cast is logged. If the balance is what fails, accountId is not read and
                // stays 0.
                this.balance = (PaycloudBalance) extras.get("paycloudBalance");
                this.accountId = extras.getInt("accountId");
            } catch (Exception ex) {
                LoggingManager.logException("Error getting object from intent", ex);
            }
        }
        this.layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_timer_redemption, null);

        // The listener is built on this activity and registered before the cached program is read;
        // onDestroy removes it.
        this.programListener = new TimerRedeemProgramListener(this);
        PaycloudApplication.getInstance().getApiCache().addProgramListener(this.programListener);

        // Without a usable cached program, program stays null. The banner is still built with
        // null, and loadProgramArtwork then skips loading.
        GetProgramOperation operation = PaycloudApplication.getInstance().getApiCache().createProgramOperation(balance.program_id);
        if (operation != null && !operation.hasError()) {
            this.program = operation.getProgram();
        }
        
        this.banner = new ProgramBanner(this, this.program);        
        loadProgramArtwork(this.program);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.layout.addView(banner, 0, layoutParams);
        TextView titleText = (TextView) this.layout.findViewById(R.id.timerTitle);
        titleText.setText(this.balance.valueName);

        TextView subtitleText = (TextView) this.layout.findViewById(R.id.subHeader);
        subtitleText.setText(R.string.timer_screen_subtitle);

        setContentView(this.layout);

        Button timerButton = (Button) this.layout.findViewById(R.id.timerRedeemButton);
        timerButton.setOnClickListener(new TimerRedeemClickListener(this));

        clock = (ClockView) this.layout.findViewById(R.id.timerClockText);
        // The clock counts down to the balance's validUntil. clockTask is scheduled after this
        // line, so the clock has its date before the task first runs.
        clock.setExpirationDate(this.balance.validUntil);
        this.countdownTimer = new Timer();
        // The first run comes 50 ms after start and then every 50 ms, on the Timer's background
        // thread rather than the UI thread.
        this.countdownTimer.scheduleAtFixedRate(clockTask, 50, 50);
    }

    /**
     * Created when the activity is constructed, so it exists before onCreate schedules it.
     */
    TimerTask clockTask = new TimerRedeemTimerTask(this);

    private void showExpiredState(){
        // Only the title and button text change; the button keeps its click listener. Once the
        // clock reports expired, confirmExit finishes without asking.
        TextView titleText = (TextView) this.layout.findViewById(R.id.timerTitle);
        titleText.setText(R.string.offer_expired);
        titleText.setTextColor(Color.RED);

        Button timerButton = (Button) this.layout.findViewById(R.id.timerRedeemButton);
        timerButton.setText(R.string.close_button);
    }

    // Asks for confirmation before leaving while the offer is still running
    private void confirmExit(){
        if(!this.clock.isExpired()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.exit_redeem_message);
            // The dialog cannot be cancelled, so it can only be left through OK or Cancel.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.alert_button_ok, new TimerRedeemConfirmDialogListener(this));
            builder.setNegativeButton(R.string.alert_button_cancel, new TimerRedeemCancelDialogListener(this));
            builder.create().show();
        } else{
            finish();
        }
    }

    @Override
    public void onDestroy(){
        if(this.countdownTimer != null){
            this.countdownTimer.cancel();
            // Nulling the field makes getCountdownTimer return null after the activity is
            // destroyed.
            this.countdownTimer = null;
        }
        PaycloudApplication.getInstance().getApiCache().removeProgramListener(this.programListener);
        super.onDestroy();
    }

    public void loadProgramArtwork(Program p) {
        if(p != null){
            // Artwork loads asynchronously into the avatar container; a null program loads
            // nothing.
            LinearLayout bannerLayout = (LinearLayout) this.layout.findViewById(R.id.avatarContainer);
		    ArtworkManager am = new ArtworkManager();
		    am.loadArtworkAsync(p.program_id, p.brandCard, bannerLayout, this);	
        }
    }

    public static Program setProgram(TimerRedeemRewardActivity instance, Program p) { return instance.program = p; }
    public static ProgramBanner getBanner(TimerRedeemRewardActivity instance) { return instance.banner; }
    public static Program getProgram(TimerRedeemRewardActivity instance) { return instance.program; }
    public static void checkExpiry(TimerRedeemRewardActivity instance) { instance.confirmExit(); }
    public static Timer getCountdownTimer(TimerRedeemRewardActivity instance) { return instance.countdownTimer; }
    public static ClockView getClock(TimerRedeemRewardActivity instance) { return instance.clock; }
    public static void refreshExpiredView(TimerRedeemRewardActivity instance) { instance.showExpiredState(); }
    public static PaycloudBalance getBalance(TimerRedeemRewardActivity instance) { return instance.balance; }
    public static int getAccountId(TimerRedeemRewardActivity instance) { return instance.accountId; }
}
