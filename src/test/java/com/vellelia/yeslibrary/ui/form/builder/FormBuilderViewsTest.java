package com.vellelia.yeslibrary.ui.form.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.factory.DefaultMetaFactory;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * J13: a form that the app builds through FormBuilder (AppProxy.newForm) becomes Android views, and
 * each view shows what the form's metadata gives: the label's caption, the default values of the
 * bound editor and check box, the check box disabled and the hidden editor gone.
 */
@RunWith(RobolectricTestRunner.class)
public class FormBuilderViewsTest {

    @Test
    public void formBuiltThroughFormBuilderShowsItsControlsAsViews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IAppProxy appProxy = DefaultApplication.getAppProxy(app);
        File solution = new File(getClass().getResource("/j13/Solution.xml").toURI()).getParentFile();
        DefaultMetaFactory metaFactory = new DefaultMetaFactory(solution.getPath());
        MetaFactory.setGlobalInstance(metaFactory);
        metaFactory.init();
        appProxy.getAppData().setMetaFactory(metaFactory);
        appProxy.getResourceManager().init();

        IForm form = appProxy.newForm("Sheet", null, null);
        View root = form.createView(new ContextThemeWrapper(app, android.support.v7.appcompat.R.style.Theme_AppCompat_Light));
        form.loadMeta(root);
        form.bindView(root);
        form.showDocument();
        shadowOf(Looper.getMainLooper()).idle();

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
}
