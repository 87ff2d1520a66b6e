/*
 * Fills a UniversalInfoLayout with a program's data. The brand name becomes the title, the city or
 * description the subtitle and the category the footer. It also applies themed text, separators, a
 * right-side drawable and an optional left artwork image loaded through the activity's
 * artworkManager.
 */
package com.meldario.paycloud.views.components;

import android.widget.ImageView;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.theme.Theme;

public class ProgramRow extends UniversalInfoLayout {
    LoggedInActivity loggedInActivity;

    public ProgramRow(LoggedInActivity activity, Program program, boolean show_image, boolean show_subtitle) {
        super(activity);
        loggedInActivity = activity;
        bindProgram(program, show_image, show_subtitle);
    }

    /**
     * A null program leaves the row unchanged.
     */
    public void bindProgram(Program program, boolean show_image, boolean show_subtitle) {
        if (program != null) {
            String city = program.city;
            String category_name = program.category_name;
            // With no city, the description takes the subtitle slot and the category is dropped;
            // if both are empty the subtitle is an empty string.
            if (city == null || city.length() == 0) {
                city = program.description;
                category_name = "";
            }
            if (city == null || city.length() == 0) {
                city = "";
            }
            // show_subtitle governs the category text, which fills the footer slot of
            // setTexts(title, subtitle, detail, footer).
            if (!show_subtitle) {
                category_name = "";
            }

            super.setTexts(
                    program.brandName,
                    city,
                    "",
                    category_name
            );

            // Then set our theme.
            titleText.setTextColor(Theme.getColor(activity, 1));
            titleText.setTextSize(Theme.titleTextSize);

            subtitleText.setTextColor(Theme.getColor(activity, 7));
            subtitleText.setTextSize(Theme.subtitleTextSize);
            subtitleText.setMaxLines(3);

            super.setShowSeparators(true);
            // Removes the highlight touch listener that buildLayout attached.
            super.setTouchable(false);
            super.setRightDrawable(Theme.getDrawableResource(activity, 25));
            // Sets a 24x24 right icon with margins left 10, top 10, right 20 and bottom 10.
            super.setRightPlacement(24, 24, 10, 10, 20, 10);


            if (show_image) {
                ImageView imageView = new ImageView(this.context);
                this.setLeftView(imageView);
                loggedInActivity.artworkManager.loadArtwork(program.program_id,program.brandIcon,imageView);
                // The icon side is 20% of the display width in pixels, capped at 100: a 480 px
                // screen gives 96, a 720 px screen gives 100. setLeftPlacement re-adds whatever
                // leftView is, so it must follow setLeftView.
                float width = Math.min(100, this.activity.getWindowManager().getDefaultDisplay().getWidth()*.2f);
                this.setLeftPlacement ((int) width,
                        (int) width,
                        5,
                        0,
                        0,
                        0);

            } else {
                // Clears the image of the current left view.
                this.setLeftDrawable(null);
            }

            LoggingManager.logDebug(subtitleText.getText().toString());
        }
    }
}
