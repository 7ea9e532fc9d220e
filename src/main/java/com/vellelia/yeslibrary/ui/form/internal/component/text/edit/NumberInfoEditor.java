/*
 * Binds a digit-only entry field to a form component whose value is a string of digits, shown
 * through the meta's edit format in which each '%' takes one digit. While typing, the text watcher
 * strips the text to digits and rewrites it through formatEdit. Losing focus or pressing the enter
 * action commits the digit-only string through a ChainTaskQueueEntry. Gaining focus re-renders the
 * stored value and queues the meta's focus script. Rule and required states share the editor's
 * right icon.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberInfoEditor;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.TextChangedWatcher;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public class NumberInfoEditor extends BaseTextComponent<MetaNumberInfoEditor, ITextEditorImpl, String>
        implements TextView.OnEditorActionListener, View.OnFocusChangeListener {
    /**
     * May be null, so every add or remove of it is guarded.
     */
    @Nullable
    private final TextChangedWatcher textChangedWatcher;

    public NumberInfoEditor(MetaNumberInfoEditor meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
        textChangedWatcher = TextChangedWatcher.newInstance(this);

    }

    /**
     * Listeners are attached only when the component is editable; onUnBindImpl detaches them under
     * the same condition so the two stay paired.
     */
    @Override
    protected void onBindImpl(@NonNull ITextEditorImpl impl) {
        super.onBindImpl(impl);
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnEditorActionListener(this);
            impl.setOnFocusChangeListener(this);
            // A new watcher is created on each bind, bound to that impl, and kept so the unbind
            // can remove the same instance.
            numberWatch = new NumberWatch(impl);
            impl.addTextChangedListener(numberWatch);
            if (textChangedWatcher != null) {
                impl.addTextChangedListener(textChangedWatcher);
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITextEditorImpl impl) {
        super.onUnBindImpl(impl);
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnEditorActionListener(null);
            impl.setOnFocusChangeListener(null);
            if(numberWatch != null){
                impl.removeTextChangedListener(numberWatch);
            }
            if (textChangedWatcher != null) {
                impl.removeTextChangedListener(textChangedWatcher);
            }
        }
    }

    @Override
    public int getComponentType() {
        return 277;
    }

    /**
     * Stored values are raw digits; the view always shows the formatted form.
     */
    @Override
    protected void setImplValue(@NonNull ITextEditorImpl impl, String value) {
        impl.setText(this.formatEdit(value));
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    /**
     * Null and the empty string both become null, and a failed conversion also yields null rather
     * than throwing.
     */
    @Override
    protected String dataConvert(Object o) {
        try {
            return (o == null || "".equals(o)) ? null : TypeConvertor.toString(o);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A hardware key produces a down and an up event; the down is consumed here so only the up or
     * a pure IME action reaches the commit below. Returning false leaves default handling to run
     * as well.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        boolean flag = ViewAttrsUtils.onEditorActionKeyEnter(actionId, event, meta.getImeOptions());
        if (flag) {
            // Separators from the edit format are stripped so only digits are stored.
            String number = getString(v.getText().toString());
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setValue(this, this.dataConvert(number), true);
            entry.post(true);
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.onBaseFocusChange(v, hasFocus);
        // On blur the typed text is committed as digits, unless the component has already been
        // removed from the form.
        if (!hasFocus) {//失去焦点
            if (!ComponentHelper.isComponentExist(this)) {
                return;
            }
            String digital = getString(((TextView) v).getText().toString());
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setValue(this, this.dataConvert(digital), true);
            entry.post(true);
        } else {
            // On focus the text is rebuilt from the stored value, and it is rewritten only when it
            // differs, which also reopens the keyboard.
            ITextEditorImpl impl = this.getImpl();
            if (impl != null) {
                String text = this.formatEdit(this.getValue());
                if (!text.equals(impl.getText().toString())) {
                    impl.setText(text);
                    ViewAttrsUtils.showKeyboard(v);
                }
            }
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setComponent(this);
            entry.addBaseScript(meta.getOnFocus(), null, null);
            entry.post(true);
        }
    }

    /**
     * Required and rule icons share the right icon slot, so a pending required error keeps its
     * icon here; a null state clears the icon.
     */
    @Override
    protected void setImplCheckRule(@NonNull ITextEditorImpl impl, @Nullable Boolean checkRuleSuccessful) {
        if (this.isRequiredError())//必填与值规则提示，同时只显示必填
            return;
        Drawable d = null;

        if (checkRuleSuccessful != null) {
            if (checkRuleSuccessful.booleanValue()) {
                d = ComponentHelper.getCheckRuleErrorIcon(form, meta);
            } else {
                d = ComponentHelper.getCheckRulePassIcon(form, meta);
            }
        }
        impl.setRightIcon(d);
    }

    @Override
    protected void setImplRequiredError(@NonNull ITextEditorImpl impl, @Nullable Boolean requiredError) {
        // Null or false clears the icon.
        Drawable d = null;
        if (requiredError != null && requiredError.booleanValue()) {
            d = ComponentHelper.getRequiredIcon(form, meta);
        }
        impl.setRightIcon(d);
    }

    /**
     * Example: format "%%%-%%%%" with value "12345" stops after the fifth '%', giving prefix
     * "%%%-%%", then "%c%c%c-%c%c" and "123-45". With more digits than '%' marks the loop runs to
     * the end of the format and String.format ignores the extra arguments, so those digits are not
     * shown. Null becomes "".
     */
    @NonNull
    private String formatEdit(@Nullable String value) {
        String ret;
        if (!TextUtils.isEmpty(value)) {
            String editFormat = meta.getEditFormat();
            char[] digitalArr = value.toCharArray();
            char[] editFormatArr = editFormat.toCharArray();
            // i counts format characters consumed, total the '%' marks seen; the loop ends as soon
            // as the marks match the digit count.
            int i = 0, total = 0;
            for (char formatChar : editFormatArr) {
                i++;
                if (formatChar == '%') {
                    total++;
                }
                if (total == digitalArr.length) {
                    break;
                }
            }
            char[] newEditFormatArr = new char[i];
            System.arraycopy(editFormatArr, 0, newEditFormatArr, 0, newEditFormatArr.length);
            String editFormatString = String.valueOf(newEditFormatArr);
            editFormatString = editFormatString.replace("%", "%c");
            // String.format needs boxed arguments, one Character per digit for each %c.
            Object[] tempEdit = new Object[digitalArr.length];
            for (int j = 0; j < digitalArr.length; j++) {
                tempEdit[j] = digitalArr[j];
            }
            ret = String.format(editFormatString, tempEdit);
        } else {//未输入
            if (value == null) {
                ret = "";
            } else {
                ret = value;
            }
        }
        return ret;
    }

    /**
     * Two passes: the first counts ASCII digits to size the array, the second copies them in
     * order, so "12-3a" gives "123" and text with no digits gives "".
     */
    @NonNull
    private String getString(CharSequence text) {
        char[] arr = text.toString().toCharArray();
        char[] res;
        int total = 0;
        for (char anArr : arr) {
            if ('0' <= anArr && anArr <= '9') {
                total++;
            }
        }
        res = new char[total];
        int i = 0;
        for (char anArr : arr) {
            if ('0' <= anArr && anArr <= '9') {
                res[i++] = anArr;
            }
        }
        return String.copyValueOf(res);
    }

    private NumberWatch numberWatch;

    /**
     * Re-formats the text on every change so what is shown always follows the edit format.
     */
    private class NumberWatch implements TextWatcher {
        ITextEditorImpl impl;

        private NumberWatch(ITextEditorImpl impl) {
            this.impl = impl;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String digital = getString(s);

            // Formatting from digits only means separators typed or deleted by the user are
            // rebuilt from the format.
            String number = formatEdit(digital);

            impl.setText(number);
        }

        /**
         * setText moves the caret, so it is put back at the end of the text after each rewrite.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (impl instanceof IEditTextImpl) {
                ((IEditTextImpl) impl).setSelection(impl.getText().length());
            }
        }
    }
}
