/*
 * Password entry component built on BaseEdit. When the meta asks for safe input and the form does
 * not disable the keyboard, it attaches the form's keyboard manager on bind and detaches it on
 * unbind. It shows no rule or required icons.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaPasswordEditor;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;

public class PasswordEditor extends BaseEdit<MetaPasswordEditor> {
    private EditTextWatcher watcher;
    private boolean disableKeyboard;//禁用键盘

    public PasswordEditor(MetaPasswordEditor meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);
    }

    @Override
    protected void onLoadMeta(@NonNull ITextEditorImpl impl, MetaPasswordEditor meta) throws Exception {
        super.onLoadMeta(impl, meta);
        // Read at meta load, before binding, because onBindImpl and onUnBindImpl test it to decide
        // whether to touch the keyboard manager.
        this.disableKeyboard = MetaUtil.isDisableKeyboard(form, meta);
    }

    @Override
    protected void onBindImpl(@NonNull ITextEditorImpl impl) {
        super.onBindImpl(impl);
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnEditorActionListener(this);
            if (meta.isSafeInput()&&!disableKeyboard) {
                form.getKeyboardManager().bindTextEditor(impl);
            }
        }
        // The enter watcher is added whether or not the field is editable; unbind removes it under
        // the same flag.
        if (hasKeyEnterEvent) {
            watcher = new EditTextWatcher();
            impl.addTextChangedListener(watcher);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITextEditorImpl impl) {
        super.onUnBindImpl(impl);
        if (!componentMetaData.isOnlyShow()) {
            impl.setOnEditorActionListener(null);
            if (meta.isSafeInput()&&!disableKeyboard) {
                form.getKeyboardManager().unbindTextEditor(impl);
            }
        }
        if (hasKeyEnterEvent && watcher != null) {
            impl.removeTextChangedListener(watcher);
        }
    }

    @Override
    public int getComponentType() {
        return 234;
    }

    /**
     * Left empty, so rule results never change the view's icon.
     */
    @Override
    protected void setImplCheckRule(@NonNull ITextEditorImpl impl, @Nullable Boolean checkRuleSuccessful) {

    }

    /**
     * Left empty, so no required icon is ever shown.
     */
    @Override
    protected void setImplRequiredError(@NonNull ITextEditorImpl impl, @Nullable Boolean requiredError) {

    }
}
