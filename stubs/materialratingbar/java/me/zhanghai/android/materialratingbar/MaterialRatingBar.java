/*
 * Stand-in for me.zhanghai.android.materialratingbar.MaterialRatingBar (the release served, 1.4.0,
 * is built on AndroidX and has no setDrawable(3), which the project calls): a RatingBar whose
 * three layers (background, progress, secondary progress) can each be set to one star drawable,
 * repeated once per star.
 */
package me.zhanghai.android.materialratingbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class MaterialRatingBar extends RatingBar {

    public MaterialRatingBar(Context context) {
        super(context);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Draws the stars with these drawables, one of each per star. */
    public void setDrawable(Drawable background, Drawable progress, Drawable secondaryProgress) {
        LayerDrawable layers = new LayerDrawable(new Drawable[]{
                bitmap(background), bitmap(secondaryProgress), bitmap(progress)});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        // The tiled copy repeats each bitmap once per star and clips the two progress layers.
        setProgressDrawableTiled(layers);
        requestLayout();
    }

    /** The drawable as a bitmap at its own size, since only bitmaps are repeated per star. */
    private Drawable bitmap(Drawable d) {
        if (d instanceof BitmapDrawable) {
            return d;
        }
        int w = Math.max(1, d.getIntrinsicWidth());
        int h = Math.max(1, d.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Drawable copy = d.getConstantState() != null ? d.getConstantState().newDrawable().mutate() : d;
        copy.setBounds(0, 0, w, h);
        copy.draw(new Canvas(bitmap));
        return new BitmapDrawable(getResources(), bitmap);
    }
}
