/*
 * Robolectric tests that build the library's compat widgets and views directly in a live activity
 * and check what their callers rely on. Each test drives a widget through calls, synthetic
 * touches, clicks or looper time, then asserts on measured sizes, positions, text, visibility or
 * callbacks. Lists are mounted through the list helper at a fixed 400 by 400 size with items of
 * 100 by 100, so expected offsets are simple multiples. The shownRect and findButton helpers read
 * back where an image is drawn and locate a popup button by its text.
 */
package com.vellelia.yeslibrary.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.compat.colorpicker.ColorPickerPopup;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.BaseItemAnimator;
import com.vellelia.yeslibrary.compat.viewpagerlayoutmanager.ScaleLayoutManager;
import com.vellelia.yeslibrary.ui.anim.GifView;
import com.vellelia.yeslibrary.ui.form.impl.BadgeViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.GIFImageImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageCircleProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageHorizontalProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImagePercentProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.photoview.PhotoView;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.NumberProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.CountUpImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.DictImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.BorderLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.GridLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.TabLayoutNoHeadImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RecyclerViewAnimHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The compat widgets as their callers use them: the list builders' layout managers, the edit
 * builders' input filters and password masking, the step editor's wheel, the tab and list badges,
 * the flow layout's percent heights, the select list's height cap, the list item animations and
 * the handwriting colour picker; and the image, dict, count-up, number progress and GIF views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompatWidgetsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity,
     * already created, started and resumed by setup().
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Adapter with a fixed item count whose items are all plain 100 by 100 views with nothing
     * bound, so item positions follow directly from scroll offsets.
     */
    private static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count;

        Adapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            // The fixed 100 px size is what the position checks depend on; for example, a vertical
            // scroll of 150 leaves item 0 (0 to 100) off screen and item 1 (100 to 200) first.
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Mounts the list as the activity's content and then measures and lays it out explicitly, so
     * the layout manager has created and placed its children by the time this returns and
     * findViewByPosition can answer.
     */
    private RecyclerView list(RecyclerView.LayoutManager manager, RecyclerView.Adapter adapter) {
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(manager);
        view.setAdapter(adapter);
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
        // Both dimensions are EXACTLY 400, so the list is always 400 by 400 whatever the manager
        // asks for; the gallery's centring arithmetic relies on this width.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        return view;
    }

    @Test
    public void layoutManagersHonourSetScrollEnabled() {
        LinearLayoutManagerCompat linear = new LinearLayoutManagerCompat(activity);
        RecyclerView view = list(linear, new Adapter(20));
        view.scrollBy(0, 150);
        assertEquals(1, linear.findFirstVisibleItemPosition());
        // With scrolling enabled, the second 150 would bring the offset to 300 and make item 3
        // first; an unchanged 1 shows that the disabled manager consumed none of it.
        linear.setScrollEnabled(false);
        view.scrollBy(0, 150);
        assertEquals(1, linear.findFirstVisibleItemPosition());

        GridLayoutManagerCompat grid = new GridLayoutManagerCompat(activity, 2);
        // Grid and staggered managers are checked only through canScroll, so they need no mounted
        // list.
        grid.setScrollEnabled(false);
        assertFalse(grid.canScrollVertically());
        StaggeredGridLayoutManagerCompat staggered = new StaggeredGridLayoutManagerCompat(2, RecyclerView.HORIZONTAL);
        assertTrue(staggered.canScrollHorizontally());
        staggered.setScrollEnabled(false);
        assertFalse(staggered.canScrollHorizontally());
    }

    @Test
    public void galleryCentresTheCurrentItemAndShrinksItsNeighbours() {
        // As GalleryBuilder builds it: gap 20, display ratio 0.5.
        ScaleLayoutManager.Builder builder = new ScaleLayoutManager.Builder(activity, 20);
        builder.setOrientation(RecyclerView.HORIZONTAL);
        builder.setMinScale(0.5f);
        ScaleLayoutManagerCompat manager = new ScaleLayoutManagerCompat(builder);
        RecyclerView view = list(manager, new Adapter(5));

        View first = manager.findViewByPosition(0);
        // 150 = (400 - 100) / 2, so item 0 is centred in the 400 px width at full scale.
        assertEquals(150, first.getLeft());
        assertEquals(1f, first.getScaleX(), 0.001f);
        // Neighbours are 100 * (1 + 0.5) / 2 + 20 = 95 apart and half the size.
        View second = manager.findViewByPosition(1);
        // 245 = 150 + 95, one spacing to the right of the centred item.
        assertEquals(245, second.getLeft());
        assertEquals(0.5f, second.getScaleX(), 0.001f);

        // A scroll of exactly one spacing (95) brings item 1 to the centre, so it becomes current
        // with its left edge at 150.
        view.scrollBy(95, 0);
        assertEquals(1, manager.getCurrentPosition());
        assertEquals(150, manager.findViewByPosition(1).getLeft());

        // Once disabled, a further scroll of one spacing leaves item 1 current.
        manager.setScrollEnabled(false);
        view.scrollBy(95, 0);
        assertEquals(1, manager.getCurrentPosition());
    }

    @Test
    public void inputFiltersAndPasswordMasking() {
        // As BaseEditBuilder and PasswordEditorBuilder set up the edit text.
        EditText edit = new EditText(activity);
        // TextView applies filters in array order: the invalid-chars filter drops '#' and '$',
        // then the lower filter lowercases, so "Ab#C$d" becomes "AbCd" and then "abcd".
        edit.setFilters(new InputFilter[]{new InvalidCharsFilter("#$"), new LowerInputFilter()});
        edit.setText("Ab#C$d");
        assertEquals("abcd", edit.getText().toString());
        // Filters also run on edits: "X$Y" filters to "xy" and lands after "ab", giving "abxycd".
        edit.getText().insert(2, "X$Y");
        assertEquals("abxycd", edit.getText().toString());

        // Each of the six characters is shown as a bullet, U+2022.
        CharSequence shown = PasswordTransformationMethodCompat.getInstance().getTransformation(edit.getText(), edit);
        assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022", shown.toString());
        // The appended character lengthens the already obtained transformation to 7, so it reads
        // the live text rather than a copy taken at the call.
        edit.getText().append("z");
        assertEquals(7, shown.length());
    }

    @Test
    public void wheelSelectsStepValuesBetweenMinAndMax() {
        // As StepEditorScrollFragmentProxy fills the wheel of its layout.
        View root = LayoutInflater.from(activity).inflate(R.layout.component_step_editor_scroll, null);
        WheelView wheel = (WheelView) root.findViewById(R.id.step_editor_scroll_wv);
        // Step 0.5 from 1 to 3 gives the values 1.0, 1.5, 2.0, 2.5 and 3.0; as the asserts show,
        // they are formatted with one decimal.
        wheel.setStep(new BigDecimal("0.5"));
        wheel.setMax(new BigDecimal("3"));
        wheel.setMin(new BigDecimal("1"));
        wheel.scroll("2.5");
        assertEquals("2.5", wheel.getSelectData());
        // A number between steps goes to the nearest step, one past the end to the last.
        wheel.scroll("1.4");
        // 1.4 is 0.1 from 1.5 and 0.4 from 1.0, so 1.5 is selected.
        assertEquals("1.5", wheel.getSelectData());
        wheel.scroll("9");
        // 9 is above the max of 3, so the last value, "3.0", is selected.
        assertEquals("3.0", wheel.getSelectData());

        // Dragging down by one row brings the previous number to the middle.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 200);
        // One row is 40 dp; converting it to pixels makes the drag below move exactly one row at
        // any density.
        float row = com.vellelia.yeslibrary.common.util.MetricsUtil.dip2px(40);
        long now = SystemClock.uptimeMillis();
        // Down at y 50, move down by one row and release there, with a second between events so
        // the gesture is a slow drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 100, 50 + row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, 100, 50 + row, 0));
        // The selection was "3.0", so one row down brings the previous value, "2.5", to the
        // middle.
        assertEquals("2.5", wheel.getSelectData());
    }

    @Test
    public void badgeShowsAndHidesItsNumber() {
        // As TabGroup and its tab builder use the badge of the tab layout.
        View tab = LayoutInflater.from(activity).inflate(R.layout.component_tabgroup_tab, new FrameLayout(activity), false);
        // The badge in the tab layout starts hidden.
        BadgeViewImpl badge = (BadgeViewImpl) tab.findViewById(R.id.tab_group_tab_bv);
        assertEquals(View.GONE, badge.getVisibility());
        badge.setBadgePosition(BadgeViewImpl.POSITION_TOP_LEFT);
        badge.setNumber(7);
        // As the topMargin check below shows, the second margin argument (6) is the vertical one.
        badge.setBadgeMargin(5, 6);
        badge.show();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("7", badge.getText().toString());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
        // POSITION_TOP_LEFT becomes top and start gravity on the badge's frame layout params.
        assertEquals(Gravity.TOP | Gravity.START, lp.gravity);
        assertEquals(6, lp.topMargin);
        badge.setNumber(120);
        // A number above 99, here 120, is shown as "99+".
        assertEquals("99+", badge.getText().toString());
        badge.setNumber(-1);
        // A negative number clears the badge text.
        assertEquals("", badge.getText().toString());
        badge.hide();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void percentHeightsAndHeightCap() {
        // As FlowLayoutBuilder adds a child with a 25% height.
        PercentLinearLayout layout = new PercentLinearLayout(activity);
        layout.setOrientation(PercentLinearLayout.VERTICAL);
        View child = new View(activity);
        PercentLinearLayout.LayoutParams params = new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The percent is set on the params' percent info while the nominal height stays
        // WRAP_CONTENT.
        params.getPercentLayoutInfo().heightPercent = 0.25f;
        layout.addView(child, params);
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // 0.25 of the exact 400 px height gives 100.
        assertEquals(100, child.getMeasuredHeight());
        // After measuring, the params still hold WRAP_CONTENT, so the percent height does not
        // overwrite the stored layout height.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);

        // As SelectFragmentProxy caps its list.
        RecyclerViewCompat selectList = new RecyclerViewCompat(activity);
        selectList.setLayoutManager(new LinearLayoutManagerCompat(activity));
        selectList.setAdapter(new Adapter(20));
        // Twenty 100 px items need 2000 px and AT_MOST would allow 1000, but the 300 px cap wins.
        selectList.setMaxHeight(300);
        selectList.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(300, selectList.getMeasuredHeight());
    }

    @Test
    public void itemAnimatorFadesAnAddedItemIn() {
        // As RotatorListAdapter installs the animator named by the list.
        BaseItemAnimator animator = RecyclerViewAnimHelper.loadItemAnim(RecyclerViewAnimHelper.FADEIN);
        RecyclerView.ViewHolder holder = new Adapter(1).onCreateViewHolder(new FrameLayout(activity), 0);
        final List<String> finished = new ArrayList<>();
        // animateAdd returning true means the add was queued as a pending animation; the item is
        // already set to alpha 0 so it can fade in.
        assertTrue(animator.animateAdd(holder));
        assertEquals(0f, holder.itemView.getAlpha(), 0.001f);
        // Pending animations only start here; before this call the animator has nothing running.
        animator.runPendingAnimations();
        // isRunning with a listener reports true and registers the listener to be called once all
        // animations finish.
        assertTrue(animator.isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {
                finished.add("all");
            }
        }));
        // endAnimations jumps every animation to its end state, so alpha ends at 1 and the
        // registered listener fires exactly once.
        animator.endAnimations();
        assertFalse(animator.isRunning());
        assertEquals(1f, holder.itemView.getAlpha(), 0.001f);
        assertEquals(1, finished.size());
    }

    @Test
    public void colorPickerReportsTheColourChosenWithOk() {
        final List<Integer> picked = new ArrayList<>();
        final List<Integer> live = new ArrayList<>();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // onColor receives live colour reports, and onColorPicked fires only when a colour is
        // confirmed with OK.
        new ColorPickerPopup.Builder(activity).initialColor(Color.RED).enableAlpha(true).build().show(anchor, new ColorPickerPopup.ColorPickerObserver() {
            @Override
            public void onColorPicked(int color) {
                picked.add(color);
            }

            @Override
            public void onColor(int color, boolean fromUser) {
                live.add(color);
            }
        }, false);
        // Letting 100 ms of main-looper time pass runs the posted work that shows the popup and
        // reports the initial colour.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The shadow application records the most recently shown popup window, which is how the
        // test gets the picker's window.
        PopupWindow popup = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertEquals(Color.RED, (int) live.get(0));
        // The OK button is located by its text in the popup's content tree, which avoids relying
        // on its id.
        Button ok = findButton(popup.getContentView(), activity.getString(R.string.ok));
        ok.performClick();
        assertEquals(Color.RED, (int) picked.get(0));
        // Confirming with OK also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void photoViewZoomsThePictureOfAnImage() {
        // As ImageViewImpl builds its inner view for a zoomable image.
        ImageViewImpl impl = new ImageViewImpl(activity, true);
        PhotoView photo = (PhotoView) impl.imageView;
        impl.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        impl.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        impl.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        impl.layout(0, 0, 200, 200);
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, impl.getScaleType());
        // CENTER_INSIDE does not upscale the 100 by 50 bitmap in a 200 by 200 view; centring gives
        // left (200 - 100) / 2 = 50 and top (200 - 50) / 2 = 75, so the rectangle is 50,75 to
        // 150,125.
        assertEquals(new RectF(50, 75, 150, 125), shownRect(photo));

        photo.setScale(2f, 100, 100);
        assertEquals(2f, photo.getScale(), 0.001f);
        // Scaling by 2 about the centre (100,100) doubles the picture to 200 by 100, from 0,50 to
        // 200,150.
        assertEquals(new RectF(0, 50, 200, 150), shownRect(photo));
        // Zooming stops at 3x, and zooming out below 1x gives the picture as placed.
        photo.setScale(5f, 100, 100);
        // The requested 5x is clamped to the 3x maximum.
        assertEquals(3f, photo.getScale(), 0.001f);
        photo.setScale(0.5f, 0, 0);
        // Even though the pivot is 0,0, zooming below 1x returns exactly the original placed
        // rectangle.
        assertEquals(new RectF(50, 75, 150, 125), shownRect(photo));
    }

    @Test
    public void failedUploadShowsItsIconOnceTheProgressHasEnded() {
        // As UploadImageJob drives an image with upload progress: all bytes sent, then the server
        // refuses the file.
        for (ImageViewImpl impl : new ImageViewImpl[]{new ImageCircleProgressImpl(activity, false),
                new ImagePercentProgressImpl(activity, false), new ImageHorizontalProgressImpl(activity, false)}) {
            // The view must be attached to a window for isShown to return true.
            activity.setContentView(impl);
            ((IImageViewProgressImpl) impl).showProgress(1, 1);
            // The progress has already reached its end (1 of 1) when the failed icon is added; the
            // icon must be visible regardless of that ordering, for each of the three progress
            // styles.
            impl.addUploadFailedIcon();
            assertTrue(impl.findViewById(R.id.imageView_exclamation).isShown());
        }
    }

    @Test
    public void dictClearIconEmptiesTheInputAndTellsItsListener() {
        // As BaseDict binds the dict view.
        final List<View> cleared = new ArrayList<>();
        DictImpl dict = new DictImpl(activity);
        dict.setOnClearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleared.add(v);
            }
        });
        dict.setText("Red");
        // Clicking the clear icon empties the text and passes the click to the registered listener
        // exactly once.
        dict.findViewById(R.id.dict_clear_iv).performClick();
        assertEquals("", dict.getText().toString());
        assertEquals(1, cleared.size());
    }

    @Test
    public void countUpIsClearedWithNullText() {
        CountUpImpl countUp = new CountUpImpl(activity);
        countUp.setText("12");
        countUp.setText(null);
        // Setting null text after a number leaves empty text rather than the earlier "12".
        assertEquals("", countUp.getText().toString());
    }

    @Test
    public void gifOfZeroLengthIsDrawn() throws Exception {
        // Robolectric decodes no GIF; a movie over a dummy handle has length 0, like a one-frame GIF.
        Constructor<Movie> movie = Movie.class.getDeclaredConstructor(long.class);
        movie.setAccessible(true);
        GIFImageImpl gif = new GIFImageImpl(activity);
        gif.setMovie(movie.newInstance(1L));
        gif.startGIF(1);
        // The test passes if drawing a zero-length movie completes without throwing.
        gif.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void gifViewGivenAMovieOnceLaidOutDrawsItScaledToItsSize() throws Exception {
        // As TabGroup and GuideActivity start the movie of a view already on screen.
        Constructor<Movie> movie = Movie.class.getDeclaredConstructor(long.class);
        movie.setAccessible(true);
        GifView gif = new GifView(activity);
        activity.setContentView(gif, new ViewGroup.LayoutParams(100, 100));
        // Idling after mounting lets the 100 by 100 layout happen, so the view already has its
        // size when the movie is set.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        gif.setMovie(movie.newInstance(1L));
        gif.startMovie(true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        final float[] scale = new float[2];
        // The canvas subclass records the arguments of scale so the test can check the factors the
        // view draws with.
        gif.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void scale(float sx, float sy) {
                scale[0] = sx;
                scale[1] = sy;
            }
        });
        // Both factors must be positive; the failure message shows the pair as "sx x sy".
        assertTrue(scale[0] + "x" + scale[1], scale[0] > 0 && scale[1] > 0);
    }

    @Test
    public void numberProgressCountsInOneLoopAndStopsWhenNoLongerIndeterminate() {
        // As ProgressBarBuilder sets a repeating bar indeterminate: one step every 20 ms.
        NumberProgressImpl number = new NumberProgressImpl(activity);
        activity.setContentView(number);
        number.setIndeterminate(true);
        // The second call while already indeterminate must not start another loop; 100 ms of 20 ms
        // steps gives the 6 that a single loop shows.
        number.setIndeterminate(true);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("6", number.getText().toString());
        number.setIndeterminate(false);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After indeterminate is turned off, another 100 ms leaves the text at "6", so the
        // stepping has stopped.
        assertEquals("6", number.getText().toString());
    }

    @Test
    public void discreteSliderGetsTheTickMarkOfItsLayout() {
        // The attribute that component_slider_discrete gives its slider.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tickMark, "@drawable/slider_tick_mark").build();
        AppCompatSeekBar bar = new AppCompatSeekBar(activity, attrs);
        assertNotNull(bar.getTickMark());
        // A seek bar built without attributes has no tick mark.
        assertEquals(null, new AppCompatSeekBar(activity).getTickMark());
    }

    @Test
    public void panelLayoutsTakeNullRegionsAndSizeContentRowsByTheirColumn() {
        // As BorderLayoutBuilder fills a region, which each setter may also clear with null.
        BorderLayoutImpl border = new BorderLayoutImpl(activity);
        View top = new View(activity);
        border.setTopView(top);
        // Setting null clears the region and detaches the previous top view.
        border.setTopView(null);
        assertNull(top.getParent());

        // As GridLayoutBuilder adds a 100px column, a content-sized row and a row with no size.
        GridLayoutImpl grid = new GridLayoutImpl(activity);
        // Rows with no size fall back to this 30 px default.
        grid.setDefaultHeight(30);
        // Column 0 is fixed at 100 px and column 1 has no size.
        grid.addCol(new DefSize[]{DefSize.parse("100px"), null});
        grid.addRow(DefSize.parse("pref"));
        grid.addRow(null);
        // Test view whose measured height is half of whatever width it is given.
        View halfAsTall = new View(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(widthMeasureSpec) / 2);
            }
        };
        grid.addView(halfAsTall, 0, 0, 1, 1);
        grid.addView(new View(activity), 0, 1, 1, 1);
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 50 = 100 / 2, so the content-sized row measured its child with the 100 px column width.
        assertEquals(50, halfAsTall.getMeasuredHeight());
        // Total height 80 = 50 for the content-sized row plus the 30 px default for the row with
        // no size.
        assertEquals(80, grid.getMeasuredHeight());
    }

    @Test
    public void tabPagesFollowRemovedAndInsertedChildren() {
        // As TabLayoutBuilder adds the pages and LayoutBuilderHelper later removes and inserts some.
        TabLayoutNoHeadImpl tabs = new TabLayoutNoHeadImpl(activity);
        View a = new View(activity);
        tabs.addView(a, "A");
        tabs.addView(new View(activity), "B");
        // The adapter only picks up added pages after notifyDataSetChanged.
        tabs.notifyDataSetChanged();
        activity.setContentView(tabs, new ViewGroup.LayoutParams(400, 400));
        tabs.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 400, 400);
        // After measure and layout, page A is attached as a child of the tab layout.
        assertEquals(tabs, a.getParent());

        tabs.removeChildView(a);
        tabs.notifyDataSetChanged();
        // Removing the child and notifying detaches it from the tab layout.
        assertNull(a.getParent());

        tabs.addView(new View(activity), 0, "C");
        tabs.notifyDataSetChanged();
        assertEquals("C", tabs.getAdapter().getPageTitle(0));
        // Inserting at index 0 puts C first, and B, the remaining original page, moves to position
        // 1.
        assertEquals("B", tabs.getAdapter().getPageTitle(1));
    }

    /**
     * Maps the drawable's intrinsic bounds through the view's image matrix to get the rectangle
     * where the picture appears in view coordinates.
     */
    private static RectF shownRect(ImageView view) {
        RectF rect = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
        view.getImageMatrix().mapRect(rect);
        return rect;
    }

    /**
     * Depth-first search in child order that returns the first Button whose text matches, or null
     * when none does; contentEquals compares the characters, so styled text also matches.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((TextView) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
