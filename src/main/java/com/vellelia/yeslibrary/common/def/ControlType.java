/*
 * Defines an integer code and a matching name for each control, panel, layout and HTML element
 * kind listed here, and converts between the two forms. Each kind has a STR_ name constant and an
 * int code constant. The static block copies the pairs in typeData into a HashMap so that parse
 * can turn a name into its code, while toString uses a switch over the same codes to give the name
 * back. The map is filled once, when the class is initialized, and no shown code writes to it
 * later, so both methods only read shared state. The table and the switch are kept by hand and
 * cover the same set of pairs, so a new kind converts in both directions only if it appears in
 * both.
 */
package com.vellelia.yeslibrary.common.def;

import java.util.HashMap;

/**
 * Holds only static constants and static methods, and no shown code creates an instance. Every int
 * code below is a compile-time constant, which is what lets toString use them as case labels.
 * javac copies such values into the classes that read them, so changing a number also needs those
 * classes recompiled.
 */
public class ControlType {
	
	/**
	 * Panel kinds use the codes 0 to 15. PANEL takes 0, so zero is a real code here and cannot
	 * mark a missing type; parse uses -1 for an unknown name instead.
	 */
	public final static String STR_PANEL = "Panel";
	public final static int PANEL = 0;
	
	public final static String STR_COLUMNLAYOUTPANEL = "ColumnLayoutPanel";
	public final static int COLUMNLAYOUTPANEL = 1;
	
	public final static String STR_GRIDLAYOUTPANEL = "GridLayoutPanel";
	public final static int GRIDLAYOUTPANEL = 2;
    
	public final static String STR_SPLITPANEL = "SplitPanel";
    public final static int SPLITPANEL = 3;
    
	public final static String STR_PAGEPANEL = "PagePanel";
    public final static int PAGEPANEL = 4;
    
	public final static String STR_TABPANEL = "TabPanel";
    public final static int TABPANEL = 5;
    
	public final static String STR_HTMLPANEL = "HtmlPanel";
    public final static int HTMLPANEL = 6;
    
	public final static String STR_FLOWLAYOUTPANEL = "FlowLayoutPanel";
    public final static int FLOWLAYOUTPANEL = 7;
    
	public final static String STR_BORDERLAYOUTPANEL = "BorderLayoutPanel";
    public final static int BORDERLAYOUTPANEL = 8;
    
	public final static String STR_FLEXFLOWLAYOUTPANEL = "FlexFlowLayoutPanel";
    public final static int FLEXFLOWLAYOUTPANEL = 9;
    
	public final static String STR_TABLELAYOUTPANEL = "TableLayoutPanel";
    public final static int TABLELAYOUTPANEL = 10;
    
	public final static String STR_FLUIDTABLELAYOUTPANEL = "FluidTableLayoutPanel";
    /**
     * No kind has the code 11, so toString(11) finds no case and returns null. The codes are not a
     * dense range and cannot be validated by a bounds check alone.
     */
    public final static int FLUIDTABLELAYOUTPANEL = 12;
    
	public final static String STR_WIZARDPANEL = "WizardPanel";
    public final static int WIZARDPANEL = 13;
    
	public final static String STR_LINEARLAYOUTPANEL = "LinearLayoutPanel";
    public final static int LINEARLAYOUTPANEL = 14;
    
	public final static String STR_SLIDINGLAYOUTPANEL = "SlidingLayoutPanel";
    public final static int SLIDINGLAYOUTPANEL = 15;
    
	/**
	 * LAYOUT and GRIDLAYOUT sit in their own block at 100 and 102, apart from the panel codes,
	 * even though SLIDINGLAYOUTPANEL (15) is listed next to them in the table and the switch.
	 */
	public final static String STR_LAYOUT = "Layout";
	public final static int LAYOUT = 100;
    
	public final static String STR_GRIDLAYOUT = "GridLayout";
	public final static int GRIDLAYOUT = 102;
    
	/**
	 * Ordinary controls start at 200 and run to 284. The constants are not declared in numeric
	 * order, and some numbers in that range, such as 238, 249 and 261, have no kind. Check the
	 * whole file before taking a new number, because two equal codes used as case labels make the
	 * switch in toString fail to compile.
	 */
	public final static String STR_BUTTON = "Button";
	public final static int BUTTON = 200;
    
	public final static String STR_CHECKBOX = "CheckBox";
	public final static int CHECKBOX = 201;
    
	public final static String STR_CHECKLISTBOX = "CheckListBox";
	public final static int CHECKLISTBOX = 202;
    
	public final static String STR_COLORPICKER = "ColorPicker";
	public final static int COLORPICKER = 203;
    
	public final static String STR_COMBOBOX = "ComboBox";
	public final static int COMBOBOX = 204;
    
	public final static String STR_DATEPICKER = "DatePicker";
	public final static int DATEPICKER = 205;
    
	public final static String STR_DICT = "Dict";
	public final static int DICT = 206;
    
	/**
	 * DYNAMICDICT and COMPDICT take 241 and 242 although they are declared right after DICT at
	 * 206, so the order of declaration says nothing about the numbers.
	 */
	public final static String STR_DYNAMICDICT = "DynamicDict";
	public final static int DYNAMICDICT = 241;

	public final static String STR_COMPDICT = "CompDict";
	public final static int COMPDICT = 242;
	
	public final static String STR_FONTPICKER = "FontPicker";
	public final static int FONTPICKER = 207;
    
	public final static String STR_HYPERLINK = "HyperLink";
	public final static int HYPERLINK = 208;
    
	public final static String STR_LABEL = "Label";
	public final static int LABEL = 209;
    
	/**
	 * EMBED is 253, near the end of the control range, though it is declared among the 200s. Its
	 * row appears twice in typeData, and the second put stores the same value under the same key.
	 */
	public final static String STR_EMBED = "Embed";
	public final static int EMBED = 253;

	public final static String STR_NUMBEREDITOR = "NumberEditor";
	public final static int NUMBEREDITOR = 210;
    
	public final static String STR_IMAGE = "Image";
	public final static int IMAGE = 211;
    
	public final static String STR_PROGRESSBAR = "ProgressBar";
	public final static int PROGRESSBAR = 212;
    
	public final static String STR_RADIOBUTTON = "RadioButton";
	public final static int RADIOBUTTON = 213;
    
	public final static String STR_TEXTBUTTON = "TextButton";
	public final static int TEXTBUTTON = 214;
    
	public final static String STR_TEXTEDITOR = "TextEditor";
	public final static int TEXTEDITOR = 215;
    
	public final static String STR_LISTVIEW = "ListView";
	public final static int LISTVIEW = 216;
    
	public final static String STR_GRID = "Grid";
	public final static int GRID = 217;
    
	public final static String STR_IMAGELIST = "ImageList";
	public final static int IMAGELIST = 218;
    
	public final static String STR_MASKEDITOR = "MaskEditor";
	public final static int MASKEDITOR = 219;
    
	public final static String STR_TREEVIEW = "TreeView";
	public final static int TREEVIEW = 220;
    
	public final static String STR_MENUBAR = "MenuBar";
	public final static int MENUBAR = 221;
    
	public final static String STR_TREEMENUBAR = "TreeMenuBar";
	public final static int TREEMENUBAR = 222;
    
	public final static String STR_TOOLBAR = "ToolBar";
	public final static int TOOLBAR = 223;
    
	public final static String STR_CALENDAR = "Calendar";
	public final static int CALENDAR = 224;
    
	public final static String STR_RICHEDITOR = "RichEditor";
	public final static int RICHEDITOR = 225;
    
	public final static String STR_CHART = "Chart";
	public final static int CHART = 226;
    
	public final static String STR_MAP = "Map";
	public final static int MAP = 227;

	public final static String STR_CONTAINER = "Container";
	public final static int CONTAINER = 228;
    
	public final static String STR_STATUSBAR = "StatusBar";
	public final static int STATUSBAR = 229;

	public final static String STR_BUTTON_GROUP = "ButtonGroup";
	public final static int BUTTON_GROUP = 230;

	public final static String STR_SEPARATOR = "Separator";
	public final static int SEPARATOR = 231;

	public final static String STR_TOGGLEBUTTON = "ToggleButton";
	public final static int TOGGLEBUTTON = 232;

	public final static String STR_WEBBROWSER = "WebBrowser";
	public final static int WEBBROWSER = 233;

	public final static String STR_PASSWORDEDITOR = "PasswordEditor";
	public final static int PASSWORDEDITOR = 234;
	
	public final static String STR_TREEMENU = "TreeMenu";
	public final static int TREEMENU = 235;

	public final static String STR_SPLITBUTTON = "SplitButton";
	public final static int SPLITBUTTON = 236;

	public final static String STR_DROPDOWNBUTTON = "DropdownButton";
	public final static int DROPDOWNBUTTON = 237;

	/**
	 * UPLOADBUTTON (240) and BPM_GRAPH (239) are declared in the reverse of their numeric order;
	 * only the values matter to parse and toString.
	 */
	public final static String STR_UPLOADBUTTON = "UploadButton";
	public final static int UPLOADBUTTON = 240;

	public final static String STR_BPM_GRAPH = "BPMGraph";
	public final static int BPM_GRAPH = 239;
	
	public final static String STR_STATELIST = "StateList";
	public final static int STATELIST = 243;
	
	public final static String STR_DICTVIEW = "DictView";
	public final static int DICTVIEW = 244;
	
	public final static String STR_ATTACHMENT = "Attachment";
	public final static int ATTACHMENT = 245;

	public final static String STR_TEXTAREA = "TextArea";
	public final static int TEXTAREA = 246;

	public final static String STR_SUBDETAIL = "SubDetail";
	public final static int SUBDETAIL = 247;
	
	/**
	 * DIALOG has no row in typeData and no case in toString, so parse("Dialog") returns -1 and
	 * toString(248) returns null.
	 */
	public final static String STR_DIALOG = "Dialog";
	public final static int DIALOG = 248;
	
	public final static String STR_FILECHOOSER = "FileChooser";
	public final static int FILECHOOSER = 251;
	
	public final static String STR_SUBFORM = "SubForm";
	public final static int SUBFORM = 250;
	
	public final static String STR_GRIDDESIGNER = "GridDesigner";
	public final static int GRIDDESIGNER = 252;

	public final static String STR_UTCDATEPICKER = "UTCDatePicker";
	public final static int UTCDATEPICKER = 254;

	public final static String STR_SEARCHBOX = "SearchBox";
	public final static int SEARCHBOX = 255;
	
	public final static String STR_ROTATOR = "Rotator";
	public final static int ROTATOR = 256;
	
	public final static String STR_GALLERY = "Gallery";
	public final static int GALLERY = 257;

	public final static String STR_TILEDLIST = "TiledList";
	public final static int TILEDLIST = 258;

	public final static String STR_WATERFALL = "WaterFall";
	public final static int WATERFALL = 259;

	public final static String STR_SEGMENTEDCONTROL = "SegmentedControl";
	public final static int SEGMENTEDCONTROL = 260;
	
	public final static String STR_TABGROUP = "TabGroup";
	public final static int TABGROUP = 262;

	public final static String STR_ROTATORLIST = "RotatorList";
	public final static int ROTATORLIST = 263;

	public final static String STR_TABLEVIEW = "TableView";
	public final static int TABLEVIEW = 264;

	public final static String STR_STEPEDITOR = "StepEditor";
	public final static int STEPEDITOR = 265;

	public final static String STR_POPVIEW = "PopView";
	public final static int POPVIEW = 266;

	public final static String STR_WIZARDLIST = "WizardList";
	public final static int WIZARDLIST = 267;
	
	public final static String STR_REFRESHCONTROL = "RefreshControl";
	public final static int REFRESHCONTROL = 268;
	
	public final static String STR_GANTT = "Gantt";
	public final static int GANTT = 269;

	public final static String STR_ICON = "Icon";
	public final static int ICON = 270;

	public final static String STR_IMAGEBUTTON = "ImageButton";
	public final static int IMAGEBUTTON = 271;

	public final static String STR_NAVIGATIONLIST = "NavigationList";
	public final static int NAVIGATIONLIST = 272;

	public final static String STR_SCOREBAR = "ScoreBar";
	public final static int SCOREBAR = 273;

	public final static String STR_SWITCH = "Switch";
	public final static int SWITCH = 274;

	public final static String STR_POPBUTTON = "PopButton";
	public final static int POPBUTTON = 275;

	public final static String STR_SLIDER = "Slider";
	public final static int SLIDER = 276;

	public final static String STR_NUMBERINFOEDITOR = "NumberInfoEditor";
	public final static int NUMBERINFOEDITOR = 277;

	public final static String STR_PROGRESSINDICATOR = "ProgressIndicator";
	public final static int PROGRESSINDICATOR = 278;

	public final static String STR_SHRINKVIEW = "ShrinkView";
	public final static int SHRINKVIEW = 279;

	public final static String STR_COUNTDOWNVIEW = "CountDownView";
	public final static int COUNTDOWNVIEW = 280;

	public final static String STR_GIFIMAGE = "GIFImage";
	public final static int GIFIMAGE = 281;

	public final static String STR_VALIDATEBOX = "ValidateBox";
	public final static int VALIDATEBOX = 282;

	public final static String STR_EMPTY = "Empty";
	/**
	 * EMPTY is an ordinary kind with the code 283. It is not what parse returns for an unknown
	 * name, which gets -1.
	 */
	public final static int EMPTY = 283;

	public final static String STR_COUNTUP = "CountUp";
	public final static int COUNTUP = 284;

	/**
	 * HTML markup kinds use 1000 and up: HTML_SECTION at 1000 and one code per tag from 1001 to
	 * 1012.
	 */
	public final static String STR_HTML_SECTION = "HtmlSection";
    public final static int HTML_SECTION = 1000;
    
	/**
	 * The tag names are lower case, unlike the other names, and the map lookup compares strings
	 * exactly, so parse("a") gives 1001 while parse("A") gives -1.
	 */
	public final static String STR_HTML_ELEMENT_A = "a";
    public final static int HTML_ELEMENT_A = 1001;
    
	public final static String STR_HTML_ELEMENT_H1 = "h1";
    public final static int HTML_ELEMENT_H1 = 1002;
    
	public final static String STR_HTML_ELEMENT_H2 = "h2";
    public final static int HTML_ELEMENT_H2 = 1003;
    
	public final static String STR_HTML_ELEMENT_H3 = "h3";
    public final static int HTML_ELEMENT_H3 = 1004;
    
	public final static String STR_HTML_ELEMENT_H4 = "h4";
    public final static int HTML_ELEMENT_H4 = 1005;
    
	public final static String STR_HTML_ELEMENT_H5 = "h5";
    public final static int HTML_ELEMENT_H5 = 1006;
    
	public final static String STR_HTML_ELEMENT_H6 = "h6";
    public final static int HTML_ELEMENT_H6 = 1007;
    
	public final static String STR_HTML_ELEMENT_PRE = "pre";
    public final static int HTML_ELEMENT_PRE = 1008;
    
	public final static String STR_HTML_ELEMENT_DIV = "div";
    public final static int HTML_ELEMENT_DIV = 1009;
    
	public final static String STR_HTML_ELEMENT_UL = "ul";
    public final static int HTML_ELEMENT_UL = 1010;
    
	public final static String STR_HTML_ELEMENT_P = "p";
    public final static int HTML_ELEMENT_P = 1011;
    
	public final static String STR_HTML_ELEMENT_LI = "li";
    public final static int HTML_ELEMENT_LI = 1012;
    
	/**
	 * CUSTOM at 10000 lies outside every other range, yet it has both a table row and a case, so
	 * it converts both ways like the ordinary kinds.
	 */
	public final static String STR_CUSTOM = "Custom";
    public final static int CUSTOM = 10000;
    
	/**
	 * BLOCK, like DIALOG, is in neither typeData nor the switch, so parse("Block") returns -1 and
	 * toString(20000) returns null. The other two codes in this block, 20001 and 20002, convert
	 * both ways.
	 */
	public final static String STR_BLOCK = "Block";
    public final static int BLOCK = 20000;
    
	public final static String STR_DYNAMIC = "Dynamic";
    public final static int DYNAMIC = 20001;
    
	/**
	 * OTHER has both a table row and a case, so it is a name that converts both ways, not a
	 * fallback; parse never returns 20002 for a name it does not know.
	 */
	public final static String STR_OTHER = "Other";
    public final static int OTHER = 20002;
    
	/**
	 * Name-to-code index built by the static block. HashMap is not synchronized. It is filled only
	 * during class initialization, which the JVM completes before another thread can use the
	 * class, and no shown method writes to it afterwards.
	 */
	private static HashMap<String, Integer> typeMap;
    
    static {
    	// Each row pairs a name with its code, and the int constants are boxed to Integer so they
    	// fit in an Object array. Rows are not in code order and some repeat (TreeMenuBar, a,
    	// Embed, PopButton). A repeated row writes the same key and value again, so the map ends
    	// up with one entry per distinct name.
    	Object[][] typeData = {
    			{STR_PANEL, PANEL},
    			{STR_COLUMNLAYOUTPANEL, COLUMNLAYOUTPANEL},
    			{STR_GRIDLAYOUTPANEL, GRIDLAYOUTPANEL},
    			{STR_SPLITPANEL, SPLITPANEL},
    			{STR_PAGEPANEL, PAGEPANEL},
    			{STR_TABPANEL, TABPANEL},
    			{STR_HTMLPANEL, HTMLPANEL},
    			{STR_FLOWLAYOUTPANEL, FLOWLAYOUTPANEL},
    			{STR_BORDERLAYOUTPANEL, BORDERLAYOUTPANEL},
    			{STR_FLEXFLOWLAYOUTPANEL, FLEXFLOWLAYOUTPANEL},
    			{STR_TABLELAYOUTPANEL, TABLELAYOUTPANEL},
    			{STR_FLUIDTABLELAYOUTPANEL, FLUIDTABLELAYOUTPANEL},
    			{STR_WIZARDPANEL, WIZARDPANEL},
    			{STR_LINEARLAYOUTPANEL, LINEARLAYOUTPANEL},

    			{STR_LAYOUT, LAYOUT},
    			{STR_GRIDLAYOUT, GRIDLAYOUT},
    			{STR_SLIDINGLAYOUTPANEL, SLIDINGLAYOUTPANEL},
    			
    			{STR_BUTTON, BUTTON},
    			{STR_CHECKBOX, CHECKBOX},
    			{STR_CHECKLISTBOX, CHECKLISTBOX},
    			{STR_COLORPICKER, COLORPICKER},
    			{STR_COMBOBOX, COMBOBOX},
    			{STR_DATEPICKER, DATEPICKER},
    			{STR_DICT, DICT},
    			{STR_DYNAMICDICT, DYNAMICDICT},
    			{STR_COMPDICT, COMPDICT},
    			
    			{STR_FONTPICKER, FONTPICKER},
    			{STR_HYPERLINK, HYPERLINK},
    			{STR_LABEL, LABEL},
    			{STR_EMBED, EMBED},
    			{STR_NUMBEREDITOR, NUMBEREDITOR},
    			{STR_IMAGE, IMAGE},
    			{STR_PROGRESSBAR, PROGRESSBAR},
    			{STR_RADIOBUTTON, RADIOBUTTON},
    			{STR_TEXTBUTTON, TEXTBUTTON},
    			{STR_TEXTEDITOR, TEXTEDITOR},
    			{STR_LISTVIEW, LISTVIEW},
    			{STR_GRID, GRID},
    			{STR_IMAGELIST, IMAGELIST},
    			{STR_MASKEDITOR, MASKEDITOR},
    			{STR_TREEVIEW, TREEVIEW},
    			{STR_MENUBAR, MENUBAR},
    			{STR_TREEMENUBAR, TREEMENUBAR},
    			{STR_TREEMENUBAR, TREEMENUBAR},
    			{STR_TOOLBAR, TOOLBAR},
    			{STR_CALENDAR, CALENDAR},
    			{STR_RICHEDITOR, RICHEDITOR},
    			{STR_CHART, CHART},
    			{STR_MAP, MAP},
    			{STR_CONTAINER, CONTAINER},
    			{STR_STATUSBAR, STATUSBAR},
    			{STR_BUTTON_GROUP, BUTTON_GROUP},
    			{STR_SEPARATOR, SEPARATOR},
    			{STR_TOGGLEBUTTON, TOGGLEBUTTON},
    			{STR_TREEMENU, TREEMENU},
    			{STR_WEBBROWSER, WEBBROWSER},
    			{STR_PASSWORDEDITOR, PASSWORDEDITOR},
    			{STR_SPLITBUTTON, SPLITBUTTON},
    			{STR_DROPDOWNBUTTON, DROPDOWNBUTTON},
    			{STR_UPLOADBUTTON, UPLOADBUTTON},
    			{STR_BPM_GRAPH, BPM_GRAPH},
    			{STR_STATELIST, STATELIST},
    			{STR_ATTACHMENT, ATTACHMENT},
    			{STR_TEXTAREA, TEXTAREA},
    			{STR_SUBDETAIL, SUBDETAIL},
				{STR_SUBFORM, SUBFORM},
    			{STR_FILECHOOSER, FILECHOOSER},
    			{STR_GRIDDESIGNER, GRIDDESIGNER},
    			{STR_UTCDATEPICKER, UTCDATEPICKER},
    			{STR_SEARCHBOX, SEARCHBOX},
    			{STR_ROTATOR, ROTATOR},
    			{STR_GALLERY, GALLERY},
    			{STR_TILEDLIST, TILEDLIST},
    			{STR_WATERFALL, WATERFALL},
    			{STR_SEGMENTEDCONTROL, SEGMENTEDCONTROL},
    			{STR_ROTATORLIST, ROTATORLIST},
    			{STR_TABLEVIEW, TABLEVIEW},
    			{STR_STEPEDITOR, STEPEDITOR},  
    			{STR_POPVIEW, POPVIEW}, 
    			{STR_WIZARDLIST, WIZARDLIST},  
    			{STR_REFRESHCONTROL, REFRESHCONTROL},   
    			{STR_GANTT, GANTT},   
    			{STR_ICON, ICON},  
    			{STR_IMAGEBUTTON, IMAGEBUTTON},

    			{STR_HTML_SECTION, HTML_SECTION},
    			{STR_HTML_ELEMENT_A, HTML_ELEMENT_A},
    			{STR_HTML_ELEMENT_A, HTML_ELEMENT_A},
    			{STR_HTML_ELEMENT_H1, HTML_ELEMENT_H1},
    			{STR_HTML_ELEMENT_H2, HTML_ELEMENT_H2},
    			{STR_HTML_ELEMENT_H3, HTML_ELEMENT_H3},
    			{STR_HTML_ELEMENT_H4, HTML_ELEMENT_H4},
    			{STR_HTML_ELEMENT_H5, HTML_ELEMENT_H5},
    			{STR_HTML_ELEMENT_H6, HTML_ELEMENT_H6},
    			{STR_HTML_ELEMENT_PRE, HTML_ELEMENT_PRE},
    			{STR_HTML_ELEMENT_DIV, HTML_ELEMENT_DIV},
    			{STR_HTML_ELEMENT_UL, HTML_ELEMENT_UL},
    			{STR_HTML_ELEMENT_P, HTML_ELEMENT_P},
    			{STR_HTML_ELEMENT_LI, HTML_ELEMENT_LI},

    			{STR_DICTVIEW, DICTVIEW},
    			{STR_CUSTOM, CUSTOM},
    			{STR_DYNAMIC, DYNAMIC},
    			{STR_NAVIGATIONLIST, NAVIGATIONLIST}, 
    			{STR_EMBED, EMBED}, 
    			{STR_TABGROUP, TABGROUP},
    			{STR_SCOREBAR, SCOREBAR},
    			{STR_SWITCH, SWITCH},
    			{STR_POPBUTTON, POPBUTTON},
    			{STR_SLIDER, SLIDER},
    			{STR_POPBUTTON, POPBUTTON},
    			{STR_NUMBERINFOEDITOR, NUMBERINFOEDITOR},    			
    			{STR_PROGRESSINDICATOR, PROGRESSINDICATOR},
    			{STR_SHRINKVIEW, SHRINKVIEW},
    			{STR_COUNTDOWNVIEW, COUNTDOWNVIEW},
    			{STR_GIFIMAGE, GIFIMAGE},
    			{STR_VALIDATEBOX, VALIDATEBOX},
    			{STR_EMPTY, EMPTY},
    			{STR_OTHER, OTHER},
    			{STR_COUNTUP, COUNTUP},
    	};
    	
    	// Assigned inside the static block so that it is filled from typeData before code outside
    	// the class can call parse.
    	typeMap = new HashMap<String, Integer>();
    	
    	// Copies the rows in table order. If two rows had the same name with different codes, the
    	// later row would silently replace the earlier one, so a new name must not reuse an
    	// existing string.
    	for (Object[] td : typeData){
    		// The casts match how the rows are built. A row whose first cell is not a String, or
    		// whose second cell is not an Integer, would throw ClassCastException here, fail class
    		// initialization with ExceptionInInitializerError and leave the class unusable.
    		typeMap.put((String) td[0], (Integer) td[1]);
    	}
    }
    
    /**
     * Looks the name up in typeMap and returns its code, or -1 when the name has no entry. The
     * match is exact and case-sensitive, with no trimming: "Grid" gives 217, while "grid" or "
     * Grid" gives -1. A null name is not an error, since HashMap.get accepts null and no null key
     * is stored, so it also gives -1.
     */
    public static int parse(String type){
    	// get hashes the string and compares it with equals, so lookup cost does not grow with the
    	// number of kinds the way a scan of typeData would.
    	Integer i = typeMap.get(type);
    	// The Integer is unboxed only after the null check, so a missing name never causes a
    	// NullPointerException. -1 cannot collide with a real code because the smallest code is 0.
    	return i != null ? i : -1;
    }
    
    /**
     * Inverse of parse for every name in typeData, since each of those codes has a case here:
     * toString(parse(s)) returns s for each of them. For example, "Grid" gives 217, and 217 gives
     * back "Grid". Being static and taking an int, this method overloads Object.toString rather
     * than overriding it.
     */
    public static String toString(int i){
    	// Each case label must be a distinct compile-time constant, so the compiler rejects two
    	// kinds listed here that share a code. Kinds absent from the switch, such as DIALOG and
    	// BLOCK, get no such check.
    	switch(i){
		case PANEL: return STR_PANEL;
		case COLUMNLAYOUTPANEL: return STR_COLUMNLAYOUTPANEL;
		case GRIDLAYOUTPANEL: return STR_GRIDLAYOUTPANEL;
		case SPLITPANEL: return STR_SPLITPANEL;
		case PAGEPANEL: return STR_PAGEPANEL;
		case TABPANEL: return STR_TABPANEL;
		case HTMLPANEL: return STR_HTMLPANEL;
		case FLOWLAYOUTPANEL: return STR_FLOWLAYOUTPANEL;
		case BORDERLAYOUTPANEL: return STR_BORDERLAYOUTPANEL;
		case FLEXFLOWLAYOUTPANEL: return STR_FLEXFLOWLAYOUTPANEL;
		case TABLELAYOUTPANEL: return STR_TABLELAYOUTPANEL;
		case FLUIDTABLELAYOUTPANEL: return STR_FLUIDTABLELAYOUTPANEL;
		case WIZARDPANEL: return STR_WIZARDPANEL;
		case LINEARLAYOUTPANEL: return STR_LINEARLAYOUTPANEL;

		case LAYOUT: return STR_LAYOUT;
		case GRIDLAYOUT: return STR_GRIDLAYOUT;
		case SLIDINGLAYOUTPANEL: return STR_SLIDINGLAYOUTPANEL;

		case BUTTON: return STR_BUTTON;
		case CHECKBOX: return STR_CHECKBOX;
		case CHECKLISTBOX: return STR_CHECKLISTBOX;
		case COLORPICKER: return STR_COLORPICKER;
		case COMBOBOX: return STR_COMBOBOX;
		case DATEPICKER: return STR_DATEPICKER;
		case DICT: return STR_DICT;
		case DYNAMICDICT: return STR_DYNAMICDICT;
		case COMPDICT: return STR_COMPDICT;
		case FONTPICKER: return STR_FONTPICKER;
		case HYPERLINK: return STR_HYPERLINK;
		case LABEL: return STR_LABEL;
		case EMBED: return STR_EMBED;
		case NUMBEREDITOR: return STR_NUMBEREDITOR;
		case IMAGE: return STR_IMAGE;
		case PROGRESSBAR: return STR_PROGRESSBAR;
		case RADIOBUTTON: return STR_RADIOBUTTON;
		case TEXTBUTTON: return STR_TEXTBUTTON;
		case TEXTEDITOR: return STR_TEXTEDITOR;
		case LISTVIEW: return STR_LISTVIEW;
		case GRID: return STR_GRID;
		case IMAGELIST: return STR_IMAGELIST;
		case MASKEDITOR: return STR_MASKEDITOR;
		case TREEVIEW: return STR_TREEVIEW;
		case MENUBAR: return STR_MENUBAR;
		case TREEMENUBAR: return STR_TREEMENUBAR;
		case TOOLBAR: return STR_TOOLBAR;
		case CALENDAR: return STR_CALENDAR;
		case RICHEDITOR: return STR_RICHEDITOR;
		case CHART: return STR_CHART;
		case MAP: return STR_MAP;
		case CONTAINER: return STR_CONTAINER;
		case STATUSBAR: return STR_STATUSBAR;
		case BUTTON_GROUP: return STR_BUTTON_GROUP;
		case SEPARATOR: return STR_SEPARATOR;
		case TOGGLEBUTTON: return STR_TOGGLEBUTTON;
		case WEBBROWSER: return STR_WEBBROWSER;
		case PASSWORDEDITOR: return STR_PASSWORDEDITOR;
		case TREEMENU: return STR_TREEMENU;
		case SPLITBUTTON: return STR_SPLITBUTTON;
		case DROPDOWNBUTTON: return STR_DROPDOWNBUTTON;
		case BPM_GRAPH: return STR_BPM_GRAPH;
		case STATELIST: return STR_STATELIST;
		case UPLOADBUTTON: return STR_UPLOADBUTTON;
		case ATTACHMENT: return STR_ATTACHMENT;
		case TEXTAREA: return STR_TEXTAREA;
		case SUBDETAIL: return STR_SUBDETAIL;
		case SUBFORM: return STR_SUBFORM;
		case FILECHOOSER: return STR_FILECHOOSER;
		case GRIDDESIGNER: return STR_GRIDDESIGNER;
		case UTCDATEPICKER: return STR_UTCDATEPICKER;
		case SEARCHBOX: return STR_SEARCHBOX;
		case ROTATOR: return STR_ROTATOR;
		case GALLERY: return STR_GALLERY;
		case TILEDLIST: return STR_TILEDLIST;
		case WATERFALL: return STR_WATERFALL;
		case SEGMENTEDCONTROL: return STR_SEGMENTEDCONTROL;
		case TABGROUP: return STR_TABGROUP;
		case ROTATORLIST: return STR_ROTATORLIST;
		case TABLEVIEW: return STR_TABLEVIEW;
		case STEPEDITOR: return STR_STEPEDITOR;
		case POPVIEW: return STR_POPVIEW;
		case WIZARDLIST: return STR_WIZARDLIST;
		case REFRESHCONTROL: return STR_REFRESHCONTROL;
		case GANTT: return STR_GANTT;
		case ICON: return STR_ICON;
		case IMAGEBUTTON: return STR_IMAGEBUTTON;
		case NAVIGATIONLIST: return STR_NAVIGATIONLIST;
		case SCOREBAR: return STR_SCOREBAR;
		case SWITCH: return STR_SWITCH;
		case POPBUTTON: return STR_POPBUTTON;
		case SLIDER: return STR_SLIDER;
		case NUMBERINFOEDITOR: return STR_NUMBERINFOEDITOR;
		case PROGRESSINDICATOR: return STR_PROGRESSINDICATOR;
		case SHRINKVIEW: return STR_SHRINKVIEW;
		case COUNTDOWNVIEW: return STR_COUNTDOWNVIEW;
		case GIFIMAGE: return STR_GIFIMAGE;
		case VALIDATEBOX: return STR_VALIDATEBOX;
		case EMPTY: return STR_EMPTY;
		case COUNTUP: return STR_COUNTUP;

		case HTML_SECTION: return STR_HTML_SECTION;
		case HTML_ELEMENT_A: return STR_HTML_ELEMENT_A;
		case HTML_ELEMENT_H1: return STR_HTML_ELEMENT_H1;
		case HTML_ELEMENT_H2: return STR_HTML_ELEMENT_H2;
		case HTML_ELEMENT_H3: return STR_HTML_ELEMENT_H3;
		case HTML_ELEMENT_H4: return STR_HTML_ELEMENT_H4;
		case HTML_ELEMENT_H5: return STR_HTML_ELEMENT_H5;
		case HTML_ELEMENT_H6: return STR_HTML_ELEMENT_H6;
		case HTML_ELEMENT_PRE: return STR_HTML_ELEMENT_PRE;
		case HTML_ELEMENT_DIV: return STR_HTML_ELEMENT_DIV;
		case HTML_ELEMENT_UL: return STR_HTML_ELEMENT_UL;
		case HTML_ELEMENT_P: return STR_HTML_ELEMENT_P;
		case HTML_ELEMENT_LI: return STR_HTML_ELEMENT_LI;

		case DICTVIEW: return STR_DICTVIEW;
		case CUSTOM: return STR_CUSTOM;
		case DYNAMIC: return STR_DYNAMIC;
		case OTHER: return STR_OTHER;

    	}
    	// Reached for any code without a case: unused numbers such as 11, the -1 from a failed
    	// parse, and DIALOG and BLOCK. Callers get null rather than an exception and must check
    	// for it.
    	return null;
    }
}
