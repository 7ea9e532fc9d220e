/*
 * Holds the metadata for one form and builds lookup indexes over its component tree. While
 * parsing, createChildMetaObject creates a child object for each recognised tag and stores it in a
 * field, and getChildMetaObjects hands those fields back for traversal. After parsing,
 * doPostProcess passes the flag and callback to the children, then calls buildAndCheckBody. That
 * method walks the body and the navigation bar roots with an explicit stack and fills
 * componentMap, cellMap, detailCompMap and localeMap. It rejects duplicate keys and checks each
 * data binding against the data object's columns, then runs preSubDetail, which validates
 * sub-detail components against their parent grid. The lookup methods return null until those maps
 * exist, and Template forms never build them.
 */
package com.vellelia.yeslibrary.meta.form;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.def.PlatformType;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.anim.MetaAnimCollection;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.common.MetaExtendCollection;
import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.common.MetaQueryCollection;
import com.vellelia.yeslibrary.meta.common.MetaScriptCollection;
import com.vellelia.yeslibrary.meta.commondef.MetaOperationCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaCollapseView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaOperationBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarCollapse;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarExpand;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarItemCollection;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumn;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaButtonProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaHyperLinkProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18n;
import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18nItem;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class MetaForm extends AbstractMetaObject {

    public static final String TAG_NAME = "Form";
    /**
     * Primary form key; getMainFormKey falls back to it when aliasKey is null or empty, and error
     * messages built during body checks quote it.
     */
    private String key = "";
    private String aliasKey = "";
    private String caption = "";
    private String formulaCaption = "";
    private String abbrCaption = "";
    /**
     * Starting operation state for the form; it defaults to OperationState.Edit unless a setter
     * changes it.
     */
    private int initState = OperationState.Edit;
    private String formulaAbbrCaption = "";
    private int formType = FormType.Normal;
    private int platform = PlatformType.All;
    /**
     * Source of the data object that getMetaTable, buildAndCheckBody and checkSelectField read
     * table and column definitions from; it stays null until a DataSource tag or setDataSource
     * provides it.
     */
    private MetaDataSource dataSource = null;
    private MetaOperationCollection optCollection = null;
    private MetaScriptCollection scriptCollection = null;
    private MetaQueryCollection queryCollection = null;
    private MetaUICheckRuleCollection uiCheckRuleCollection = null;
    private MetaFormParaCollection formParaCollection = null;
    private MetaDataBindingCollection dataBindingCollection = null;
    private MetaEventHandlerCollection eventHandlerCollection;
    private MetaKeyHandlerCollection keyHandlerCollection;
    private MetaNavigationBar navigation;
    private MetaBody metaBody = null;
    private IMetaProject project = null;
    private MetaBaseScript onLoad = null;
    private MetaBaseScript onClose = null;
    @Deprecated
    private MetaBaseScript onPostDataLoad = null;
    private MetaBaseScript onPostShow = null;
    private boolean authenticate = true;
    private MetaExtendCollection extendCollection = null;
    private MetaMacroCollection macroCollection = null;
    private MetaTimerTaskCollection timerTaskCollection = null;
    private MetaFormRelationCollection formRelationCollection = null;
    /**
     * Maps each top-level component key to its component. buildAndCheckBody recreates it, and it
     * is null before the first build, so componentByKey and getAllComponents return null rather
     * than an empty result.
     */
    private StringHashMap<MetaComponent> componentMap = null;
    /**
     * Maps keys of components that sit only inside detail rows, list columns, non-searchable table
     * rows or wizard item lists; these are kept apart from componentMap so that componentByKey
     * does not find them.
     */
    private StringHashMap<MetaComponent> detailCompMap = null;
    /**
     * Maps cell keys to cells of grid rows whose type is Fix or Detail; other grid row types add
     * nothing here.
     */
    private StringHashMap<MetaGridCell> cellMap = null;
    private MetaStringTable strings;

    private String path = null;
    /**
     * Resource path of the form; duplicate-key errors include it so the message points at the
     * offending definition.
     */
    private String resource = null;

    private String animationType;
    private String viewKey = "";
    private String linkedFormKey = "";
    private String description = "";

    /**
     * Kept as a string rather than a boolean, so an empty default is distinct from any explicit
     * value set through setHasNavigationBar.
     */
    private String hasNavigationBar = "";

    private boolean confirmClose = true;//是否进行关闭确认的操作，默认为true
    /*
     * 表单打开的动画
     */
    private MetaAnimCollection animCollection = null;

    //全屏类型，默认是-1
    private int fullscreenType = -1;

    /**
     * Empty string by default; the getter returns it as is, without interpretation.
     */
    private String statusBarColor = "";

    /**
     * Boxed so that it can be null, meaning no value was given; isDisableKeyboard returns it
     * unchanged and is marked Nullable.
     */
    private Boolean disableKeyboard;

    //页面是否支持离线状态
    private boolean offLine = false;


    /**
     * 表单下加载的Meta国际化配置
     */
    private HashMap<String, HashMap<String, String>> localeMap;


    /**
     * Stores the navigation bar; buildAndCheckBody also indexes the root component of each bar
     * item, so those keys share one namespace with the body.
     */
    public void setMetaNavigation(MetaNavigationBar nav) {
        this.navigation = nav;
    }

    public MetaNavigationBar getMetaNavigation() {
        return this.navigation;
    }

    public String getHasNavigationBar() {
        return hasNavigationBar;
    }

    public void setHasNavigationBar(String hasNavigationBar) {
        this.hasNavigationBar = hasNavigationBar;
    }

    /**
     * Looks up a table through the data source's data object, so dataSource must already be set
     * when this is called.
     */
    public MetaTable getMetaTable(String tableKey) {
        return this.dataSource.getDataObject().getMetaTable(tableKey);
    }


    /**
     * Plain flag with a getter and setter; nothing else in this class reads it.
     */
    private boolean formDisplay = false;

    public boolean isFormDisplay() {
        return this.formDisplay;
    }

    public void setFormDisplay(boolean formDisplay) {
        this.formDisplay = formDisplay;

    }

    public int getInitState() {
        return initState;
    }

    public void setInitState(int initState) {
        this.initState = initState;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setAliasKey(String aliasKey) {
        this.aliasKey = aliasKey;
    }

    public String getAliasKey() {
        return this.aliasKey;
    }

    /**
     * Returns aliasKey when it has text, otherwise key; for example, key "Order" with aliasKey ""
     * yields "Order", and with aliasKey "OrderA" yields "OrderA".
     */
    public String getMainFormKey() {
        return (aliasKey == null || aliasKey.isEmpty()) ? key : this.aliasKey;
    }


    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setFormulaCaption(String formulaCaption) {
        this.formulaCaption = formulaCaption;
    }

    public String getFormulaCaption() {
        return this.formulaCaption;
    }

    public void setAbbrCaption(String abbrCaption) {
        this.abbrCaption = abbrCaption;
    }

    public String getAbbrCaption() {
        return abbrCaption;
    }

    public void setFormulaAbbrCaption(String formulaAbbrCaption) {
        this.formulaAbbrCaption = formulaAbbrCaption;
    }

    public String getFormulaAbbrCaption() {
        return this.formulaAbbrCaption;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public void setDataSource(MetaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public MetaDataSource getDataSource() {
        return dataSource;
    }

    public void setOperationCollection(MetaOperationCollection optCollection) {
        this.optCollection = optCollection;
    }

    public MetaOperationCollection getOperationCollection() {
        return optCollection;
    }

    public MetaQueryCollection getQueryCollection() {
        return queryCollection;
    }

    public void setQueryCollection(MetaQueryCollection queryCollection) {
        this.queryCollection = queryCollection;
    }

    public void setScriptCollection(MetaScriptCollection scriptCollection) {
        this.scriptCollection = scriptCollection;
    }

    public MetaScriptCollection getScriptCollection() {
        return scriptCollection;
    }

    public void setUICheckRuleCollection(MetaUICheckRuleCollection uiCheckRuleCollection) {
        this.uiCheckRuleCollection = uiCheckRuleCollection;
    }

    public MetaUICheckRuleCollection getUICheckRuleCollection() {
        return uiCheckRuleCollection;
    }

    public void setDataBindingCollection(MetaDataBindingCollection dataBindingCollection) {
        this.dataBindingCollection = dataBindingCollection;
    }

    public MetaDataBindingCollection getDataBindingCollection() {
        return this.dataBindingCollection;
    }

    public void setMetaBody(MetaBody metaBody) {
        this.metaBody = metaBody;
    }

    public MetaBody getMetaBody() {
        return metaBody;
    }

    public void setProject(IMetaProject project) {
        this.project = project;
    }

    public IMetaProject getProject() {
        return this.project;
    }

    public MetaBaseScript getOnLoad() {
        return onLoad;
    }

    public void setOnLoad(MetaBaseScript onLoad) {
        this.onLoad = onLoad;
    }

    public MetaBaseScript getOnClose() {
        return onClose;
    }

    public void setOnClose(MetaBaseScript onClose) {
        this.onClose = onClose;
    }

    @Deprecated
    public MetaBaseScript getOnPostDataLoad() {
        return onPostDataLoad;
    }

    @Deprecated
    public void setOnPostDataLoad(MetaBaseScript onPostDataLoad) {
        this.onPostDataLoad = onPostDataLoad;
    }

    public MetaBaseScript getOnPostShow() {
        return onPostShow;
    }

    public void setOnPostShow(MetaBaseScript onPostShow) {
        this.onPostShow = onPostShow;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public int getFormType() {
        return this.formType;
    }

    public void setAuthenticate(boolean authenticate) {
        this.authenticate = authenticate;
    }

    public boolean isAuthenticate() {
        return this.authenticate;
    }


    public void setExtendCollection(MetaExtendCollection extendCollection) {
        this.extendCollection = extendCollection;
    }


    public MetaExtendCollection getExtendCollection() {
        return this.extendCollection;
    }

    public void setMacroCollection(MetaMacroCollection macroCollection) {
        this.macroCollection = macroCollection;
    }

    public MetaMacroCollection getMacroCollection() {
        return this.macroCollection;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getResource() {
        return this.resource;
    }


    public void setTimerTaskCollection(MetaTimerTaskCollection timerTaskCollection) {
        this.timerTaskCollection = timerTaskCollection;
    }

    public MetaTimerTaskCollection getTimerTaskCollection() {
        return this.timerTaskCollection;
    }

    public void setFormParaCollection(MetaFormParaCollection formParaCollection) {
        this.formParaCollection = formParaCollection;
    }

    public MetaFormParaCollection getFormParaCollection() {
        return this.formParaCollection;
    }

    public MetaFormRelationCollection getFormRelationCollection() {
        return this.formRelationCollection;
    }

    public void setFormRelationCollection(MetaFormRelationCollection formRelationCollection) {
        this.formRelationCollection = formRelationCollection;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setEventHandlerCollection(MetaEventHandlerCollection eventHandlerCollection) {
        this.eventHandlerCollection = eventHandlerCollection;
    }

    public MetaEventHandlerCollection getEventHandlerCollection() {
        return this.eventHandlerCollection;
    }

    public void setKeyHandlerCollection(MetaKeyHandlerCollection keyHandlerCollection) {
        this.keyHandlerCollection = keyHandlerCollection;
    }

    public MetaKeyHandlerCollection getKeyHandlerCollection() {
        return this.keyHandlerCollection;
    }

    public MetaAnimCollection getAnimCollection() {
        return this.animCollection;
    }

    public void setAnimCollection(MetaAnimCollection animCollection) {
        this.animCollection = animCollection;
    }


    /**
     * Hands the child objects to the generic traversal in a fixed order; the lookup maps, strings
     * and localeMap are not part of this list.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> metaObjectCollection) {
        addAll(metaObjectCollection, dataSource, optCollection, scriptCollection, queryCollection, uiCheckRuleCollection, metaBody, onLoad, onClose, onPostDataLoad, onPostShow,
                extendCollection, macroCollection, timerTaskCollection, formParaCollection, dataBindingCollection, formRelationCollection, eventHandlerCollection, navigation, keyHandlerCollection, animCollection);
    }

    /**
     * Maps a child tag name to a new metadata object, stores it in the matching field and returns
     * it so that the caller can fill it from the node. An unrecognised tag returns null, and a
     * repeated tag replaces the object stored earlier.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
                                                    String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObject = null;
        // The tag names compared here are case-sensitive; a tag written in another case falls
        // through and returns null.
        if (tagName.equals("DataSource")) {        //数据源
            metaObject = this.dataSource = new MetaDataSource();
        } else if (tagName.equals("OperationCollection")) { //操作集合
            metaObject = this.optCollection = new MetaOperationCollection();
        } else if (tagName.equals("Body")) {  //Body
            metaObject = this.metaBody = new MetaBody();
        } else if (tagName.equals("OnLoad")) {  //OnLoad
            metaObject = this.onLoad = new MetaBaseScript("OnLoad");
        } else if (tagName.equals("OnClose")) {  //OnClose
            metaObject = this.onClose = new MetaBaseScript("OnClose");
        } else if (tagName.equals("OnPostShow")) {  //OnPostShow
            metaObject = this.onPostShow = new MetaBaseScript("OnPostShow");
        } else if (tagName.equals("OnPostDataLoad")) {  //OnPostDataLoad
            metaObject = this.onPostDataLoad = new MetaBaseScript("OnPostDataLoad");
        } else if (tagName.equals("ScriptCollection")) {           //脚本集合
            metaObject = this.scriptCollection = new MetaScriptCollection();
        } else if (tagName.equals("QueryCollection")) {          //查询组件集合
            metaObject = this.queryCollection = new MetaQueryCollection();
        } else if (tagName.equals("ExtendCollection")) {      //用户扩展类信息集合
            metaObject = this.extendCollection = new MetaExtendCollection();
        } else if (tagName.equals("MacroCollection")) {      //宏对象集合
            metaObject = this.macroCollection = new MetaMacroCollection();
        } else if (tagName.equals("UICheckRuleCollection")) {      //UI校验规则集合
            metaObject = this.uiCheckRuleCollection = new MetaUICheckRuleCollection();
        } else if ("TimerTaskCollection".equals(tagName)) {
            metaObject = this.timerTaskCollection = new MetaTimerTaskCollection();
        } else if ("FormParaCollection".equals(tagName)) {      //表单参数集合
            metaObject = this.formParaCollection = new MetaFormParaCollection();
        } else if ("DataBindingCollection".equals(tagName)) {
            metaObject = this.dataBindingCollection = new MetaDataBindingCollection();
        } else if ("FormRelationCollection".equals(tagName)) {
            metaObject = this.formRelationCollection = new MetaFormRelationCollection();
        } else if ("NavigationBar".equals(tagName)) {
            metaObject = this.navigation = new MetaNavigationBar();
        } else if ("EventHandlerCollection".equals(tagName)) {
            metaObject = this.eventHandlerCollection = new MetaEventHandlerCollection();
        } else if (MetaKeyHandlerCollection.TAG_NAME.equals(tagName)) {
            // Unlike the other branches, this one compares against the collection's own TAG_NAME
            // constant rather than a literal.
            metaObject = this.keyHandlerCollection = new MetaKeyHandlerCollection();
        /* 
         * 表单的 打开动画
         */
        } else if ("AnimCollection".equals(tagName)) {
            metaObject = this.animCollection = new MetaAnimCollection();
        }

        return metaObject;
    }

    /**
     * Builds a new form, copies the scalar settings and clones each child object that is not null.
     * The lookup maps, localeMap and several fields are not carried over, so the copy's
     * componentByKey returns null until it is post-processed again.
     */
    @Override
    public MetaForm clone() {
        MetaForm metaForm = new MetaForm();
        metaForm.setKey(this.key);
        metaForm.setAliasKey(this.aliasKey);
        metaForm.setCaption(this.caption);
        metaForm.setFormType(this.formType);
        metaForm.setAuthenticate(this.authenticate);
        metaForm.setFormType(this.formType);
        metaForm.setAbbrCaption(this.abbrCaption);
        metaForm.setFormulaAbbrCaption(this.formulaAbbrCaption);
        metaForm.setPlatform(this.platform);
        metaForm.setDataSource(this.dataSource == null ? null : (MetaDataSource) this.dataSource.clone());
        metaForm.setOperationCollection(this.optCollection == null ? null : (MetaOperationCollection) this.optCollection.clone());
        metaForm.setMetaBody(this.metaBody == null ? null : this.metaBody.clone());
        // The project is assigned by reference and not cloned, so the copy and the original point
        // at the same project object.
        metaForm.setProject(this.project);
        metaForm.setInitState(initState);
        metaForm.setViewKey(this.viewKey);
        metaForm.setLinkedFormKey(this.linkedFormKey);

        metaForm.setOnLoad(this.onLoad == null ? null : this.onLoad.clone());
        metaForm.setOnClose(this.onClose == null ? null : this.onClose.clone());
        metaForm.setOnPostDataLoad(this.onPostDataLoad == null ? null : this.onPostDataLoad.clone());  //OnPostDataLoad
        metaForm.setOnPostShow(this.onPostShow == null ? null : this.onPostShow.clone());

        metaForm.setScriptCollection(this.scriptCollection == null ? null : (MetaScriptCollection) this.scriptCollection.clone());
        metaForm.setQueryCollection(this.queryCollection == null ? null : (MetaQueryCollection) this.queryCollection.clone());
        metaForm.setExtendCollection(this.extendCollection == null ? null : (MetaExtendCollection) this.extendCollection.clone());
        metaForm.setMacroCollection(this.macroCollection == null ? null : (MetaMacroCollection) this.macroCollection.clone());
        metaForm.setUICheckRuleCollection(this.uiCheckRuleCollection == null ? null : this.uiCheckRuleCollection.clone());
        metaForm.setTimerTaskCollection(this.timerTaskCollection == null ? null : this.timerTaskCollection.clone());
        metaForm.setFormParaCollection(this.formParaCollection == null ? null : this.formParaCollection.clone());
        metaForm.setDataBindingCollection(this.dataBindingCollection == null ? null : this.dataBindingCollection.clone());
        metaForm.setFormRelationCollection(this.formRelationCollection == null ? null : this.formRelationCollection.clone());
        metaForm.setMetaNavigation(this.navigation == null ? null : this.navigation.clone());
        metaForm.setEventHandlerCollection(this.eventHandlerCollection == null ? null : this.eventHandlerCollection.clone());
        metaForm.setAnimationType(this.animationType);
        metaForm.setConfirmClose(this.confirmClose);
        metaForm.setAnimCollection(this.animCollection == null ? null : this.animCollection.clone());
        metaForm.setFullscreenType(this.fullscreenType);
        return metaForm;
    }

    /**
     * Post-processes the child objects one after another with the same flag and callback, and only
     * then builds the component indexes. By then the data source has gone through its own
     * post-processing, and the binding checks read its data object afterwards.
     */
    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        if (metaBody != null) {
            metaBody.doPostProcess(flag, callback);
        }
        if (scriptCollection != null) {
            scriptCollection.doPostProcess(flag, callback);
        }
        if (dataSource != null) {
            dataSource.doPostProcess(flag, callback);
        }
        if (queryCollection != null) {
            queryCollection.doPostProcess(flag, callback);
        }
        if (optCollection != null) {
            optCollection.doPostProcess(flag, callback);
        }
        if (formParaCollection != null) {
            formParaCollection.doPostProcess(flag, callback);
        }
        if (dataBindingCollection != null) {
            dataBindingCollection.doPostProcess(flag, callback);
        }
        if (uiCheckRuleCollection != null) {
            uiCheckRuleCollection.doPostProcess(flag, callback);
        }
        if (this.navigation != null) {
            this.navigation.doPostProcess(flag, callback);
        }
        // Building the indexes is the last step; any MetaException from duplicate keys or missing
        // bound columns therefore surfaces after every child has been processed.
        if (metaBody != null) {
            this.buildAndCheckBody(metaBody);
        }
    }

    /**
     * Indexes every component reachable from the body and the navigation bar roots, rejects any
     * key used twice across components, grid rows, cells, list columns, table rows and detail
     * components, and checks each binding against the data object. It finishes with sub-detail
     * processing.
     */
    private void buildAndCheckBody(MetaBody body) throws MetaException {
        // Template forms return at once, so their maps stay as they were, which is null if this
        // has never run.
        if (this.formType == FormType.Template) {
            //此类表单不检查Body下的组件
            return;
        }
        // When there is no data source, dataObject stays null, and any control that has a
        // non-empty column key then fails the binding check.
        MetaDataObject dataObject = null;
        if (this.dataSource != null) {
            dataObject = this.dataSource.getDataObject();
        }
        // Each call replaces the three maps with empty ones, so entries added earlier through
        // addComponent or addDetailComponent are discarded on a rebuild.
        componentMap = new StringHashMap<>();
        cellMap = new StringHashMap<>();
        detailCompMap = new StringHashMap<>();
        // Depth-first walk on an explicit stack rather than recursion. Body items are pushed in
        // order, so the last body item is popped and indexed first; this decides which occurrence
        // of a duplicate key triggers the error.
        Stack<Object> stack = new Stack<>();
        for (int i = 0, size = body.size(); i < size; i++) {
            stack.push(body.get(i));
        }
        // Navigation item roots join the same stack, so their component keys must not clash with
        // keys in the body.
        if (this.navigation != null) {
            for (MetaNavigationBarItem navigationBarItem : navigation) {
                MetaComponent root = navigationBarItem.getRoot();
                if (root != null) {
                    stack.push(root);
                }
            }
        }
        // Single key namespace for the whole form; each key is added once it is accepted, and any
        // later occurrence throws REPEAT_COMPONENT_CELL_KEY.
        HashSet<String> componentCellKeys = new HashSet<>();
        ErrorInfo info = null;
        while (!stack.isEmpty()) {
            MetaComponent component = (MetaComponent) stack.pop();
            // Roots pushed from pop views, shrink views, table rows and similar controls may be
            // null; they are skipped here instead of being checked at every push.
            if (component == null) continue;
            String compKey = component.getKey();
            // This message joins the project key and the resource with the platform separator, for
            // example "P" and "forms/A.xml" give "P/forms/A.xml" on Unix; the other duplicate
            // messages pass the resource alone.
            if (componentCellKeys.contains(compKey)) {
                String projectKey = this.project.getKey();
                info = new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, compKey, projectKey + File.separatorChar + this.resource));
                throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, info);
            }
            componentMap.put(component.getKey(), component);
            componentCellKeys.add(compKey);
            // Gathers per-component i18n values into localeMap: the outer key is the i18n item's
            // key and the inner key is the component key. For example, component "Btn1" with item
            // "en" = "Save" gives {"en": {"Btn1": "Save"}}.
            MetaI18n metaI18n = component.getI18n();
            if (metaI18n != null) {
                for (MetaI18nItem metaI18nItem : metaI18n) {
                    // localeMap is created lazily and is never reset on a rebuild, so later builds
                    // overwrite or add entries without removing stale ones.
                    if (this.localeMap == null) {
                        this.localeMap = new HashMap<>();
                    }
                    HashMap<String, String> valueMap = this.localeMap.get(metaI18nItem.getKey());
                    if (valueMap == null) {
                        valueMap = new HashMap<>();
                        this.localeMap.put(metaI18nItem.getKey(), valueMap);
                    }
                    valueMap.put(compKey, metaI18nItem.getValue());
                }
            }
            // Each branch registers the control's nested keys or pushes its nested roots; children
            // from getComponent are pushed after the switch for every type.
            switch (component.getControlType()) {
                case ControlType.GRID: {
                    //保证行和单元格的key不重复
                    MetaGrid grid = (MetaGrid) component;
                    MetaGridCell cell;
                    String rcKey;//Row Or Cell Key
                    // Each grid row key takes part in the duplicate check whatever the row type,
                    // even when its cells are skipped below.
                    for (MetaGridRow row : grid.getRowCollection()) {
                        rcKey = row.getKey();
                        if (componentCellKeys.contains(rcKey)) {
                            info = new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, rcKey, this.resource));
                            throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, info);
                        }
                        componentCellKeys.add(rcKey);
                        // Rows of any type other than Fix or Detail stop here: their key is
                        // reserved, but their cells are neither indexed nor checked.
                        if (!(row.getRowType() == RowType.Fix
                                || row.getRowType() == RowType.Detail)) {
                            //因为此处只加表体和动态明细行里的组件
                            continue;
                        }
                        for (int j = 0, csize = row.size(); j < csize; j++) {
                            cell = row.get(j);
                            rcKey = cell.getKey();
                            if (componentCellKeys.contains(rcKey)) {
                                info = new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, rcKey, this.resource));
                                throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, info);
                            }
                            // The cell goes into cellMap and its root subtree into detailCompMap
                            // before the cell key is reserved, so a root that shares its cell's
                            // key passes the duplicate check.
                            cellMap.put(rcKey, cell);
                            MetaComponent root = cell.getRoot();
                            this.addRootDetailComp(detailCompMap, root, componentCellKeys);
                            componentCellKeys.add(rcKey);

                            MetaDataBinding dataBinding = cell.getDataBinding();
                            if (dataBinding != null) {
                                String columnKey = dataBinding.getColumnKey();
                                if (columnKey != null && !columnKey.isEmpty()) {
                                    String tableKey = dataBinding.getTableKey();
                                    // 单元格绑定时tableKey可以不填，默认使用所在行的tableKey
                                    if (tableKey == null || tableKey.isEmpty()) {
                                        tableKey = row.getTableKey();
                                    }
                                    // Throws BINDING_FIELD_NOT_DEFINED when the data object is
                                    // missing or has no such table and column pair; a binding
                                    // whose column key is empty is never checked.
                                    if (dataObject == null || !dataObject.hasColumn(tableKey, columnKey)) {
                                        info = new ErrorInfo(R.string.CellBindingFieldNotDefined, Arrays.asList(grid.getKey(), cell.getKey(), tableKey, columnKey));
                                        throw new MetaException(MetaException.BINDING_FIELD_NOT_DEFINED, info);
                                    }
                                }
                            }
                        }
                    }
                    // Runs after all rows have been checked, so a select column is only added to
                    // grids whose keys and bindings are valid.
                    this.checkSelectField(grid);
                    break;
                }
                // All these list-style types are handled as MetaRecyclerView: each column key is
                // reserved and binding-checked, and the column's component is indexed as a detail
                // component.
                case ControlType.LISTVIEW:
                case ControlType.ROTATOR:
                case ControlType.GALLERY:
                case ControlType.TILEDLIST:
                case ControlType.WATERFALL:
                case ControlType.ROTATORLIST: {
                    MetaRecyclerView recyclerView = (MetaRecyclerView) component;
                    MetaListViewColumnCollection columnCollection = recyclerView.getColumnCollection();
                    if (columnCollection != null) {
                        for (MetaListViewColumn column : columnCollection) {
                            String columnKey = column.getKey();
                            if (componentCellKeys.contains(columnKey)) {
                                info = new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, columnKey, this.resource));
                                throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, info);
                            }
                            componentCellKeys.add(columnKey);
                            String dataColumnKey = column.getDataColumnKey();
                            if (dataColumnKey != null && !dataColumnKey.isEmpty()) {
                                String tableKey = column.getDataTableKey();
                                // A column without its own data table key falls back to the view's
                                // table key, the same way grid cells fall back to their row's
                                // table key.
                                if (tableKey == null || tableKey.isEmpty()) {
                                    tableKey = recyclerView.getTableKey();
                                }
                                if (dataObject == null || !dataObject.hasColumn(tableKey, dataColumnKey)) {
                                    info = new ErrorInfo(R.string.ColumnBindingFieldNotDefined, Arrays.asList(recyclerView.getKey(),
                                            column.getKey(), tableKey, dataColumnKey));
                                    throw new MetaException(MetaException.BINDING_FIELD_NOT_DEFINED, info);
                                }
                            }
                            // Stored under the column key, not under the component's own key, so
                            // detailComponentByKey finds it by column key.
                            detailCompMap.put(columnKey, column.getComponent());
                        }
                    }
                    this.checkSelectField(recyclerView);
                    break;
                }
                // The tab group is pushed as an extra node; the container's own children are still
                // pushed after the switch.
                case ControlType.CONTAINER: {
                    //添加TabGroup
                    MetaTabGroup group = ((MetaContainer) component).getTabGroup();
                    if (group != null) {
                        stack.add(group);
                    }
                    break;
                }
                // Decides for each table row whether its root subtree is indexed as ordinary
                // components, so componentByKey finds it, or as detail components only.
                case ControlType.TABLEVIEW: {
                    MetaTableView tableView = (MetaTableView) component;
                    MetaTableRowCollection rows = tableView.getRows();
                    //只有满足条件的行可以继续在Component中被查找，其余行作为明细组件
                    for (int j = 0; j < rows.size(); j++) {
                        MetaTableRow row = rows.get(j);
                        String rowKey = row.getKey();
                        if (componentCellKeys.contains(rowKey)) {
                            info = new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, rowKey, this.resource));
                            throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, info);
                        }
                        componentCellKeys.add(rowKey);
                        boolean canBeFoundAsComp = false;
                        // A Fix row is always searchable. A Group row is searchable when it is the
                        // last row or the next row is Fix, and a GroupTail row when it is the
                        // first row or the previous row is Fix. For example, in [Group, GroupTail]
                        // neither row qualifies, and both roots become detail components.
                        if (row.getRowType() == TableViewRowType.Fix) {
                            canBeFoundAsComp = true;
                        } else if (row.getRowType() == TableViewRowType.Group) {
                            //最后一行，或者下一行类型为0
                            if (j == rows.size() - 1 || rows.get(j + 1).getRowType() == TableViewRowType.Fix) {
                                canBeFoundAsComp = true;
                            }
                        } else if (row.getRowType() == TableViewRowType.GroupTail) {
                            if (j == 0 || rows.get(j - 1).getRowType() == TableViewRowType.Fix) {
                                //第一行，或者上一行类型为0
                                canBeFoundAsComp = true;
                            }
                        }
                        if (canBeFoundAsComp) {
                            // Pushing the root sends it through the full walk, including the
                            // binding checks and its own children.
                            stack.add(row.getRoot()); //组件可以通过单元格Key在表单上查找到
                        } else {
                            // The detail path reserves the keys and indexes the subtree
                            // recursively, but it runs no binding check on those components.
                            this.addRootDetailComp(detailCompMap, row.getRoot(), componentCellKeys);
                        }

                    }
                    break;
                }
                case ControlType.WIZARDLIST: {
                    MetaWizardList wizardList = (MetaWizardList) component;
                    MetaWizardItemCollection wizardItemCollection = wizardList.getItemCollection();
                    if (wizardItemCollection != null) {
                        for (MetaWizardItem metaWizardItem : wizardItemCollection) {
                            // Wizard items are pushed as components; a nested item list is also
                            // pushed, while its root subtree is registered only as detail
                            // components.
                            stack.add(metaWizardItem);
                            //嵌套的列表
                            MetaWizardItemList wizardItemList = metaWizardItem.getItemList();
                            if (wizardItemList != null) {
                                stack.add(wizardItemList);
                                MetaComponent item = wizardItemList.getRoot();
                                this.addRootDetailComp(detailCompMap, item, componentCellKeys);
                            }
                        }

                    }

                    break;
                }
                case ControlType.POPVIEW: {
                    MetaPopView popView = (MetaPopView) component;
                    // The pop view root may be null; the null check at pop time handles that case.
                    stack.add(popView.getRoot());
                    break;
                }
                case ControlType.POPBUTTON: {
                    MetaPopButton popButton = (MetaPopButton) component;
                    stack.add(popButton.getRoot());
                    break;
                }
                // A shrink view contributes its main root and, when present, the roots of its
                // collapse view, its collapsed and expanded toolbars and its operation bar.
                case ControlType.SHRINKVIEW: {
                    MetaShrinkView shrinkView = (MetaShrinkView) component;
                    stack.add(shrinkView.getRoot());
                    MetaCollapseView collapseView = shrinkView.getCollapseView();
                    if (collapseView != null) {
                        stack.add(collapseView.getRoot());
                    }
                    MetaToolBarCollapse toolBarCollapse = shrinkView.getToolBarCollapse();
                    if (toolBarCollapse != null) {
                        stack.add(toolBarCollapse.getRoot());
                    }
                    MetaToolBarExpand toolBarExpand = shrinkView.getToolBarExpand();
                    if (toolBarExpand != null) {
                        stack.add(toolBarExpand.getRoot());
                    }
                    MetaOperationBar operationBar = shrinkView.getOperationBar();
                    if (operationBar != null) {
                        stack.add(operationBar.getRoot());
                    }
                    break;
                }
                case ControlType.TOOLBAR: {
                    MetaToolBar toolBar = (MetaToolBar) component;
                    MetaToolBarItemCollection metaToolBarItemCollection = toolBar.getItemCollection();
                    if (metaToolBarItemCollection != null) {
                        // Toolbar items are pushed one by one, so each item key joins the form's
                        // key namespace.
                        for (MetaComponent item : metaToolBarItemCollection) {
                            stack.add(item);
                        }
                    }
                    break;
                }
                case ControlType.REFRESHCONTROL: {
                    stack.add(((MetaRefreshControl) component).getRootComp());
                    break;
                }
                default:
                    // Remaining control types are only checked for a direct binding; here the
                    // table key has no fallback, so a blank table key is passed to hasColumn as it
                    // is.
                    MetaDataBinding binding = component.getDataBinding();
                    if (binding == null) {
                        break;
                    }
                    String fieldKey = binding.getColumnKey();
                    if (fieldKey != null && !fieldKey.isEmpty()) {
                        String tableKey = binding.getTableKey();
                        if (dataObject == null || !dataObject.hasColumn(tableKey, fieldKey)) {
                            // Besides the component, table and column keys, the message also names
                            // the form key.
                            info = new ErrorInfo(R.string.CompBindingFieldNotDefined, Arrays.asList(component.getKey(),tableKey, fieldKey, this.getKey()));
                            throw new MetaException(MetaException.BINDING_FIELD_NOT_DEFINED, info);
                        }
                    }
                    break;
            }

            // Children are pushed after the type-specific handling, for every control type, so
            // grids and containers still index their child components.
            int count = component.getComponentCount();
            for (int i = 0; i < count; i++) {
                stack.add(component.getComponent(i));
            }
        }
        // Runs only after the whole tree is indexed, because it resolves parent grids and bound
        // cells through componentByKey and metaGridCellByKey.
        this.preSubDetail();
    }

    /**
     * For each sub-detail component, checks that its parent grid exists and has a detail row, and
     * that any binding cell key resolves to a cell. When there is no binding cell, a non-empty
     * check rule is appended to the detail row. Button, dict and hyperlink controls with nothing
     * of their own then take the click script or filters from their bound cell.
     */
    private void preSubDetail() {
        String gridKey, cellKey;
        MetaGrid parentGrid;
        MetaGridRow row;
        MetaUICheckRuleCollection gridCheckRuleCollection;
        ErrorInfo info;
        for (MetaComponent component : this.componentMap.values()) {
            if (component.isSubDetail()) {
                gridKey = component.getParentGridKey();
                cellKey = component.getBindingCellKey();
                // The parent grid key is expected to name a grid, since the looked-up component is
                // cast to MetaGrid.
                parentGrid = (MetaGrid) this.componentByKey(gridKey);
                if (parentGrid == null) {
                    info = new ErrorInfo(R.string.ParentGridNotFound, Arrays.asList(this.key, gridKey));
                    throw new MetaException(MetaException.PARENT_GRID_NOT_FOUND, info);
                }
                // A sub-detail component needs the grid's detail row; when there is none,
                // NO_SUBDETAIL_ALLOWED_WITH_NODETAIL is thrown.
                row = parentGrid.getDetailMetaRow();
                if (row == null) {
                    info = new ErrorInfo(R.string.NoSubDetailAllowedWithNoDetail, Arrays.asList(gridKey));
                    throw new MetaException(MetaException.NO_SUBDETAIL_ALLOWED_WITH_NODETAIL, info);
                }
                // The binding cell is looked up in cellMap, which holds only cells from Fix and
                // Detail rows, so a cell in any other row type counts as not found.
                if (cellKey != null && !cellKey.isEmpty()) {
                    //校验BindingCellKey
                    MetaGridCell cell = this.metaGridCellByKey(cellKey);
                    if (cell == null) {
                        info = new ErrorInfo(R.string.BindingCellNotFound, Arrays.asList(this.key, component.getKey(), cellKey, gridKey));
                        throw new MetaException(MetaException.BINDING_CELL_NOT_FOUND, info);
                    }
                }
                //校验控件绑定的表达式
                if (cellKey.isEmpty() && component.hasDataBinding()) {
                    MetaDataBinding binding = component.getDataBinding();
                    String checkRule = binding.getCheckRule();
                    if (checkRule != null && !checkRule.isEmpty()) {
                        gridCheckRuleCollection = row.getCheckRuleCollection();
                        if (gridCheckRuleCollection == null) {
                            gridCheckRuleCollection = new MetaUICheckRuleCollection();
                            row.setCheckRuleCollection(gridCheckRuleCollection);
                        }
                        // The generated rule carries the binding's check expression, error text
                        // and string id, so failures report the same message as the binding.
                        MetaUICheckRule rule = new MetaUICheckRule();
                        rule.setContent(checkRule);
                        rule.setErrorInfo(binding.getErrorInfo());
                        rule.setStringID(binding.getErrorStringID());
                        gridCheckRuleCollection.add(rule);
                    }
                }
                switch (component.getControlType()) {
                    case ControlType.BUTTON: {
                        MetaButton button = (MetaButton) component;
                        MetaBaseScript onClick = button.getOnClick();
                        // The cell's script is used only when the button has no script or an empty
                        // one, and only when the bound cell is itself a button; otherwise the
                        // button keeps what it has.
                        if (onClick == null || onClick.getContent().isEmpty()) {
                            //当前按钮的表达式为空，才去处理
                            if (!cellKey.isEmpty()) {
                                MetaGridCell cell = this.metaGridCellByKey(cellKey);
                                if (cell.getCellType() == ControlType.BUTTON) {
                                    button.setOnClick(((MetaButtonProperties) cell.getProperties()).getOnClick());
                                }
                            }
                        }
                        break;
                    }
                    case ControlType.DICT: {
                        MetaDict dict = (MetaDict) component;
                        MetaItemFilterCollection filters = dict.getFilters();
                        // Null and empty filter collections are treated alike; in either case the
                        // filters of a dict-type bound cell are placed on the dict's properties.
                        if (filters == null || filters.size() == 0) {
                            //当前控件过滤条件为空，才去处理
                            if (!cellKey.isEmpty()) {
                                MetaGridCell cell = this.metaGridCellByKey(cellKey);
                                if (cell.getCellType() == ControlType.DICT) {
                                    MetaItemFilterCollection cellFilters = ((MetaDictProperties) cell.getProperties()).getFilters();
                                    dict.getProperties().setFilters(cellFilters);
                                }
                            }
                        }

                        break;
                    }
                    case ControlType.HYPERLINK: {
                        MetaHyperLink link = (MetaHyperLink) component;
                        MetaBaseScript onClick = link.getOnClick();
                        // Same inheritance rule as for buttons: an empty hyperlink script is taken
                        // from a bound cell of hyperlink type.
                        if (onClick == null || onClick.getContent().isEmpty()) {
                            //当前控件的超链接表达式为空，才去处理
                            if (!cellKey.isEmpty()) {
                                MetaGridCell cell = this.metaGridCellByKey(cellKey);
                                if (cell.getCellType() == ControlType.HYPERLINK) {
                                    link.setOnClick(((MetaHyperLinkProperties) cell.getProperties()).getOnClick());
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * For a grid or list view with a table key, requires the data object and the named table to
     * exist. When the control declares a select field, it appends a non-persistent INT column
     * "SelectField" that queries ignore.
     */
    private void checkSelectField(MetaComponent component) {
        String tableKey;
        boolean hasSelectField;
        MetaDataObject dataObject;

        if (component.getControlType() == ControlType.GRID) {
            MetaGrid grid = (MetaGrid) component;
            tableKey = grid.getTableKey();
            hasSelectField = grid.hasSelectField();
        } else {
            MetaRecyclerView listView = (MetaRecyclerView) component;
            tableKey = listView.getTableKey();
            hasSelectField = listView.hasSelectField();
        }

        // Controls without a table key are not checked and get no select column.
        if (tableKey == null || tableKey.isEmpty()) {
            return;
        }

        dataObject = this.dataSource.getDataObject();
        if (dataObject == null) {
            // Throws NO_DATAOBJECT_DEFINED when the data source has no data object; a missing
            // table throws NO_TABLE_DEFINED just below.
            ErrorInfo info = new ErrorInfo(R.string.NoDataObjectDefined, Arrays.asList(key));
            throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, info);
        }

        MetaTable table = dataObject.getMetaTable(tableKey);
        if (table == null) {
            ErrorInfo info = new ErrorInfo(R.string.NoTableDefined, Arrays.asList(this.getKey(), tableKey));
            throw new MetaException(MetaException.NO_TABLE_DEFINED, info);
        }
        if (hasSelectField) {
            MetaColumn selectColumn = new MetaColumn();
            selectColumn.setKey("SelectField");
            selectColumn.setDataType(DataType.INT);
            selectColumn.setPersist(false);
            selectColumn.setIgnoreQuery(true);
            // The column is added to the shared table definition itself, so every user of that
            // table sees "SelectField" after the build.
            table.add(selectColumn);
        }
    }

    @Override
    public MetaForm newInstance() {
        // Returns a new, empty form; it copies nothing from this instance.
        return new MetaForm();
    }

    public MetaComponent componentByKey(String key) {
        // Finds only components indexed as ordinary components; detail components need
        // detailComponentByKey. Returns null before the body is built.
        return this.componentMap == null ? null : this.componentMap.get(key);
    }

    public MetaGridCell metaGridCellByKey(String key) {
        return this.cellMap == null ? null : this.cellMap.get(key);
    }


    public List<MetaComponent> getAllComponents() {
        // Returns a new list on each call, so changing it does not touch the index; null means the
        // index has not been built.
        return this.componentMap == null ? null : new ArrayList<>(this.componentMap.values());
    }

    public List<MetaComponent> getAllDetailComponents() {
        // Snapshot of the detail index built from detail rows, list columns and table and wizard
        // subtrees; null before the body is built.
        return this.detailCompMap == null ? null : new ArrayList(this.detailCompMap.values());
    }

    public List<MetaGridCell> getAllGridCells() {
        // Snapshot of the cells from Fix and Detail grid rows; null before the body is built.
        return this.cellMap == null ? null : new ArrayList(this.cellMap.values());
    }

    public void setViewKey(String viewKey) {
        this.viewKey = viewKey;
    }

    public String getViewKey() {
        return this.viewKey;
    }

    public void setLinkedFormKey(String linkedFormKey) {
        this.linkedFormKey = linkedFormKey;
    }

    public String getLinkedFormKey() {
        return this.linkedFormKey;
    }

    public String getAnimationType() {
        return animationType;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public boolean isConfirmClose() {
        return confirmClose;
    }

    public void setConfirmClose(boolean confirmClose) {
        this.confirmClose = confirmClose;
    }

    public int getFullscreenType() {
        return fullscreenType;
    }

    public void setFullscreenType(int fullscreenType) {
        this.fullscreenType = fullscreenType;
    }

    /**
     * 从表单国际化配置中提取运行时国际化标题
     *
     * @return 没有对应的国际化运行时配置时返回null
     */
    public String getUILangCaption(String itemKey, String localeKey) {
        // Reads localeMap in the layout buildAndCheckBody wrote: the first argument is matched
        // against the outer i18n item key and the second against the inner component key. With
        // {"en": {"Btn1": "Save"}}, passing "en" and "Btn1" returns "Save", and any miss returns
        // null.
        if (this.localeMap != null) {
            HashMap<String, String> valueMap = this.localeMap.get(itemKey);
            if (valueMap != null) {
                return valueMap.get(localeKey);
            }
        }
        return null;
    }

    public MetaStringTable getStrings() {
        return strings;
    }

    public void setStrings(MetaStringTable strings) {
        this.strings = strings;
    }

    /**
     * May return null when no value has been set; callers must handle three states.
     */
    @Nullable
    public Boolean isDisableKeyboard() {
        return this.disableKeyboard;
    }

    public void setDisableKeyboard(Boolean disableKeyboard) {
        this.disableKeyboard = disableKeyboard;
    }

    public String getStatusBarColor() {
        return this.statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public boolean isOffLine() {
        return this.offLine;
    }

    public void setOffLine(boolean offLine) {
        this.offLine = offLine;
    }

    /**
     * Builds a separate key-to-object map by walking the body alone, without the navigation bar.
     * It does no duplicate checks, so a later key overwrites an earlier one. It reads none of the
     * built indexes, only metaBody, which must not be null.
     */
    public HashMap<String, AbstractMetaObject> getAllUIComponents() {
        HashMap<String, AbstractMetaObject> componentMap = new HashMap<>();
        Stack<Object> stack = new Stack<>();
        int count = this.metaBody.size();
        for (int i = 0; i < count; i++) {
            stack.push(metaBody.get(i));
        }
        while (!stack.isEmpty()) {
            MetaComponent component = (MetaComponent) stack.pop();
            componentMap.put(component.getKey(), component);
            if ("IL_MATERIAL_ID".equalsIgnoreCase(component.getKey())) {
                LogUtils.println();
            }
            // Only cells of Detail grid rows are added here; cells of Fix rows are reached only if
            // they also appear among the grid's child components.
            if (component.getControlType() == ControlType.GRID) {
                MetaGrid grid = (MetaGrid) component;
                for (MetaGridRow row : grid.getRowCollection()) {
                    if (row.getRowType() == RowType.Detail) {
                        for (int i = 0; i < row.size(); i++) {
                            MetaGridCell cell = row.get(i);
                            componentMap.put(cell.getKey(), cell);
                        }
                    }
                }
            }
            int childCount = component.getComponentCount();
            for (int i = 0; i < childCount; i++) {
                stack.add(component.getComponent(i));
            }
        }

        return componentMap;
    }

    /**
     * 根据指定的dataTable获取form中的控件
     *
     * @param tableKey dataTable的key
     * @return 绑定指定dataTable的控件
     */
    public MetaComponent findComponentByTable(String tableKey) {
        // Scans only the component index, so it needs a built body, and the map's iteration order
        // decides which match is returned when several components share a table.
        for (Map.Entry<String, MetaComponent> entry : this.componentMap.entrySet()) {
            MetaComponent component = entry.getValue();
            // Grids, list views and attachments are cast to use their own table key getter; every
            // other type uses the base component's table key.
            switch (component.getControlType()) {
                case ControlType.GRID: { //网格
                    MetaGrid grid = (MetaGrid) component;
                    if (grid.getTableKey().equals(tableKey)) {
                        return grid;
                    }
                    break;
                }
                case ControlType.LISTVIEW: { //列表视图
                    MetaListView listView = (MetaListView) component;
                    if (listView.getTableKey().equals(tableKey)) {
                        return listView;
                    }
                    break;
                }
                case ControlType.ATTACHMENT: { //附件
                    MetaAttachment attachment = (MetaAttachment) component;
                    if (attachment.getTableKey().equals(tableKey)) {
                        return attachment;
                    }
                    break;
                }
                default: {
                    if (component.getTableKey().equals(tableKey)) {
                        return component;
                    }
                    break;
                }
            }
        }
        return null;
    }

    public MetaComponent detailComponentByKey(String key) {
        // Looks up components indexed as detail components, such as list column components under
        // their column key; returns null before the body is built.
        return this.detailCompMap == null ? null : this.detailCompMap.get(key);
    }


    public MetaComponent addComponent(MetaComponent component) {
        // Returns the component it replaced under the same key, or null. While the index does not
        // exist, nothing is stored and null is returned too, so null alone does not show that the
        // add took place.
        return componentMap == null ? null : componentMap.put(component.getKey(), component);
    }

    public MetaComponent addDetailComponent(MetaComponent component) {
        // Same contract as addComponent, applied to the detail index.
        return detailCompMap == null ? null : detailCompMap.put(component.getKey(), component);
    }

    public MetaComponent removeComponent(String key) {
        // Returns the removed component, or null if the key is absent or the index has not been
        // built; cellMap and detailCompMap are left unchanged.
        return componentMap == null ? null : componentMap.remove(key);
    }

    public MetaGridCell removeGridCell(String key) {
        // Removes only from the cell index; any component or detail entry for the same key stays.
        return cellMap == null ? null : cellMap.remove(key);
    }

    public MetaComponent removeDetailComponent(String key) {
        // Removes only from the detail index; componentMap and cellMap keep any entry under the
        // same key.
        return detailCompMap == null ? null : detailCompMap.remove(key);
    }


    /**
     * Registers a subtree as detail components by recursion. A null root is ignored. Each key is
     * checked against the shared key set, then added to the set and to the map before the children
     * are visited, so a repeated key anywhere in the subtree throws REPEAT_COMPONENT_CELL_KEY.
     */
    private void addRootDetailComp(StringHashMap<MetaComponent> detailCompMap, @Nullable MetaComponent root, HashSet<String> componentCellKeys) throws MetaException {
        if (root == null) return;
        String rcKey = root.getKey();
        ErrorInfo info;
        if (componentCellKeys.contains(rcKey)) {
            info = new ErrorInfo(R.string.RepeatComponentCellKey, Arrays.asList(this.key, rcKey, this.resource));
            throw new MetaException(MetaException.REPEAT_COMPONENT_CELL_KEY, info);
        }
        componentCellKeys.add(rcKey);
        detailCompMap.put(root.getKey(), root);
        // Recursion depth equals the depth of the subtree, unlike the main walk, which uses an
        // explicit stack.
        for (int j = 0, size = root.getComponentCount(); j < size; j++) {
            this.addRootDetailComp(detailCompMap, root.getComponent(j), componentCellKeys);
        }
    }

}
