package com.meldario.paycloud.views.cardview.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.meldario.paycloud.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Draws a four-digit MM:SS countdown on card bitmaps. Time only advances inside onDraw, which
 * recomputes the remaining time from expirationDate and moves any changed digit through a two-draw
 * flip.
 */
public class ClockView extends View {


    /**
     * The width of this view - from onMeasure.
     */
    private int viewWidth = 0;


    /**
     * The displayed value of the clock.
     */
    private String displayedDigits = "0000";
    /**
     * The gap between adjacent digits.
     */
    private int digitGap = 0;
    /**
     * The gap between adjacent digits with a colon between them.
     */
    private int colonGap = 0;
    /**
     * The width of 1 digit.
     */
    private int digitWidth = 0;
    /**
     * The height of 1 digit.
     */
    private int digitHeight = 0;


    /**
     * The number of digits in the clock.
     */
    private int digitCount = 4;
    /**
     * The height to use for all digits.
     */
    private float textSize = 20.0f;
    /**
     * The expiration date to use in the countdown.
     */
    private Date expirationDate = new Date();
    /**
     * An array representing whether a flip is occurring for a digit.
     */
    private List flipStates = new ArrayList();
    /**
     * An array representing whether a flip is pending for a digit.
     * A flip is pending if the flip has started but the timer tick
     * has not advanced to the next sequence.
     */
    private List flipPending = new ArrayList();
    /**
     * The graphical properties of the clock.
     */
    private Paint paint = new Paint();
    /**
     * If true, the clock has counted down to 0 and is no longer changing.
     */
    private boolean expired = false;
    /**
     * Buffer that holds current time calculation.
     */
    private StringBuffer timeBuffer = new StringBuffer();
    /**
     * Buffer with output display before advancing to displayedDigits.
     */
    private StringBuffer outputBuffer = new StringBuffer();


    /**
     * The bitmap for the top half of a card.
     */
    private Bitmap topFlipBitmap = null;
    /**
     * The bitmap for the bottom half of a card.
     */
    private Bitmap bottomFlipBitmap = null;
    /**
     * The bitmap for the card area. The card area is the background
     * for the digit.
     */
    private Bitmap cardBitmap = null;


    /**
     * Constructor that sets up empty values.
     *
     * @param context The context described in
     *                {@link android.view.View#View(android.content.Context)}.
     */
    public ClockView(Context context) {
        super(context);
        initialize();
    }


    /**
     * Constructor that sets up empty values.
     *
     * @param context The context passed to
     *                {@link android.view.View#View(android.content.Context, android.util.AttributeSet)}.
     * @param attrs   The attributes passed to
     *                {@link android.view.View#View(android.content.Context, android.util.AttributeSet)}.
     */
    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    /**
     * Constructor that sets up empty values.
     *
     * @param context The context passed to
     *                {@link android.view.View#View(android.content.Context, android.util.AttributeSet, int)}.
     * @param attrs   The attributes passed to
     *                {@link android.view.View#View(android.content.Context, android.util.AttributeSet, int)}.
     * @param defStyle The def style passed to
     *                 {@link android.view.View#View(android.content.Context, android.util.AttributeSet, int)}.
     */
    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }


    /**
     * Only replaces the date. expired and the flip flags are left as they are, and the next onDraw
     * reads the new value.
     */
    public void setExpirationDate(Date expirationDate){
        this.expirationDate = expirationDate;
    }


    public boolean isExpired()  {
        return expired;
    }


    /**
     * A method of initialization to set up fields in ClockView.
     */
    private void initialize()   {
        // Decoded once per view and reused for every digit position on every draw.
        topFlipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.timer_top_flipping);
        bottomFlipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.timer_bottom_flipping);
        cardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_clock_number_backgroundat_2x);


        // onDraw calls get and set by position on both lists, so each needs exactly digitCount
        // entries before the first draw.
        for (int digit = 0; digit < digitCount; digit++) {
            flipStates.add(Boolean.valueOf(false));
            flipPending.add(Boolean.valueOf(false));
        }

        // Default to one hour from now
        GregorianCalendar cal = new GregorianCalendar();
        cal.add(Calendar.HOUR, 1);
        expirationDate = cal.getTime();
    }


    /**
     * Updates the paint to target various sizes of displayed characters.
     *
     * @param widthMeasureSpec  The parameter passed to
     *                          {@link android.view.View#onMeasure(int, int)}.
     * @param heightMeasureSpec The parameter passed to
     *                          onMeasure(int, int).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the sizes are read and the spec modes are dropped. The height is later derived from
        // the width rather than from heightSize.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        updateSizes(widthSize, heightSize);

        int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        // Forces the height to one digit's height, whatever height was offered.
        int heightSpec = MeasureSpec.makeMeasureSpec(digitHeight, MeasureSpec.EXACTLY);


        // Constrain the size of the view
        getLayoutParams().height = digitHeight;
        getLayoutParams().width = viewWidth;

        // With both specs EXACTLY, the measured size becomes the full offered width by
        // digitHeight.
        super.onMeasure(widthSpec, heightSpec);

    }


    /**
     * Derives all sizes from the width alone. For a width of 1000 this gives digitGap 10, colonGap
     * 40, digitWidth 800 / 4 - 12 = 188 and digitHeight (int) 300.8 = 300.
     */
    private void updateSizes(int suggestedWidth, int suggestedHeight) {

        viewWidth = suggestedWidth;
        digitGap = (int) (viewWidth * .01f);
        colonGap = (int) (viewWidth * .04f);


        digitWidth = (int) (viewWidth * .8f) / digitCount;
        digitWidth = digitWidth - 12;
        digitHeight = (int) (digitWidth * 1.6f);
        Rect bounds = new Rect();

        // This fresh Paint replaces the one onDraw uses, which is why onDraw sets the typeface,
        // size, alignment and color again.
        paint = new Paint();
        paint.setTypeface(Typeface.MONOSPACE);

        // Calculate text size for digit size
        paint.setTextSize(220);
        paint.getTextBounds("4", 0, "4".length(), bounds);
        // Starts at 220 and shrinks in steps of 10 until the glyph "4" fits in 90% of a digit's
        // width. The size never grows above 220.
        while (bounds.width() > digitWidth * .9f && paint.getTextSize() > 10) {
            paint.setTextSize(paint.getTextSize() - 10);
            paint.getTextBounds("4", 0, "4".length(), bounds);
        }
        textSize = paint.getTextSize();
    }

    /**
     * postInvalidate may be called from any thread. The time is only recomputed in onDraw, so
     * ticks and flips advance only as often as this is called.
     */
    public void refresh(){
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)    {
        // Calculate the number of seconds remaining and the color
        long remainingSeconds = (this.expirationDate.getTime() - System.currentTimeMillis()) / 1000;
        String displayText = "0000";
        // Red stays in effect below five minutes and after expiry.
        int fontColor = Color.RED;


        // expired is recomputed on every draw. While it is set, no further flips start.
        if (remainingSeconds <= 0)  {
            expired = true;
            // Stop flipping on digits
            for (int digitIndex = 0; digitIndex < digitCount; digitIndex++) {
                flipStates.set(digitIndex, false);
                flipPending.set(digitIndex, false);
            }
        }
        else    {

            expired = false;
            // Hours are dropped. For example, 3725 seconds gives minutes 62 % 60 = 2 and seconds
            // 5, shown as "0205".
            int seconds = (int) remainingSeconds % 60;
            int minutes = (int) (remainingSeconds / 60f % 60f);

            // Build the text display
            timeBuffer.delete(0, timeBuffer.length());
            // Each field is padded to two characters, so displayText always has the four
            // characters the position loop below reads.
            if (minutes == 0)   {
                timeBuffer.append("00");
            }
            else if (minutes < 10)  {
                timeBuffer.append("0");
                timeBuffer.append(minutes);
            }
            else    {
                timeBuffer.append(minutes);
            }

            if (seconds == 0)   {
                timeBuffer.append("00");
            }
            else if (seconds < 10)  {
                timeBuffer.append("0");
                timeBuffer.append(seconds);
            }
            else    {
                timeBuffer.append(seconds);
            }
            displayText = timeBuffer.toString();

            // Set the time text color to black if there are at least 5 minutes left
            if (minutes >= 5)    {
                fontColor = Color.BLACK;
            }


        }



        paint.setTypeface(Typeface.MONOSPACE);

        // With the sizes above, 188 * 4 + 10 * 3 + 40 = 822, so drawing starts at (1000 - 822) / 2
        // = 89 to center the digits.
        int totalWidth = (digitWidth * digitCount) + (digitGap * (digitCount - 1)) + colonGap;
        int xStartingPoint = (viewWidth - totalWidth) / 2;

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        // Flip change digits from displayedDigits to displayText
        outputBuffer.delete(0, outputBuffer.length());
        // A changed digit takes two draws. The first sets its flip state and keeps the old
        // character under the top overlay. The next shows the new character, clears the flip state
        // and sets pending for the bottom overlay. Pending clears on the first draw where the
        // digits match.
        for (int position = 0; position < digitCount; position++) {
            String newCharacter = displayText.substring(position, position + 1);
            String oldCharacter = displayedDigits.substring(position, position + 1);
            String useCharacter = expired ? newCharacter : oldCharacter;

            // Only flip if the time is greater than 0 remaining
            if (!expired)   {

                // Compares with displayedDigits, the characters actually drawn last time, not the
                // previous computed time.
                if (!newCharacter.equals(oldCharacter)) {

                    // Boolean that indicates whether the digit is currently flipping
                    boolean isFlipping = ((Boolean)flipStates.get(position)).booleanValue();

                    // If not already flipping
                    if (!isFlipping)    {
                        flipStates.set(position, Boolean.valueOf(true));
                    }
                    else    {
                        // Set digit to the new value since it is done flipping
                        useCharacter = newCharacter;
                        flipStates.set(position, Boolean.valueOf(false));
                        // Set state to pending for one more tick
                        flipPending.set(position, Boolean.valueOf(true));
                    }
                }
                else    {
                    flipPending.set(position, Boolean.valueOf(false));
                }
            }


            outputBuffer.append(useCharacter);

            // Draw the card bitmap
            Rect targetRect = new Rect(xStartingPoint, 0, digitWidth + xStartingPoint, digitHeight);
            canvas.drawBitmap(cardBitmap, null, targetRect, paint);

            // Set the text attributes
            int textOffset = (int) (digitHeight * .85f);
            paint.setColor(fontColor);
            paint.setAntiAlias(true);

            // Draw the digit over the card
            canvas.drawText(useCharacter, xStartingPoint + digitWidth / 2, textOffset, paint);

            // Draw the flipping bitmap
            boolean isFlipping = ((Boolean) flipStates.get(position)).booleanValue();
            boolean isPending = ((Boolean) flipPending.get(position)).booleanValue();
            if (isFlipping) {
                canvas.drawBitmap(topFlipBitmap, null, targetRect, paint);
            }
            if (isPending) {
                canvas.drawBitmap(bottomFlipBitmap, null, targetRect, paint);
            }
            xStartingPoint += digitWidth;

            // Add extra width and draw colon if required
            if (position == 1)   {
                xStartingPoint += colonGap;
                canvas.drawText(":", xStartingPoint - (colonGap / 2), textOffset*.95f, paint);
            }
            else    {
                xStartingPoint += digitGap;
            }
        }

        // Save the display
        displayedDigits = outputBuffer.toString();
    }

}
