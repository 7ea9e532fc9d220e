/*
 * Shows a swipeable series of guide images, with a button on the last page that continues into the
 * app. onCreate reads the image names from AppInterface and sizes the images and imageViews arrays
 * to match. It then builds one indicator dot per image in llPoint and attaches GuideAdapter, with
 * this activity as the page listener. Each page change recolors the dots, shows the button only on
 * the last page and restarts a GIF page's animation. Pressing the button records the current
 * version code, opens the launch activity and finishes.
 */
package com.vellelia.yeslibrary.guidepage;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.BeforeInitActivity;
import com.vellelia.yeslibrary.common.util.SharedPreferencesUtils;
import com.vellelia.yeslibrary.ui.anim.GifView;

public class GuideActivity extends BeforeInitActivity implements ViewPager.OnPageChangeListener {

    private Button guideButton;
    private LinearLayout llPoint;
    /**
     * Guide image names, one per page; their length fixes the page count, the dot count and the
     * size of imageViews.
     */
    private String[] images;
    /**
     * Lazily filled cache of page views indexed by position, so a page that is scrolled away and
     * back reuses its view and decoded movie.
     */
    private GifView[] imageViews;

    /**
     * Dot colors read once in onCreate; an unchecked color of 0 leaves the dot drawable's own
     * color untouched.
     */
    private int pointCheckedColor;
    private int pointUnCheckColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_page);
        String[] guideImages = AppInterface.getGuideImages(this);
        if (guideImages == null || guideImages.length == 0) {
            // At least one image is required, because addPoints reads dot 0 and the adapter
            // indexes images, so an empty or null list stops here.
            throw new UnsupportedOperationException();
        }
        images = guideImages;
        imageViews = new GifView[images.length];
        llPoint = findViewById(R.id.ll_point);
        guideButton = findViewById(R.id.tv_guide);
        ViewPager vp = findViewById(R.id.vp);

        pointCheckedColor = GuideProxy.getGuideInstance().getPointCheckedColor(this);
        pointUnCheckColor = GuideProxy.getGuideInstance().getPointUnCheckColor(this);

        // Must come after the color lookups above, since the dots are tinted as they are created.
        addPoints();
        vp.setAdapter(new GuideAdapter());
        vp.addOnPageChangeListener(this);
        // Repeated fast clicks are filtered by SingleClickAspect
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSuccess();
            }

        });
    }

    /**
     * Saves the current version code under key VERSION_CODE in the setting preferences, then
     * starts the launch activity; finish removes the guide from the back stack.
     */
    protected void onSuccess() {
        int VERSION_CODE = (int) AppProxyHelper.getVersionCode(this);// 获取当前版本code
        // 保存当前版本
        SharedPreferencesUtils.putInt(this, "setting", "VERSION_CODE", VERSION_CODE);
        AppInterface.startLaunchActivity(this);
        finish();
    }

    //添加小原点
    private void addPoints() {
        // Adds one dot per image, each tinted with the unchecked color, then colors dot 0 as
        // checked because the pager opens on page 0. The first dot has no left margin and later
        // ones get 10 pixels, so three images give margins 0, 10, 10. The background cast needs
        // guide_point to inflate as a GradientDrawable.
        int len = images.length;
        for (int i = 0; i < len; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i < 1)
                params.setMargins(0, 0, 0, 0);
            else
                params.setMargins(10, 0, 0, 0);
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(params);
            iv.setBackgroundResource(R.drawable.guide_point);
            GradientDrawable drawable = (GradientDrawable) iv.getBackground();
            if (this.pointUnCheckColor != 0)
                drawable.setColor(this.pointUnCheckColor);
            llPoint.addView(iv);
        }
        // Dot 0 gets the checked color unconditionally, whereas the unchecked tint above is
        // skipped when it is 0.
        View check = llPoint.getChildAt(0);
        check.setBackgroundResource(R.drawable.guide_point);
        GradientDrawable checkDrawable = (GradientDrawable) check.getBackground();
        checkDrawable.setColor(pointCheckedColor);
    }

    //页面滑动改变原点
    private void monitorPoint(int position) {
        // Recolors every dot. For example, with three images and position 2, dot 2 gets the
        // checked color and dots 0 and 1 the unchecked one. The button becomes visible because 2
        // equals length minus 1, and any earlier page hides it.
        int len = images.length;
        for (int i = 0; i < len; i++) {
            if (i == position) {
                View v = llPoint.getChildAt(position);
                v.setBackgroundResource(R.drawable.guide_point);
                GradientDrawable drawable = (GradientDrawable) v.getBackground();
                drawable.setColor(this.pointCheckedColor);
            } else {
                View v = llPoint.getChildAt(i);
                v.setBackgroundResource(R.drawable.guide_point);
                GradientDrawable drawable = (GradientDrawable) v.getBackground();
                if (this.pointUnCheckColor != 0)
                    drawable.setColor(this.pointUnCheckColor);
            }
        }
        if (position == images.length - 1)
            guideButton.setVisibility(View.VISIBLE);
        else
            guideButton.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the dots and button, then restarts the animation if the cached view at this position
     * holds a movie; static images have no movie and are left alone.
     */
    @Override
    public void onPageSelected(int position) {
        monitorPoint(position);
        GifView gif = imageViews[position];
        if (gif.getMovie() != null) {
            gif.startMovie(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the cached GifView for each position, creating and decoding it on first request; the
     * view itself is the page key.
     */
    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GifView imageView = imageViews[position];
            if (imageView == null) {
                imageView = new GifView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Names map to drawable resources by stripping the extension. "intro.gif" becomes
                // "intro" loaded as a movie, "intro.png" becomes "intro" as a plain image, and
                // "intro" with no dot is used unchanged. Only a lowercase "gif" extension selects
                // the movie path.
                String guideImagePath = images[position].trim();
                Resources resources = getResources();
                String resPackage = getApplicationInfo().packageName;
                String[] nameParts = guideImagePath.split("\\.");
                boolean isGif = false;
                if (nameParts.length > 1) {
                    isGif = nameParts[nameParts.length - 1].equals("gif");
                    guideImagePath = guideImagePath.substring(0, guideImagePath.lastIndexOf('.'));
                }
                int drawable = resources.getIdentifier(guideImagePath, "drawable", resPackage);
                if (isGif) {
                    imageView.setMovie(resources.getMovie(drawable));
                    // The selection callback that starts later pages does not run for the page
                    // shown first, so page 0 starts its animation here.
                    if (position == 0) {
                        imageView.startMovie(true);
                    }
                } else {
                    imageView.setImageResource(drawable);
                }
                // Cached so later instantiations of this position reuse the view instead of
                // decoding the resource again.
                imageViews[position] = imageView;
            }
            container.addView(imageView);
            return imageView;
        }

        /**
         * Only detaches the view; it stays in imageViews for reuse.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }
}
