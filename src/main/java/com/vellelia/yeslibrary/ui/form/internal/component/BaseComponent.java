/*
 * Base class for form controls. It ties a component's metadata (M), a view implementation (I) and
 * a typed value (T) to a form. A view handler creates the view, bindImpl attaches it through a
 * soft reference and tags it, and refreshImpl pushes enabled, visible, colour, value and
 * validation state onto it. Values go through an optional unit data. When the runtime metadata is
 * data-bound, reads and writes also go through the form's DataTable column. Enabled, visible and
 * error flags start as null and fall back to metadata defaults until they are first set.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.DocumentConvertor;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;

import java.lang.ref.SoftReference;

/**
 * 控件基类,所有控件都必须从这里集成
 */
public abstract class BaseComponent<M extends MetaComponent, I extends IComponentImpl, T> implements IComponent {

	/**
	 * A soft reference, so every use goes through getImpl(), which may return null once the view
	 * is collected or unbound.
	 */
	private SoftReference<I> impl = null;                    //控件实现类
	private IViewHandler<I, M> viewHandler = null;
	protected final M meta;                                    //控件元数据
	private String callback = "";                            //控件的回调方法
	private String componentView = null;                    //控件组件视图
	private IComponent buddy = null;                        //控件的Buddy对象
	protected final IForm form;                                //控件的表单
	protected final IListComponent parent;                    //控件的父控件
	protected final ComponentMetaData<?, ?> componentMetaData;    //控件的运行时元数据
	@Nullable
	private final IUnitData<T> unitData;
	/**
	 * Null for controls outside a grid row; findRow then uses the table's first row instead of a
	 * bookmark.
	 */
	private IRowInfo rowInfo;
	/**
	 * Null means "never set", and isEnable/isVisible then derive the state from metadata.
	 */
	private Boolean enable;
	private Boolean visible;
	private boolean isBuddy = false;
	@Nullable protected Integer foreColor;
	@Nullable private Integer backColor;
	@Nullable private Integer highlightColor;
	@Nullable private Boolean requiredError;
	@Nullable private Boolean checkRuleError;

	/**
	 * Created once per instance and returned by both getId and getTag.
	 */
	private final int generatedId = AppProxyHelper.generateId();

	protected void beforeRefreshImpl() {
	}

	protected void onUnBindImpl(@NonNull I impl) {
	}

	protected void onBindImpl(@NonNull I impl) {
	}

	protected void onCreateImpl(@NonNull I impl) throws Exception {
	}

	protected void onRefreshImpl(@NonNull I impl) {
	}

	protected void onValueChange() {
	}

	protected void onValueNotChange() {
	}

	/**
	 * 创建UnitData
	 *
	 * @return
	 */
	protected IUnitData<T> createUnitData() {
		return null;
	}

	protected void setImplRequiredError(@NonNull I impl, @Nullable Boolean requiredError) {
	}

	protected void setImplCheckRule(@NonNull I impl, @Nullable Boolean checkRuleError) {
	}

	protected void setImplValue(@NonNull I impl, T value) {
	}

	public BaseComponent(M meta, IForm form, @Nullable IListComponent parentComp) {
		this.meta = meta;
		this.form = form;
		this.parent = parentComp;
		// Inside a list parent, a meta with no properties, or a pop button, is rejected unless it
		// is a panel; such controls fail with error 104.
		if (parentComp != null) {
			if ((meta.getProperties() == null
					|| meta instanceof MetaPopButton)
					&& !(meta instanceof MetaPanel)
					) {
				throw new MetaException(104, new ErrorInfo(R.string.CannotBeUsedAsDetailControl, meta.getKey()));
			}
		}
		componentMetaData = form.getIDLookup().getMetaData(meta.getKey());
		// Runs inside the super constructor, so a subclass override executes before that
		// subclass's own field initializers.
		unitData = createUnitData();
		// Behaviors are first loaded against this component; loadMeta later loads them again
		// against the created view.
		for (ComponentMetaDataBehavior<?, ?> behavior : componentMetaData) {
			((ComponentMetaDataBehavior) behavior).load((ComponentMetaData) componentMetaData, this);
		}
	}

	public final void setViewHandler(IViewHandler<I, M> viewHandler) {
		this.viewHandler = viewHandler;
	}

	/**
	 * 获取控件定义
	 *
	 * @return 控件定义
	 */
	@Override
	public M getMetaComp() {
		return meta;
	}

	/**
	 * 控件绑定的View
	 *
	 * @return 控件绑定的View
	 */
	@Nullable
	@Override
	public I getImpl() {
		return impl != null ? impl.get() : null;
	}

	/**
	 * 控件的View
	 *
	 * @return
	 */
	@Nullable
	@Override
	public View getView() {
		Object impl = getImpl();
		return impl instanceof View ? (View) impl : null;
	}

	/**
	 * 绑定控件实现
	 *
	 * @param impl
	 */
	@Override
	public void bindImpl(@Nullable IComponentImpl impl) {
		// Any previously bound view is unbound first, so its tags and listeners are cleared before
		// the new view is bound.
		unBindImpl();
		if (impl == null) {
			this.impl = null;
		} else {
			this.impl = new SoftReference<I>((I) impl);
			impl.setTag(R.id.form_id, form.getId());
			impl.setTag(R.id.component_key, meta.getKey());
			// The row index tag is null when no row info has been set.
			impl.setTag(R.id.component_row_index, getRowIndex());
			onBindImpl((I) impl);
		}
	}

	@Override
	public final void bindView(@Nullable View view) {
		bindImpl((IComponentImpl) view);
	}

	/**
	 * 解除绑定的控件实现
	 */
	@Override
	public void unBindImpl() {
		I impl = getImpl();
		if (impl != null) {
			impl.setTag(R.id.form_id, null);
			impl.setTag(R.id.component_key, null);
			impl.setTag(R.id.component_row_index, null);
			onUnBindImpl(impl);
		}
		// The reference is cleared even if its view was already collected and getImpl returned
		// null.
		if (this.impl != null) {
			this.impl.clear();
			this.impl = null;
		}
	}

	/**
	 * 创建控件实现
	 */
	@Override
	public I createImpl(Context context) throws Exception {
		I impl = null;
		// setViewHandler must be called before createImpl or createView.
		if (viewHandler == null) {
			throw new NullPointerException(String.format("组件%s未设置创建实现类的接口", meta.getKey()));
		}
		impl = viewHandler.createImpl(context, meta, componentMetaData);
		onCreateImpl(impl);
		// Only the false states are applied here; a true state is left as the view handler created
		// it.
		if (!isEnable()) {
			setImplEnable(impl, false);
		}
		if (!isVisible()) {
			setImplVisible(impl, false);
		}
		return impl;
	}

	@Override
	public final void loadMeta(@Nullable View view) throws Exception {
		loadMeta((IComponentImpl) view);
	}

	/**
	 * 加载控件定义
	 *
	 * @param component
	 */
	@Override
	public void loadMeta(@Nullable IComponentImpl component) throws Exception {
		// A null view is ignored, so loading metadata is a no-op until a view exists.
		if (component == null) {
			return;
		}
		try {
			onLoadMeta((I) component, meta);
			for (ComponentMetaDataBehavior<?, ?> behavior : componentMetaData) {
				((ComponentMetaDataBehavior) behavior).load((ComponentMetaData) componentMetaData, component);
			}
		} catch (Exception e) {
			// Any failure is rethrown unchecked, with the component key in the message and the
			// cause kept.
			throw new RuntimeException(String.format("控件%s配置文件异常%s", getKey(), e.getMessage()), e);
		}
	}

	/**
	 * 创建View
	 */
	@Override
	public final View createView(Context context) throws Exception {
		return (View) createImpl(context);
	}

	/**
	 * 刷新控件视图，调用子类重写
	 */
	@Override
	public void refreshImpl() {
		// Any exception during refresh is shown in an error dialog instead of propagating to the
		// caller.
		try {
			beforeRefreshImpl();
			I impl = getImpl();
			if (impl != null) {
				setImplEnable(impl, isEnable());
				setImplVisible(impl, isVisible());
				ComponentHelper.setImplBackColor(impl, backColor, highlightColor);
				setImplValue(impl, getValue());
				if (meta.isRequired()) {
					// Recomputed on every refresh for required controls, then pushed to the view
					// directly, without the change check in setRequiredError.
					requiredError = isNullValue();
					setImplRequiredError(impl, requiredError);
				}
				if (!TextUtils.isEmpty(meta.getCheckRule())) {
					// checkRuleError may still be null here if setCheckRuleError was never called.
					setImplCheckRule(impl, checkRuleError);
				}
				onRefreshImpl(impl);
			}
		} catch (Exception e) {
			DialogHelper.showError(this, e);
		}
	}

	/**
	 * 获取控件的唯一标识
	 *
	 * @return 控件的唯一标识
	 */
	@Override
	public int getId() {
		return generatedId;
	}

	@Override
	public String getTag() {
		return String.valueOf(generatedId);
	}

	@Override
	public String getKey() {
		return meta.getKey();
	}

	@Override
	public String getCaption() {
		return meta.getCaption();
	}

	@Override
	public IForm getForm() {
		return form;
	}

	/**
	 * 是否有效
	 */
	@Override
	public boolean isEnable() {
		if (enable != null) {
			return enable;
		} else {
			// The explicit init value wins; otherwise a case-insensitive "false" in the enable
			// expression disables. For example, init null with enable "FALSE" gives false, and
			// init true with enable "false" gives true.
			Boolean existEnable = meta.getInitEnable();
			if (existEnable == null && "false".equalsIgnoreCase(meta.getEnable())) {
				existEnable = false;
			}
			return existEnable == null ? true : existEnable;
		}
	}

	/**
	 * 设置是否有效
	 */
	@Override
	public void setEnable(boolean newValue) {
		// The first call always goes through, even if it matches the metadata default, because
		// enable is still null.
		if (enable != null && newValue == enable) {
			return;
		}
		enable = newValue;
		I impl = getImpl();
		if (impl != null) {
			setImplEnable(impl, newValue);
		}
	}

	private void setImplEnable(@NonNull I impl, boolean enable) {
		impl.setEnabled(enable);
		// Only text views of prompt-text components take part. Disabling moves the hint into a tag
		// and blanks it, and enabling restores it from that tag. A second disable finds an empty
		// hint and keeps the saved tag.
		if (impl instanceof ITextViewImpl
				&& this instanceof IPromptTextComponent) {
			ITextViewImpl component = (ITextViewImpl) impl;
			if (!enable) {
				if (!TextUtils.isEmpty(component.getHint())) {
					String promptText = component.getHint().toString();
					component.setTag(R.id.component_prompt_text, promptText);
					component.setHint("");
				}
			} else {
				Object promptText = component.getTag(R.id.component_prompt_text);
				if (promptText != null) {
					component.setHint(promptText.toString());
					component.setTag(R.id.component_prompt_text, null);
				}
			}
		}
	}

	/**
	 * 是否显示
	 */
	@Override
	public boolean isVisible() {
		if (visible != null) {
			return visible;
		} else {
			Boolean existVisible = meta.getInitVisible();
			if (existVisible == null && "false".equalsIgnoreCase(meta.getVisible())) {
				existVisible = false;
			}
			return existVisible == null ? true : existVisible;
		}
	}

	/**
	 * 设置是否显示
	 */
	@Override
	public void setVisible(boolean newValue) {
		// The buddy is updated before the unchanged-value check, so it receives every call.
		if (buddy != null) {
			buddy.setVisible(newValue);
		}
		if (visible != null && newValue == visible) {
			return;
		}
		visible = newValue;
		I impl = getImpl();
		if (impl != null) {
			setImplVisible(impl, newValue);
		}
	}

	private void setImplVisible(@NonNull I impl, boolean visible) {
		// GONE rather than INVISIBLE, so a hidden control takes no layout space.
		int v = visible ? View.VISIBLE : View.GONE;
		// A parent tab layout is told only when the visibility really changes.
		if (v != impl.getVisibility()) {
			impl.setVisibility(v);
			Object parent = impl.getTag(R.id.component_tab_parent);
			if (parent instanceof ITabLayoutImpl) {
				ITabLayoutImpl tabLayout = (ITabLayoutImpl) parent;
				tabLayout.notifyChildVisibleChanged((View) impl);
			}
		}
	}

	/**
	 * 值是否为null
	 *
	 * @return 值是否为null
	 */
	@Override
	public boolean isNullValue() {
		// Without unit data the value is never reported as null, so a required check cannot fail.
		return unitData != null && unitData.isNullValue();
	}

	/**
	 * 控件值
	 *
	 * @return 控件值
	 */
	@Nullable
	@Override
	public T getValue() {
		// For data-bound controls the table column is the source of truth: the document value is
		// converted and copied into the unit data before it is returned.
		if (componentMetaData.isDataBinding()) {
			Object docValue = getDocValue();
			T value = dataConvert(docValue);
			if (unitData != null) {
				unitData.setValue(value);
			}
			return value;
		}
		return unitData == null ? null : unitData.getValue();
	}

	/**
	 * 设置控件值
	 *
	 * @return 设置控件值
	 */
	@Override
	public boolean setValue(Object newValue) {
		// Without unit data no value can be stored, so the call reports no change.
		if (unitData == null) {
			return false;
		}
		T cv = dataConvert(newValue);
		boolean valueChanged;
		// When data-bound, the change is decided by comparing the table's old cell with the new
		// one, not by the unit data's own result.
		if (componentMetaData.isDataBinding()) {
			unitData.setValue(cv);
			valueChanged = setDocValue(unitData.getValue());
		} else {
			valueChanged = unitData.setValue(cv);
		}
		// The required flag is refreshed on every set, whether or not the value changed.
		if(meta.isRequired()) {
			setRequiredError(isNullValue());
		}
		if (valueChanged) {
			I impl = getImpl();
			if (impl != null) {
				// The view is updated only on a real change, and it receives the unit data's
				// stored value rather than the raw argument.
				setImplValue(impl, unitData.getValue());
			}
			onValueChange();
		} else {
			onValueNotChange();
		}
		return valueChanged;
	}

	@Nullable
	@Override
	public T getOldValue() {
		return unitData == null ? null : unitData.getOldValue();
	}

	@Override
	public void setOldValue() {
		if (unitData != null) {
			// This goes through setValue, so the document, the view and the change callbacks all
			// follow as for any other set.
			setValue(unitData.getOldValue());
		}
	}

	@Nullable
	private Object getDocValue() {
		DataTable table = form.getTable(componentMetaData.getTableKey());
		if (table == null) {
			return null;
		}
		// The cursor is positioned before reading: a head row is ensured, then the bound row is
		// selected.
		checkHeadTable(table);
		findRow(table);
		return table.getObject(componentMetaData.getColumnKey());
	}

	private boolean setDocValue(Object newValue) {
		String columnKey = componentMetaData.getColumnKey();
		DataTable table = form.getTable(componentMetaData.getTableKey());
		if (table == null) {
			return false;
		}
		checkHeadTable(table);
		// A detail table with no rows is not appended to, so the write is dropped and reported as
		// unchanged.
		if (table.size() == 0) {
			return false;
		}
		findRow(table);
		Object dv;
		ColumnInfo columnInfo = table.getMetaData().getColumnInfo(columnKey);
		Object oldValue = table.getObject(columnKey);
		if (newValue == null) {
			dv = null;
		} else {
			// Non-null values are normalized and then converted to the column's declared data type
			// before they are stored.
			Object cv = ExprValueUtil.convertValue(newValue);
			dv = DocumentConvertor.convert(cv, columnInfo.getDataType());
		}
		table.setObject(columnKey, dv);
		// The return value is true only if the stored cell differs from the previous one under
		// ComponentHelper.isEqu.
		return !ComponentHelper.isEqu(oldValue, dv);
	}

	private void checkHeadTable(DataTable table) {
		// No parent metadata means a head table: the cursor moves to the first row, and a row is
		// appended if the table is empty.
		if (componentMetaData.getParentMetaData() == null) {
			if (!table.first()) {
				table.append();
			}
		}
	}

	private void findRow(DataTable table) {
		// Without row info the first row is used; otherwise the cursor jumps to the row's
		// bookmark.
		if (rowInfo == null) {
			table.first();
		} else {
			table.setBookmark(rowInfo.getBookmark());
		}
	}

	protected T dataConvert(Object newValue) {
		// Conversion depends on the unit data, so without it every value converts to null.
		return unitData == null ? null : unitData.convert(newValue);
	}

	/**
	 * 获取控件的父控件
	 *
	 * @return 控件的父控件
	 */
	@Nullable
	@Override
	public IListComponent getParent() {
		return parent;
	}


	@Override
	public void requestFocus() {
		I impl = getImpl();
		if (impl != null) {
			impl.requestFocus();
		}
	}

	/**
	 * 设置控件的背景色
	 *
	 * @param value
	 */
	@Override
	public void setBackColor(String value) {
		// Both colour setters reapply background and highlight together, because ComponentHelper
		// takes the pair at once.
		this.backColor = ViewAttrsUtils.parseColor(value);
		setBackColor(backColor, highlightColor);
	}

	/**
	 * 设置控件的选中色
	 *
	 * @param value
	 */
	@Override
	public void setHighlightColor(String value) {
		this.highlightColor = ViewAttrsUtils.parseColor(value);
		setBackColor(backColor, highlightColor);
	}

	/**
	 * 设置控件的前景色
	 *
	 * @param value
	 */
	@Override
	public void setForeColor(String value) {
		this.foreColor = ViewAttrsUtils.parseColor(value);
	}

	/**
	 * 设置控件的背景色
	 *
	 * @param bg 背景色
	 * @param hl 高亮色
	 */
	private void setBackColor(@ColorInt Integer bg, @ColorInt Integer hl) {
		I impl = getImpl();
		if (impl != null) {
			ComponentHelper.setImplBackColor(impl, bg, hl);
		}
	}

	/**
	 * 注册控件的前端回调函数
	 */
	@Override
	public void regCallback(String value) {
		this.callback = value;
	}

	/**
	 * 获取控件的前端回调函数
	 *
	 * @return 前端回调函数
	 */
	public String getCallback() {
		return this.callback;
	}

	/**
	 * 获得控件的元数据
	 *
	 * @return 控件的元数据
	 */
	@Override
	public ComponentMetaData getComponentMetaData() {
		return componentMetaData;
	}

	/**
	 * 获取控件在Grid中出现的位置
	 *
	 * @return 控件在Grid中出现的位置
	 */
	@Override
	public Integer getRowIndex() {
		return rowInfo != null ? rowInfo.getRowIndex() : null;
	}

	/**
	 * 获取控件视图
	 *
	 * @return 控件视图
	 */
	@Nullable
	@Override
	public String getComponentView() {
		return componentView;
	}

	/**
	 * 设置控件视图
	 *
	 * @param value 控件视图
	 * @return 控件视图是否发生变化
	 */
	@Override
	public boolean setComponentView(@Nullable String value) {
		// Returns whether the view string changed, so callers can skip work when it stays the
		// same.
		if (!ComponentHelper.isEqu(this.componentView, value)) {
			this.componentView = value;
			return true;
		}
		return false;
	}

	/**
	 * 数据行信息
	 *
	 * @param rowInfo
	 */
	public void setRowInfo(IRowInfo rowInfo) {
		this.rowInfo = rowInfo;
	}

	/**
	 * 控件值是否为空
	 *
	 * @return
	 */
	@Override
	public boolean isRequiredError() {
		return requiredError != null && requiredError;
	}

	/**
	 * 控件值是否为空
	 *
	 * @param value
	 */
	@Override
	public final void setRequiredError(boolean value) {
		// As with setEnable, the first call always goes through because the flag starts as null.
		if (requiredError != null && value == requiredError) {
			return;
		}
		requiredError = value;
		I impl = getImpl();
		if (impl != null) {
			setImplRequiredError(impl, value);
		}
	}

	/**
	 * 设置控件值是否符合校验规则
	 *
	 * @param value
	 */
	@Override
	public final void setCheckRuleError(boolean value) {
		if (checkRuleError != null && value == checkRuleError) {
			return;
		}
		checkRuleError = value;
		I impl = getImpl();
		if (impl != null) {
			setImplCheckRule(impl, value);
		}
	}

	/**
	 * 控件值是否符合校验规则
	 *
	 * @return
	 */
	@Override
	public boolean isCheckRuleError() {
		return checkRuleError != null && checkRuleError;
	}

	@Override
	public IRowInfo getRowInfo() {
		return rowInfo;
	}

	@Nullable
	@Override
	public String getShowText() {
		Object impl = getImpl();
		// Shown text exists only for text-view implementations; otherwise the result is null.
		if (impl instanceof ITextViewImpl) {
			return ((ITextViewImpl) impl).getText().toString();
		}
		return null;
	}

	@Override
	public void reset() {
		// Data-bound controls are not cleared here, because their value lives in the table.
		if (meta.needClean()) {
			if (!componentMetaData.isDataBinding()) {
				setValue(null);
			}
		}
	}

	@Override
	public void setBuddy(IComponent comp) {
		this.buddy = comp;
	}

	@Override
	public void setBuddy(boolean buddy) {
		this.isBuddy = buddy;
	}

	@Override
	public boolean isBuddy() {
		return isBuddy;
	}

	@Override
	public void addBadgeView(int value) {
	}

	@Override
	public void removeBadgeView() {
	}

	protected void onLoadMeta(@NonNull I impl, M meta) throws Exception {
	}


}
