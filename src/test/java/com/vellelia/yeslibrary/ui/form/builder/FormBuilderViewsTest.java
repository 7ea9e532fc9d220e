package com.vellelia.yeslibrary.ui.form.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.IProgressBarImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IStepEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.Rotator;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.IndicatorView;
import com.vellelia.yeslibrary.ui.form.internal.component.progressindicator.ProgressIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/**
 * A form that the app builds through FormBuilder (AppProxy.newForm) becomes Android views, and
 * each view shows what the form's metadata gives: the label's caption, the default values of the
 * bound editor and check box, the check box disabled and the hidden editor gone.
 */
@RunWith(RobolectricTestRunner.class)
public class FormBuilderViewsTest {

    @Test
    public void formBuiltThroughFormBuilderShowsItsControlsAsViews() throws Exception {
        IForm form = shown("Sheet");

        IComponent title = form.getIDLookup().getHeadComponent("Title");
        assertEquals("Order sheet", ((TextView) title.getView()).getText().toString());

        View code = form.getIDLookup().getHeadComponent("Code").getView();
        assertTrue(code instanceof ITextEditorImpl);
        assertEquals("A-17", ((ITextEditorImpl) code).getText().toString());

        CheckBox urgent = (CheckBox) form.getIDLookup().getHeadComponent("Urgent").getView();
        assertTrue(urgent.isChecked());
        assertFalse(urgent.isEnabled());

        View note = form.getIDLookup().getHeadComponent("Note").getView();
        assertTrue(note.getVisibility() != View.VISIBLE);
        assertTrue(((View) code.getParent()).getVisibility() == View.VISIBLE);
    }

    /**
     * A form of the test solution (formbuilder) built into views in an activity, as the app builds it. The main
     * looper has not run yet.
     */
    private static IForm built(String key) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IAppProxy appProxy = DefaultApplication.getAppProxy(app);
        File solution = new File(FormBuilderViewsTest.class.getResource("/formbuilder/Solution.xml").toURI()).getParentFile();
        DefaultMetaFactory metaFactory = new DefaultMetaFactory(solution.getPath());
        MetaFactory.setGlobalInstance(metaFactory);
        metaFactory.init();
        appProxy.getAppData().setMetaFactory(metaFactory);
        appProxy.getResourceManager().init();

        IForm form = appProxy.newForm(key, null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = form.createView(new ContextThemeWrapper(activity, android.support.v7.appcompat.R.style.Theme_AppCompat_Light));
        form.loadMeta(root);
        form.bindView(root);
        form.showDocument();
        activity.setContentView(root);
        return form;
    }

    /** A form built as above, once the main looper has run. */
    private static IForm shown(String key) throws Exception {
        IForm form = built(key);
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private static MetaLinearLayout linear(String key, String... items) {
        MetaLinearLayout layout = new MetaLinearLayout();
        layout.setKey(key);
        for (String itemKey : items) {
            MetaLinearItem item = new MetaLinearItem();
            item.setKey(itemKey);
            layout.add(item);
        }
        return layout;
    }

    @Test
    public void componentsAfterANestedLayoutKeepTheirParentsPath() throws Exception {
        IForm form = shown("Sheet");
        // Root holds Title and layout A; A holds layout B, Code and layout C; B holds Urgent, C Note.
        MetaComponentView nested = new MetaComponentView();
        nested.add(linear("A", "B", "Code", "C"));
        nested.add(linear("B", "Urgent"));
        nested.add(linear("C", "Note"));
        IFindComponent panel = (IFindComponent) form.getIDLookup().getHeadComponent("SheetRoot");
        View root = (View) LayoutBuilderHelper.newInstance(form.getIDLookup().getHeadComponent("Title").getView().getContext(), panel, linear("Root", "Title", "A"), nested, false, false, false);

        Map<String, Integer[]> index = (Map<String, Integer[]>) root.getTag(R.id.component_index);
        assertArrayEquals(new Integer[]{1, 0, 0}, index.get("Urgent"));
        assertArrayEquals(new Integer[]{1, 1}, index.get("Code"));
        assertArrayEquals(new Integer[]{1, 2, 0}, index.get("Note"));
        assertTrue(LayoutBuilderHelper.getView((ViewGroup) root, index.get("Note")) instanceof ITextEditorImpl);
    }

    @Test
    public void stepEditorKeepsIntegerDigitsAndCutsPastedDecimals() throws Exception {
        IForm form = shown("Rates");
        // Step 0.01 allows two decimals: digits before the dot still pass when the decimals are
        // full, and a pasted run of decimals is cut to two.
        EditText rate = ((IStepEditorImpl) form.getIDLookup().getHeadComponent("Rate").getView()).getInputEditText();
        rate.setText("1.23");
        rate.getText().insert(0, "5");
        assertEquals("51.23", rate.getText().toString());
        rate.setText("1.2");
        rate.getText().append("345");
        assertEquals("1.23", rate.getText().toString());
    }

    /**
     * A table view without rows shown in an activity, with a hidden fixed row and an index strip
     * over a grouped detail: the hidden row asks the list for one relayout, not for one after
     * each bind, the detail scrolls (ScrollTo), and the strip takes a touch.
     */
    @Test
    public void tableViewWithoutRowsShowsAndTakesATouch() throws Exception {
        IForm form = built("Board");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.getNextScheduledTaskTime().isZero(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.getNextScheduledTaskTime().isZero());
        assertEquals(true, form.eval(0, "ScrollTo('TileRow', 0)", null, null, null, null));

        View strip = find(form.getView(), IndicatorView.class);
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, ((ViewGroup) strip.getParent()).getChildAt(2).getVisibility());
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void numberEditorTakesNoMoreIntegerDigitsThanPrecisionLessScale() throws Exception {
        IForm form = shown("Fields");
        // Precision 16 and Scale 2, as a Numeric(16, 2) column: 14 integer digits, typed one by one.
        ITextEditorImpl amount = (ITextEditorImpl) form.getIDLookup().getHeadComponent("Amount").getView();
        ((View) amount).requestFocus();
        for (int i = 0; i < 15; i++) {
            ((Editable) amount.getText()).append("9");
        }
        assertEquals("99999999999999", amount.getText().toString());
    }

    @Test
    public void dynamicProgressBarWithoutStepsMovesToItsNewValue() throws Exception {
        IForm form = shown("Fields");
        IComponent bar = form.getIDLookup().getHeadComponent("Bar");
        bar.setValue(40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(40, ((IProgressBarImpl) bar.getView()).getProgress());
    }

    @Test
    public void progressIndicatorShowsTheRowsOfItsTableOnceWhenReloaded() throws Exception {
        IForm form = shown("Fields");
        DataTable steps = form.getDocument().get("Steps");
        for (String title : new String[] {"Ordered", "Shipped"}) {
            steps.setPos(steps.append());
            steps.setObject("Title", title);
        }
        // Loaded, then loaded again as when the form reloads its data.
        form.setDocument(form.getDocument());
        form.setDocument(form.getDocument());
        ProgressIndicator progress = (ProgressIndicator) form.getIDLookup().getHeadComponent("Progress");
        assertEquals(Arrays.asList("Ordered", "Shipped"), progress.getItemsInfo().getTitles());
    }

    /**
     * A rotator bound with two rows and then refreshed runs one timer, and the timer's tick,
     * 100 ms after a bind, leaves its scroll to the main looper.
     */
    @Test
    public void rotatorBoundWithRowsRunsOneTimerThatScrollsOnTheMainLooper() throws Exception {
        IForm form = shown("Slides");
        Rotator rotator = (Rotator) form.getIDLookup().getHeadComponent("Slides");
        IRecyclerViewImpl view = (IRecyclerViewImpl) rotator.getView();
        DataTable steps = form.getDocument().get("Steps");
        steps.append();
        steps.append();
        rotator.onLoadDataTable(steps);
        long timers = timerThreads();
        rotator.bindImpl(view);
        rotator.refreshImpl();
        assertEquals(timers + 1, timerThreads());

        rotator.unBindImpl();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        rotator.bindImpl(view);
        Thread.sleep(500);
        assertFalse(manager.isSmoothScrolling());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first + 1, manager.findFirstVisibleItemPosition());
        rotator.unBindImpl();
    }

    private static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
