/*
 * Lets the user share a program check-in or enrollment to Facebook and Twitter, linking either
 * network first if the user has not opted in. onCreate sets the two toggles from the cached user's
 * opt-in flags and builds a banner and title from the program and the optional balance. The post
 * button leads to onShareClick and then sendUserUpdate, which asks connectPendingAccount to start
 * one network link at a time. Each link returns through onActivityResult, which stores the token
 * and calls sendUserUpdate again. Once nothing is pending, any new tokens are saved with
 * updateUser; if there are none, postToSocialNetworks posts to the networks that are both chosen
 * and linked.
 */
package com.meldario.paycloud.activities.cardview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.listeners.UpdateUserListener;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;
import com.meldario.paycloud.modules.api.operations.SocialPostOperation.SOCIAL_POST_TYPE;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.components.ProgramBanner;
import com.meldario.paycloud.views.components.DialogManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.SocialSharingProgramListener;
import unnamed.SocialSharingFirstToggleListener;
import unnamed.SocialSharingSecondToggleListener;
import unnamed.SocialSharingPostClickListener;
import unnamed.SocialSharingSkipClickListener;
import unnamed.SocialSharingUpdateUserListener;
import unnamed.StartFacebookTokenRunnable;
import unnamed.StartTwitterTokenRunnable;
import unnamed.SocialPostResultListener;

public class SocialSharingActivity extends LoggedInActivity {
	
    private ProgramBanner banner = null;
    private Program program = null;
    private Account account = null;
    private PaycloudBalance balance = null;
    /**
     * The enabled flags mean a network is linked for the user, while shareFacebook and
     * shareTwitter hold the user's toggle choices.
     */
    private boolean facebookEnabled = false;
    /**
     * A pending flag starts true only for a network that was not linked at launch, and it is
     * cleared once that network's link flow returns. So each network gets at most one link attempt
     * per activity instance.
     */
    private boolean facebookPending = false;
    private boolean twitterEnabled = false;
    private boolean twitterPending = false;
    private boolean shareFacebook = true;
    private boolean shareTwitter = false;
    /**
     * "checkin" or "enroll" selects the post type; any other value leaves the type null.
     */
    private String tranType = null;
    private ToggleButton facebookToggle = null;
    private ToggleButton twitterToggle = null;
    private LinearLayout layout = null;
    private Handler handler = null;
    private GetProgramListener programListener = null;
    private DialogManager dialogManager2 = null;
    /**
     * The tokens stay null until a link flow succeeds. The Twitter value holds the token and
     * secret joined by "&".
     */
    private String twitterToken = null;
    private String facebookToken = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialogManager2 = new DialogManager(this);
        this.handler = new Handler();
        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            finish();
        } else {
            // A missing or wrong-typed extra leaves its field null instead of failing. A null
            // program or account then finishes the activity.
            try { program = (Program) extras.get("program");    } catch (Exception ex) { }
            try { account = (Account) extras.get("account");    } catch (Exception ex) { }
            try { balance = (PaycloudBalance) extras.get("balance"); } catch (Exception ex) { }
            try { tranType = extras.getString("tranType"); } catch (Exception ex) { }

            if (program == null || account == null) {
                finish();
                return;
            }
            GetUserOperation operation = PaycloudApplication.getInstance().getApiCache().createUserOperation();
            // Without a cached user, both toggles keep their defaults (Facebook on, Twitter off)
            // and neither network counts as linked.
            if (operation != null && operation.getUser() != null) {
                shareFacebook = operation.getUser().facebookOptIn;
                shareTwitter = operation.getUser().twitterOptIn;
                facebookEnabled = shareFacebook;
                twitterEnabled = shareTwitter;
                // If the user opted in to neither network, Facebook is pre-selected, so the screen
                // never opens with both toggles off. For example, opt-ins of false and false give
                // shareFacebook true and facebookEnabled false.
                if (!shareTwitter && !shareFacebook) {
                    shareFacebook = true;
                }
            }

            // For example, opt-ins of Facebook false and Twitter true give facebookPending true
            // and twitterPending false, so only Facebook can be linked when sharing.
            this.facebookPending = !this.facebookEnabled;
            this.twitterPending = !this.twitterEnabled;
            this.layout = (LinearLayout) getLayoutInflater().inflate(R.layout.view_social, null);
            this.programListener = new SocialSharingProgramListener(this);
            // The listener is built on this activity and registered with the cache; onDestroy
            // removes it again.
            PaycloudApplication.getInstance().getApiCache().addProgramListener(this.programListener);
            GetProgramOperation programOperation = PaycloudApplication.getInstance().getApiCache().createProgramOperation(this.program.program_id);

            // A cached program without an error replaces the one from the intent, so the banner
            // and artwork use the cached copy. Otherwise the intent's program is kept.
            if(programOperation != null && !programOperation.hasError()){
            	this.program = programOperation.getProgram();
            }
            
            this.banner = new ProgramBanner(this, this.program);
            loadProgramArtwork(this.program);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Index 0 places the banner above the inflated content.
            this.layout.addView(banner, 0, layoutParams);

            TextView titleView = (TextView) this.layout.findViewById(R.id.socialTitle);
            TextView subHeader =(TextView) this.layout.findViewById(R.id.subHeader);
            String title = this.getString(R.string.social_sharing_title);
            String subHeaderText = this.getString(R.string.social_share_subheader);

            ImageView checkDrawable = (ImageView) this.layout.findViewById(R.id.checkinCheck);
            // The progress text needs a positive count and a subtitle. For example, a count of 4
            // fills both templates with "4" and the subtitle and shows the check mark, while a
            // count of 0 keeps the generic strings and hides the check mark.
            if(this.balance != null && this.balance.count > 0 && this.balance.subtitle != null){
                title = String.format(this.getString(R.string.social_share_balance_progress_title),
                        String.valueOf(this.balance.count),
                        this.balance.subtitle);
                subHeaderText =String.format(this.getString(R.string.social_share_balance_progress_subheader),
                        String.valueOf(this.balance.count),
                        this.balance.subtitle);
                checkDrawable.setVisibility(View.VISIBLE);
            } else{
                checkDrawable.setVisibility(View.GONE);
            }
            
            titleView.setText(title);
            subHeader.setText(subHeaderText);
            setContentView(this.layout);

            this.twitterToggle = (ToggleButton) this.layout.findViewById(R.id.twitterToggle);
            this.facebookToggle = (ToggleButton) this.layout.findViewById(R.id.facebookToggle);
            // The toggles are set before their listeners are attached, so this initial state does
            // not go through the listeners.
            this.twitterToggle.setChecked(this.shareTwitter);
            this.facebookToggle.setChecked(this.shareFacebook);
            this.facebookToggle.setOnCheckedChangeListener(new SocialSharingFirstToggleListener(this));
            this.twitterToggle.setOnCheckedChangeListener(new SocialSharingSecondToggleListener(this));
            Button postButton = (Button) this.layout.findViewById(R.id.postSocialButton);
            postButton.setOnClickListener(new SocialSharingPostClickListener(this));
            Button skipButton = (Button) this.layout.findViewById(R.id.skipSocialButton);
            skipButton.setOnClickListener(new SocialSharingSkipClickListener(this));
        }
    }

    public void onShareClick() {
		
        // At least one toggle must be on before any linking or network request starts.
        if (!this.shareFacebook && !this.shareTwitter) {
            ErrorLookup.showErrorResource(this, R.string.error_select_share);
        } else {	        
            sendUserUpdate();
        }
    }

    private void sendUserUpdate() {
        // A link flow started here comes back to this method through onActivityResult, so one
        // press can pass through it several times before anything is posted.
        if (!connectPendingAccount()) {
            // With no new token there is nothing to save on the user, so posting goes ahead
            // directly.
            if (this.twitterToken == null && this.facebookToken == null) {
                postToSocialNetworks();
            } else {
                this.dialogManager2.showStickyWithResources(R.string.sharing, R.string.updating_social_posting_enabled);
                String token = PaycloudApplication.getInstance().infoManager.getSessionId();
                // Only the opt-in and token fields of the newly linked networks are filled on a
                // fresh user object. The result goes to updateUserListener.
                PaycloudUser user = new PaycloudUser();
                if (twitterToken != null) {
                    user.twitterOptIn = true;
                    user.twitterOauthToken = twitterToken;
                }
                if (facebookToken != null) {
                    user.facebookOptIn = true;
                    user.facebookOauthToken = facebookToken;
                }
                PaycloudApplication.getInstance().getApiClient().updateUser(token, user, updateUserListener);
            }
        }
    }

    @Override
    public void onDestroy() {
        // The cache is application-wide, so it must stop calling back into this activity.
        PaycloudApplication.getInstance().getApiCache().removeProgramListener(this.programListener);
        super.onDestroy();
    }

    // Starts connecting a selected network that is not linked yet; returns true if one was started
    private boolean connectPendingAccount(){
        // Facebook is tried first; Twitter is started only when Facebook needs no link. Each token
        // flow starts after a 2 s delay while the sticky dialog is shown.
        if (this.shareFacebook && !this.facebookEnabled && this.facebookPending) {
            Runnable runnable = new StartFacebookTokenRunnable(this);
            handler.postDelayed(runnable, 2000);
            this.dialogManager2.showStickyWithResources(R.string.sharing, R.string.please_wait_posting_facebook);
            PaycloudApplication.getInstance().infoManager.analytics.trackActivityEvent("FACEBOOK_SHARING_ON", this);
            return true;
        } else if (this.shareTwitter && !this.twitterEnabled && this.twitterPending) {
            this.dialogManager2.showStickyWithResources(R.string.sharing, R.string.please_wait_posting_twitter);
            Runnable runnable = new StartTwitterTokenRunnable(this);
            handler.postDelayed(runnable, 2000);
            PaycloudApplication.getInstance().infoManager.analytics.trackActivityEvent("TWITTER_SHARING_ON", this);
            return true;
        } else {
            return false;
        }
    }

    private void postToSocialNetworks() {
        // The choice is checked again because this method can also be reached through the static
        // postSocialShare accessor.
        if (!this.shareFacebook && !this.shareTwitter) {
            ErrorLookup.showErrorResource(this, R.string.error_select_share);
        } else if (!this.facebookEnabled && !this.twitterEnabled) {
            ErrorLookup.showErrorResource(this, R.string.error_account_not_enabled);
        } else {
            this.dialogManager2.showStickyWithResources(R.string.sharing, R.string.please_wait_posting);
            String token = PaycloudApplication.getInstance().infoManager.getSessionId();
            // offerId stays null when there is no balance, so the post is sent without an offer.
            Integer offerId = null;
            if (this.balance != null) {
                offerId = this.balance.offer_id;
            }
            List<String> postNetworks = new ArrayList<String>();
            // Only networks that are both chosen and linked are posted to. For example, Facebook
            // chosen but not linked, plus Twitter chosen and linked, gives ["twitter"].
            if (shareFacebook && facebookEnabled) {
                postNetworks.add("facebook");
            }
            if (shareTwitter && twitterEnabled) {
                postNetworks.add("twitter");
            }
            final SocialPostResultListener socialPostResultListener = new SocialPostResultListener(this);
            SOCIAL_POST_TYPE postType = null;
            if(this.tranType != null && this.tranType.equals("checkin")){
                postType = SOCIAL_POST_TYPE.checkin;
            } else if(this.tranType != null && this.tranType.equals("enroll")){
                postType = SOCIAL_POST_TYPE.enroll;
            }
            // An expired balance forces the checkin type and overrides enroll. With neither a
            // matching tranType nor an expired balance, the type stays null.
            if(this.balance != null && this.balance.expired){
                postType = SOCIAL_POST_TYPE.checkin;
            }
            
            PaycloudApplication.getInstance().getApiClient().socialPost(
                    token,
                    program.program_id,
                    account.accountId,
                    offerId,
                    postNetworks,
                    postType,
                    socialPostResultListener);
            PaycloudApplication.getInstance().infoManager.analytics.trackActivityEvent("SOCIAL_POST", this);
        }
    }
    
    /**
     * Built at construction like the other field initializers, so it exists before sendUserUpdate
     * passes it to updateUser.
     */
    UpdateUserListener updateUserListener = new SocialSharingUpdateUserListener(this);

    // Request code 1000 returns the Facebook token, 1001 the Twitter token and secret
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the sticky dialog shown when the link flow started, whatever the result.
        this.dialogManager2.hide();
        String accessToken = null;
        if (requestCode == 1000) {
            // Clearing pending first means the sendUserUpdate call below will not restart this
            // network's flow, even if the link failed.
            this.facebookPending = false;
            if(data!= null && data.hasExtra("facebookToken")){
                accessToken = data.getExtras().getString("facebookToken");
            }
            // Success needs RESULT_OK and a non-empty token. Anything else marks Facebook as
            // unlinked, and sharing continues with the other network or ends in an error from
            // postToSocialNetworks.
            if (resultCode == Activity.RESULT_OK && accessToken != null && accessToken.length() > 0) {
                facebookEnabled = true;
                facebookToken = accessToken;
            } else {
                facebookEnabled = false;
            }
            this.sendUserUpdate();
        } else if (requestCode == 1001) {
            twitterPending = false;
            if(data != null && data.hasExtra("twitterToken") && data.hasExtra("twitterSecret")){
                // The token and secret are joined as "token&secret" into one string, which
                // updateUser later sends as the Twitter OAuth token.
                accessToken = data.getExtras().getString("twitterToken") + "&"
                        + data.getExtras().getString("twitterSecret");
            }
            if (resultCode == Activity.RESULT_OK && accessToken != null && accessToken.length() > 0) {
                twitterEnabled = true;
                twitterToken = accessToken;
            } else {
                twitterEnabled = false;
            }
            this.sendUserUpdate();
        }
    }

    public void loadProgramArtwork(Program p) {
        if (p != null) {
            // Artwork loads asynchronously into the avatar container; a null program loads
            // nothing.
            LinearLayout bannerLayout = (LinearLayout) layout.findViewById(R.id.avatarContainer);
            ArtworkManager am = new ArtworkManager();
            am.loadArtworkAsync(p.program_id, p.brandCard, bannerLayout, this);
        }
    }

    /**
     * These static accessors let code outside the class reach the private dialog manager, program,
     * banner, share choices and posting method.
     */
    public static DialogManager getDialogManager(SocialSharingActivity instance){ return instance.dialogManager2; }
    public static Program getProgram(SocialSharingActivity instance){ return instance.program; }
    public static Program setProgram(SocialSharingActivity instance, Program program) { return instance.program = program; }
    public static void postSocialShare(SocialSharingActivity instance) { instance.postToSocialNetworks(); }
    public static ProgramBanner getBanner(SocialSharingActivity instance) { return instance.banner; }
    public static boolean setShareFacebook(SocialSharingActivity instance, boolean b) { return instance.shareFacebook = b; }
    public static boolean setShareTwitter(SocialSharingActivity instance, boolean b) { return instance.shareTwitter = b; }
}
