/*
 * Draws a small count badge as a styled text view and places itself by rewriting its own
 * FrameLayout layout params. The number, position and margin setters keep their state in fields;
 * position and margin are applied when they change and again on attach, since the params may not
 * exist before a parent has added the view. Visibility is switched separately through show and
 * hide.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

/**
 * A badge over a corner of its parent: white text on a red pill. A count above 99 shows "99+",
 * a negative count shows a plain dot. It starts hidden; show() and hide() switch it.
 */
public class BadgeViewImpl extends AppCompatTextView implements IBadgeViewImpl {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * Largest count shown as digits: 99 shows as "99", 100 as "99+".
     */
    private static final int MAX_NUMBER = 99;

    /**
     * 0 matches no POSITION_ constant, so until setBadgePosition is called applyPosition leaves
     * the gravity alone.
     */
    private int badgePosition = 0;
    private int horizontalMargin = 0;
    private int verticalMargin = 0;
    /**
     * Stops applyPosition from overwriting margins given by the layout until setBadgeMargin has
     * been called once.
     */
    private boolean marginSet = false;

    public BadgeViewImpl(Context context) {
        this(context, null);
    }

    public BadgeViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(MetricsUtil.dip2px(10));
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int padding = MetricsUtil.dip2px(4);
        setPadding(padding, 0, padding, 0);
        // Gives the empty badge the 16dp minimum size of the number form; its padding repeats the
        // one set just above.
        setNumberSize(false);
        setVisibility(GONE);
    }

    /**
     * A negative number turns the badge into a dot without text.
     */
    public void setNumber(int number) {
        if (number < 0) {
            setText("");
            // A dot shrinks to 8dp with no padding, so with empty text it draws as a small round
            // red mark.
            setNumberSize(true);
        } else {
            // Example: 150 becomes "99+", 7 becomes "7".
            setText(number > MAX_NUMBER ? MAX_NUMBER + "+" : String.valueOf(number));
            setNumberSize(false);
        }
    }

    private void setNumberSize(boolean dot) {
        int size = MetricsUtil.dip2px(dot ? 8 : 16);
        // Both TextView's min width and height and View's minimum size are set, since each acts as
        // a floor on the measured size.
        setMinWidth(size);
        setMinHeight(size);
        setMinimumWidth(size);
        setMinimumHeight(size);
        if (dot) {
            setPadding(0, 0, 0, 0);
        } else {
            int padding = MetricsUtil.dip2px(4);
            setPadding(padding, 0, padding, 0);
        }
    }

    /**
     * Distance from the corner given by the badge position, in pixels.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        this.horizontalMargin = horizontal;
        this.verticalMargin = vertical;
        this.marginSet = true;
        // Takes effect at once if already in a FrameLayout; otherwise onAttachedToWindow applies
        // it later.
        applyPosition();
    }

    /**
     * One of the POSITION_ constants; other values keep the gravity from the layout.
     */
    @Override
    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyPosition();
    }

    public void show() {
        show(false);
    }

    /**
     * With animate the badge fades in.
     */
    @Override
    public void show(boolean animate) {
        setVisibility(VISIBLE);
        if (animate) {
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(200);
            startAnimation(fadeIn);
        }
    }

    public void hide() {
        // Cancels a running fade-in before hiding.
        clearAnimation();
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent's layout params are in place by now, so the stored position and margins are
        // applied here.
        applyPosition();
    }

    /**
     * The position and margins only take effect inside a FrameLayout, whose layout params carry
     * a gravity.
     */
    private void applyPosition() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Null params or another parent type return early; the stored values are applied on a
        // later call instead.
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.TOP | Gravity.START;
                break;
            case POSITION_TOP_RIGHT:
                lp.gravity = Gravity.TOP | Gravity.END;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            default:
                break;
        }
        // Top and bottom take the vertical margin, both sides the horizontal one; start and end
        // are set too so right-to-left layouts get the same side margins.
        if (marginSet) {
            lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
            lp.setMarginStart(horizontalMargin);
            lp.setMarginEnd(horizontalMargin);
        }
        // Setting the params back requests a new layout, so the changed gravity or margins are
        // shown.
        setLayoutParams(lp);
    }
}
