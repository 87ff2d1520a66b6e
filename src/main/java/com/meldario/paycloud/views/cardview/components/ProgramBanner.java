package com.meldario.paycloud.views.cardview.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.objects.Program;

import unnamed.BannerLogoSwitcher2;
import unnamed.BannerProgramUpdater;
import unnamed.BannerRunnableTouchListener;
import unnamed.BannerSetupTask;
import unnamed.BannerTextSetter;
import unnamed.BannerTouchListener;
import unnamed.LogoDownloadCallback;

/**
 * A banner showing a program's title and logo. View changes are posted to the UI thread through
 * the activity.
 */
public class ProgramBanner extends LinearLayout   {

    /** The activity that this view appears in. */
    public Activity activity;
    Program program;
    /** The context that this view appears in. */
    public Context context;

    public ImageView bannerImage;
    public TextView titleView;
    public RelativeLayout artworkLayout;
    /** A reference to this class. */
    public ProgramBanner self;


    /**
     * Constructor with the context parameter.
     *
     *
     * @param activity The activity that this view appears in.
     * @param program The program to show.
     */
    public ProgramBanner(Activity activity, Program program) {
        // The view is built on the activity itself, while the context field holds the base
        // context.
        super(activity);
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.program = program;

        self = this;

        // Setup is posted before the program update, so it runs first.
        resetBanner();

        showProgram(program);
    }


    /** Initializes the banner on the UI thread. */
    public void resetBanner() {
        activity.runOnUiThread(new BannerSetupTask(this));
    }


    public void setTitle(String title){
        activity.runOnUiThread(new BannerTextSetter(this, title));
    }


    public void setProgram(Program data){
        this.program = data;
        showProgram(data);
    }


    private void showProgram(final Program project){
        this.activity.runOnUiThread(new BannerProgramUpdater(this, project));

    }

    /**
     * A static entry point so helper classes can reach the private loadArtwork.
     */
    public static void updateArtworkOf(final ProgramBanner banner,  final Program project, View findViewById){

        banner.loadArtwork(project, findViewById);

    }


    private void loadArtwork(final Program program, View background){
        boolean isMerchant = PaycloudApplication.getInstance().isMerchant();
        // When isMerchant is true, the change is handed to BannerLogoSwitcher2. Otherwise the
        // program's logo artwork is loaded into bannerImage, and a null program loads nothing.
        if(isMerchant){
            activity.runOnUiThread(new BannerLogoSwitcher2(this));
        }else{
            ArtworkManager artworkManager = PaycloudApplication.getInstance().getArtworkManager();
            LogoDownloadCallback callback = new LogoDownloadCallback(this);
            if(program != null){
                artworkManager.loadArtwork(program.program_id, program.brandLogo, bannerImage,callback);
            }
        }

    }


    /**
     * Sets the touch listeners of the banner and its image, both using the specified runnable.
     */
    public void setArtworkRunnable(final Runnable runnable)   {

        // The image and the banner both get listeners that share the same runnable.
        bannerImage.setOnTouchListener(new BannerTouchListener(this, runnable));
        this.setOnTouchListener(new BannerRunnableTouchListener(this, runnable));
    }

}
