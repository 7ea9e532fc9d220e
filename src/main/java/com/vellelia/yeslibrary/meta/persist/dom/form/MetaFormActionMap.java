/*
 * Resolves the element tags of a form document to the action objects that handle them, through the
 * shared instance from getInstance. getActionLookupTable supplies the rows as tag/action pairs;
 * the one-argument getAction retries any tag this map cannot answer in MetaDataObjectActionMap, so
 * form files can contain data object elements without rows of their own here. The two-argument
 * getAction adds the only parent-dependent rule, sending an otherwise unmatched child of an i18n
 * element to the single item action held in a field. No host table is defined.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18n;
import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.anim.MetaAnimCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaAlphaAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaAnimSetAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaLayoutAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaRotateAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaScaleAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.anim.item.MetaTranslateAnimAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaConditionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaCustomDataAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaExtendAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaExtendCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaMacroCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaQueryAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaQueryCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaStatementAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaOperationAction;
import com.vellelia.yeslibrary.meta.persist.dom.commondef.MetaOperationCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaDataObjectActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaDataSourceAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterAction;
import com.vellelia.yeslibrary.meta.persist.dom.dataobject.MetaParameterCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaCustomAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaEmbedAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaEmbedVarCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaFontAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaFormatAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaCollapseViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaMenuBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaMenuItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaMenuItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaOperationBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaShrinkViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaStatusBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaToolBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaToolBarCollapseAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaToolBarExpandAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaToolBarItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaTreeMenuBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaTreeMenuItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.bar.MetaTreeMenuItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.chart.MetaCategoryAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.chart.MetaChartAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.chart.MetaChartDataSourceAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.chart.MetaSeriesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.container.MetaContainerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.container.MetaSubDetailAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaAttachmentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaBPMGraphAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCalendarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCheckBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCheckListBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaColorPickerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaComboBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCompDictAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCountDownViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaCountUpAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDataBindingAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDatePickerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDefaultItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDictAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDropdownButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDropdownItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDropdownItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaDynamicDictAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaEmptyAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaFileChooserAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaFontPickerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaGIFImageAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaGanttAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaGridDesignerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaHyperLinkAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaIconAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaImageAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaImageListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaImageListItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaLabelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaListBoxItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaMapDrawAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaMapEventAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaMapEventCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaNumberEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaNumberInfoEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaPasswordEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaPictureCutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaPopButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaProgressBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaRadioButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaRichEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaScoreBarAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSearchBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSegmentedControlAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSeparatorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSliderAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSplitButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaStateListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaStepEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSubFormAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaSwitchAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTabGroupAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTabItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTabItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTextAreaAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTextButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaTextEditorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaToggleButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaUTCDatePickerAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaUploadButtonAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaValidateBoxAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.MetaWebBrowserAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.buttongroup.MetaButtonCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.buttongroup.MetaButtonGroupAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.dictview.MetaDictViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaGalleryAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaListViewRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaRotatorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaRotatorListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaRowActionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaRowActionCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaTiledListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview.MetaWaterFallAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist.MetaNavigationItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist.MetaNavigationItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist.MetaNavigationListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist.MetaNavigationListRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator.MetaProgressIndicatorAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator.MetaProgressItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator.MetaProgressItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFilterValueAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGridDesignerPropAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGridDesignerPropCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaItemFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaParaAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaParasAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaQueryDefAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh.MetaRefreshControlAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh.MetaRefreshFooterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh.MetaRefreshHeaderAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview.MetaTableRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview.MetaTableRowCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview.MetaTableViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview.MetaTreeViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview.MetaTreeViewColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview.MetaTreeViewColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.treeview.MetaTreeViewDataSourceAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist.MetaWizardItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist.MetaWizardItemCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist.MetaWizardItemListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.wizardlist.MetaWizardListAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaCellCustomDataAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaColumnExpandAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridCellAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridCellFormatAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridFilterAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaGridRowCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaRowExpandAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.grid.MetaRowGroupAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_A_Action;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_H1_Action;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_H2_Action;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_LIAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_PAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.html.MetaHtml_ULAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.i18n.MetaI18nAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.i18n.MetaI18nItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaBorderLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaColumnLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaFlexFlowLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaFlowLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaGeneralPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaHtmlPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaLinearLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaPagePanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaSlidingLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaSplitLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaSplitPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaSplitSizeAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaTabPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetawizardPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaColumnDefAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaColumnDefCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaGridLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaRowDefAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.gridpanel.MetaRowDefCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel.MetaFluidTableLayoutPanelAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel.MetaTableColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel.MetaTableColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.theme.MetaStyleAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.theme.MetaThemeAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.theme.MetaThemeCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.MetaComponentOverridesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.MetaComponentViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.MetaViewAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.MetaViewCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaFluidTableLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutColumnAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutColumnCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutDirectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutFlowIndexAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutRowCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutRowIndexAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutSpanAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutSplitItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLayoutTabItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLinearItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaLinearLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaTabLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.MetaTableLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview.MetaTableRowLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview.MetaTableRowLayoutCollectionAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview.MetaTableViewLayoutAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.script.MetaScriptAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.script.MetaScriptCollectionAction;

/**
 * Tag-to-action table for form documents: the form, its body, every component, grid, layout and
 * property element, the script elements, and the data object, query and macro elements a form may
 * hold. MetaFormLoad and MetaFormSave share the one instance.
 */
public class MetaFormActionMap extends MetaActionMap {

	/**
	 * Null before getInstance first runs; getInstance is the only code that assigns it, so every
	 * later caller gets this same object and the same action instances, and any state an action
	 * keeps is seen by every user of the map.
	 */
	private static MetaFormActionMap instance = null;

	/**
	 * An i18n item element is named after its language, so it is found through its parent.
	 */
	private final MetaI18nItemAction i18nItemAction = new MetaI18nItemAction();

	/**
	 * Private so no second map can be made; code that needs form actions goes through getInstance.
	 * Nothing is set up here: rows come from getActionLookupTable and the i18n item action from
	 * its field initializer, which runs before this empty body.
	 */
	private MetaFormActionMap() {

	}

	/**
	 * Every call builds a new array with new action objects, one per row, so nothing is cached
	 * here and two calls yield separate action instances; within one call every event tag at the
	 * end shares scriptAction. Each row is a two-element Object array, the tag string first and
	 * the action second. The component rows are sorted by tag without regard to case, from "a" to
	 * "WizardPanel", which makes a duplicate tag easy to spot when adding one; the event rows
	 * follow as a separate alphabetical block.
	 */
	@Override
	protected Object[][] getActionLookupTable() {
		// One script action serves every script element; it keeps the element's tag name.
		MetaBaseScriptAction<?> scriptAction = new MetaBaseScriptAction<>();
		// Several tags differ from their action's class name: "ImageButton" uses MetaButtonAction
		// like "Button" but gets its own instance, "Panel" maps to MetaGeneralPanelAction, "Map"
		// to MetaMapDrawAction, "CellFormat" to MetaGridCellFormatAction, "ImageItem" to
		// MetaImageListItemAction, "Item" to MetaDefaultItemAction, "VarCollection" to
		// MetaEmbedVarCollectionAction, and "BarItem", "LeftButton" and "RightButton" to
		// navigation bar actions. The lower-case tags "a", "h1", "h2", "li", "p" and "ul" are the
		// HTML element rows, and "DataSource" is served here by the data object package's
		// MetaDataSourceAction.
		return new Object[][] {
				{ "a", new MetaHtml_A_Action() },
				{ "AlphaAnim", new MetaAlphaAnimAction() },
				{ "AnimCollection", new MetaAnimCollectionAction() },
				{ "AnimSet", new MetaAnimSetAction() },
				{ "Attachment", new MetaAttachmentAction() },
				{ "BarItem", new MetaNavigationBarItemAction() },
				{ "Block", new MetaBlockAction() },
				{ "Body", new MetaBodyAction() },
				{ "BorderLayoutPanel", new MetaBorderLayoutPanelAction() },
				{ "BPMGraph", new MetaBPMGraphAction() },
				{ "Button", new MetaButtonAction() },
				{ "ButtonCollection", new MetaButtonCollectionAction() },
				{ "ButtonGroup", new MetaButtonGroupAction() },
				{ "Calendar", new MetaCalendarAction() },
				{ "Category", new MetaCategoryAction() },
				{ "CellCustomData", new MetaCellCustomDataAction() },
				{ "CellFormat", new MetaGridCellFormatAction() },
				{ "Chart", new MetaChartAction() },
				{ "ChartDataSource", new MetaChartDataSourceAction() },
				{ "CheckBox", new MetaCheckBoxAction() },
				{ "CheckListBox", new MetaCheckListBoxAction() },
				{ "CollapseView", new MetaCollapseViewAction() },
				{ "ColorPicker", new MetaColorPickerAction() },
				{ "ColumnBinding", new MetaColumnBindingAction() },
				{ "ColumnDef", new MetaColumnDefAction() },
				{ "ColumnDefCollection", new MetaColumnDefCollectionAction() },
				{ "ColumnExpand", new MetaColumnExpandAction() },
				{ "ColumnLayoutPanel", new MetaColumnLayoutPanelAction() },
				{ "ComboBox", new MetaComboBoxAction() },
				{ "CompDict", new MetaCompDictAction() },
				{ "ComponentOverrides", new MetaComponentOverridesAction() },
				{ "ComponentView", new MetaComponentViewAction() },
				{ "Condition", new MetaConditionAction() },
				{ "Container", new MetaContainerAction() },
				{ "CountDownView", new MetaCountDownViewAction() },
				{ "CountUp", new MetaCountUpAction() },
				{ "Custom", new MetaCustomAction() },
				{ "CustomData", new MetaCustomDataAction() },
				{ "DataBinding", new MetaDataBindingAction() },
				{ "DataBindingCollection", new MetaDataBindingCollectionAction() },
				{ "DataSource", new MetaDataSourceAction() },
				{ "DatePicker", new MetaDatePickerAction() },
				{ "Dict", new MetaDictAction() },
				{ "DictView", new MetaDictViewAction() },
				{ "DropdownButton", new MetaDropdownButtonAction() },
				{ "DropdownItem", new MetaDropdownItemAction() },
				{ "DropdownItemCollection", new MetaDropdownItemCollectionAction() },
				{ "DynamicDict", new MetaDynamicDictAction() },
				{ "Embed", new MetaEmbedAction() },
				{ "Empty", new MetaEmptyAction() },
				{ "EventHandler", new MetaEventHandlerAction() },
				{ "EventHandlerCollection", new MetaEventHandlerCollectionAction() },
				{ "Extend", new MetaExtendAction() },
				{ "ExtendCollection", new MetaExtendCollectionAction() },
				{ "FileChooser", new MetaFileChooserAction() },
				{ "Filter", new MetaFilterAction() },
				{ "FilterValue", new MetaFilterValueAction() },
				{ "FlexFlowLayoutPanel", new MetaFlexFlowLayoutPanelAction() },
				{ "FlowLayoutPanel", new MetaFlowLayoutPanelAction() },
				{ "FluidTableLayout", new MetaFluidTableLayoutAction() },
				{ "FluidTableLayoutPanel", new MetaFluidTableLayoutPanelAction() },
				{ "Font", new MetaFontAction() },
				{ "FontPicker", new MetaFontPickerAction() },
				{ "Form", new MetaFormAction() },
				{ "Format", new MetaFormatAction() },
				{ "FormPara", new MetaFormParaAction() },
				{ "FormParaCollection", new MetaFormParaCollectionAction() },
				{ "FormRelation", new MetaFormRelationAction() },
				{ "FormRelationCollection", new MetaFormRelationCollectionAction() },
				{ "Gallery", new MetaGalleryAction() },
				{ "Gantt", new MetaGanttAction() },
				{ "GIFImage", new MetaGIFImageAction() },
				{ "Grid", new MetaGridAction() },
				{ "GridCell", new MetaGridCellAction() },
				{ "GridColumn", new MetaGridColumnAction() },
				{ "GridColumnCollection", new MetaGridColumnCollectionAction() },
				{ "GridDesigner", new MetaGridDesignerAction() },
				{ "GridDesignerProp", new MetaGridDesignerPropAction() },
				{ "GridDesignerPropCollection", new MetaGridDesignerPropCollectionAction() },
				{ "GridFilter", new MetaGridFilterAction() },
				{ "GridLayoutPanel", new MetaGridLayoutPanelAction() },
				{ "GridRow", new MetaGridRowAction() },
				{ "GridRowCollection", new MetaGridRowCollectionAction() },
				{ "h1", new MetaHtml_H1_Action() },
				{ "h2", new MetaHtml_H2_Action() },
				{ "HtmlPanel", new MetaHtmlPanelAction() },
				{ "HtmlSection", new MetaHtmlSectionAction() },
				{ "HyperLink", new MetaHyperLinkAction() },
				{ "i18n", new MetaI18nAction() },
				{ "I18nItem", new MetaI18nItemAction() },
				{ "Icon", new MetaIconAction() },
				{ "Image", new MetaImageAction() },
				{ "ImageButton", new MetaButtonAction() },
				{ "ImageItem", new MetaImageListItemAction() },
				{ "ImageList", new MetaImageListAction() },
				{ "Item", new MetaDefaultItemAction() },
				{ "ItemFilter", new MetaItemFilterAction() },
				{ "KeyHandler", new MetaKeyHandlerAction() },
				{ "KeyHandlerCollection", new MetaKeyHandlerCollectionAction() },
				{ "Label", new MetaLabelAction() },
				{ "LayoutAnim", new MetaLayoutAnimAction() },
				{ "LayoutColumn", new MetaLayoutColumnAction() },
				{ "LayoutColumnCollection", new MetaLayoutColumnCollectionAction() },
				{ "LayoutDirection", new MetaLayoutDirectionAction() },
				{ "LayoutFlowIndex", new MetaLayoutFlowIndexAction() },
				{ "LayoutRow", new MetaLayoutRowAction() },
				{ "LayoutRowCollection", new MetaLayoutRowCollectionAction() },
				{ "LayoutRowIndex", new MetaLayoutRowIndexAction() },
				{ "LayoutSpan", new MetaLayoutSpanAction() },
				{ "LayoutSplitItem", new MetaLayoutSplitItemAction() },
				{ "LayoutTabItem", new MetaLayoutTabItemAction() },
				{ "LeftButton", new MetaNavigationBarLeftButtonAction() },
				{ "li", new MetaHtml_LIAction() },
				{ "LinearItem", new MetaLinearItemAction() },
				{ "LinearLayout", new MetaLinearLayoutAction() },
				{ "LinearLayoutPanel", new MetaLinearLayoutPanelAction() },
				{ "ListBoxItemCollection", new MetaListBoxItemCollectionAction() },
				{ "ListView", new MetaListViewAction() },
				{ "ListViewColumn", new MetaListViewColumnAction() },
				{ "ListViewColumnCollection", new MetaListViewColumnCollectionAction() },
				{ "ListViewRow", new MetaListViewRowAction() },
				{ "Macro", new MetaMacroAction() },
				{ "MacroCollection", new MetaMacroCollectionAction() },
				{ "Map", new MetaMapDrawAction() },
				{ "MapEvent", new MetaMapEventAction() },
				{ "MapEventCollection", new MetaMapEventCollectionAction() },
				{ "MenuBar", new MetaMenuBarAction() },
				{ "MenuItem", new MetaMenuItemAction() },
				{ "MenuItemCollection", new MetaMenuItemCollectionAction() },
				{ "NavigationBar", new MetaNavigationBarAction() },
				{ "NavigationItem", new MetaNavigationItemAction() },
				{ "NavigationItemCollection", new MetaNavigationItemCollectionAction() },
				{ "NavigationList", new MetaNavigationListAction() },
				{ "NavigationListRow", new MetaNavigationListRowAction() },
				{ "NumberEditor", new MetaNumberEditorAction() },
				{ "NumberInfoEditor", new MetaNumberInfoEditorAction() },
				{ "Operation", new MetaOperationAction() },
				{ "OperationBar", new MetaOperationBarAction() },
				{ "OperationCollection", new MetaOperationCollectionAction() },
				{ "p", new MetaHtml_PAction() },
				{ "PagePanel", new MetaPagePanelAction() },
				{ "Panel", new MetaGeneralPanelAction() },
				{ "Para", new MetaParaAction() },
				{ "Parameter", new MetaParameterAction() },
				{ "ParameterCollection", new MetaParameterCollectionAction() },
				{ "Paras", new MetaParasAction() },
				{ "PasswordEditor", new MetaPasswordEditorAction() },
				{ "PictureCut", new MetaPictureCutAction() },
				{ "PopButton", new MetaPopButtonAction() },
				{ "PopView", new MetaPopViewAction() },
				{ "ProgressBar", new MetaProgressBarAction() },
				{ "ProgressIndicator", new MetaProgressIndicatorAction() },
				{ "ProgressItem", new MetaProgressItemAction() },
				{ "ProgressItemCollection", new MetaProgressItemCollectionAction() },
				{ "Query", new MetaQueryAction() },
				{ "QueryCollection", new MetaQueryCollectionAction() },
				{ "QueryDef", new MetaQueryDefAction() },
				{ "RadioButton", new MetaRadioButtonAction() },
				{ "RefreshControl", new MetaRefreshControlAction() },
				{ "RefreshFooter", new MetaRefreshFooterAction() },
				{ "RefreshHeader", new MetaRefreshHeaderAction() },
				{ "RichEditor", new MetaRichEditorAction() },
				{ "RightButton", new MetaNavigationBarRightButtonAction() },
				{ "RotateAnim", new MetaRotateAnimAction() },
				{ "Rotator", new MetaRotatorAction() },
				{ "RotatorList", new MetaRotatorListAction() },
				{ "RowAction", new MetaRowActionAction() },
				{ "RowActionCollection", new MetaRowActionCollectionAction() },
				{ "RowDef", new MetaRowDefAction() },
				{ "RowDefCollection", new MetaRowDefCollectionAction() },
				{ "RowExpand", new MetaRowExpandAction() },
				{ "RowGroup", new MetaRowGroupAction() },
				{ "ScaleAnim", new MetaScaleAnimAction() },
				{ "ScoreBar", new MetaScoreBarAction() },
				{ "Script", new MetaScriptAction() },
				{ "ScriptCollection", new MetaScriptCollectionAction() },
				{ "SearchBox", new MetaSearchBoxAction() },
				{ "SegmentedControl", new MetaSegmentedControlAction() },
				{ "Separator", new MetaSeparatorAction() },
				{ "Series", new MetaSeriesAction() },
				{ "ShrinkView", new MetaShrinkViewAction() },
				{ "Slider", new MetaSliderAction() },
				{ "SlidingLayoutPanel", new MetaSlidingLayoutPanelAction() },
				{ "SplitButton", new MetaSplitButtonAction() },
				{ "SplitLayout", new MetaSplitLayoutAction() },
				{ "SplitPanel", new MetaSplitPanelAction() },
				{ "SplitSize", new MetaSplitSizeAction() },
				{ "StateList", new MetaStateListAction() },
				{ "Statement", new MetaStatementAction() },
				{ "StatusBar", new MetaStatusBarAction() },
				{ "StepEditor", new MetaStepEditorAction() },
				{ "Style", new MetaStyleAction() },
				{ "SubDetail", new MetaSubDetailAction() },
				{ "SubForm", new MetaSubFormAction() },
				{ "Switch", new MetaSwitchAction() },
				{ "TabGroup", new MetaTabGroupAction() },
				{ "TabItem", new MetaTabItemAction() },
				{ "TabItemCollection", new MetaTabItemCollectionAction() },
				{ "TabLayout", new MetaTabLayoutAction() },
				{ "TableBinding", new MetaTableBindingAction() },
				{ "TableColumn", new MetaTableColumnAction() },
				{ "TableColumnCollection", new MetaTableColumnCollectionAction() },
				{ "TableLayout", new MetaTableLayoutAction() },
				{ "TableRow", new MetaTableRowAction() },
				{ "TableRowCollection", new MetaTableRowCollectionAction() },
				{ "TableRowLayout", new MetaTableRowLayoutAction() },
				{ "TableRowLayoutCollection", new MetaTableRowLayoutCollectionAction() },
				{ "TableView", new MetaTableViewAction() },
				{ "TableViewLayout", new MetaTableViewLayoutAction() },
				{ "TabPanel", new MetaTabPanelAction() },
				{ "TextArea", new MetaTextAreaAction() },
				{ "TextButton", new MetaTextButtonAction() },
				{ "TextEditor", new MetaTextEditorAction() },
				{ "Theme", new MetaThemeAction() },
				{ "ThemeCollection", new MetaThemeCollectionAction() },
				{ "TiledList", new MetaTiledListAction() },
				{ "TimerTask", new MetaTimerTaskAction() },
				{ "TimerTaskCollection", new MetaTimerTaskCollectionAction() },
				{ "ToggleButton", new MetaToggleButtonAction() },
				{ "ToolBar", new MetaToolBarAction() },
				{ "ToolBarCollapse", new MetaToolBarCollapseAction() },
				{ "ToolBarExpand", new MetaToolBarExpandAction() },
				{ "ToolBarItemCollection", new MetaToolBarItemCollectionAction() },
				{ "TranslateAnim", new MetaTranslateAnimAction() },
				{ "TreeMenuBar", new MetaTreeMenuBarAction() },
				{ "TreeMenuItem", new MetaTreeMenuItemAction() },
				{ "TreeMenuItemCollection", new MetaTreeMenuItemCollectionAction() },
				{ "TreeView", new MetaTreeViewAction() },
				{ "TreeViewColumn", new MetaTreeViewColumnAction() },
				{ "TreeViewColumnCollection", new MetaTreeViewColumnCollectionAction() },
				{ "TreeViewDataSource", new MetaTreeViewDataSourceAction() },
				{ "UICheckRule", new MetaUICheckRuleAction() },
				{ "UICheckRuleCollection", new MetaUICheckRuleCollectionAction() },
				{ "ul", new MetaHtml_ULAction() },
				{ "UploadButton", new MetaUploadButtonAction() },
				{ "UTCDatePicker", new MetaUTCDatePickerAction() },
				{ "ValidateBox", new MetaValidateBoxAction() },
				{ "VarCollection", new MetaEmbedVarCollectionAction() },
				{ "View", new MetaViewAction() },
				{ "ViewCollection", new MetaViewCollectionAction() },
				{ "WaterFall", new MetaWaterFallAction() },
				{ "WebBrowser", new MetaWebBrowserAction() },
				{ "WizardItem", new MetaWizardItemAction() },
				{ "WizardItemCollection", new MetaWizardItemCollectionAction() },
				{ "WizardItemList", new MetaWizardItemListAction() },
				{ "WizardList", new MetaWizardListAction() },
				{ "WizardPanel", new MetawizardPanelAction() },
				{ "Action", scriptAction },
				{ "Check", scriptAction },
				{ "DblClick", scriptAction },
				{ "Finish", scriptAction },
				{ "FocusRowChanged", scriptAction },
				{ "FormulaItems", scriptAction },
				{ "ItemChanged", scriptAction },
				{ "KeyEnter", scriptAction },
				{ "Leave", scriptAction },
				{ "OnClick", scriptAction },
				{ "OnClose", scriptAction },
				{ "OnCollapse", scriptAction },
				{ "OnExpand", scriptAction },
				{ "OnFinish", scriptAction },
				{ "OnFocus", scriptAction },
				{ "OnLoad", scriptAction },
				{ "OnPostDataLoad", scriptAction },
				{ "OnPostShow", scriptAction },
				{ "RowClick", scriptAction },
				{ "RowDblClick", scriptAction },
				{ "RowDelete", scriptAction },
				{ "RowInsert", scriptAction },
				{ "TextChanged", scriptAction },
				{ "ValueChanged", scriptAction },
				{ "ValueChanging", scriptAction },
				{ "ValueValidation", scriptAction },
				};
	}

	/**
	 * Returns null because this map keeps no rows keyed by parent tag. The one rule that depends
	 * on the parent, for children of an i18n element, is written as code in getAction(hostName,
	 * key) rather than listed as data, so a new parent-specific rule belongs there or in a host
	 * table returned from this method.
	 */
	@Override
	protected Object[][] getHostActionLookupTable() {
		return null;
	}

	/**
	 * A form's inline data object (DataSource/DataObject and the tables, columns and processes
	 * under it) uses the data object elements, so a tag the form table lacks is looked up there.
	 */
	@Override
	public IMetaAction<AbstractMetaObject> getAction(String key) {
		// The base lookup goes first, so when this map has an action for the tag the data object
		// map is never asked, and a form's own row takes precedence over a data object row with
		// the same tag.
		IMetaAction<AbstractMetaObject> action = super.getAction(key);
		// Only a null from this map triggers the second lookup; a tag such as "DataObject", which
		// has no row above, depends on this fallback. Whatever the data object map returns, null
		// included, is passed back unchanged, and it is reached through its own getInstance so
		// both maps stay single shared objects.
		return action != null ? action : MetaDataObjectActionMap.getInstance().getAction(key);
	}

	/**
	 * Every child of an i18n element is an item whatever its tag.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public IMetaAction<AbstractMetaObject> getAction(String hostName, String key) {
		// The base lookup answers first, so any action it finds for this host and tag is returned
		// as is, even under an i18n host; the rule below only fills a gap and never replaces a
		// found action.
		IMetaAction<AbstractMetaObject> action = super.getAction(hostName, key);
		// Both conditions must hold: the base found nothing, and the host tag equals
		// MetaI18n.TAG_NAME. Under any other host a missing action stays null. equals is called on
		// the constant, so a null hostName fails the test instead of throwing. The key is not
		// examined, which is what lets a language name with no row of its own still resolve.
		if (action == null && MetaI18n.TAG_NAME.equals(hostName)) {
			// The field's instance is returned, not the one built for the "I18nItem" row, so every
			// i18n child resolved this way shares one object across all lookups on the shared map.
			// Going through IMetaAction<?> lets the compiler accept the cast to
			// IMetaAction<AbstractMetaObject> even when the action is declared for a narrower
			// object type; the cast is unchecked, which the method's SuppressWarnings silences.
			action = (IMetaAction<AbstractMetaObject>) (IMetaAction<?>) this.i18nItemAction;
		}
		// Null only when the base lookup failed and the host is not an i18n element; callers then
		// get null and must treat the child tag as unknown.
		return action;
	}

	/**
	 * Returns the one shared map, creating it on the first call; since the constructor is private
	 * this is the only way to obtain a MetaFormActionMap, the same pattern getAction uses for
	 * MetaDataObjectActionMap.
	 */
	public static MetaFormActionMap getInstance() {
		// No map exists until some code first asks for one; once created, later calls skip this
		// branch and return the stored object.
		if (instance == null) {
			instance = new MetaFormActionMap();
		}
		return instance;
	}
}
