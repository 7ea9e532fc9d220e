package com.vellelia.yeslibrary.common.def;

/**
 * Cell kinds are plain numeric literals with no named constants, so a code changed in parse must
 * be changed in toString too.
 */
public class CellType {

  /**
   * Most names match ignoring case, but TextButton, SearchBox, TextArea, StepEditor, Icon and
   * ImageButton must match exactly, e.g. "icon" gives -1. Unknown text gives -1.
   */
  public static int parse(String str) {
    int where = -1;
    if ("Label".equalsIgnoreCase(str)) {
      where = 209;
    } else if ("Button".equalsIgnoreCase(str)) {
      where = 200;
    } else if ("TextEditor".equalsIgnoreCase(str)) {
      where = 215;
    }
    else if ("TextButton".contentEquals(str)) {
      where = 214;
    } else if ("NumberEditor".equalsIgnoreCase(str)) {
      where = 210;
    } else if ("CheckBox".equalsIgnoreCase(str)) {
      where = 201;
    } else if ("Dict".equalsIgnoreCase(str)) {
      where = 206;
    } else if ("DynamicDict".equalsIgnoreCase(str)) {
      where = 241;
    } else if ("CompDict".equalsIgnoreCase(str)) {
      where = 242;
    } else if ("DatePicker".equalsIgnoreCase(str)) {
      where = 205;
    } else if ("UTCDatePicker".equalsIgnoreCase(str)) {
      where = 254;
    } else if ("ComboBox".equalsIgnoreCase(str)) {
      where = 204;
    } else if ("CheckListBox".equalsIgnoreCase(str)) {
      where = 202;
    } else if ("Image".equalsIgnoreCase(str)) {
      where = 211;
    } else if ("ImageList".equalsIgnoreCase(str)) {
      where = 218;
    } else if ("HyperLink".equalsIgnoreCase(str)) {
      where = 208;
    } else if ("MaskEditor".equalsIgnoreCase(str)) {
      where = 219;
    } else if ("ProgressBar".equalsIgnoreCase(str)) {
      where = 212;
    } else if ("Custom".equalsIgnoreCase(str)) {
      where = 10000;
    } else if ("Dynamic".equalsIgnoreCase(str)) {
      where = 20001;
    } else if ("SearchBox".equals(str)) {
      where = 255;
    }else if ("TextArea".equals(str)) {
      where = 246;
    }else if("StepEditor".equals(str)) {
    	where = 265;
    }else if ("Icon".equals(str)) {
        where = 270;
  	}else if ("ImageButton".equals(str)) {
        where = 271;
  	}
    return where;
  }

  /**
   * A code with no case here gives an empty string.
   */
  public static String toString(int where) {
    String result = "";
    switch (where) {
      case 209: {
        result = "Label";
        break;
      }
      case 200: {
        result = "Button";
        break;
      }
      case 215: {
        result = "TextEditor";
        break;
      }
      case 214: {
        result = "TextButton";
        break;
      }
      case 210: {
        result = "NumberEditor";
        break;
      }
      case 201: {
        result = "CheckBox";
        break;
      }
      case 206: {
        result = "Dict";
        break;
      }
      case 241: {
        result = "DynamicDict";
        break;
      }
      case 242: {
        result = "CompDict";
        break;
      }
      case 204: {
        result = "ComboBox";
        break;
      }
      case 205: {
        result = "DatePicker";
        break;
      }
      case 254: {
        result = "UTCDatePicker";
        break;
      }
      case 202: {
        result = "CheckListBox";
        break;
      }
      case 211: {
        result = "Image";
        break;
      }
      case 218: {
        result = "ImageList";
        break;
      }
      case 208: {
        result = "HyperLink";
        break;
      }
      case 219: {
        result = "MaskEditor";
        break;
      }
      case 212: {
        result = "ProgressBar";
        break;
      }
      case 10000: {
        result = "Custom";
        break;
      }
      case 20001: {
        result = "Dynamic";
        break;
      }
      case 255: {
        result = "SearchBox";
        break;
      }
      case 246: {
        result = "TextArea";
        break;
      }
      case 265:{
    	result = "StepEditor";
    	break;
      }
      case 270: {
        result = "Icon";
        break;
      }
      case 271: {
        result="ImageButton";
        break;
      }
    }
    return result;
  }
}
