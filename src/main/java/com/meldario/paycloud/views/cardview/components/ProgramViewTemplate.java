/*
 * Abstract card view that holds one program, with the account and account details shown for it,
 * and exposes them to subclasses and the StandardCardview interface. Layout setup, clearing and
 * rebuilding are each handed to a runnable through the activity's runOnUiThread, which runs at
 * once when already on the UI thread and is queued otherwise. Setting an account also copies its
 * account and program ids, and showProgram pushes the program's title and data to the banner and
 * picks the background.
 */
package com.meldario.paycloud.views.cardview.components;

import android.content.Context;
import android.widget.LinearLayout;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.components.PaycloudFormTemplate;
import com.meldario.paycloud.views.components.interfaces.StandardCardview;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.ProgramFormClearer;
import unnamed.ProgramViewBuilder;
import unnamed.ProgramViewRefresher;

public abstract class ProgramViewTemplate extends LinearLayout implements StandardCardview {

    public LinearLayout contentLayout;
    /** The program shown in this view. */
    private Program program;
    /** The context that this view appears in. */
    public final Context context;
    public final LoggedInActivity activity;

    private int programId;
    private int accountId;

    public ProgramBanner banner;

    public PaycloudFormTemplate formTemplate;

    /**
     * Public monitor object for callers that need to synchronize on this view; nothing in this
     * class locks it.
     */
    public Object lock = new Object();

    private Account account;

    private AccountDetails accountDetails;


    /**
     * The base context, not the activity, is passed to the LinearLayout superclass, and the type
     * argument is not read here.
     */
    public ProgramViewTemplate(LoggedInActivity activity, int type) {
        super(activity.getBaseContext());
        this.activity = activity;
        this.context = activity.getBaseContext();

        initLayout();

    }

    public void initLayout(){
        activity.runOnUiThread(new ProgramViewRefresher(this));
    }


    public void refreshViews()  {
        activity.runOnUiThread(new ProgramFormClearer(this));
    }


    /**
     * Both interface methods only delegate to the setters, so a subclass that overrides a setter
     * changes these paths too.
     */
    @Override
    public void showAccount(Account account) {

        setAccount(account);

    }

    @Override
    public void showAccountDetails(AccountDetails accountDetails) {

        setAccountDetails(accountDetails);
    }

    public void setAccount(Account account) {
        this.account = account;
        // A null account still replaces the stored account, but the previous account and program
        // ids are kept.
        if(account!=null){
            setAccountId(account.accountId);
            setProgramId(account.program_id);
        }
    }

    public void setAccountDetails(AccountDetails accountDetails) {
        this.accountDetails = accountDetails;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }
    public int getAccountId() {
        return this.accountId;
    }

    public Program getProgram() {
        return this.program;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    public int getProgramId() {
        return this.programId;
    }

    @Override
    public void showProgram(Program program) {
        // A null program is ignored and the previous program stays in place; otherwise banner must
        // already be set, or the calls below throw NullPointerException.
        if (program == null) {
            return;
        }
        this.program = program;
        setProgramId(program.program_id);
        banner.setTitle(program.brandName);
        applyBackground(program);
        banner.setProgram(program);
    }


    public void updateViews(){
        activity.runOnUiThread(new ProgramViewBuilder(this));
    }


    public void applyBackground(Program program){
        int backgroundId = 0;
        // Merchant builds set the theme's drawable synchronously; other builds create an
        // ArtworkManager that loads the program's background artwork into this view
        // asynchronously.
        if (program != null) {
            boolean isCobranded = PaycloudApplication.getInstance().isMerchant();
            if (isCobranded == true) {
                backgroundId = Theme.getDrawableResource(activity, 16);
                setBackgroundResource(backgroundId);
            }
            else    {
                ArtworkManager artworkManager = new ArtworkManager();
                artworkManager.loadArtworkAsync(program.program_id, program.backgroundArtwork, this, activity);
            }
        }
    }


}
