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

/**
 * Builds an empty MetaComponent from a tag name. Callers share one factory through getInstance,
 * and every call returns a new object.
 */
public class MetaComponentFactory {

	private static MetaComponentFactory factory;
	/**
	 * @return MetaComponentFactory的实例
	 */
	public static MetaComponentFactory getInstance(){
		// Created on the first call. Later calls return the same instance.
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
		// Every branch below either assigns this or throws, so a new case that forgets to assign
		// will not compile.
		MetaComponent component;
		// "Block" is matched before ControlType.parse and ignores case, so it never reaches the
		// switch. A null tagName throws NullPointerException here.
		if(tagName.equalsIgnoreCase("Block")){
			component = new MetaBlock();
		}else{
			// Each case turns the code from ControlType.parse into one component class. The order
			// of cases does not matter, but each one needs its break, or it falls into the next
			// case and the later assignment wins.
			switch(ControlType.parse(tagName)){
			// 283 comes first only by position. Moving it changes nothing.
			case 283:
				component = new MetaEmpty();
				break;
			case 0:
				component = new MetaGeneralPanel();
				break;
			case 1:
				component = new MetaColumnLayoutPanel();
				break;
			case 2:
				component = new MetaGridLayoutPanel();
				break;
			case 3:
				component = new MetaSplitPanel();
				break;
			case 4:
				component = new MetaPagePanel();
				break;
			case 5:
				component = new MetaTabPanel();
				break;
			case 7:
				component = new MetaFlowLayoutPanel();
				break;
			case 8:
				component = new MetaBorderLayoutPanel();
				break;
			case 9:
				component = new MetaFlexFlowLayoutPanel();
				break;
			case 14:
				component = new MetaLinearLayoutPanel();
				break;
			case 15:
				component = new MetaSlidingLayoutPanel();
				break;
			case 12:
				component = new MetaFluidTableLayoutPanel();
				break;
			case 13:
				component = new MetaWizardPanel();
				break;
			case 214:
				component = new MetaTextButton();
				break;
			case 223:
				component = new MetaToolBar();
				break;				
			case 221:
				component = new MetaMenuBar();
				break;
			case 222:
				component = new MetaTreeMenuBar();
				break;
			case 279:
				component = new MetaShrinkView();
				break;
			case 229:
				component = new MetaStatusBar();
				break;
			case 216:
				component = new MetaListView();
				break;
			case 256:
				component = new MetaRotator();
				break;
			case 257:
				component = new MetaGallery();
				break;
			case 258:
				component = new MetaTiledList();
				break;
			case 259:
			    component = new MetaWaterFall();
			    break;
			case 264:
				component = new MetaTableView();
				break;
			case 220:
				component = new MetaTreeView();
				break;
			case 244:
				component = new MetaDictView();
				break;
			case 260:
				component = new MetaSegmentedControl();
				break;
		    case 217:
				component = new MetaGrid();
				break;
			case 247:
				component = new MetaSubDetail();
				break;
			case 232:
				component = new MetaToggleButton();
				break;
			case 271:
				component = new MetaImageButton();
				break;
			case 211:
				component = new MetaImage();
				break;
			case 281:
			    component = new MetaGIFImage();
				break;
			case 265:
				component = new MetaStepEditor();
				break;
		    // MetaPopView lives outside the component package but is built here like any other
		    // component.
		    case 266:
		        component = new MetaPopView();
		        break;                
            case 278:
    	          component = new MetaProgressIndicator();
    	          break;    	       
			case 209:
				component = new MetaLabel();
				break;
			case 208:
				component = new MetaHyperLink();
				break;
			case 270:
				component = new MetaIcon();
				break;
			case 201:
				component = new MetaCheckBox();
				break;
			case 274:
			    component = new MetaSwitch();
			    break;		
			case 213:
				component = new MetaRadioButton();
				break;
			case 218:
				component = new MetaImageList();
				break;
			case 284:
			       component = new MetaCountUp();
			        break;	    
			case 280:
			        component = new MetaCountDownView();
			        break;			
			case 210:
				component = new MetaNumberEditor();
				break;
            case 277:
				component = new MetaNumberInfoEditor();
				break;				
			case 215:
				component = new MetaTextEditor();
				break;
			case 246:
				component = new MetaTextArea();
				break;				
			case 225:
				component = new MetaRichEditor();
				break;
			case 234:
			    component = new MetaPasswordEditor();
			    break;
			case 205:
				component = new MetaDatePicker();
				break;
			case 254:
				component = new MetaUTCDatePicker();
				break;
			case 224:
				component = new MetaCalendar();
				break;
			case 206:
				component = new MetaDict();
				break;
			case 241:
				component = new MetaDynamicDict();
				break;
			case 242:
				component = new MetaCompDict();
				break;
			case 204:
				component = new MetaComboBox();
				break;
			case 276:
				component = new MetaSlider();
				break;
			case 273:
				component = new MetaScoreBar();
				break;
			case 212:
				component = new MetaProgressBar();
				break;
			case 226:
				component = new MetaChart();
				break;
			case 227:
				component = new MetaMapDraw();
				break;
			case 200:
				component = new MetaButton();
				break;
			case 202:
				component = new MetaCheckListBox();
				break;
			case 230:
				component = new MetaButtonGroup();
				break;
			case 231:
				component = new MetaSeparator();
				break;
			case 233:
				component = new MetaWebBrowser();
				break;
			// 253 must stay equal to MetaEmbed.getControlType(), so an Embed tag read back maps to
			// the same class.
			case 253:
				component = new MetaEmbed();
				break;
			case 255:
				component = new MetaSearchBox();
				break;
			case 207:
				component = new MetaFontPicker();
				break;
			case 237:
				component = new MetaDropdownButton();
				break;
			case 236:
				component = new MetaSplitButton();
				break;
			case 203:
				component = new MetaColorPicker();
				break;
			case 245:
				component = new MetaAttachment();
				break;
			case 240:
				component = new MetaUploadButton();
				break;
			case 275:
				component = new MetaPopButton();
				break;
			case 239:
				component = new MetaBPMGraph();
				break;
			case 228:
				component = new MetaContainer();
				break;
			case 262:
				component = new MetaTabGroup();
				break;
			// 10000 must stay equal to MetaCustom.getControlType(). Changing either one alone
			// breaks the mapping.
			case 10000:
				component = new MetaCustom();
				break;
			case 250:
				component = new MetaSubForm();
				break;
			case 251:
				component = new MetaFileChooser();
				break;
			case 272:
				component = new MetaNavigationList();
				break;
	        case 268:
                component = new MetaRefreshControl();
                break; 
	        case 282:
                component = new MetaValidateBox();
                break;  		         
			case 252:
				component = new MetaGridDesigner();
				break;
			case 267:
				component = new MetaWizardList();
				break;
			case 263:
				component = new MetaRotatorList();
				break;
			case 269:
				component = new MetaGantt();
				break;
			// These five codes sit in their own range above the control codes. Each must still
			// match the value its class reports.
			case 1001:
				component = new MetaHtml_A();
				break;
			case 1002:
				component = new MetaHtml_H1();
				break;
			case 1003:
				component = new MetaHtml_H2();
				break;
			case 1010:
				component = new MetaHtml_UL();
				break;
			case 1011:
				component = new MetaHtml_P();
				break;
			// Unknown codes are rejected with error code 2 and the tag name rather than returning
			// null. Callers can therefore rely on a non-null result.
			default:
				throw new MetaException(2, new ErrorInfo(R.string.UnsupportedTagName,tagName));
			}
		}
		return component;
	}

}
