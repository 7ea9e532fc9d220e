/*
 * Builds a row background drawable from a fill color, optional pressed and selected colors and
 * optional borders, then installs it on a view. Setters record settings and return the builder for
 * chaining. loadView calls create, which passes each color through ViewAttrsUtils.loadBoarder,
 * combines them in a StateListDrawable when needed and adds a ripple for the pressed color on
 * Lollipop and later. Nothing is built until loadView, so one builder can style several views.
 */
package com.vellelia.yeslibrary.common.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class RowBackgroundBuilder {

    private int back = Color.WHITE;
    @Nullable
    private Integer press;
    @Nullable
    private Integer select;
    private int boarderColor = Color.BLACK;
    @Nullable
    private Integer offsetLeft;
    /**
     * One 0/1 flag per side. loadView reads indices 0 to 3 as left, top, right and bottom, so a
     * non-null array needs at least four entries.
     */
    @Nullable
    private int[] boarderStyle;

    public RowBackgroundBuilder() {

    }

    public RowBackgroundBuilder(int back, int press) {
        this.back = back;
        this.press = Integer.valueOf(press);
    }

    public RowBackgroundBuilder setBack(int back) {
        this.back = back;
        return this;
    }

    public RowBackgroundBuilder setSelect(int select) {
        this.select = Integer.valueOf(select);
        return this;
    }

    public RowBackgroundBuilder setPress(int pressColor) {
        this.press = Integer.valueOf(pressColor);
        return this;
    }

    public RowBackgroundBuilder setBoarderStyle(@Nullable boolean[] style) {
        if (style == null) {
            this.boarderStyle = null;
        }
        else {
            this.boarderStyle = new int[style.length];
            for (int i = 0; i < this.boarderStyle.length; i++)
                this.boarderStyle[i] = style[i] ? 1 : 0;
        }
        return this;
    }

    public RowBackgroundBuilder setBoarderColor(int boarderColor) {
        this.boarderColor = boarderColor;
        return this;
    }

    public RowBackgroundBuilder setOffsetLeft(@Nullable Integer offsetLeft) {
        this.offsetLeft = offsetLeft;
        return this;
    }

    public void loadView(View v) {
        ViewCompat.setBackground(v, create());
        if (this.boarderStyle != null) {
            // A side keeps its current padding unless that padding is zero; then it takes the flag
            // value. With paddingTop 0 and style[1] true, the top padding becomes 1 pixel.
            v.setPadding(getInt(v.getPaddingLeft(), this.boarderStyle[0]), getInt(v.getPaddingTop(), this.boarderStyle[1]),
                    getInt(v.getPaddingRight(), this.boarderStyle[2]), getInt(v.getPaddingBottom(), this.boarderStyle[3]));
        }
    }

    private Drawable create() {
        Drawable drawable = new ColorDrawable(back);
        drawable = ViewAttrsUtils.loadBoarder(drawable, this.boarderColor, this.offsetLeft, this.boarderStyle);
        // On Lollipop and later the pressed color is left to the ripple below, so there a state
        // list is built only when a selected color exists.
        if ((press != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) || select != null) {
            StateListDrawable s = new StateListDrawable();
            if (press != null)
                s.addState(new int[]{android.R.attr.state_pressed}, ViewAttrsUtils.loadBoarder(new ColorDrawable(press), boarderColor, offsetLeft, boarderStyle));
            if (select != null)
                s.addState(new int[]{android.R.attr.state_selected}, ViewAttrsUtils.loadBoarder(new ColorDrawable(select), boarderColor, offsetLeft, boarderStyle));
            // The empty state set matches every state and the first matching entry wins, so the
            // plain background must be added after the pressed and selected entries.
            s.addState(new int[]{}, drawable);
            drawable = s;
        }

        // The same drawable serves as ripple content and as mask, which keeps the ripple within
        // that drawable's area.
        return (press != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? new RippleDrawable(ColorStateList.valueOf(press), drawable, drawable) : drawable;
    }

    private int getInt(int src, int fallback) {
        return src == 0 ? fallback : src;
    }
}
