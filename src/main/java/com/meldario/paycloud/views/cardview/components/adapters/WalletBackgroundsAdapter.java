/*
 * Feeds a Gallery with one tiled thumbnail per wallet theme, in the order of the THEMES array.
 * Each getView builds a new ImageView from the theme's background drawable. The view is sized to
 * thumbnail dimensions read once in the constructor and framed by a background resource from the
 * WalletThemeGallery styleable. WalletTheme pairs each background with a stitching drawable and
 * maps string keys to themes, defaulting to BlackPerf.
 */
package com.meldario.paycloud.views.cardview.components.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.meldario.paycloud.R;

import java.util.HashMap;

import unnamed.WalletThemeMap;

public class WalletBackgroundsAdapter extends BaseAdapter {

    private Context context;
    private int backgroundResId;
    private int thumbWidth = 0;
    private int thumbHeight = 0;
    /**
     * Gallery positions index this array, not the enum's declaration order, so position 0 is
     * AmpGrill and position 7 is WhitePerf.
     */
    private static WalletTheme[] THEMES = {
            WalletTheme.AmpGrill,
            WalletTheme.Bacon,
            WalletTheme.BlackPerf,
            WalletTheme.BluePaisley,
            WalletTheme.CarbonFiber,
            WalletTheme.DuctTape,
            WalletTheme.PinkPaisley,
            WalletTheme.WhitePerf
    };

    public WalletBackgroundsAdapter(Context context) {
        this.context = context;
        TypedArray attr = this.context
                .obtainStyledAttributes(R.styleable.WalletThemeGallery);
        // Reads index 0 of the styleable, which is 0 when the current theme does not set it. The
        // TypedArray is recycled right after the read.
        backgroundResId = attr.getResourceId(0, 0);
        attr.recycle();

        // getDimension returns pixels as a float and the cast truncates, so 120.75 px becomes 120.
        this.thumbWidth = (int) context.getResources().getDimension(
                R.dimen.wallet_backgrounds_thumb_width);
        this.thumbHeight = (int) context.getResources().getDimension(
                R.dimen.wallet_backgrounds_thumb_height);
    }

    @Override
    public int getCount() {
        return THEMES.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is never reused, and each call makes a new ImageView.
        ImageView i = new ImageView(context);

        WalletTheme theme = THEMES[position];

        // The cast requires every theme background to be a bitmap resource. REPEAT on both axes
        // tiles it across the view's bounds rather than stretching a single copy.
        BitmapDrawable b = (BitmapDrawable) context.getResources().getDrawable(
                theme.drawableRes);
        b.setTileModeX(Shader.TileMode.REPEAT);
        b.setTileModeY(Shader.TileMode.REPEAT);

        i.setImageDrawable(b);

        i.setScaleType(ImageView.ScaleType.FIT_XY);
        i.setLayoutParams(new Gallery.LayoutParams(thumbWidth, thumbHeight));
        i.setBackgroundResource(backgroundResId);

        return i;
         
    }
    
    /**
     * Returns the array itself, so callers can turn a selected gallery position into a theme.
     */
    public static WalletTheme[] getThemes() {
    	return THEMES;
    }

    public static enum WalletTheme {
        Bacon(R.drawable.bacon_bg, R.drawable.bacon_stitching),
        PinkPaisley(R.drawable.pinkpaisley_bg, R.drawable.pinkpaisley_stitching),
        AmpGrill(R.drawable.speakermesh_bg, R.drawable.speakermesh_stitching),
        DuctTape(R.drawable.ducttape_bg, R.drawable.ducttape_stitching),
        WhitePerf(R.drawable.whiteperf_bg, R.drawable.whiteperf_stitching),
        BluePaisley(R.drawable.bluepaisley_bg, R.drawable.bluepaisley_stitching),
        BlackPerf(R.drawable.blackperf_bg, R.drawable.blackperf_stitching),
        CarbonFiber(R.drawable.carbonfiber_bg, R.drawable.blackperf_stitching);

        private static HashMap<String, WalletTheme> LOOKUP = new WalletThemeMap();

        public final int thumbRes;
        public final int drawableRes;

        /**
         * The first argument is the background and becomes drawableRes, while the second becomes
         * thumbRes.
         */
        private WalletTheme(int drawableRes, int drawableThumbRes) {
            this.thumbRes = drawableThumbRes;
            this.drawableRes = drawableRes;
        }

        public static WalletTheme fromKey(String key) {
            // Any key not in LOOKUP falls back to BlackPerf.
            return LOOKUP.containsKey(key) ? LOOKUP.get(key) : BlackPerf;
        }
    }
}
