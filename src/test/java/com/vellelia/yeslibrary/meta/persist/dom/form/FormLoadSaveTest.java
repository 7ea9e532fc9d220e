/*
 * MetaFormLoad reads form XML either from the ControlsForm.xml test resource or from inline
 * strings, and the tests check the MetaForm tree it builds. saveAndReload turns a form into a DOM
 * through MetaFormSave, writes it to bytes with a plain Transformer, and parses those bytes with a
 * new loader. Any assertion after it therefore sees only what the save wrote. check holds the
 * expected values for the resource form and runs on both the loaded form and its reloaded copy.
 * The other tests cover panel scripts, a focus script, a date with milliseconds and the keyboard
 * flags.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.form.MetaBody;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.form.MetaTimerTask;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCalendar;
import com.vellelia.yeslibrary.meta.form.component.control.MetaToggleButton;
import com.vellelia.yeslibrary.meta.form.component.control.buttongroup.MetaButtonGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.meta.form.component.control.MetaLabel;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberInfoEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * A form with controls, a grid, a tab group, a pop view and the form's collections loads
 * through the form load action map, saves back through MetaFormSave, and reloads to the same tree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormLoadSaveTest {

    private static MetaForm load(InputStream in) throws Exception {
        // A new loader is used for each call, so nothing carries over from an earlier load.
        MetaFormLoad load = new MetaFormLoad(1);
        load.load(in);
        return (MetaForm) load.getRootMetaObject();
    }

    /** Saves the form as XML and loads that text again. */
    private static MetaForm saveAndReload(MetaForm form) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // newTransformer() with no stylesheet copies the DOM unchanged into the byte stream.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(new MetaFormSave(form).getDocument()), new StreamResult(out));
        return load(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    public void formWithControlsAndGridLoadsSavesAndReloads() throws Exception {
        MetaForm form;
        // The resource is looked up from the classpath root, and try-with-resources closes the
        // stream after loading.
        try (InputStream in = getClass().getResourceAsStream("/meta/form/ControlsForm.xml")) {
            form = load(in);
        }
        check(form);
        // A toggle button loads its attributes as it is created. Checked on the loaded form only:
        // the button group lists no children to save, so its buttons are not written back.
        MetaPanel panel = (MetaPanel) ((MetaBlock) form.getMetaBody().get(0)).getRoot();
        MetaToggleButton left = ((MetaButtonGroup) panel.getComponent("Choice")).getButtonCollection().get(0);
        assertEquals("Left", left.getKey());
        assertEquals("left.png", left.getIcon());

        // The same expectations are repeated on the reloaded copy.
        check(saveAndReload(form));
    }

    @Test
    public void panelEventsAndFocusScriptSurviveSaveAndReload() throws Exception {
        String xml = "<Form Key=\"Events\" Caption=\"Events\" FormType=\"Entity\"><Body><Block Key=\"Main\">"
                + "<LinearLayoutPanel Key=\"Panel1\"><Check>Amount &gt; 0</Check><Leave>Refresh()</Leave>"
                + "<NumberInfoEditor Key=\"Amount\"><OnFocus>SetValue(\"Amount\", 1)</OnFocus></NumberInfoEditor>"
                + "</LinearLayoutPanel></Block></Body></Form>";
        MetaForm form = load(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // Only the reloaded form is checked, so these scripts must be written by the save.
        MetaPanel panel = (MetaPanel) ((MetaBlock) saveAndReload(form).getMetaBody().get(0)).getRoot();
        assertEquals("Amount > 0", panel.getCheck().getContent());
        assertEquals("Refresh()", panel.getLeave().getContent());
        assertEquals("SetValue(\"Amount\", 1)", ((MetaNumberInfoEditor) panel.getComponent("Amount")).getOnFocus().getContent());
    }

    private static void check(MetaForm form) {
        assertEquals("ControlsForm", form.getKey());
        MetaBody body = form.getMetaBody();
        // The body holds two elements: the Main block at index 0 and a PopView at index 1.
        assertEquals(2, body.size());
        // The pop width is compared through toString, so its percent unit must survive.
        assertEquals("80%", body.getPopWidth().toString());

        MetaBlock block = (MetaBlock) body.get(0);
        assertEquals("Main", block.getKey());
        MetaPanel panel = (MetaPanel) block.getRoot();
        // The panel must report exactly 12 components.
        assertEquals(12, panel.getComponentCount());

        MetaTextEditor name = (MetaTextEditor) panel.getComponent("Name");
        assertEquals(20, name.getProperties().getMaxLength());
        assertEquals(2, name.getProperties().getCaseType());
        assertTrue(name.isTrim());
        assertEquals("Your name", name.getPromptText());
        assertEquals("Name", name.getColumnKey());
        assertTrue(name.isRequired());
        // The first i18n entry pairs the language key "en" with its text.
        assertEquals("en", name.getI18n().get(0).getKey());
        assertEquals("Name", name.getI18n().get(0).getValue());

        MetaComboBox kind = (MetaComboBox) panel.getComponent("Kind");
        assertEquals(2, kind.getItems().size());
        assertEquals("2", kind.getItems().get(1).getValue());

        MetaNumberEditor amount = (MetaNumberEditor) panel.getComponent("Amount");
        assertEquals(12, amount.getPrecision());
        assertEquals(3, amount.getScale());
        assertEquals("done.png", ((MetaCheckBox) panel.getComponent("Done")).getIcon());

        // Yes must be the head of the YesNo group and carry "Y" as its selected value.
        MetaRadioButton yes = (MetaRadioButton) panel.getComponent("Yes");
        assertEquals("YesNo", yes.getGroupKey());
        assertTrue(yes.isGroupHead());
        assertEquals("Y", yes.getSelectedValue());

        MetaButton ok = (MetaButton) panel.getComponent("Ok");
        assertEquals("ok.png", ok.getIcon());
        assertEquals("SetValue(\"Name\", \"x\")", ok.getOnClick().getContent());
        assertEquals(2, ((MetaHyperLink) panel.getComponent("Link")).getTargetShowType());
        assertTrue(((MetaLabel) panel.getComponent("Note")).isSingleLine());

        MetaCalendar when = (MetaCalendar) panel.getComponent("When");
        // Both calendar bounds are compared as long values.
        assertEquals(86400000L, when.getMinDate());
        assertEquals(2713824000000L, when.getMaxDate());
        assertTrue(when.isAllowMultiSelection());

        MetaTabGroup tabs = (MetaTabGroup) panel.getComponent("Tabs");
        assertEquals("#ff0000", tabs.getIndicatorColor());
        assertEquals(2, tabs.getItemCollection().size());
        assertEquals("Two", tabs.getItemCollection().get(1).getText());
        // Visible is kept as the string "false", not as a boolean.
        assertEquals("false", tabs.getItemCollection().get(1).getVisible());

        MetaGrid grid = (MetaGrid) panel.getComponent("Lines");
        assertEquals(2, grid.getColumnCollection().size());
        // The column width's toString includes its "px" unit.
        assertEquals("60px", grid.getColumnCollection().get(1).getWidth().toString());
        MetaGridRow row = grid.getRowCollection().get(0);
        assertEquals("Row1", row.getKey());
        assertEquals(2, row.getRowType());
        // The grid row binds to table "Lines", the same key as the grid itself.
        assertEquals("Lines", row.getTableKey());
        assertEquals(40, row.getRowHeight());
        assertEquals(2, row.size());
        assertEquals("Qty", row.get(1).getKey());
        // The Qty cell's root editor has scale 2, which differs from the panel's Amount editor at
        // scale 3.
        assertEquals(2, ((MetaNumberEditor) row.get(1).getRoot()).getScale());

        MetaPopView pop = (MetaPopView) body.get(1);
        assertEquals("fade", pop.getPopAnim());
        // The pop view's root component is keyed PopText.
        assertEquals("PopText", pop.getRoot().getKey());

        assertEquals("Orders", form.getMetaNavigation().getTitle());
        assertEquals("back.png", form.getMetaNavigation().getLeftButton().getIcon());
        assertEquals("Close()", form.getMetaNavigation().getLeftButton().getContent());

        MetaUICheckRule rule = form.getUICheckRuleCollection().get(0);
        assertEquals("Name is required", rule.getErrorInfo());
        assertEquals("Name != \"\"", rule.getContent());

        // Timer tasks are looked up by key, "Tick". Delay and period are compared as 500 and 2000.
        MetaTimerTask tick = form.getTimerTaskCollection().get("Tick");
        assertEquals(500, tick.getDelay());
        assertEquals(2000, tick.getPeriod());
        assertTrue(tick.isRepeat());
        assertEquals("Refresh()", tick.getContent());
        // Form parameter values are kept as strings, so "7" is compared as text.
        assertEquals("7", form.getFormParaCollection().get("P1").getValue());
    }

    /**
     * Values that equal a save default of the old code survive the round trip: a calendar date
     * of full millisecond precision, the form's transition and keyboards disabled on the form and
     * on a control.
     */
    @Test
    public void datesAndDisabledKeyboardsSurviveSaveAndReload() throws Exception {
        // DisableKeyboard is set on both the form and the calendar, and MinDate has a non-zero
        // millisecond part that the save must not drop.
        String xml = "<Form Key=\"F\" DisableKeyboard=\"true\" TransitionAnim=\"fade\"><Body><Block Key=\"Main\">"
                + "<LinearLayoutPanel Key=\"Panel1\"><Calendar Key=\"When\" MinDate=\"1700000012345\" DisableKeyboard=\"true\"/>"
                + "</LinearLayoutPanel></Block></Body></Form>";
        MetaForm form = load(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        form = saveAndReload(form);

        // isDisableKeyboard returns a Boolean object, so an absent value would give null and fail
        // the check.
        assertEquals(Boolean.TRUE, form.isDisableKeyboard());
        // The TransitionAnim attribute is read back through getAnimationType.
        assertEquals("fade", form.getAnimationType());
        MetaCalendar when = (MetaCalendar) ((MetaPanel) ((MetaBlock) form.getMetaBody().get(0)).getRoot()).getComponent("When");
        assertEquals(1700000012345L, when.getMinDate());
        assertEquals(Boolean.TRUE, when.isDisableKeyboard());
    }
}
