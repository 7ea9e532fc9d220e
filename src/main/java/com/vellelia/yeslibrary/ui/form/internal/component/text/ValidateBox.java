/*
 * Drives a text input paired with a verification image fetched from the server; while bound, it
 * listens to the input's focus and editor actions and to taps on the image and its refresh
 * control. Typed text is trimmed by dataConvert and committed through a ChainTaskQueueEntry when
 * the editor action fires or when focus is lost. Taps and onRefreshImpl start a LoadValidateTask,
 * which fetches the image on a background thread and sets it on the impl in onPostExecute. The
 * right-hand icon shows the required-field error first, and check-rule results only when there is
 * no required error.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.form.component.control.MetaValidateBox;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IValidateBoxImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

/**
 * 处理带有校验码的组件
 *
 * @see com.vellelia.yeslibrary.meta.form.component.control.MetaValidateBox
 */

public class ValidateBox
        extends BaseTextComponent<MetaValidateBox, IValidateBoxImpl, String>
        implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, IPromptTextComponent {

    public ValidateBox(MetaValidateBox metaComponent, IForm form, @Nullable IListComponent listBinding) {
        super(metaComponent, form, listBinding);
    }

    /**
     * Every listener registered here is cleared again in onUnBindImpl, so an unbound impl no
     * longer calls back into this component.
     */
    @Override
    protected void onBindImpl(@NonNull IValidateBoxImpl impl) {
        super.onBindImpl(impl);
        impl.getValidateRefresh().setOnClickListener(this);
        impl.getValidateImageView().setOnClickListener(this);
        impl.setOnFocusChangeListener(this);
        impl.setOnEditorActionListener(this);
    }

    @Override
    protected void onUnBindImpl(@NonNull IValidateBoxImpl impl) {
        super.onUnBindImpl(impl);
        impl.getValidateRefresh().setOnClickListener(null);
        impl.getValidateImageView().setOnClickListener(null);
        impl.setOnFocusChangeListener(null);
        impl.setOnEditorActionListener(null);
    }

    /**
     * The refresh control and the image share this handler, so tapping either one requests a new
     * image. Each tap replaces loadValidateTask with a fresh task, and nothing happens while
     * getImpl() returns null.
     */
    @Override
    public void onClick(View view) {
        IValidateBoxImpl impl = this.getImpl();
        if (impl != null) {
            this.loadValidateTask = new LoadValidateTask(getForm(),getForm().getAppProxy(), impl);
            this.loadValidateTask.executes();
        }
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The value is posted and then false is returned, so the action stays unconsumed and the
        // view's default editor-action handling still runs.
        String val = v.getText().toString();
        ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
        entry.setValue(this,this.dataConvert(val),true);
        entry.post(true);
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.onBaseFocusChange(v, hasFocus);
        if (!hasFocus) {
            // The component may already have been removed from the form by the time focus is lost,
            // and committing then would target a component that no longer exists.
            if(!ComponentHelper.isComponentExist(this)){
                return;
            }
            String val = ((TextView)v).getText().toString();
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
            entry.setValue(this,this.dataConvert(val),true);
            entry.post(true);
        }
    }

    @Override
    protected void setImplValue(@NonNull IValidateBoxImpl impl, String value) {
        impl.setText(value == null ? "" : value);
        // A null value is shown as an empty string, and the cursor is placed after the last
        // character.
        impl.setSelection(impl.getText().length());
    }

    @Override
    protected void onValueNotChange() {
        super.onValueNotChange();
        IValidateBoxImpl impl = this.getImpl();
        if(impl != null){
            String oldVal = impl.getText().toString();
            String newVal = this.getValue();
            // The view is rewritten only when its text differs from the stored value; for example,
            // the text " ab " against the value "ab" is replaced by "ab".
            if(!oldVal.equals(newVal)){
                this.setImplValue(impl,newVal);
            }
        }
    }

    @Override
    protected String dataConvert(Object val) {
        String result = super.dataConvert(val);
        // Null and empty results are returned unchanged and only non-empty text is trimmed, so "
        // x " becomes "x" and "   " becomes "".
        if (!TextUtils.isEmpty(result)) {
            result = result.trim();
        }
        return result;
    }

    @Override
    protected void onRefreshImpl(@NonNull IValidateBoxImpl impl) {
        super.onRefreshImpl(impl);
        this.loadValidateTask = new LoadValidateTask(form,form.getAppProxy(), impl);
        this.loadValidateTask.executes();
    }

    @Override
    protected void setImplRequiredError(@NonNull IValidateBoxImpl impl, @Nullable Boolean errorState) {
        // Only Boolean.TRUE shows the required icon; false or null clears the right icon.
        impl.setRightIcon(errorState != null && errorState ? ComponentHelper.getRequiredIcon(form,meta) : null);
    }

    @Override
    protected void setImplCheckRule(@NonNull IValidateBoxImpl impl, @Nullable Boolean errorState) {
        // A required error owns the right icon, so returning here keeps a check-rule result from
        // replacing it.
        if(this.isRequiredError()){
            return;
        }
        //校验规则校验结果：有错误显示错误图标， 无错误显示通过图标，否则不添加任何图标
        impl.setRightIcon(errorState != null ? (errorState ? ComponentHelper.getCheckRuleErrorIcon(form,meta) : ComponentHelper.getCheckRulePassIcon(form,meta)) : null);
    }

    @Override
    public int getComponentType() {
        return 282;
    }

    /**
     * Being static, the task holds no implicit reference to the component; it keeps only the form,
     * proxy and impl that it uses.
     */
    public static class LoadValidateTask extends AsyncTask<Void, Void, Bitmap> {

        private IAppProxy proxy;

        private IValidateBoxImpl impl;

        private IForm form;

        public LoadValidateTask(IForm form,IAppProxy proxy, IValidateBoxImpl impl){
            this.form = form;
            this.proxy = proxy;
            this.impl = impl;
        }

        /**
         * This counts the load requests made through executes(), and onPostExecute decrements it
         * once a load finishes.
         */
        int pendingCount = 0;

        void executes() {
            pendingCount++;
            // Only the first outstanding request calls execute(); later calls made while a load is
            // in flight just raise the count.
            if (pendingCount <= 1) {
                execute();
            }
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // Any failure is logged and turned into null, which onPostExecute does not apply.
                return ServiceProxyFactory.newServiceProxy(form,proxy).QueryValidateImage(0, 0);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap, such as one from a failed query, leaves the previously shown image in
            // place.
            if (bitmap != null) {
                impl.setValidateImage(bitmap);
            }
            pendingCount--;
            if (pendingCount > 0) {
                execute();
            }
        }
    }

    /**
     * Holds the most recent task started by onClick or onRefreshImpl; each start replaces it.
     */
    private LoadValidateTask loadValidateTask;
}
