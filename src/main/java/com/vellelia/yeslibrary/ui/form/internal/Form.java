/*
 * Form is the runtime object for one form defined in metadata. It holds the document of data
 * tables, parameters, operation state, rights and lazily built helper managers. Lifecycle work is
 * mostly pushed as tasks onto its own ChainTaskQueue instead of being run inline. doOnLoad queues
 * the load script and the queued opts, and its final task calls showDocument. showDocument resets
 * the head components, calls first() on each table and queues the post-show work. Closing goes
 * through fireClose, which either calls onClose directly or shows a confirmation dialog whose Yes
 * listener calls onClose.
 */
package com.vellelia.yeslibrary.ui.form.internal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AndroidProxy;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.FormActivity;
import com.vellelia.yeslibrary.app.IAndroidProxy;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.bpm.meta.transform.WorkitemInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.DocumentUtil;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;
import com.vellelia.yeslibrary.common.struct.rights.RightsProvider;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.MetaView;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.SyntaxTree;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IHackEvalContext;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IOperationAdapter;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTaskQueue;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.OnDataTableChangeListener;
import com.vellelia.yeslibrary.ui.form.function.parser.ViewParser;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.CountdownTimeQueueManager;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.RadioGroup;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBar;
import com.vellelia.yeslibrary.ui.form.internal.navigationbar.NavigationBarHelper;
import com.vellelia.yeslibrary.ui.form.opt.OptQueue;
import com.vellelia.yeslibrary.ui.model.IFormCallback;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;
import com.vellelia.yeslibrary.ui.model.base.ImplParas;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;
import com.vellelia.yeslibrary.ui.task.event.PreLoadDictTask;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;
import com.vellelia.yeslibrary.ui.task.event.UIProcessMetaData;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class Form implements IForm {
	private Object result;
	@Nullable
	private BaseComponent root = null;
	private Document document = null;
	private ConditionParas condParas = null;
	/**
	 * Copied from outside through setInitOperationState. Form itself only stores and returns it.
	 */
	private int initOperationState = 0;
	/**
	 * Starts at 2, or at 0 when the meta form type is 5. fireClose closes without asking when the
	 * state is 0 or 3.
	 */
	private int operationState = 2;
	private IForm parent = null;
	private IContainer container = null;
	private IContainer defaultContainer = null;
	private Paras paras = null;
	private Paras callParas = null;
	private final MetaForm metaForm;
	private boolean isError = false;
	private String errorMsg;
	private final IDLookup idLookup;
	private final FilterMap filterMap;
	private final ViewParser parser;
	private boolean isLoad = false;
	private final ImplParas implParas;
	/**
	 * Listener sets are keyed by table key. A key may be registered before its table exists. Its
	 * listeners are notified each time setDocument or setTable installs a table with that key.
	 */
	private final HashMap<String, HashSet<OnDataTableChangeListener>> listenerMap;
	private final MetaView metaView;
	private final IAndroidProxy androidProxy;
	private IOperationAdapter operationAdapter;
	/**
	 * Named values with no fixed schema. showDocument reads a WorkitemInfo from the entry
	 * "WorkitemInfo".
	 */
	private final HashMap<String, Object> sysExpandValues;
	// 表单的链式任务队列
	private final ChainTaskQueue chainQueue;
	private OptQueue optQueue;
	private final UIProcessMetaData uiProcessMetaData;
	/**
	 * Created on the first regEventCallback. Until then, lookups return null and removals do
	 * nothing.
	 */
	private HashMap<String, IFormCallback> eventCallbacks;
	@Nullable
	private FingerprintManager fingerprintManager;

	@Nullable
	private TabItemManager tabItemManager;

	@Nullable
	private KeyboardManager keyboardManager;

	@Nullable
	private BluetoothManager bluetoothManager;

	@Nullable
	private CountdownTimeQueueManager countdownTimeQueueManager;

	/**
	 * Boxed so it can stay null until setHasNavigationBar is called; getHasNavigationBar returns
	 * that null unchanged.
	 */
	@Nullable
	private Boolean hasNavigationBar;

	@Nullable
	private NavigationBar navigationBar;

	/**
	 * Created lazily by getRadioGroup, so getGroupMap returns null until the first group is
	 * requested.
	 */
	private HashMap<String, RadioGroup> groupMap;

	private IAppProxy appProxy;

	/**
	 * Taken from AppProxyHelper at construction. getTag returns it as a decimal string, and
	 * destroy uses it to remove this form from the app proxy.
	 */
	private final int id;


	/**
	 * Set only by the rights callback in showDocument. While it is null, every has*Rights check
	 * returns true.
	 */
	@Nullable
	private FormRights formRights;

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public String getTag() {
		return String.valueOf(this.id);
	}

	@Override
	public IDLookup getLookup() {
		return this.idLookup;
	}

	public Form(MetaForm meta) {
		// 资源分配
		this.id = AppProxyHelper.generateId();
		// The parser, the AndroidProxy and the chain queue each keep this form. appProxy,
		// document, root and operationAdapter are still null at this point and are supplied later
		// through setters.
		this.metaForm = meta;
		this.idLookup = new IDLookup();
		this.filterMap = new FilterMap();
		this.parser = new ViewParser(this);
		// Worked case: a meta form of type 5 starts in operation state 0 instead of 2, so
		// fireClose closes it at once without the prompt.
		if (meta.getFormType() == 5) {
			this.operationState = 0;
		}
		this.implParas = new ImplParas();
		this.listenerMap = new HashMap<>();// DataTable Listener
		this.metaView = MetaUtil.getSupportMetaView(meta);
		this.androidProxy = new AndroidProxy(this);
		this.sysExpandValues = new HashMap<>();
		this.chainQueue = new ChainTaskQueue(this);
		this.uiProcessMetaData = new UIProcessMetaData();
	}

	@Override
	public void setDocument(Document document) {
		this.document = document;
		// The document must be non-null, because size() is called on it directly.
		int u, size = document.size();
		// 通知各表已注册的数据监听
		for (u = 0; u < size; u++) {
			DataTable dataTable = document.get(u);
			String tableKey = dataTable.getKey();
			// Tables whose key has no registered listeners are skipped, and null entries in a
			// listener set are ignored.
			HashSet<OnDataTableChangeListener> listeners = listenerMap.get(tableKey);
			if (listeners != null) {
				for (OnDataTableChangeListener listener : listeners) {
					if (listener != null) {
						listener.onLoadDataTable(dataTable);
					}
				}
			}
		}
	}

	@Override
	public Document getDocument() {
		return this.document;
	}

	@Override
	@Nullable
	public DataTable getTable(String key) {
		if (this.document == null) {
			return null;
		}
		return this.document.get(key);
	}

	@Override
	public void setTable(String key, DataTable dataTable) {
		// setDocument or newDocument must have run first, because the document is used without a
		// null check. The table is put before the listeners run, so getTable already returns the
		// new table from inside a listener.
		this.document.put(key, dataTable);
		// 通知该表已注册的数据监听
		HashSet<OnDataTableChangeListener> listeners = listenerMap.get(key);
		if (listeners != null) {
			for (OnDataTableChangeListener listener : listeners) {
				if (listener != null) {
					listener.onLoadDataTable(dataTable);
				}
			}
		}
	}

	@Override
	public boolean isError() {
		return this.isError;
	}

	@Override
	public void setError(boolean error, String errorMsg) {
		this.isError = error;
		this.errorMsg = errorMsg;
	}

	@Override
	public String getErrorMsg() {
		return this.errorMsg;
	}

	@Override
	public FilterMap getFilterMap() {
		return this.filterMap;
	}

	@Override
	public void setCondParas(ConditionParas condParas) {
		this.condParas = condParas;
	}

	@Override
	public ConditionParas getCondParas() {
		return this.condParas;
	}

	@Override
	public MetaForm getMetaForm() {
		return this.metaForm;
	}

	private void prepareBeforeShowData() {
		// Without a document nothing is rewound, and showDocument carries on.
		if (this.document == null) {
			return;
		}
		Iterator<DataTable> iterator = this.document.iterator();
		while (iterator.hasNext()) {
			DataTable dataTable = iterator.next();
			// first() is called on each table before refreshView, so the components read from that
			// row when they redraw.
			dataTable.first();
		}
	}

	@Override
	public void showDocument() throws Exception {
		showDocument(true);
	}

	public void showDocument(boolean resetWillShowParas) throws Exception {
        try {
            WorkitemInfo workitemInfo = (WorkitemInfo) this.getSysExpandValue("WorkitemInfo");
            // Stays -1 when there is no workitem. In that case the rights request is made without
            // a workitem id.
            long workitemID = -1;
            if (workitemInfo != null) {
                workitemID = workitemInfo.getWorkitemID();
                // A workitem with IgnoreFormState set to TRUE forces operation state 2, whatever
                // was set before. A null flag counts as not set.
                if (workitemInfo.getIgnoreFormState() != null && workitemInfo.getIgnoreFormState()) {
                    this.setOperationState(2);
                }
            }
            // Rights are requested only for online forms. The consumer stores whatever the
            // provider passes back, and until that happens every rights check allows.
            if (!this.metaForm.isOffLine()) {
                // 离线表数据权限不控制
                RightsProvider rightsProvider = new RightsProvider(this.appProxy);
                rightsProvider.getFormRights(this, this.document, workitemID, new Consumer<FormRights>() {
                    @Override
                    public void accept(FormRights formRights) {
                        Form.this.formRights = formRights;
                    }
                });
            }
        } catch (Exception e) {
            // Errors while reading the workitem or requesting rights are shown in a dialog. They
            // do not stop the rest of the show.
            DialogHelper.showError(this, e);
        }
		PreLoadDictTask dictTask = new PreLoadDictTask(this);
		// Dictionary preloading is pushed before the post-show operation task and the OnPostShow
		// script that are queued below.
		this.chainQueue.push(dictTask);

		// 重置表头组件
		int componentCount = this.idLookup.getHeadComponentCount();
		// Resetting the components and calling first() on the tables happen at once in this call.
		// Only the pushed tasks wait on the chain queue.
		for (int i = 0; i < componentCount; i++) {
			IComponent comp = this.idLookup.getHeadComponent(i);
			comp.reset();
		}

		this.prepareBeforeShowData();

		UIProcessUtil.doPostShow(this);
		{
			// The operation lists are built inside a queued task. setOperationAdapter must have
			// been called before this task runs, because the adapter is used without a null check.
			ChainTask task = new ChainTask() {
				@Override
				public IDelayDo doTask() throws Exception {
					Form.this.operationAdapter.initOperationList();
					Form.this.operationAdapter.loadDynamicOperationList();
					UIProcessUtil.opDoPostShow(Form.this);
					return null;
				}
			};
			this.chainQueue.push(task);
		}
		MetaBaseScript script = this.metaForm.getOnPostShow();
		// A script with empty content is not queued, so a blank OnPostShow costs no task.
		if (script != null && !script.getContent().isEmpty()) {
			ChainEvalTask evalTask = new ChainEvalTask(this, null, null, script.getContent());
			this.chainQueue.push(evalTask);
		}
		this.refreshView();
		// Passing false keeps the willShow flag as it is. doOnLoad's last task reads that flag to
		// decide whether to call showDocument.
		if (resetWillShowParas) {
			this.implParas.setWillShow(false);
		}
	}

	@Override
	public void setOperationState(int operationState) {
		this.operationState = operationState;
	}

	@Override
	public int getOperationState() {
		return this.operationState;
	}

	@Override
	public void setInitOperationState(int initOperationState) {
		this.initOperationState = initOperationState;
	}

	@Override
	public int getInitOperationState() {
		return this.initOperationState;
	}

	public void setParentForm(IForm form) {
		this.parent = form;
	}

	@Override
	public IForm getParentForm() {
		return this.parent;
	}

	public void setContainer(IContainer container) {
		this.container = container;
	}

	@Override
	public IContainer getContainer() {
		return this.container;
	}

	public void setDefaultContainer(IContainer container) {
		this.defaultContainer = container;
	}

	@Override
	public IContainer getDefaultContainer() {
		return this.defaultContainer;
	}

	@Override
	public void setParameter(String paramKey, Object paramValue) {
		if (this.paras == null) {
			this.paras = new Paras();
		}
		this.paras.put(paramKey, paramValue);
	}

	@Override
	public Object getParameter(String key) {
		return this.paras == null ? null : this.paras.get(key);
	}

	@Override
	public void setCallParameters(String key, Object value) {
		if (this.callParas == null) {
			this.callParas = new Paras();
		}
		this.callParas.put(key, value);
	}

	@Override
	public Object getCallParameter(String key) {
		return this.callParas == null ? null : this.callParas.get(key);
	}

	@Override
	public Paras getCallParameters() {
		return this.callParas;
	}

	@Override
	public void setParas(Paras paras) {
		this.paras = paras;
	}

	@Override
	public Paras getParas() {
		return this.paras;
	}

	@Override
	public boolean fireClose() {
		// Returns true once the close has been started, and false while it waits on the dialog.
		// Worked case: a form of type 1 in state 2 with ConfirmClose set shows Yes/No and returns
		// false; the same form in state 0 or 3, or a form of any other type, closes at once.
		if (this.metaForm.getFormType() != 1) {
			this.onClose();
			return true;

		} else if (this.operationState == 0 || this.operationState == 3) {
			this.onClose();
			return true;

		} else if (this.metaForm.isConfirmClose()) {
			// Without an activity no dialog is shown, yet the method still returns false, so the
			// form stays open and nothing is queued.
			if (this.androidProxy.getActivity() != null) {
				BaseDialog dialog = new BaseDialog();
				// Both listeners share this BaseDialog, so either one can dismiss it. Only the Yes
				// listener goes on to call onClose.
				ConfirmCloseYesClickListener yesLisenter = new ConfirmCloseYesClickListener(this, dialog);

				ConfirmCloseNoClickListener noLisenter = new ConfirmCloseNoClickListener(this, dialog);
				dialog.build(this.androidProxy.getActivity(), DialogType.MESSAGE).setCancelable(false).setTitle(R.string.prompt).setMessage(R.string.ConfirmClose)
						.setYesButton(R.string.yes, yesLisenter).setNoButton(R.string.no, noLisenter).show(this.androidProxy.getActivity());
			}
			return false;
		} else {
			this.onClose();
			return true;
		}
	}

	final void onClose() {
		// The close sequence is built as one batch, in this order: an edit-finishing task when
		// ComponentHelper returns one, then the OnClose script if it is non-empty, then a final
		// task. The batch is handed to the chain queue in a single pushArray call.
		ArrayList<ChainTask> taskList = new ArrayList<>();
		SetValueTask finishEditTask = ComponentHelper.finishEdit(this, null);
		if (finishEditTask != null) {
			taskList.add(finishEditTask);
		}
		MetaBaseScript closingScript = this.metaForm.getOnClose();
		if (closingScript != null && (!closingScript.isEmpty())) {
			ChainEvalTask evalTask = new ChainEvalTask(this, null, null, closingScript.getContent());
			taskList.add(evalTask);
		}
		taskList.add(new ChainTask() {

			@Override
			public IDelayDo doTask() throws Exception {
				// When the Android proxy does not finish, destroy takes the form out of the app
				// directly. Either way, the form is taken down as the last step.
				if (!Form.this.getAndroidProxy().finish()) {
					Form.this.destroy();
				}
				return null;
			}
		});
		this.chainQueue.pushArray(taskList);
	}

	@Override
	public String getKey() {
		return this.metaForm.getKey();
	}

	@Override
	public String getCaption() {
		String caption;
		try {
			// Looks up a translated caption under "UI", keyed by the form key. Any failure falls
			// back to the caption from the metadata.
			caption = ViewI18NUtil.checkString(this, "UI", this.metaForm.getKey(), this.metaForm.getCaption());
		} catch (Exception ex) {
			caption = this.metaForm.getCaption();
		}
		return caption;
	}

	@Override
	public String getAbbrCaption() {
		return this.metaForm.getAbbrCaption();
	}

	@Override
	@Nullable
	public View getView() {
		return this.root == null ? null : this.root.getView();
	}

	@Override
	@Nullable
	public BaseComponent getRoot() {
		return this.root;
	}

	@Override
	public void setRoot(@Nullable BaseComponent comp) {
		this.root = comp;
	}

	@Override
	public DefSize getPopWidth() {
		return this.metaForm.getMetaBody().getPopWidth();
	}

	@Override
	public DefSize getPopHeight() {
		return this.metaForm.getMetaBody().getPopHeight();
	}

	@Override
	public IDLookup getIDLookup() {
		return this.idLookup;
	}

	@Override
	public void setResult(Object result) {
		this.result = result;
	}

	@Override
	public Object getResult() {
		return this.result;
	}

	@Override
	public ImplParas getImplParas() {
		return this.implParas;
	}

	@Override
	public void initForm() {
		this.uiProcessMetaData.init(this, this.idLookup);
	}

	@Override
	public void setOptQueue(OptQueue taskQueue) {
		this.optQueue = taskQueue;
	}

	@Override
	public void doOnLoad() throws Exception {
		// isLoad makes repeat calls return at once, until needRepeatDoOnLoad clears the flag.
		if (this.isLoad) {
			return;
		}
		this.isLoad = true;
		ArrayList<ChainTask> taskList = new ArrayList<>();
		MetaBaseScript script = this.metaForm.getOnLoad();
		if (script != null && (!script.isEmpty())) {
			ChainEvalTask evalTask = new ChainEvalTask(this, null, null, script.getContent());
			taskList.add(evalTask);
		}
		if (this.optQueue != null) {
			// Each queued opt runs doOpt now, while the list is being built. Only the tasks it
			// returns are deferred, and null results are skipped.
			for (int i = 0; i < this.optQueue.size(); i++) {
				ChainTask task = this.optQueue.getOptAt(i).doOpt();
				if (task != null) {
					taskList.add(task);
				}
			}
		}
		// The last task calls showDocument only when implParas does not have willShow set. This
		// keeps showDocument from running here when willShow is already set.
		taskList.add(new ChainTask() {

			@Override
			public IDelayDo doTask() throws Exception {
				ImplParas implParas = Form.this.getImplParas();
				if (implParas != null && (!implParas.isWillShow())) {
					Form.this.showDocument();
				}
				return null;
			}
		});
		this.chainQueue.pushArray(taskList);
	}

	@Override
	public void addComponent(IComponent component) {
		this.idLookup.addHeadComponent(component);
	}

	@Override
	public void newDocument() throws Exception {
		// The current document is left as it is when the meta form has no data source or data
		// object. Otherwise a new document goes through setDocument, so the table listeners fire.
		MetaDataSource metaDataSource = this.metaForm.getDataSource();
		if (metaDataSource != null) {
			MetaDataObject metaDataObject = metaDataSource.getDataObject();
			if (metaDataObject != null) {
				this.setDocument(DocumentUtil.newDocument(metaDataObject));
			}
		}
	}

	@Override
	@Nullable
	public View createView(Context context) throws Exception {
		// Returns null when no root has been set. loadMeta and bindView likewise skip the root
		// when it is null.
		return this.root != null ? this.root.createView(context) : null;
	}

	@Override
	public void loadMeta(@NonNull View view) throws Exception {
		if (this.root != null) {
			this.root.loadMeta(view);
		}
	}

	@Override
	public void bindView(@NonNull View view) {
		if (this.root != null) {
			this.root.bindView(view);
		}
		// Fingerprint listening starts only if ensureFingerprintManager was called before binding.
		// It uses the context of the view being bound.
		if (this.fingerprintManager != null) {
			this.fingerprintManager.startListening(view.getContext());
		}
	}

	@Override
	public void refreshView() {
		if (this.root != null) {
			// Redraws the root first, then the navigation bar, then the title from
			// NavigationBarHelper.
			this.root.refreshImpl();
		}
		if (this.navigationBar != null) {
			this.navigationBar.refreshView();
		}
		NavigationBarHelper.refreshTitle(this);
	}

	@Override
	public void unBindView() {
		if (this.root != null) {
			this.root.unBindImpl();
		}
		// The keyboard and Bluetooth managers are released and set to null here. The next
		// getKeyboardManager or getBluetoothManager call therefore builds new ones. The
		// fingerprint, tab and countdown managers are kept.
		if (this.keyboardManager != null) {
			this.keyboardManager.hide();
			this.keyboardManager = null;
		}
		if (this.bluetoothManager != null) {
			this.bluetoothManager.release();
			this.bluetoothManager = null;
		}
	}

	@Override
	public IAppProxy getAppProxy() {
		return this.appProxy;
	}

	@Override
	public void regEventCallback(String key, IFormCallback callback) {
		if (this.eventCallbacks == null) {
			this.eventCallbacks = new HashMap<>();
		}
		// A later callback under the same key replaces the earlier one.
		this.eventCallbacks.put(key, callback);
	}

	@Override
	public IFormCallback getEventCallback(String key) {
		return this.eventCallbacks == null ? null : this.eventCallbacks.get(key);
	}

	@Override
	public void removeEventCallback(String key) {
		if (this.eventCallbacks != null) {
			this.eventCallbacks.remove(key);
		}
	}

	public void setAppProxy(IAppProxy appProxy) {
		this.appProxy = appProxy;
		// appProxy must be non-null. The form is registered with the event manager on every call,
		// and destroy undoes this.
		appProxy.getAppData().getAppEventManager().registerForm(this);
	}

	@Override
	public IAndroidProxy getAndroidProxy() {
		return this.androidProxy;
	}

	@Override
	public void registerDataTableListener(String key, OnDataTableChangeListener listener) {
		// Each key holds a set, so registering the same listener twice leaves one entry and it is
		// notified only once.
		HashSet<OnDataTableChangeListener> listeners = this.listenerMap.get(key);
		if (listeners == null) {
			listeners = new HashSet<>();
			this.listenerMap.put(key, listeners);
		}
		listeners.add(listener);
	}

	@Override
	@Nullable
	public MetaComponentView getComponentView(String key) {
		return this.metaView == null ? null : this.metaView.get(key);
	}

	@Override
	public void destroy() {
		// setAppProxy must have run first. This unregisters the form from the event manager and
		// removes it from the app proxy by its id.
		this.appProxy.getAppData().getAppEventManager().unregisterForm(this);
		this.appProxy.removeForm(this.getId());
	}

	@Override
	@Nullable
	public Boolean getHasNavigationBar() {
		return this.hasNavigationBar;
	}

	public void setHasNavigationBar(@Nullable Boolean hasNavigationBar) {
		this.hasNavigationBar = hasNavigationBar;
	}

	@Override
	@Nullable
	public NavigationBar getNavigationBar() {
		return this.navigationBar;
	}

	public void setNavigationBar(@Nullable NavigationBar navigationBar) {
		this.navigationBar = navigationBar;
	}

	@Override
	public RadioGroup getRadioGroup(String key) {
		// The map and the group are created on demand, so repeated calls with one key return the
		// same RadioGroup instance.
		if (this.groupMap == null) {
			this.groupMap = new HashMap<>();
		}
		if (!this.groupMap.containsKey(key)) {
			this.groupMap.put(key, new RadioGroup());
		}
		return this.groupMap.get(key);
	}

	@Override
	public void setSysExpandValue(String key, Object value) {
		this.sysExpandValues.put(key, value);
	}

	@Override
	public Object getSysExpandValue(String key) {
		return this.sysExpandValues.get(key);
	}

	@Override
	public UIProcessMetaData getUIProcessMetaData() {
		return this.uiProcessMetaData;
	}

	@Override
	public IOperationAdapter getOperationAdapter() {
		return this.operationAdapter;
	}

	@Override
	public Object eval(int itemKey, String src, IEvalContext context, IHackEvalContext hackEvalContext, IAsyncListener listener, EvalScope evalScope) throws Exception {
		// Each evaluation entry point delegates to the ViewParser that the constructor built for
		// this form.
		return this.parser.eval(itemKey, src, context, hackEvalContext, listener, evalScope);
	}

	@Override
	public Object eval(SyntaxTree tree, IEvalContext context, IHackEvalContext hackEvalContext, IAsyncListener listener, EvalScope evalScope) throws Exception {
		return this.parser.eval(tree, context, hackEvalContext, listener, evalScope);
	}

	@Override
	public IDelayDo evalEx(int itemKey, String src, IEvalContext context, IHackEvalContext hackEvalContext, IAsyncListener listener, EvalScope evalScope) throws Exception {
		return this.parser.evalEx(itemKey, src, context, hackEvalContext, listener, evalScope);
	}

	@Override
	public AsyncEvaluator prePare(int itemKey, String src, IEvalContext context, IHackEvalContext hackEvalContext, IAsyncListener listener, EvalScope evalScope) throws Exception {
		return this.parser.prepare(itemKey, src, context, hackEvalContext, listener, evalScope);
	}

	@Override
	public ChainTaskQueue getChainQueue() {
		return this.chainQueue;
	}

	@Override
	public void needRepeatDoOnLoad() {
		// Clearing the flag lets the next doOnLoad queue the load script, the opts and the final
		// show step again.
		this.isLoad = false;
	}

	public void setOperationAdapter(IOperationAdapter adapter) {
		this.operationAdapter = adapter;
	}

	@Override
	public FingerprintManager ensureFingerprintManager() {
		if (this.fingerprintManager == null) {
			this.fingerprintManager = new FingerprintManager();
		}
		return this.fingerprintManager;
	}

	@Override
	@Nullable
	public FingerprintManager getFingerprintManager() {
		return this.fingerprintManager;
	}

	@Override
	public TabItemManager ensureTabItemManager() {
		if (this.tabItemManager == null) {
			this.tabItemManager = new TabItemManager();
		}
		return this.tabItemManager;
	}

	@Override
	@Nullable
	public TabItemManager getTabItemManager() {
		return this.tabItemManager;
	}

	@Override
	public KeyboardManager getKeyboardManager() {
		// Built with the current FormActivity on first use. Without an activity it throws
		// UnsupportedOperationException and caches nothing, so a later call can try again.
		if (this.keyboardManager == null) {
			FormActivity formActivity = this.getAndroidProxy().getActivity();
			if (formActivity == null) {
				throw new UnsupportedOperationException();
			}
			this.keyboardManager = new KeyboardManager(formActivity);
		}
		return this.keyboardManager;
	}

	@Override
	public BluetoothManager getBluetoothManager() {
		// Created on demand for this form. unBindView releases it and clears the field.
		if (this.bluetoothManager == null) {
			this.bluetoothManager = new BluetoothManager(this);
		}
		return this.bluetoothManager;
	}

	@Override
	public CountdownTimeQueueManager getCountdownTimeQueueManager() {
		if (this.countdownTimeQueueManager == null) {
			this.countdownTimeQueueManager = new CountdownTimeQueueManager();
		}
		return this.countdownTimeQueueManager;
	}

	@Override
	public boolean hasEnableRights(String componentKey) {
		// A missing rights object means allow. Offline forms never request rights, so for them,
		// and for online forms before the callback, every key passes.
		return this.formRights == null || this.formRights.hasEnableRights(componentKey);
	}

	@Override
	public boolean hasVisibleRights(String componentKey) {
		return this.formRights == null || this.formRights.hasVisibleRights(componentKey);
	}

	@Override
	public boolean hasOptRights(String operationKey) {
		return this.formRights == null || this.formRights.hasOptRights(operationKey);
	}

	@Nullable
	public Map<String, RadioGroup> getGroupMap() {
		return this.groupMap;
	}
}
