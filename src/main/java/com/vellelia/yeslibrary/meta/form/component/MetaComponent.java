/*
 * Holds the layout, styling and behaviour settings of one form control, together with the child
 * objects read for it from a definition node. Settings about value binding (defaults, check rules,
 * change scripts, required flag, table and column keys) are not stored here but forwarded to an
 * optional MetaDataBinding. Getters return "", null or false when that binding is absent, and
 * setters create it on demand through ensureDataBinding. createChildMetaObject fills the child
 * fields from tag names and hands unknown tags to getProperties(); getChildMetaObjects reports
 * those same children. clone rebuilds a component field by field through the setters.
 */
package com.vellelia.yeslibrary.meta.form.component;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.common.MetaCondition;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18n;

import java.util.LinkedList;

/**
 * Abstract base for form controls: each subclass must supply getControlType, which needClean uses
 * to exempt some kinds, and getProperties, which takes part in child creation and child listing.
 * The base keeps the leaf behaviour of addComponent, getComponent and getComponentCount unless a
 * subclass overrides them.
 */
public abstract class MetaComponent extends KeyPairMetaObject {

    /**
     * key and caption start as "" rather than null, so string checks on them work before any
     * setter runs.
     */
    protected String key = "";
    protected String caption = "";
    private String buddyKey = "";
    /**
     * A non-empty value makes isSubDetail return true; the default "" makes it false.
     */
    private String parentGridKey = ""; // 分离编辑的子明细控件有parentGridKey属性
    private String bindingCellKey = "";
    /**
     * Derived flag with no setter of its own; setEnable recomputes it every time enable is
     * assigned, so it always matches the current enable string.
     */
    private boolean macroEnable = false;
    private String enable = "";
    /**
     * Kept in step with visible by setVisible, in the same way macroEnable follows enable.
     */
    private boolean macroVisible = false;
    private String visible = "";
    private String enableDependency = "";
    private String visibleDependency = "";
    /**
     * Grid cell position; x, y and the spans below are plain ints with no range checks in this
     * class.
     */
    private int x = 0;
    private int y = 0;
    /**
     * Spans default to 1, so an unconfigured component covers exactly one cell.
     */
    private int xSpan = 1;
    private int ySpan = 1;
    private DefSize width = null;
    private DefSize height = null;
    /**
     * area, left, top, right, bottom and floatType all start at -1; nothing in this class reads
     * these values, it only stores and copies them.
     */
    private int area = -1;
    private int position = 0;
    private int left = -1;
    private int top = -1;
    private int right = -1;
    private int bottom = -1;
    private int floatType = -1;
    private String padding = "";
    private String leftPadding = "";
    private String rightPadding = "";
    private String topPadding = "";
    private String bottomPadding = "";
    private String margin = "";
    private String leftMargin = "";
    private String rightMargin = "";
    private String topMargin = "";
    private String bottomMargin = "";
    /**
     * Alignment defaults are horizontally centred and top-aligned, taken from the HAlignment and
     * VAlignment constants.
     */
    private int hAlign = HAlignment.CENTER;
    private int vAlign = VAlignment.TOP;//上对齐
    private String cssClass = "";
    private String tip = "";
    
    /**
     * Null until parsed, assigned, or created by ensureDataBinding; every binding getter checks
     * for null first.
     */
    protected MetaDataBinding dataBinding = null;
    protected MetaFormat format = null;
    
    private boolean hasBorder = false;
    private String bottomBorder = "";
    private String borderColor = "";
    private String borderRadius = "";
    private String borderWidth = "";
    
    /**
     * Presence of a condition both makes isCondition true and forces needClean to return false.
     */
    private MetaCondition condition = null;
    private int tabOrder = -1;
    private MetaBaseScript activate = null;

    private float weight = 0f;
    
    private boolean asQuery = false;
    
    /**
     * Consulted by needClean only when the control type is not exempt and no condition is set; it
     * defaults to true.
     */
    private boolean clearable = true;
    
    /**
     * Unlike the other strings, borderStyle has no initial value and stays null until it is set.
     */
    private String borderStyle;

    private boolean needAuthenticate = false;
    private DefSize minHeight = null;
    private String clickAnim = "";

    /**
     * These wrapper Booleans stay null until set, and clone passes null through unchanged, so
     * callers must handle three states.
     */
    private Boolean onlyShow;//仅显示
    private Boolean initEnable;//控件初始化时是否可编辑
    private Boolean initVisible;//控件初始化是否可见
    private MetaI18n i18n = null;
    private Boolean disableKeyboard;
    private Boolean insideScroll;

    public String getClickAnim() {
        return clickAnim;
    }

    public void setClickAnim(String clickAnim) {
        this.clickAnim = clickAnim;
    }

    public DefSize getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(DefSize minHeight) {
        this.minHeight = minHeight;
    }

    public int getTabOrder(){
        return this.tabOrder;
    }
    
    public void setTabOrder(int tabOrder){
        this.tabOrder = tabOrder;
    }
    
    public String getBottomBorder() {
        return bottomBorder;
    }

    public void setBottomBorder(String bottomBorder) {
        this.bottomBorder = bottomBorder;
    }

    public String getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(String borderRadius) {
        this.borderRadius = borderRadius;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
    }

    public boolean isClearable() {
        return clearable;
    }

    public void setClearable(boolean clearable) {
        this.clearable = clearable;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getEnableDependency() {
        return enableDependency;
    }

    public void setEnableDependency(String enableDependency) {
        this.enableDependency = enableDependency;
    }

    public String getVisibleDependency() {
        return visibleDependency;
    }

    public void setVisibleDependency(String visibleDependency) {
        this.visibleDependency = visibleDependency;
    }
    
    public String getBindingCellKey(){
        return this.bindingCellKey;
    }
    
    public void setBindingCellKey(String bindingCellKey){
        this.bindingCellKey = bindingCellKey;
    }
    
    public String getParentGridKey() {
        return parentGridKey;
    }

    public void setParentGridKey(String parentGridKey) {
        this.parentGridKey = parentGridKey;
    }
    
    /**
     * A null or "" parentGridKey gives false; for example "grid1" gives true, while the default ""
     * gives false.
     */
    public boolean isSubDetail(){
        return this.parentGridKey != null && !this.parentGridKey.isEmpty();
    }

    /**
	 * @return the key
	 */
    @Override
	public String getKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @return the buddyKey
	 */
	public String getBuddyKey() {
		return buddyKey;
	}

	/**
	 * @param buddyKey the buddyKey to set
	 */
	public void setBuddyKey(String buddyKey) {
		this.buddyKey = buddyKey;
	}
    
    /**
     * Reflects the most recent setEnable call and cannot be set on its own.
     */
    public boolean isMacroEnable() {
        return this.macroEnable;
    }

    /**
     * @param enable the enable to set
     */
    public void setEnable(String enable) {
        // Stores the raw string and marks it as a macro when its first character is '#'. For
        // example "#CanEdit" sets macroEnable to true, "true" sets it to false, and null or ""
        // also set it to false while the field keeps that null or "".
        this.enable = enable;
        if(enable != null && !enable.isEmpty() && enable.charAt(0) == '#'){
        	macroEnable = true;
        }else{
        	macroEnable = false;
        }
    }

    /**
     * @return the enable
     */
    public String getEnable() {
        return enable;
    }
    
    public boolean isMacroVisible() {
        return this.macroVisible;
    }

    /**
	 * @param visible the visible to set
	 */
	public void setVisible(String visible) {
		// Same rule as setEnable: "#ShowIt" makes macroVisible true, and any other value,
		// including null or "", makes it false.
		this.visible = visible;
		if(visible != null && !visible.isEmpty() && visible.charAt(0) == '#'){
        	macroVisible = true;
        }else{
        	macroVisible = false;
        }
	}

	/**
	 * @return the visible
	 */
	public String getVisible() {
		return visible;
	}
        
     /**
	 * @param x the x to set
	 */
	public void setX(int x) {
		this.x = x;
	}

	/**
	 * @return the x
	 */
	public int getX() {
		return x;
	}

	/**
	 * @param y the y to set
	 */
	public void setY(int y) {
		this.y = y;
	}

	/**
	 * @return the y
	 */
	public int getY() {
		return y;
	}
    
    /**
	 * @param xSpan the xSpan to set
	 */
	public void setXSpan(int xSpan) {
		this.xSpan = xSpan;
	}

	/**
	 * @return the xSpan
	 */
	public int getXSpan() {
		return xSpan;
	}

	/**
	 * @param ySpan the ySpan to set
	 */
	public void setYSpan(int ySpan) {
		this.ySpan = ySpan;
	}

	/**
	 * @return the ySpan
	 */
	public int getYSpan() {
		return ySpan;
	}
    
    /**
     * @param width the width to set
     */
    public void setWidth(DefSize width) {
        this.width = width;
    }

    /**
     * @return the width
     */
    public DefSize getWidth() {
        return width;
    }
    
    /**
     * @param height the height to set
     */
    public void setHeight(DefSize height) {
        this.height = height;
    }

    /**
     * @return the height
     */
    public DefSize getHeight() {
        return height;
    }    
    
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
    
	public void setLeft(int left) {
		this.left = left;
	}

	public int getLeft() {
		return left;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getTop() {
		return top;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getRight() {
		return right;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getBottom() {
		return bottom;
	}
 
	public void setFloatType(int floatType) {
		this.floatType = floatType;
	}

	public int getFloatType() {
		return floatType;
	}

	public void setHasBorder(boolean hasBorder) {
		this.hasBorder = hasBorder;
	}

	public boolean hasBorder() {
		return hasBorder;
	}
	
	public void setArea(int area){
		this.area = area;
	}
	
	public int getArea(){
		return this.area;
	}

	/**
	 * @param padding the padding to set
	 */
	public void setPadding(String padding) {
		this.padding = padding;
	}

	/**
	 * @return the padding
	 */
	public String getPadding() {
		return padding;
	}
	
	/**
	 * @param topPadding the topPadding to set
	 */
	public void setTopPadding(String topPadding) {
		this.topPadding = topPadding;
	}

	/**
	 * @return the topPadding
	 */
	public String getTopPadding() {
		return topPadding;
	}

	/**
	 * @param rightPadding the rightPadding to set
	 */
	public void setRightPadding(String rightPadding) {
		this.rightPadding = rightPadding;
	}

	/**
	 * @return the rightPadding
	 */
	public String getRightPadding() {
		return rightPadding;
	}

	/**
	 * @param bottomPadding the bottomPadding to set
	 */
	public void setBottomPadding(String bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	/**
	 * @return the bottomPadding
	 */
	public String getBottomPadding() {
		return bottomPadding;
	}

	/**
	 * @param leftPadding the leftPadding to set
	 */
	public void setLeftPadding(String leftPadding) {
		this.leftPadding = leftPadding;
	}

	/**
	 * @return the leftPadding
	 */
	public String getLeftPadding() {
		return leftPadding;
	}
	
	/**
	 * @param margin the margin to set
	 */
	public void setMargin(String margin) {
		this.margin = margin;
	}

	/**
	 * @return the margin
	 */
	public String getMargin() {
		return margin;
	}

	/**
	 * @param topMargin the topMargin to set
	 */
	public void setTopMargin(String topMargin) {
		this.topMargin = topMargin;
	}

	/**
	 * @return the topMargin
	 */
	public String getTopMargin() {
		return topMargin;
	}

	/**
	 * @param rightMargin the rightMargin to set
	 */
	public void setRightMargin(String rightMargin) {
		this.rightMargin = rightMargin;
	}

	/**
	 * @return the rightMargin
	 */
	public String getRightMargin() {
		return rightMargin;
	}

	/**
	 * @param bottomMargin the bottomMargin to set
	 */
	public void setBottomMargin(String bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	/**
	 * @return the bottomMargin
	 */
	public String getBottomMargin() {
		return bottomMargin;
	}

	/**
	 * @param leftMargin the leftMargin to set
	 */
	public void setLeftMargin(String leftMargin) {
		this.leftMargin = leftMargin;
	}

	/**
	 * @return the leftMargin
	 */
	public String getLeftMargin() {
		return leftMargin;
	}
	
	/**
	 * @param hAlign the hAlign to set
	 */
	public void setHAlign(int hAlign) {
		this.hAlign = hAlign;
	}

	/**
	 * @return the hAlign
	 */
	public int getHAlign() {
		return hAlign;
	}

	/**
	 * @param vAlign the vAlign to set
	 */
	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
	}

	/**
	 * @return the vAlign
	 */
	public int getVAlign() {
		return vAlign;
	}

	public void setCssClass(String cssClass){
		this.cssClass = cssClass;
	}
	
	public String getCssClass(){
		return this.cssClass;
	}

    /**
     * Returns a ControlType code; needClean compares it against the button, pop-button, hyperlink
     * and label codes.
     */
    public abstract int getControlType();

    /**
     * May return null; createChildMetaObject and getChildMetaObjects both skip it in that case.
     */
    public abstract AbstractMetaObject getProperties();
    
	/**
	 * The change-script getters return "" or null when no binding exists, so reading them never
	 * creates a binding.
	 */
	public String getValueChanged(){
	    return (this.dataBinding == null) ? "" : this.dataBinding.getValueChanged();
	}

	public MetaBaseScript getValueChangedNode(){
	    return (this.dataBinding == null) ? null : this.dataBinding.getValueChangedNode();
	}
	
	public String getValueChanging(){
        return (this.dataBinding == null) ? "" : this.dataBinding.getValueChanging();
    }
   
    public MetaBaseScript getValueChangingNode(){
        return (this.dataBinding == null) ? null : this.dataBinding.getValueChangingNode();
    }
    
    /**
     * Creates the binding only on the first call and then returns that same instance. Every
     * binding setter below goes through this method, so calling any of them leaves dataBinding
     * non-null.
     */
    public MetaDataBinding ensureDataBinding(){
        if(this.dataBinding == null){
            this.dataBinding = new MetaDataBinding();
        }
        return this.dataBinding;
    }
    
    public void setValueChanged(String valueChanged){
        ensureDataBinding().setValueChanged(valueChanged);
    }
    
    public void setValueChangedNode(MetaBaseScript valueChangedNode){
        ensureDataBinding().setValueChangedNode(valueChangedNode);
    }
    
    public void setValueChanging(String valueChanging){
        ensureDataBinding().setValueChanging(valueChanging);    
    }
    
    public void setValueChangingNode(MetaBaseScript valueChangingNode){
        ensureDataBinding().setValueChangingNode(valueChangingNode);
    }
    
    public String getDefaultValue() {
        return (this.dataBinding == null) ? "" : this.dataBinding.getDefaultValue();
    }
    
    /**
     * Like the other binding setters, this can create an otherwise empty binding; hasDataBinding
     * still reports false while that binding's isEmpty holds.
     */
    public void setDefaultValue(String defaultValue){
        ensureDataBinding().setDefaultValue(defaultValue);
    }
    
    public String getDefaultFormulaValue() {
        return (this.dataBinding == null) ? "" : this.dataBinding.getDefaultFormulaValue();
    }

    public void setDefaultFormulaValue(String defaultFormulaValue){
        ensureDataBinding().setDefaultFormulaValue(defaultFormulaValue);
    }
    
    public String getCheckRule() {
        return (this.dataBinding == null) ? "" : this.dataBinding.getCheckRule();
    }
    
    public String getCheckDependency() {
        return (this.dataBinding == null) ? "" : this.dataBinding.getCheckDependency();
    }

    public void setCheckRule(String checkRule) {
        ensureDataBinding().setCheckRule(checkRule);
    }
    
    public void setToolTip(String tip) {
        this.tip = tip;
    }   

    public String getToolTip() {
        return this.tip;
    }
    
    /**
     * @return the required
     */
    public boolean isRequired() {
        // Without a binding a component is never required.
        return (this.dataBinding == null) ? false : this.dataBinding.isRequired();
    }
   
    public String getTableKey(){
        return (this.dataBinding == null) ? "" : this.dataBinding.getTableKey();    
    }
    
    public String getColumnKey(){
        return (this.dataBinding == null) ? "" : this.dataBinding.getColumnKey();    
    }
    
    public String getValueDependency(){
        return (this.dataBinding == null) ? "" : this.dataBinding.getValueDependency();
    }
    
    public void setValueDependency(String valueDependency){
        ensureDataBinding().setValueDependency(valueDependency);
    }
    
    public void setCheckDependency(String checkDependency) {
        ensureDataBinding().setCheckDependency(checkDependency);
    }

    /**
     * @param required the required to set
     */
    public void setRequired(boolean required) {
        ensureDataBinding().setRequired(required);
    }
   
    /**
     * Writes the same field as setDataBinding; passing null removes the binding, and the getters
     * then fall back to their defaults.
     */
    public void setMetaDataBinding(MetaDataBinding metaDataBinding) {
        this.dataBinding = metaDataBinding;
    }
    
    public MetaDataBinding getMetaDataBinding(){
        return this.dataBinding;
    }
    
    public void setFormat(MetaFormat format){
        this.format = format;
    }
    
    /**
     * Works like ensureDataBinding: creates the format once and returns the same instance after
     * that.
     */
    public MetaFormat ensureFormat(){
        if(this.format == null){
            this.format = new MetaFormat();
        }
        return this.format;     
    }

    public MetaFormat getFormat(){
        return this.format;
    }
    
    /**
     * Does nothing here; together with getComponent returning null and getComponentCount returning
     * 0, the base class acts as a control without children.
     */
    public void addComponent(MetaComponent component){
        
    }
    
    public void setCondition(MetaCondition condition){
        this.condition = condition;
    }

    public MetaCondition getCondition(){
        return this.condition;
    }
    
    /**
     * True exactly when a condition object is attached, whatever that condition contains.
     */
    public boolean isCondition(){
        return this.condition != null; 
    }

    /**
     * Decides whether the control's value may be cleared. Buttons, pop-buttons, hyperlinks and
     * labels always give false; otherwise any attached condition gives false; otherwise the
     * clearable flag decides. For example, a control that is not exempt, has no condition and
     * keeps the default clearable value returns true.
     */
    public boolean needClean(){
        int controlType = getControlType();
        // these control types are never cleaned
        if(controlType == ControlType.BUTTON || controlType == ControlType.POPBUTTON || controlType == ControlType.HYPERLINK || controlType == ControlType.LABEL){
            return false;
        }
        if(this.condition == null){
            return this.clearable;
        }else{
            return false;
        }
    }
    

/**
 * Unlike most binding getters, this one and getErrorStringID return null, not "", when there is no
 * binding.
 */
public String getErrorInfo(){
        return (this.dataBinding == null) ? null : this.dataBinding.getErrorInfo();
    }
    
    public String getErrorStringID(){
        return (this.dataBinding == null) ? null : this.dataBinding.getErrorStringID();
    }

/**
     * @param errorInfo the errorInfo to set
     */
    public void setErrorInfo(String errorInfo) {
        ensureDataBinding().setErrorInfo(errorInfo);
    }
    
    public void setDataBinding(MetaDataBinding dataBinding) {
        this.dataBinding = dataBinding;
    }
   
    public MetaDataBinding getDataBinding() {
        return this.dataBinding;
    }
    
    /**
     * Treats a missing binding and one whose isEmpty returns true the same way, so a binding
     * created only as a side effect of a setter can still count as absent.
     */
    public boolean hasDataBinding(){
        return !(this.dataBinding == null || this.dataBinding.isEmpty());
    }
    
    /**
     * Without a binding both getters return "", so the result is false; a plain default or a
     * formula default is enough to make it true.
     */
    public boolean hasDefaultValue(){
        return !this.getDefaultValue().isEmpty() || !this.getDefaultFormulaValue().isEmpty();
    }

    public boolean isPanel(){
        return false;
    }
    
    public void setActivate(MetaBaseScript activate){
        this.activate = activate;
    }

    public MetaBaseScript getActivate(){
        return this.activate;
    }

    public MetaComponent getComponent(int index){
        return null;
    }

    public int getComponentCount(){
        return 0;
    }
    
    /**
     * The colour getters read through the optional format and return "" when no format exists;
     * they never create one.
     */
    public String getForeColor(){
        return (this.format == null) ? "" : this.format.getForeColor();
    }
    
    public String getBackColor(){
        return (this.format == null) ? "" : this.format.getBackColor();
    }
    
    /**
     * Returns the format's highlight back colour, not a separate highlight setting.
     */
    public String getHighlightColor(){
        return (this.format == null) ? "" : this.format.getHighlightBackColor();
    }
    
    public boolean isNeedAuthenticate() {
        return needAuthenticate;
    }

    public void setNeedAuthenticate(boolean needAuthenticate) {
        this.needAuthenticate = needAuthenticate;
    }

    public Boolean getOnlyShow() {
        return onlyShow;
    }

    public void setOnlyShow(Boolean onlyShow) {
        this.onlyShow = onlyShow;
    }

    public Boolean getInitEnable() {
        return initEnable;
    }

    public void setInitEnable(Boolean initEnable) {
        this.initEnable = initEnable;
    }

    public Boolean getInitVisible() {
        return initVisible;
    }

    public void setInitVisible(Boolean initVisible) {
        this.initVisible = initVisible;
    }

    public MetaI18n getI18n() {
        return i18n;
    }

    public void setI18n(MetaI18n i18n) {
        this.i18n = i18n;
    }

    @Nullable
    public Boolean isDisableKeyboard() {
        return disableKeyboard;
    }

    public void setDisableKeyboard(Boolean disableKeyboard) {
        this.disableKeyboard = disableKeyboard;
    }

    public Boolean getInsideScroll() {
        return insideScroll;
    }

    public void setInsideScroll(Boolean insideScroll) {
        this.insideScroll = insideScroll;
    }

    /**
     * Components always report that they need preloading.
     */
    @Override
	public boolean needPreLoad(){
	    return true;
	}
    
    /**
     * Does nothing in the base class and never throws.
     */
    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {

    }

    /**
     * Appends the child objects in a fixed order: binding, format, condition, activate script,
     * i18n, skipping any that are null. It then adds the children of the properties object, not
     * the properties object itself.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> childMetaObjList){
        if(dataBinding != null){
            childMetaObjList.add(dataBinding);
        }
        if(this.format != null){
            childMetaObjList.add(this.format);
        }
        if(this.condition != null){
            childMetaObjList.add(this.condition);
        }
        if(this.activate != null){
            childMetaObjList.add(this.activate);
        }
        if(this.i18n != null){
            childMetaObjList.add(i18n);
        }
        
        AbstractMetaObject propObj = this.getProperties();
        if(propObj != null){
            propObj.getChildMetaObjects(childMetaObjList);
        }
    }
    
    /**
     * Maps a child tag name to a newly created child object and stores it, replacing any earlier
     * one of the same kind. Only "DataBinding" is matched ignoring case; "Format", "Condition",
     * "Activate" and "i18n" must match exactly. Any other tag is handed to getProperties(), and
     * null is returned when no properties object exists or it returns null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObj = null;
        if(tagName.equalsIgnoreCase("DataBinding")){
            this.dataBinding= new MetaDataBinding();
            metaObj = this.dataBinding;
        }else if(tagName.equals("Format")){
            this.format = new MetaFormat();
            metaObj = this.format;
        }else if(tagName.equals("Condition")){
            this.condition = new MetaCondition();
            metaObj = this.condition;
        }else if(tagName.equals("Activate")){
            // The activate script is built with the tag "Action", even though the incoming element
            // is named Activate.
            this.activate = new MetaBaseScript("Action");
            metaObj = this.activate;
        }else if(tagName.equals("i18n")){
            this.i18n = new MetaI18n();
            metaObj = this.i18n;
        }
        // Delegation happens only when none of the built-in tags matched, so the properties object
        // never sees DataBinding, Format, Condition, Activate or i18n.
        if(metaObj == null){
            AbstractMetaObject propObj = this.getProperties();
            if(propObj != null){
                metaObj = propObj.createChildMetaObject(env, doc, node, tagName, flag, runType);
            }
        }
        
        return metaObj;
        
    }

    @Override
    public MetaComponent clone() {
           // Copies only the fields declared in this class. The copy goes through the setters, so
           // setVisible and setEnable recompute the macro flags instead of copying them. width,
           // height and minHeight are passed on as the same DefSize references.
           MetaComponent  component= (MetaComponent) this.newInstance();
           component.setKey(key);
           component.setCaption(caption);
           component.setBuddyKey(buddyKey);
           component.setBindingCellKey(bindingCellKey);
           component.setVisible(visible);
           component.setVisibleDependency(visibleDependency);
           component.setEnable(enable);
           component.setEnableDependency(enableDependency);
           component.setX(x);
           component.setY(y);
           component.setXSpan(xSpan);
           component.setYSpan(ySpan);
           component.setPosition(position);
           component.setLeft(left);
           component.setTop(top);
           component.setRight(right);
           component.setBottom(bottom);
           component.setFloatType(floatType);
           component.setArea(area);
           component.setTabOrder(tabOrder);
           component.setWidth(width);
           component.setHeight(height);
           component.setWeight(weight);
           component.setPadding(padding);
           component.setLeftPadding(leftPadding);
           component.setRightPadding(rightPadding);
           component.setTopPadding(topPadding);
           component.setBottomPadding(bottomPadding);
           component.setMargin(margin);
           component.setLeftMargin(leftMargin);
           component.setRightMargin(rightMargin);
           component.setTopMargin(topMargin);
           component.setBottomMargin(bottomMargin);
           component.setHAlign(hAlign);
           component.setVAlign(vAlign);
           component.setCssClass(cssClass);
           component.setToolTip(tip);
           component.setHasBorder(hasBorder);
           component.setBottomBorder(bottomBorder);
           component.setBorderColor(borderColor);
           component.setBorderRadius(borderRadius);
           component.setBorderWidth(borderWidth);
           // The binding, format, condition, activate script and i18n each get their own clone
           // call when present, and stay null when absent.
           component.setMetaDataBinding(dataBinding == null ? null : dataBinding.clone());
           component.setFormat(this.format == null ? null : this.format.clone());
           component.setCondition(this.condition == null ? null : this.condition.clone());
           component.setParentGridKey(parentGridKey);
           component.setActivate(this.activate == null ? null : this.activate.clone());
           component.setAsQuery(this.asQuery);
           component.setBorderStyle(this.borderStyle);
           component.setMinHeight(minHeight);
           component.setClearable(clearable);
           component.setNeedAuthenticate(needAuthenticate);
           component.setOnlyShow(onlyShow);
           component.setInitEnable(initEnable);
           component.setInitVisible(initVisible);
           component.setClickAnim(clickAnim);
           component.setI18n(this.i18n == null ? null : this.i18n.clone());
           component.setDisableKeyboard(disableKeyboard);
           component.setInsideScroll(insideScroll);
           return component;
    }

    /**
     * Declared final, so subclasses cannot change how the weight is read or written; it defaults
     * to 0 and is copied by clone.
     */
    public final float getWeight() {
        return weight;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }
    
    /**
     * Stores the query flag, which clone copies through setAsQuery.
     */
    public void setAsQuery(boolean asQuery){
    	this.asQuery = asQuery;
    }
    
    public boolean isAsQuery() {
    	return this.asQuery;
    }

    public String getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(String borderStyle) {
        this.borderStyle = borderStyle;
    }
}
