/*
 * Turns a tag name from form metadata into a new, empty component object of the matching Meta
 * type. getInstance lazily creates one shared factory, and newComponent keeps no state of its own,
 * so every call builds a fresh object that the caller then fills in. A tag of "Block" in any
 * letter case is handled before the control-type lookup. Every other name goes through
 * ControlType.parse and a switch over its constants. A name whose parsed value matches no case
 * raises a MetaException instead of returning null.
 */
package com.vellelia.yeslibrary.meta.form.component;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaBlock;
import com.vellelia.yeslibrary.meta.form.MetaPopView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaMenuBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaStatusBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaTreeMenuBar;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.meta.form.component.container.MetaSubDetail;
import com.vellelia.yeslibrary.meta.form.component.control.CountDownView.MetaCountDownView;
import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.meta.form.component.control.MetaBPMGraph;
import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCalendar;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaColorPicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCompDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCountUp;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDropdownButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDynamicDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaEmpty;
import com.vellelia.yeslibrary.meta.form.component.control.MetaFileChooser;
import com.vellelia.yeslibrary.meta.form.component.control.MetaFontPicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaGIFImage;
import com.vellelia.yeslibrary.meta.form.component.control.MetaGridDesigner;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.meta.form.component.control.MetaIcon;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImage;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageList;
import com.vellelia.yeslibrary.meta.form.component.control.MetaLabel;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberInfoEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPasswordEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaProgressBar;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRichEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaScoreBar;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSearchBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSegmentedControl;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSeparator;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSlider;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSplitButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaStepEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSubForm;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSwitch;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextArea;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaToggleButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaUTCDatePicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaUploadButton;
import com.vellelia.yeslibrary.meta.form.component.control.MetaValidateBox;
import com.vellelia.yeslibrary.meta.form.component.control.MetaWebBrowser;
import com.vellelia.yeslibrary.meta.form.component.control.buttongroup.MetaButtonGroup;
import com.vellelia.yeslibrary.meta.form.component.control.dictview.MetaDictView;
import com.vellelia.yeslibrary.meta.form.component.control.gantt.MetaGantt;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaGallery;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotator;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotatorList;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaTiledList;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaWaterFall;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressIndicator;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.form.component.control.treeview.MetaTreeView;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_A;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_H1;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_H2;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_P;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_UL;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaBorderLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaColumnLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaFlexFlowLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaFlowLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaGeneralPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaLinearLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPagePanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSlidingLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSplitPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaTabPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaWizardPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaGridLayoutPanel;
import com.vellelia.yeslibrary.meta.form.component.panel.tablepanel.MetaFluidTableLayoutPanel;

public class MetaComponentFactory {

	/**
	 * Holds the single shared factory. It stays null until the first getInstance call and is not
	 * reset afterwards.
	 */
	private static MetaComponentFactory factory;
	/**
	 * @return MetaComponentFactory的实例
	 */
	public static MetaComponentFactory getInstance(){
		// The first call creates the factory, and every later call returns that same object, since
		// the field is only ever written here.
		if(factory==null){
			factory = new MetaComponentFactory();
		}
		return factory;
	}
	/**
	 * 新建组件。在工厂中根据不同的控件类型生成不同的组件对象
	 * @param tagName 标签名
	 * @return MetaComponent对象
	 */
	public MetaComponent newComponent(String tagName) throws MetaException{
		// There is no initial value. Every case below assigns it before its break and the default
		// throws, so Java's definite-assignment check accepts the final return. A new case that
		// breaks without assigning would not compile.
		MetaComponent component;
		// Block is matched by name before any parsing and ignores letter case, so "block" and
		// "BLOCK" both yield a MetaBlock. A null tagName throws NullPointerException here, before
		// parse is reached.
		if(tagName.equalsIgnoreCase("Block")){
			component = new MetaBlock();
		}else{
			// The parsed value is compared against ControlType constants. Each case label must be
			// a distinct compile-time constant, and a value equal to none of them goes to default.
			// Each break matters: removing the one after MetaEmpty would let EMPTY fall into the
			// PANEL case, overwrite the component and return a MetaGeneralPanel.
			switch(ControlType.parse(tagName)){
			// EMPTY comes first only by position. Moving it changes nothing.
			case ControlType.EMPTY:
				component = new MetaEmpty();
				break;
			// The thirteen cases from here through WIZARDPANEL build types from the panel package
			// or its gridpanel and tablepanel subpackages. PANEL yields MetaGeneralPanel, not a
			// class named after the constant.
			case ControlType.PANEL:
				component = new MetaGeneralPanel();
				break;
			case ControlType.COLUMNLAYOUTPANEL:
				component = new MetaColumnLayoutPanel();
				break;
			case ControlType.GRIDLAYOUTPANEL:
				component = new MetaGridLayoutPanel();
				break;
			case ControlType.SPLITPANEL:
				component = new MetaSplitPanel();
				break;
			case ControlType.PAGEPANEL:
				component = new MetaPagePanel();
				break;
			case ControlType.TABPANEL:
				component = new MetaTabPanel();
				break;
			case ControlType.FLOWLAYOUTPANEL:
				component = new MetaFlowLayoutPanel();
				break;
			case ControlType.BORDERLAYOUTPANEL:
				component = new MetaBorderLayoutPanel();
				break;
			case ControlType.FLEXFLOWLAYOUTPANEL:
				component = new MetaFlexFlowLayoutPanel();
				break;
			case ControlType.LINEARLAYOUTPANEL:
				component = new MetaLinearLayoutPanel();
				break;
			case ControlType.SLIDINGLAYOUTPANEL:
				component = new MetaSlidingLayoutPanel();
				break;
			case ControlType.FLUIDTABLELAYOUTPANEL:
				component = new MetaFluidTableLayoutPanel();
				break;
			case ControlType.WIZARDPANEL:
				component = new MetaWizardPanel();
				break;
			// TEXTBUTTON builds a control-package type even though it sits between the panel and
			// bar cases; only its constant decides the branch.
			case ControlType.TEXTBUTTON:
				component = new MetaTextButton();
				break;
			// The five bar-package types follow: TOOLBAR, MENUBAR, TREEMENUBAR, SHRINKVIEW and
			// STATUSBAR, each mapped to the class with the same stem.
			case ControlType.TOOLBAR:
				component = new MetaToolBar();
				break;				
			case ControlType.MENUBAR:
				component = new MetaMenuBar();
				break;
			case ControlType.TREEMENUBAR:
				component = new MetaTreeMenuBar();
				break;
			case ControlType.SHRINKVIEW:
				component = new MetaShrinkView();
				break;
			case ControlType.STATUSBAR:
				component = new MetaStatusBar();
				break;
			// LISTVIEW, ROTATOR, GALLERY, TILEDLIST and WATERFALL build listview-package types.
			// ROTATORLIST, from the same package, is mapped further down beside WIZARDLIST.
			case ControlType.LISTVIEW:
				component = new MetaListView();
				break;
			case ControlType.ROTATOR:
				component = new MetaRotator();
				break;
			case ControlType.GALLERY:
				component = new MetaGallery();
				break;
			case ControlType.TILEDLIST:
				component = new MetaTiledList();
				break;
			case ControlType.WATERFALL:
			    component = new MetaWaterFall();
			    break;
			// TABLEVIEW, TREEVIEW and DICTVIEW each come from their own subpackage of control.
			// DICTVIEW builds MetaDictView, a different class from the MetaDict built for DICT.
			case ControlType.TABLEVIEW:
				component = new MetaTableView();
				break;
			case ControlType.TREEVIEW:
				component = new MetaTreeView();
				break;
			case ControlType.DICTVIEW:
				component = new MetaDictView();
				break;
			case ControlType.SEGMENTEDCONTROL:
				component = new MetaSegmentedControl();
				break;
		    // GRID builds the grid-package MetaGrid, and SUBDETAIL builds the container-package
		    // MetaSubDetail.
		    case ControlType.GRID:
				component = new MetaGrid();
				break;
			case ControlType.SUBDETAIL:
				component = new MetaSubDetail();
				break;
			case ControlType.TOGGLEBUTTON:
				component = new MetaToggleButton();
				break;
			case ControlType.IMAGEBUTTON:
				component = new MetaImageButton();
				break;
			case ControlType.IMAGE:
				component = new MetaImage();
				break;
			case ControlType.GIFIMAGE:
			    component = new MetaGIFImage();
				break;
			case ControlType.STEPEDITOR:
				component = new MetaStepEditor();
				break;
		    // POPVIEW builds one of the two types here imported from meta.form rather than
		    // meta.form.component; the other is the MetaBlock returned for Block.
		    case ControlType.POPVIEW:
		        component = new MetaPopView();
		        break;                
            // PROGRESSINDICATOR builds a type from its own progressindicator package, separate
            // from the control-package MetaProgressBar built for PROGRESSBAR.
            case ControlType.PROGRESSINDICATOR:
    	          component = new MetaProgressIndicator();
    	          break;    	       
			// LABEL through IMAGELIST build plain control-package types. Each is a fresh object
			// with whatever defaults its own constructor sets.
			case ControlType.LABEL:
				component = new MetaLabel();
				break;
			case ControlType.HYPERLINK:
				component = new MetaHyperLink();
				break;
			case ControlType.ICON:
				component = new MetaIcon();
				break;
			case ControlType.CHECKBOX:
				component = new MetaCheckBox();
				break;
			case ControlType.SWITCH:
			    component = new MetaSwitch();
			    break;		
			case ControlType.RADIOBUTTON:
				component = new MetaRadioButton();
				break;
			case ControlType.IMAGELIST:
				component = new MetaImageList();
				break;
			// COUNTUP and COUNTDOWNVIEW map to separate classes. MetaCountDownView is imported
			// from the control.CountDownView package, and that capitalised package name must be
			// kept exactly, since package names are case-sensitive.
			case ControlType.COUNTUP:
			       component = new MetaCountUp();
			        break;	    
			case ControlType.COUNTDOWNVIEW:
			        component = new MetaCountDownView();
			        break;			
			// NUMBEREDITOR and NUMBERINFOEDITOR are distinct constants with distinct classes, so a
			// tag resolving to one never produces the other.
			case ControlType.NUMBEREDITOR:
				component = new MetaNumberEditor();
				break;
            case ControlType.NUMBERINFOEDITOR:
				component = new MetaNumberInfoEditor();
				break;				
			case ControlType.TEXTEDITOR:
				component = new MetaTextEditor();
				break;
			case ControlType.TEXTAREA:
				component = new MetaTextArea();
				break;				
			case ControlType.RICHEDITOR:
				component = new MetaRichEditor();
				break;
			case ControlType.PASSWORDEDITOR:
			    component = new MetaPasswordEditor();
			    break;
			// DATEPICKER and UTCDATEPICKER also map to two separate classes. Which one a tag gets
			// depends only on the constant ControlType.parse returns.
			case ControlType.DATEPICKER:
				component = new MetaDatePicker();
				break;
			case ControlType.UTCDATEPICKER:
				component = new MetaUTCDatePicker();
				break;
			case ControlType.CALENDAR:
				component = new MetaCalendar();
				break;
			// DICT, DYNAMICDICT and COMPDICT each get their own control-package class, and no two
			// of them share a class.
			case ControlType.DICT:
				component = new MetaDict();
				break;
			case ControlType.DYNAMICDICT:
				component = new MetaDynamicDict();
				break;
			case ControlType.COMPDICT:
				component = new MetaCompDict();
				break;
			case ControlType.COMBOBOX:
				component = new MetaComboBox();
				break;
			case ControlType.SLIDER:
				component = new MetaSlider();
				break;
			case ControlType.SCOREBAR:
				component = new MetaScoreBar();
				break;
			case ControlType.PROGRESSBAR:
				component = new MetaProgressBar();
				break;
			// CHART is the only case built from the chart package.
			case ControlType.CHART:
				component = new MetaChart();
				break;
			// MAP builds MetaMapDraw, so here the constant and class names differ.
			case ControlType.MAP:
				component = new MetaMapDraw();
				break;
			case ControlType.BUTTON:
				component = new MetaButton();
				break;
			case ControlType.CHECKLISTBOX:
				component = new MetaCheckListBox();
				break;
			// BUTTON_GROUP builds the buttongroup-package MetaButtonGroup. Plain BUTTON, just
			// above, builds the control-package MetaButton.
			case ControlType.BUTTON_GROUP:
				component = new MetaButtonGroup();
				break;
			case ControlType.SEPARATOR:
				component = new MetaSeparator();
				break;
			case ControlType.WEBBROWSER:
				component = new MetaWebBrowser();
				break;
			// EMBED and, further down, CUSTOM build MetaEmbed and MetaCustom, which live in this
			// same package and so need no import.
			case ControlType.EMBED:
				component = new MetaEmbed();
				break;
			case ControlType.SEARCHBOX:
				component = new MetaSearchBox();
				break;
			case ControlType.FONTPICKER:
				component = new MetaFontPicker();
				break;
			case ControlType.DROPDOWNBUTTON:
				component = new MetaDropdownButton();
				break;
			case ControlType.SPLITBUTTON:
				component = new MetaSplitButton();
				break;
			case ControlType.COLORPICKER:
				component = new MetaColorPicker();
				break;
			case ControlType.ATTACHMENT:
				component = new MetaAttachment();
				break;
			case ControlType.UPLOADBUTTON:
				component = new MetaUploadButton();
				break;
			case ControlType.POPBUTTON:
				component = new MetaPopButton();
				break;
			// BPM_GRAPH builds MetaBPMGraph. As with BUTTON_GROUP, the underscore in the constant
			// has no counterpart in the class name.
			case ControlType.BPM_GRAPH:
				component = new MetaBPMGraph();
				break;
			// CONTAINER builds the container-package MetaContainer, from the same package as the
			// MetaSubDetail built for SUBDETAIL.
			case ControlType.CONTAINER:
				component = new MetaContainer();
				break;
			case ControlType.TABGROUP:
				component = new MetaTabGroup();
				break;
			case ControlType.CUSTOM:
				component = new MetaCustom();
				break;
			case ControlType.SUBFORM:
				component = new MetaSubForm();
				break;
			case ControlType.FILECHOOSER:
				component = new MetaFileChooser();
				break;
			// NAVIGATIONLIST, REFRESHCONTROL, WIZARDLIST and GANTT build types from the
			// navigationlist, refresh, wizardlist and gantt subpackages of control. VALIDATEBOX
			// and GRIDDESIGNER, placed among them, come from control itself.
			case ControlType.NAVIGATIONLIST:
				component = new MetaNavigationList();
				break;
	        case ControlType.REFRESHCONTROL:
                component = new MetaRefreshControl();
                break; 
	        case ControlType.VALIDATEBOX:
                component = new MetaValidateBox();
                break;  		         
			case ControlType.GRIDDESIGNER:
				component = new MetaGridDesigner();
				break;
			case ControlType.WIZARDLIST:
				component = new MetaWizardList();
				break;
			case ControlType.ROTATORLIST:
				component = new MetaRotatorList();
				break;
			case ControlType.GANTT:
				component = new MetaGantt();
				break;
			// The five HTML_ELEMENT_ constants map to the html-package classes MetaHtml_A,
			// MetaHtml_H1, MetaHtml_H2, MetaHtml_UL and MetaHtml_P.
			case ControlType.HTML_ELEMENT_A:
				component = new MetaHtml_A();
				break;
			case ControlType.HTML_ELEMENT_H1:
				component = new MetaHtml_H1();
				break;
			case ControlType.HTML_ELEMENT_H2:
				component = new MetaHtml_H2();
				break;
			case ControlType.HTML_ELEMENT_UL:
				component = new MetaHtml_UL();
				break;
			case ControlType.HTML_ELEMENT_P:
				component = new MetaHtml_P();
				break;
			// Any parsed value with no case above ends here. The MetaException carries the
			// UNSUPPORTED_TAG_NAME code and an ErrorInfo built from the
			// R.string.UnsupportedTagName resource and the original tagName. A tag such as "Foo"
			// is therefore reported by its own spelling, not by its parsed value.
			default:
				throw new MetaException(MetaException.UNSUPPORTED_TAG_NAME, new ErrorInfo(R.string.UnsupportedTagName,tagName));
			}
		}
		// This is always a newly constructed, non-null object, since every branch that reaches
		// here has just called a constructor.
		return component;
	}

}
