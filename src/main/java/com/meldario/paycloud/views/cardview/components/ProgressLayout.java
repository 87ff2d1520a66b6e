/*
 * Builds one balance row as a vertical LinearLayout: a horizontal strip with a 36x36 icon beside a
 * text column, which holds the title, a description-and-button line and, when progress is valid,
 * either check-in dots or a fill bar. The balance passed to the constructor drives every choice in
 * buildViews. Its expired flag switches the button, the title colour, the icon and the progress
 * style. The separators are built once and enter the layout only through the setShow* methods.
 * Those methods insert the top one at index 0 and append the bottom one. The expanded state lives
 * only in a field that other classes read and write through the static accessors.
 */
package com.meldario.paycloud.views.cardview.components;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.components.CustomButton;
import com.meldario.paycloud.views.components.MoreTextView;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.DividerImageView;
import unnamed.ProgressLayoutTouchListener;
import unnamed.ProgressTextToggler;
import unnamed.ThinDividerImageView;

/**
 * One balance row. It shows an icon, the valueName as title, the text as description, an optional
 * action button and an optional progress indicator. Its top and bottom separators stay detached
 * until a setShow* method adds them.
 */
public class ProgressLayout extends LinearLayout {

    private Activity activity;
    private Context context;
    private View.OnClickListener clickListener = null;
    int selectedIndex = -1;
    int pendingIndex = -1;

    private LinearLayout rowLayout;
    private LinearLayout textColumn;
    private LinearLayout buttonRow;
    private CustomButton actionButton;
    private PaycloudBalance balance;
    public TextView titleView;
    public TextView descriptionView;

    public ImageView topSeparator;
    public ImageView bottomSeparator;
    private Account account = null;
    private Program program;
    private ProgressBar progressBar;
    private boolean expanded = false;

    // accessors used by the row's listeners
    public static boolean isExpanded(ProgressLayout layout) {
        return layout.expanded;
    }

    /**
     * Returns the value it was given, so a caller can set and test the flag in one expression.
     */
    public static boolean setExpanded(ProgressLayout layout, boolean expanded) {
        layout.expanded = expanded;
        return expanded;
    }

    /**
     * All fields are assigned before buildViews runs, because building reads balance, activity,
     * context and clickListener, so balance must not be null.
     */
    public ProgressLayout(Activity activity, PaycloudBalance balance, Account account,
                          Program program, View.OnClickListener clickListener) {
        super(activity.getBaseContext());
        this.activity = activity;
        this.account = account;
        this.context = activity.getBaseContext();
        this.balance = balance;

        this.program = program;

        this.clickListener = clickListener;
        buildViews();
    }

    public PaycloudBalance getBalance() {
        return this.balance;
    }

    /**
     * Hands a ProgressTextToggler built with this row to runOnUiThread, which runs it at once on
     * the UI thread or posts it there from any other thread.
     */
    public void refreshOnUiThread() {
        activity.runOnUiThread(new ProgressTextToggler(this));
    }

    /**
     * Adds children without clearing first, so calling it a second time appends another row strip
     * after the first.
     */
    public void buildViews() {

        this.setOrientation(LinearLayout.VERTICAL);

        buttonRow = new LinearLayout(context);

        descriptionView = new MoreTextView(context);
        descriptionView.setTextSize(Theme.bodyTextSize);
        descriptionView.setTextColor(Theme.getColor(activity, 7));
        descriptionView.setTypeface(Theme.bodyTypeface);
        descriptionView.setMaxLines(3);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);

        // A weight of 1 lets the description take whatever width is left once the wrap-content
        // action button, if added, has been measured.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        textParams.weight = 1.0f;
        this.buttonRow.addView(descriptionView, textParams);

        // The button is always created, tagged and given the listener, but it joins the row only
        // for expired balances and otherwise stays detached.
        boolean showActionButton = false;
        actionButton = new CustomButton(activity);
        actionButton.setWrap(true);

        if (balance.expired) {
            this.actionButton.setBackgroundResource(Theme.getDrawableResource(activity, 19));
            actionButton.setText(this.getContext().getString(R.string.view_details));
            showActionButton = true;
        }

        // The tag carries the balance, so the click listener can read which balance the pressed
        // button belongs to from the view it receives.
        actionButton.setTag(balance);
        actionButton.setOnClickListener(this.clickListener);
        LinearLayout.LayoutParams actionButtonParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        actionButtonParams.gravity = Gravity.NO_GRAVITY;
        actionButtonParams.setMargins(5, 5, 0, 5);
        if (showActionButton) {
            buttonRow.addView(actionButton, actionButtonParams);
        }

        textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        if (balance.expired) {
            titleView.setTextColor(Theme.getColor(activity, 4));
        } else {
            titleView.setTextColor(Theme.getColor(activity, 3));
        }
        titleView.setTextSize(Theme.titleTextSize);
        titleView.setTypeface(Theme.titleTypeface);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        textColumn.addView(titleView);
        textColumn.addView(buttonRow, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);

        // Progress is shown only when 0 <= progress <= goalSize and goalSize > 0. This rules out division by
        // zero and keeps the ratio in 0..1. For example, progress 3 and goalSize 10 give 0.3, while progress
        // 12 and goalSize 10 show nothing.
        boolean showProgressBar = balance.progress < 0.0 || balance.goalSize <= 0.0 ||
                balance.progress > balance.goalSize ? false : true;

        if (showProgressBar) {
            // show progress as check-in dots
            if (balance.expired) {
                // The casts truncate toward zero, so progress 2.7 of goalSize 5.9 becomes 2 of 5 dots.
                int progress = (int) balance.progress;
                int total = (int) balance.goalSize;

                CheckinProgressDots dots =
                        new CheckinProgressDots(
                                this.activity,
                                progress,
                                total);

                this.textColumn.addView(
                        dots,
                        LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT);

                // otherwise draw a fillable progress bar
            } else {
                // setPercent stores the ratio as given and queues a ProgressBarLayoutUpdater on
                // the UI thread, so the range check above is the only thing keeping it within
                // 0..1.
                this.progressBar = new ProgressBar(this.activity);
                this.textColumn.addView(
                        this.progressBar,
                        LayoutParams.FILL_PARENT,
                        LayoutParams.WRAP_CONTENT);

                float percent = balance.progress / balance.goalSize;
                this.progressBar.setPercent(percent);
            }
        }

        rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setPadding(10, 0, 10, 10);

        ImageView icon = new ImageView(context);

        if (balance.expired) {
            icon.setImageResource(R.drawable.icon_menu_checkin);
        } else {
            icon.setImageResource(R.drawable.icon_menu_reward_at_2x);
        }

        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        // The size is fixed at 36 by 36 pixels, and FIT_XY stretches either icon to exactly that
        // box.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                36, 36);

        imageParams.setMargins(0, 10, 20, 10);
        imageParams.gravity = Gravity.CENTER;
        rowLayout.addView(icon, imageParams);
        rowLayout.addView(textColumn, LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);

        // Touches anywhere on the strip, not only on the button, go to a
        // ProgressLayoutTouchListener bound to this layout.
        rowLayout.setOnTouchListener(new ProgressLayoutTouchListener(this));

        this.addView(rowLayout);

        topSeparator = new ThinDividerImageView(this, context);
        topSeparator.setImageResource(R.drawable.img_divider_top_at_2x);
        topSeparator.setScaleType(ImageView.ScaleType.FIT_XY);
        topSeparator.setId(10);

        bottomSeparator = new DividerImageView(this, context);
        bottomSeparator.setScaleType(ImageView.ScaleType.FIT_XY);
        bottomSeparator.setImageResource(R.drawable.img_divider_bottom_at_2x);
        bottomSeparator.setId(11);

        titleView.setText(balance.valueName);
        descriptionView.setText(balance.text);
    }

    /**
     * Both separators are removed first, so a repeat call never adds one that already has a
     * parent, which addView rejects with IllegalStateException. With both shown, the children run
     * top separator, row strip, bottom separator.
     */
    public void setShowSeparators(boolean showSeparators) {
        try {
            this.removeView(bottomSeparator);
        } catch (Exception e) {

        }

        try {
            this.removeView(topSeparator);
        } catch (Exception e) {

        }
        if (showSeparators) {
            this.addView(topSeparator, 0);
            this.addView(bottomSeparator);
        }
    }

    /**
     * Index 0 places the separator above the row strip, and the removal first keeps a second call
     * from adding it twice.
     */
    public void setShowTopSeparator(boolean show) {
        this.removeView(topSeparator);
        if (show) {
            this.addView(topSeparator, 0);
        }
    }

    /**
     * It is appended last, so it sits below the row strip and below a top separator if one was
     * added.
     */
    public void setShowBottomSeparator(boolean show) {
        this.removeView(bottomSeparator);
        if (show) {
            this.addView(bottomSeparator);
        }
    }
}
