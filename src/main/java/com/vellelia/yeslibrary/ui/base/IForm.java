/*
 * Contract for a form at runtime. It covers the component tree and root, the MetaForm the form is
 * built from, view creation and binding, the document and its data tables, rights and operation
 * state, and error state. It also covers event callbacks, expression evaluation, call and form
 * parameters, and access to per-form helpers such as queues, managers, the navigation bar and the
 * operation adapter. Components reach back to it: ComponentMetaData, for instance, takes the app
 * proxy from getAppProxy and validates table keys against the data source of getMetaForm.
 */
package com.vellelia.yeslibrary.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.SyntaxTree;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IHackEvalContext;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.OnDataTableChangeListener;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.CountdownTimeQueueManager;
import com.vellelia.yeslibrary.ui.form.internal.BluetoothManager;
import com.vellelia.yeslibrary.ui.form.internal.FingerprintManager;
import com.vellelia.yeslibrary.ui.form.internal.KeyboardManager;
import com.vellelia.yeslibrary.ui.form.internal.TabItemManager;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.RadioGroup;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.model.IFormCallback;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;
import com.vellelia.yeslibrary.ui.model.base.ImplParas;
import com.vellelia.yeslibrary.ui.task.event.UIProcessMetaData;

public interface IForm {
    public void addComponent(IComponent component);

    @Nullable
    public BaseComponent getRoot();
    public void setRoot(@Nullable BaseComponent component);

    public MetaForm getMetaForm();

    public void destroy();

    public void initForm();

    /**
     * createView may return null, while loadMeta and bindView both require a non-null root view,
     * so the result must be checked before it is passed on.
     */
    @Nullable
    public View createView(Context ctx) throws Exception;

    public void loadMeta(@NonNull View rootView) throws Exception;

    public void bindView(@NonNull View rootView);

    @Nullable
    public View getView();

    public void unBindView();

    public void refreshView();

    public void doOnLoad() throws Exception;

    public void needRepeatDoOnLoad();

    public String getKey();

    public int getId();

    public void setResult(Object result);

    public Object getResult();

    //--------------------UI是否可用相关的方法---------------------------------------
    public int getOperationState();

    /**
     * The operation state is a plain int, and a separate initial value is kept through
     * getInitOperationState and setInitOperationState.
     */
    public void setOperationState(int operationState);

    /**
     * The three rights checks each take a key and match the methods of IUIStatusProxy one for one.
     */
    public boolean hasOptRights(String key);

    public boolean hasVisibleRights(String key);

    public boolean hasEnableRights(String key);

    //对数据对象(数据，和数据相关的操作)的访问
    public void newDocument() throws Exception;

    public void showDocument() throws Exception;

    /**
     * Tables are looked up by tag and may be absent; setTable stores one under a tag.
     */
    @Nullable
    public DataTable getTable(String tag);

    public void setTable(String tag, DataTable dt);

    //--------------------结束标识位---------------------------------------
    public void setError(boolean b, String msg);

    /**
     * Error state is set as a flag and a message in one call and read back through two separate
     * getters.
     */
    public boolean isError();

    public String getErrorMsg();

    public UIProcessMetaData getUIProcessMetaData();

    //--------------------窗口参数---------------------------------------

    public void regEventCallback(String tag, IFormCallback formCallback);

    /**
     * Callbacks are keyed by tag, and getEventCallback may return null for a tag with nothing
     * registered.
     */
    public void removeEventCallback(String tag);

    @Nullable
    public IFormCallback getEventCallback(String tag);

    public void registerDataTableListener(String tag, OnDataTableChangeListener listener);

    @Nullable
    public MetaComponentView getComponentView(String tag);

    /**
     * Evaluation has two entry points, one taking a parsed SyntaxTree and the other a key with
     * source text, and both share the context, hack-run context, async listener and scope
     * arguments.
     */
    public Object eval(SyntaxTree syntaxTree, IEvalContext context, IHackEvalContext hackRun, IAsyncListener asyncListener, EvalScope scope) throws Exception;

    public Object eval(int key, String value, IEvalContext context, IHackEvalContext hackRun, IAsyncListener asyncListener, EvalScope scope) throws Exception;


    /**
     * Returns an IDelayDo for the source rather than a value.
     */
    public IDelayDo evalEx(int key, String value, IEvalContext context, IHackEvalContext hackRun, IAsyncListener asyncListener, EvalScope scope) throws Exception;

    /**
     * Prepares an AsyncEvaluator for the source, or returns null.
     */
    @Nullable
    public AsyncEvaluator prePare(int key, String value, IEvalContext context, IHackEvalContext hackRun, IAsyncListener asyncListener, EvalScope scope) throws Exception;

    /**
     * Call parameters are reached through getCallParameter and setCallParameters, distinct from
     * the getParameter and setParameter pair below.
     */
    public Paras getCallParameters();

    public Object getCallParameter(String key);

    public void setCallParameters(String key, Object value);

    public Object getParameter(String key);

    public void setParameter(String key, Object value);

    public String getTag();

    public String getCaption();

    public String getAbbrCaption();

    public IForm getParentForm();

    public boolean fireClose();

    public void setSysExpandValue(String key, Object expandValue);

    /**
     * The key must not be null; values are stored under a key with setSysExpandValue.
     */
    public Object getSysExpandValue(@NonNull String key);

    public DefSize getPopWidth();

    public DefSize getPopHeight();

    public int getInitOperationState();

    public void setInitOperationState(int initOperationState);

    public ChainTaskQueue getChainQueue();

    public IContainer getDefaultContainer();

    public IContainer getContainer();

    public IAppProxy getAppProxy();


    public Paras getParas();

    public void setParas(Paras paras);

    //------------------------必要的Queue相关的方法----------------------
    public void setOptQueue(OptQueue optQueue);

    public RadioGroup getRadioGroup(String key);

    public ConditionParas getCondParas();

    public void setCondParas(ConditionParas condParas);

    public BluetoothManager getBluetoothManager();

    public IOperationAdapter getOperationAdapter();

    public IDLookup getLookup();

    public IDLookup getIDLookup();

    public NavigationBar getNavigationBar();

    /**
     * A Boolean that may be null, so there are three states: true, false or not set.
     */
    @Nullable
    public Boolean getHasNavigationBar();

    public CountdownTimeQueueManager getCountdownTimeQueueManager();

    /**
     * The ensure methods are not marked nullable, unlike their get counterparts, so use ensure
     * when a manager is needed and get only where null is handled.
     */
    public FingerprintManager ensureFingerprintManager();

    @Nullable
    public FingerprintManager getFingerprintManager();

    public TabItemManager ensureTabItemManager();

    @Nullable
    public TabItemManager getTabItemManager();

    public IAndroidProxy getAndroidProxy();

    public void setDocument(Document doc);

    public Document getDocument();

    public FilterMap getFilterMap();

    public ImplParas getImplParas();

    public KeyboardManager getKeyboardManager();

}
