/*
 * Checks under Robolectric that the login, form-activity and confirm layouts inflate under the app
 * theme, and that every id the code looks up resolves to a view of the expected type. inflate
 * builds each layout under AppTheme. find looks a view up by id and asserts its type, so a missing
 * or wrong view fails with its resource name. The form-activity test also drives
 * ActivityProgressImpl against the overlay the layout holds.
 */
package com.vellelia.yeslibrary.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.DictImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.StepEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.ValidateBoxImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The layouts of the login screen, the form activity and the confirm dialog inflate, and hold the
 * ids that their code looks up, with the view types that it casts them to. The compound editors
 * inflate from attributes that set their gravity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    /**
     * Wrapping the application in AppTheme lets theme attributes that the layouts refer to
     * resolve. With a null parent, the inflated root itself is returned.
     */
    private static View inflate(int layout) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * Asserting the type before the cast turns a missing id or a wrong widget into a readable
     * failure instead of a null or a ClassCastException.
     */
    private static <T> T find(View root, int id, Class<T> type) {
        View view = root.findViewById(id);
        // The message names the id's resource entry and the view found, for example
        // "default_login_user_code_et is null" when the id is absent.
        assertTrue(root.getResources().getResourceEntryName(id) + " is " + view, type.isInstance(view));
        return type.cast(view);
    }

    @Test
    public void defaultLoginHoldsTheFieldsButtonsAndHiddenPanels() {
        View root = inflate(R.layout.default_login);
        find(root, R.id.default_login_user_code_et, EditText.class);
        find(root, R.id.default_login_password_et, EditText.class);
        // The button text is compared with the string resource rather than a literal, so the check
        // follows whatever text the resources give.
        assertEquals(getString(R.string.cancel), find(root, R.id.default_login_cancel_bt, Button.class).getText().toString());
        find(root, R.id.default_login_login_bt, Button.class);
        find(root, R.id.default_login_language_sp, Spinner.class);
        // DefaultLoginFragment shows these two only for a multi-language app and while logging in.
        assertEquals(View.GONE, find(root, R.id.default_login_language_layout, LinearLayout.class).getVisibility());
        assertEquals(View.GONE, find(root, R.id.default_login_progress_layout, FrameLayout.class).getVisibility());
    }

    @Test
    public void activityFormHoldsToolbarFragmentAndTheOverlayThatActivityProgressImplToggles() {
        // A plain Activity is created, and its theme is set before setContentView because the
        // content view inflates with the theme the activity holds at that call.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme_NoActionBar);
        activity.setContentView(R.layout.activity_form);
        // Searching from the decor view covers the whole window, not only the content frame.
        View root = activity.getWindow().getDecorView();
        find(root, R.id.form_toolbar, Toolbar.class);
        find(root, R.id.form_fragment, FrameLayout.class);
        FrameLayout overlay = find(root, R.id.form_progress_layout, FrameLayout.class);

        ActivityProgressImpl progress = new ActivityProgressImpl(activity);
        // Before any call, the overlay is visible, as the layout and constructor leave it.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        progress.dismiss(true);
        assertEquals(View.GONE, overlay.getVisibility());
        progress.show(true);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void confirmViewIsACompatLayoutOfCompatTextViews() {
        View root = inflate(R.layout.confirm_view);
        // The root is checked on its own because find only searches by id.
        assertTrue(root instanceof LinearLayoutCompat);
        find(root, R.id.confirm_title, AppCompatTextView.class);
        find(root, R.id.confirm_message, AppCompatTextView.class);
        find(root, R.id.confirm_cancel, AppCompatTextView.class);
        find(root, R.id.confirm_yes, AppCompatTextView.class);
        find(root, R.id.confirm_no, AppCompatTextView.class);
    }

    @Test
    public void editorsInflateWithAGravityAttribute() {
        // The layout constructors get the gravity before the editors have built their inputs.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The attribute set carries only gravity="center". The test passes when none of the four
        // constructors below throws.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.gravity, "center").build();
        new DictImpl(context, attrs);
        new StepEditorImpl(context, attrs);
        new ValidateBoxImpl(context, attrs);
        new TextEditorImpl(context, attrs);
    }

    /**
     * Resolves a string from the application's resources for comparison with view text.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
