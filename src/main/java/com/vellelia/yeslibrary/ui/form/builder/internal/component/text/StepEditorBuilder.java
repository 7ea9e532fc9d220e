/*
 * Builds step editor components from MetaStepEditor metadata: a numeric input field between a down
 * button on the left and an up button on the right. A single behavior does the work in stages.
 * Progress derives the input type and a decimal-places filter from the step's scale, and reads CSS
 * for the three sub-views from the step-editor-input, step-editor-button-up and
 * step-editor-button-down attribute sets. The component load passes the view handler and step to
 * the StepEditor, and the view load applies the type, the filter and the styles. When the edit
 * type is 0, setScrollWheel makes a tap on the field open a bottom popup wheel instead of the
 * keyboard and writes the picked value back into the field.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaStepEditor;
import com.vellelia.yeslibrary.ui.app.pop.PopBottomFragment;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IStepEditorImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.StepEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditor;
import com.vellelia.yeslibrary.ui.form.internal.component.text.stepeditor.StepEditorScrollFragmentProxy;

import java.math.BigDecimal;

public class StepEditorBuilder extends BaseTextComponentBuilder<StepEditor, MetaStepEditor, IStepEditorImpl> {

    @Override
    protected StepEditor create(MetaStepEditor meta, IForm form, IListComponent listComponent) {
        return new StepEditor(meta, form, listComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent component, MetaStepEditor meta, ComponentMetaData<StepEditor, IStepEditorImpl> metaData) throws Exception {
        super.onProcessMetaData(form, component, meta, metaData);
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<StepEditor, IStepEditorImpl>() {
            @Nullable
            private CSSTextInfo buttonDownTextInfo;
            @Nullable
            private CSSViewInfo buttonDownViewInfo;
            @Nullable
            private CSSTextInfo buttonUpTextInfo;
            @Nullable
            private CSSViewInfo buttonUpViewInfo;
            // Stays null when the step has no decimal places, and the view load then leaves the
            // view's filters untouched.
            private InputFilter[] inputFilter;
            @Nullable
            private CSSTextInfo inputTextInfo;
            @Nullable
            private CSSViewInfo inputViewInfo;
            // Read from the meta in progress and passed to the StepEditor on component load.
            private BigDecimal stepValue;
            // Always signed numbers, with the decimal flag added only when the step has a positive
            // scale.
            private int type;
            private IViewHandler<IStepEditorImpl, MetaStepEditor> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap viewAttrs) throws Exception {
                viewHandler = new IViewHandler<IStepEditorImpl, MetaStepEditor>() {
                    @Override
                    public IStepEditorImpl createImpl(Context context, MetaStepEditor meta, ComponentMetaData metaData) {
                        return new StepEditorImpl(context);
                    }
                };
                // This local meta shadows the onProcessMetaData parameter; the view load further
                // down reads the parameter instead.
                final MetaStepEditor meta = (MetaStepEditor) metaData.getMeta();
                stepValue = meta.getStep();
                // The step's scale sets the allowed decimal places. A step of 0.05 has scale 2,
                // while a step of 1 has scale 0 and gets neither the decimal flag nor a filter.
                int scale = stepValue.scale();
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                if (scale > 0) {
                    type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
                    // limits the number of decimal places to the scale of the step
                    InputFilter filterDecimal = new InputFilter() {
                        @Nullable
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            String sourceStr = source.toString();
                            // Deletions arrive as an empty source; returning null keeps the edit
                            // unchanged.
                            if ("".equals(sourceStr))
                                return null;
                            // The digits after the first dot of the resulting text are counted.
                            // With scale 2, "1.2" plus a typed "4" gives "1.24" and is kept.
                            // "1.23" plus "4" gives diff 1, so the inserted digits after the dot
                            // are trimmed and "4" becomes "". Digits typed before the dot pass.
                            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                            int dot = result.indexOf('.');
                            if (dot >= 0) {
                                int diff = result.length() - dot - 1 - scale;
                                // Counts only the characters of this edit that land after the dot,
                                // so an edit wholly before the dot gives zero or less and is never
                                // trimmed. Pasting "12.345" into an empty field with scale 2 gives
                                // dot 2, diff 1 and inserted 0 + 6 - 3 = 3. Trim is then 1, which
                                // keeps "12.34".
                                int inserted = dstart + end - start - Math.max(dstart, dot + 1);
                                // Never trims more than this edit inserted, so digits already in
                                // the field beyond the scale are left alone.
                                int trim = Math.min(diff, inserted);
                                if (trim > 0) {
                                    return source.subSequence(start, end - trim);
                                }
                            }
                            return null;
                        }
                    };
                    inputFilter = new InputFilter[]{filterDecimal};
                }

                ResourceManager resourceManager = metaData.getAppProxy().getResourceManager();
                // Each sub-view reads its own CSS attribute set from the form. The resolved infos
                // are stored once here and applied again on every view load.
                AttrsMap inputAttrs = CSSAttrsHelper.newAttrsMap(form, "step-editor-input");
                inputViewInfo = CSSAttrsHelper.newBaseViewInfo(resourceManager, inputAttrs);
                inputTextInfo = CSSAttrsHelper.newTextInfo(inputAttrs, Gravity.CENTER_VERTICAL, 1);

                AttrsMap upAttrs = CSSAttrsHelper.newAttrsMap(form, "step-editor-button-up");
                buttonUpViewInfo = CSSAttrsHelper.newBaseViewInfo(resourceManager, upAttrs);
                buttonUpTextInfo = CSSAttrsHelper.newTextInfo(upAttrs, Gravity.CENTER_VERTICAL, 1);

                AttrsMap downAttrs = CSSAttrsHelper.newAttrsMap(form, "step-editor-button-down");
                buttonDownViewInfo = CSSAttrsHelper.newBaseViewInfo(resourceManager, downAttrs);
                buttonDownTextInfo = CSSAttrsHelper.newTextInfo(downAttrs, Gravity.CENTER_VERTICAL, 1);
            }

            @Override
            public void load(ComponentMetaData metaData, StepEditor component) {
                component.setViewHandler(viewHandler);
                // The step is handed to the component here, separately from the view handler.
                component.setInfo(stepValue);
            }

            @Override
            public void load(ComponentMetaData metaData, IStepEditorImpl componentImpl) {
                componentImpl.setInputType(type);
                // Without a filter the field keeps whatever filters it already has.
                if (inputFilter != null)
                    componentImpl.setFilters(inputFilter);
                // Edit type 0 routes input through the bottom scroll wheel. A new popup fragment
                // is made on each view load and kept by the listeners set up in setScrollWheel.
                if (meta.getEditType() == 0) {
                    PopBottomFragment popBottomFragment = new PopBottomFragment();
                    setScrollWheel(popBottomFragment, componentImpl.getInputEditText(), meta);
                }

                AppCompatEditText inputView = componentImpl.getInputEditText();
                CSSAttrsHelper.loadBaseViewInfo(inputView,inputViewInfo);
                CSSAttrsHelper.loadTextInfo(inputView,inputTextInfo);

                // The up button is the right text view and the down button is the left one.
                AppCompatTextView buttonUp = componentImpl.getRightTextView();
                CSSAttrsHelper.loadBaseViewInfo(buttonUp,buttonUpViewInfo);
                CSSAttrsHelper.loadTextInfo(buttonUp,buttonUpTextInfo);

                AppCompatTextView buttonDown = componentImpl.getLeftTextView();
                CSSAttrsHelper.loadBaseViewInfo(buttonDown,buttonDownViewInfo);
                CSSAttrsHelper.loadTextInfo(buttonDown,buttonDownTextInfo);
            }
        });
    }

    /**
     * Wires an input field to a bottom popup. The listener writes the chosen value into the field.
     * The touch listener opens the popup with the field's current text and the meta's step,
     * minimum and maximum. The text watcher keeps the cursor at the end. The same fragment serves
     * every tap, so its arguments are replaced each time before it is shown.
     */
    public void setScrollWheel(final PopBottomFragment popBottomFragment, final AppCompatEditText inputEt, final MetaStepEditor meta) {
        final StepEditorScrollFragmentProxy.OnSelectListener onSelectListener = new StepEditorScrollFragmentProxy.OnSelectListener() {
            @Override
            public void onSelect(String content) {
                inputEt.setText(content);
            }

            // These parcel methods belong to the listener type. Nothing is written to the parcel,
            // so it carries no state of this listener.
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int flags) {
            }
        };
        inputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // focus the field without bringing up the soft keyboard
                    int inType = inputEt.getInputType();
                    inputEt.requestFocus();
                    inputEt.setInputType(InputType.TYPE_NULL);
                    // The down event is passed on while the input type is TYPE_NULL, so the field
                    // takes focus and places the cursor. The saved type is restored right after,
                    // so the field's typing rules stay as configured.
                    inputEt.onTouchEvent(event);
                    inputEt.setInputType(inType);
                    Bundle bundle = StepEditorScrollFragmentProxy.newBundle(onSelectListener, String.valueOf(inputEt.getText()), meta.getStep(), meta.getMinValue(), meta.getMaxValue());
                    popBottomFragment.setArguments(bundle);
                    // Checking isAdded keeps the same fragment from being shown a second time
                    // while it is already up. Each show uses a freshly generated id as its tag.
                    if (!popBottomFragment.isAdded()) {
                        FragmentManager fragmentManager = ComponentHelper.getFormActivity(inputEt).getSupportFragmentManager();
                        popBottomFragment.show(fragmentManager, AppProxyHelper.generateId() + "");
                    }
                }
                // Every touch event is consumed, so the field's own touch handling only sees the
                // down event forwarded above.
                return true;
            }
        });
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including text set from the popup, and moves the cursor
                // after the last character.
                inputEt.setSelection(inputEt.length());
            }
        });
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_VERTICAL;
    }
}
