/*
 * Translates cell-type names to ControlType codes and back. parse walks one if-else chain and
 * returns the code of the first name that matches, or -1. toString switches on the code and
 * returns the canonical spelling, or the empty string when no case applies. Most names match
 * ignoring case, but TextButton, SearchBox, TextArea, StepEditor, Icon and ImageButton need exact
 * spelling. So "checkbox" becomes ControlType.CHECKBOX and prints back as "CheckBox", while "icon"
 * gives -1.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * Cell kinds are ControlType codes, so a code changed in parse must be changed in toString too.
 */
public class CellType {

  public static int parse(String str) {
    // Every test is a whole-string comparison, so "Dict" never matches "DynamicDict" and at most
    // one branch can fire.
    int where = -1;
    // The literal is the receiver here, so a null str fails these equalsIgnoreCase tests without
    // throwing.
    if ("Label".equalsIgnoreCase(str)) {
      where = ControlType.LABEL;
    } else if ("Button".equalsIgnoreCase(str)) {
      where = ControlType.BUTTON;
    } else if ("TextEditor".equalsIgnoreCase(str)) {
      where = ControlType.TEXTEDITOR;
    }
    else if ("TextButton".contentEquals(str)) {
      where = ControlType.TEXTBUTTON;
    } else if ("NumberEditor".equalsIgnoreCase(str)) {
      where = ControlType.NUMBEREDITOR;
    } else if ("CheckBox".equalsIgnoreCase(str)) {
      where = ControlType.CHECKBOX;
    } else if ("Dict".equalsIgnoreCase(str)) {
      where = ControlType.DICT;
    } else if ("DynamicDict".equalsIgnoreCase(str)) {
      where = ControlType.DYNAMICDICT;
    } else if ("CompDict".equalsIgnoreCase(str)) {
      where = ControlType.COMPDICT;
    } else if ("DatePicker".equalsIgnoreCase(str)) {
      where = ControlType.DATEPICKER;
    } else if ("UTCDatePicker".equalsIgnoreCase(str)) {
      where = ControlType.UTCDATEPICKER;
    } else if ("ComboBox".equalsIgnoreCase(str)) {
      where = ControlType.COMBOBOX;
    } else if ("CheckListBox".equalsIgnoreCase(str)) {
      where = ControlType.CHECKLISTBOX;
    } else if ("Image".equalsIgnoreCase(str)) {
      where = ControlType.IMAGE;
    } else if ("ImageList".equalsIgnoreCase(str)) {
      where = ControlType.IMAGELIST;
    } else if ("HyperLink".equalsIgnoreCase(str)) {
      where = ControlType.HYPERLINK;
    } else if ("MaskEditor".equalsIgnoreCase(str)) {
      where = ControlType.MASKEDITOR;
    } else if ("ProgressBar".equalsIgnoreCase(str)) {
      where = ControlType.PROGRESSBAR;
    } else if ("Custom".equalsIgnoreCase(str)) {
      where = ControlType.CUSTOM;
    } else if ("Dynamic".equalsIgnoreCase(str)) {
      where = ControlType.DYNAMIC;
    } else if ("SearchBox".equals(str)) {
      where = ControlType.SEARCHBOX;
    }else if ("TextArea".equals(str)) {
      where = ControlType.TEXTAREA;
    }else if("StepEditor".equals(str)) {
    	where = ControlType.STEPEDITOR;
    }else if ("Icon".equals(str)) {
        where = ControlType.ICON;
  	}else if ("ImageButton".equals(str)) {
        where = ControlType.IMAGEBUTTON;
  	}
    return where;
  }

  public static String toString(int where) {
    // Stays empty when the code matches none of the cases below.
    String result = "";
    // Each case label is a ControlType constant. Java rejects duplicate labels, so these codes are
    // distinct and each maps to exactly one name.
    switch (where) {
      case ControlType.LABEL: {
        result = "Label";
        break;
      }
      case ControlType.BUTTON: {
        result = "Button";
        break;
      }
      case ControlType.TEXTEDITOR: {
        result = "TextEditor";
        break;
      }
      case ControlType.TEXTBUTTON: {
        result = "TextButton";
        break;
      }
      case ControlType.NUMBEREDITOR: {
        result = "NumberEditor";
        break;
      }
      case ControlType.CHECKBOX: {
        result = "CheckBox";
        break;
      }
      case ControlType.DICT: {
        result = "Dict";
        break;
      }
      case ControlType.DYNAMICDICT: {
        result = "DynamicDict";
        break;
      }
      case ControlType.COMPDICT: {
        result = "CompDict";
        break;
      }
      case ControlType.COMBOBOX: {
        result = "ComboBox";
        break;
      }
      case ControlType.DATEPICKER: {
        result = "DatePicker";
        break;
      }
      case ControlType.UTCDATEPICKER: {
        result = "UTCDatePicker";
        break;
      }
      case ControlType.CHECKLISTBOX: {
        result = "CheckListBox";
        break;
      }
      case ControlType.IMAGE: {
        result = "Image";
        break;
      }
      case ControlType.IMAGELIST: {
        result = "ImageList";
        break;
      }
      case ControlType.HYPERLINK: {
        result = "HyperLink";
        break;
      }
      case ControlType.MASKEDITOR: {
        result = "MaskEditor";
        break;
      }
      case ControlType.PROGRESSBAR: {
        result = "ProgressBar";
        break;
      }
      case ControlType.CUSTOM: {
        result = "Custom";
        break;
      }
      case ControlType.DYNAMIC: {
        result = "Dynamic";
        break;
      }
      case ControlType.SEARCHBOX: {
        result = "SearchBox";
        break;
      }
      case ControlType.TEXTAREA: {
        result = "TextArea";
        break;
      }
      case ControlType.STEPEDITOR:{
    	result = "StepEditor";
    	break;
      }
      case ControlType.ICON: {
        result = "Icon";
        break;
      }
      case ControlType.IMAGEBUTTON: {
        result="ImageButton";
        break;
      }
    }
    return result;
  }
}
