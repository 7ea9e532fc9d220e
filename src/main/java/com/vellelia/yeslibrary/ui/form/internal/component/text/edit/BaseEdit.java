/*
 * Shared base for string-valued editable text components. Unless the component is display-only, it
 * binds focus and text-change listeners to the ITextEditorImpl view and turns view events into
 * ChainTaskQueueEntry posts. Losing focus or pressing an enter-type action commits the converted
 * text as the new value. Gaining focus or pressing enter can queue a script taken from the meta.
 * onValueNotChange puts the stored value back into the view when the text and value drift apart,
 * and required and check-rule states share the view's right icon, with the required icon winning.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.TextChangedWatcher;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.BaseEditKeyEventHandler;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

public abstract class BaseEdit<M extends MetaTextEditor> extends BaseTextComponent<M, ITextEditorImpl, String> implements TextView.OnEditorActionListener, View.OnFocusChangeListener, View.OnKeyListener, IPromptTextComponent {

    /**
     * Comes from TextChangedWatcher.newInstance and may be null; when null, no text-change
     * listener is attached or removed.
     */
    @Nullable
    private final TextChangedWatcher textChangedWatcher;

    /**
     * When true, an enter action in onEditorAction also queues the meta's key-enter script in the
     * same entry as the value commit.
     */
    boolean hasKeyEnterEvent;

    BaseEdit(M meta, IForm form, @Nullable IListComponent listComponent) {
        super(meta, form, listComponent);
        this.textChangedWatcher = TextChangedWatcher.newInstance(this);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void onBindImpl(@NonNull ITextEditorImpl impl) {
        super.onBindImpl(impl);
        // Display-only components get no focus or text listeners, so they never commit edits;
        // onUnBindImpl checks the same flag so removal mirrors registration.
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnFocusChangeListener(this);
            if (textChangedWatcher != null) {
                impl.addTextChangedListener(this.textChangedWatcher);
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITextEditorImpl impl) {
        super.onUnBindImpl(impl);
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnFocusChangeListener(null);
            if (textChangedWatcher != null) {
                impl.removeTextChangedListener(this.textChangedWatcher);
            }
        }
    }

    @Override
    protected void setImplValue(@NonNull ITextEditorImpl impl, String value) {
        // A null value shows as an empty field.
        String text = (value == null ? "" : value);
        impl.setText(text);
        // Only edit-text views have a cursor; it is placed after the last character.
        if (impl instanceof IEditTextImpl) {
            ((IEditTextImpl) impl).setSelection(impl.getText().length());
        }
    }

    @Override
    protected void onValueNotChange() {
        super.onValueNotChange();
        ITextEditorImpl impl = this.getImpl();
        if (impl != null) {
            String str = impl.getText().toString();
            String value = this.getValue();
            // Rewrites the view only when its text differs from the stored value, e.g. typed "abc
            // " that trims to an unchanged stored "abc" is reset to "abc".
            if (!str.equals(value)) {
                setImplValue(impl, value);
            }
        }
    }

    @Override
    protected String dataConvert(Object value) {
        String str = super.dataConvert(value);
        // Trimming is skipped for null or empty strings, so null stays null.
        if (this.meta.isTrim() && !TextUtils.isEmpty(str)) {
            str = str.trim();
        }
        return str;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The ACTION_DOWN half of a hardware key event is consumed with no action, so a key press
        // commits once, on the up event or on an event-less IME action.
        if (event != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        // The helper decides from action id, event and configured ime options whether this counts
        // as enter.
        if (ViewAttrsUtils.onEditorActionKeyEnter(actionId, event, this.meta.getImeOptions())) {
            String text = view.getText().toString();
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
            entry.setComponent(this);
            entry.setValue(this, this.dataConvert(text), true);
            if (this.hasKeyEnterEvent) {
                entry.addBaseScript(this.meta.getKeyEnter(), null, null);
            }
            entry.post(true);
        }
        // Returning true marks the action consumed when the meta asks to hold focus, so the view's
        // default handling of the action is skipped.
        return this.meta.isHoldFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns false so the key still reaches the view's own handling after the handler has
        // seen it.
        BaseEditKeyEventHandler.doEvent(this, v, event);
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.onBaseFocusChange(view, hasFocus);
        if (!hasFocus) {//lost
            // A focus loss after the component has left the form posts nothing.
            if (!ComponentHelper.isComponentExist(this)) {
                return;
            }

            String text = ((TextView) view).getText().toString();
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
            entry.setValue(this, this.dataConvert(text), true);
            entry.post(true);

        } else {//get
            // Gaining focus only runs the on-focus script; the value is not touched.
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
            entry.setComponent(this);
            entry.addBaseScript(meta.getOnFocus(), null, null);
            entry.post(true);
        }
    }

    @Override
    protected void setImplRequiredError(@NonNull ITextEditorImpl impl, @Nullable Boolean hasError) {
        impl.setRightIcon(hasError != null && hasError ? ComponentHelper.getRequiredIcon(this.form, this.meta) : null);
    }

    @Override
    protected void setImplCheckRule(@NonNull ITextEditorImpl impl, @Nullable Boolean hasError) {
        // A required error keeps its icon and rule results cannot replace it; a null rule result
        // clears the icon.
        if (isRequiredError()) {
            return;
        }
        impl.setRightIcon(hasError != null ? (hasError ? ComponentHelper.getCheckRuleErrorIcon(this.form, this.meta) : ComponentHelper.getCheckRulePassIcon(this.form, this.meta)) : null);
    }

    public void setHasKeyEnterEvent(boolean hasKeyEnterEvent) {
        this.hasKeyEnterEvent = hasKeyEnterEvent;
    }

    /**
     * Treats a typed newline as an enter press: the newline is removed and the key-enter script is
     * posted.
     */
    class EditTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            for (int i = 0; i < length; i++) {
                if (s.charAt(i) == '\n') {
                    // Only the first newline is handled per call; deleting it changes the
                    // Editable, which calls afterTextChanged again, so any later newline is
                    // handled by that nested call.
                    s.delete(i, i + 1);
                    ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(getView());
                    entry.setComponent(BaseEdit.this);
                    entry.addBaseScript(((MetaTextEditor) meta).getKeyEnter(), null, null);
                    entry.post();
                    break;
                }
            }
        }

    }

}
