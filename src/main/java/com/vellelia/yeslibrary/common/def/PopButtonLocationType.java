/*
 * Converts the location of a pop button between an int code (0 to 7) and text made of one side, or
 * of two sides joined by "|". parse accepts either side order, so "Left|Top" and "Top|Left" give
 * the same code. toString writes the vertical side first, and its output parses back to the same
 * code.
 */
package com.vellelia.yeslibrary.common.def;

public class PopButtonLocationType {
    public static final int TOP=0;
    public static final String STR_TOP="Top";
    public static final int BOTTOM=1;
    public static final String STR_BOTTOM="Bottom";    
    public static final int LEFT=2;
    public static final String STR_LEFT="Left";
    public static final int RIGHT=3;
    public static final String STR_RIGHT="Right";
    public static final int TOPLEFT=4;
    public static final String STR_TOPLEFT="Top|Left";
    public static final int TOPRIGHT=5;
    public static final String STR_TOPRIGHT="Top|Right";
    public static final int BOTTOMLEFT=6;
    public static final String STR_BOTTOMLEFT="Bottom|Left";
    public static final int BOTTOMRIGHT=7;
    public static final String STR_BOTTOMRIGHT="Bottom|Right";
    
   public static int parse(String str){
       
        // str must not be null, since split is called on it. The pattern is a literal pipe, and
        // String.split drops trailing empty parts. Text made only of pipes therefore gives an
        // empty array and returns -1 below, while empty text still gives one empty part.
        String sty[] = str.split("\\" + "|");
        if (sty.length < 1) {
            return -1;
        }

        // Parts are trimmed, so "Top | Left" matches. Only the first two parts are read; any
        // further ones are ignored.
        String first = sty[0].trim();

        String second = null;
        if (sty.length > 1) {
            second = sty[1].trim();
        }
        // Stays -1 when the first part is not one of the four sides.
        int btnType=-1;
        if(STR_TOP.equalsIgnoreCase(first)){
            // second is null for one-part text, and equalsIgnoreCase(null) returns false, so the
            // single side is chosen. A second part that is not a side on the other axis, such as
            // in "Top|Top", also falls back to the first side alone.
            if(STR_LEFT.equalsIgnoreCase(second)){
                btnType = TOPLEFT;
            }else if(STR_RIGHT.equalsIgnoreCase(second)){
                btnType = TOPRIGHT;
            }else {
                btnType = TOP;
            }
        }else if(STR_BOTTOM.equalsIgnoreCase(first)){
            if (STR_LEFT.equalsIgnoreCase(second)) {
                btnType = BOTTOMLEFT;
            }
            else if (STR_RIGHT.equalsIgnoreCase(second)) {
                btnType = BOTTOMRIGHT;
            }else{
                btnType = BOTTOM;
            }
        }else{
            // A horizontal side given first is paired with a vertical second side. For example,
            // "right|bottom" gives BOTTOMRIGHT (7).
            if (STR_LEFT.equalsIgnoreCase(first)) {
                if (STR_TOP.equalsIgnoreCase(second)) {
                    btnType = TOPLEFT;
                }
                else if (STR_BOTTOM.equalsIgnoreCase(second)) {
                    btnType = BOTTOMLEFT;
                }else{
                    btnType=LEFT;
                }
            }
            else if(STR_RIGHT.equalsIgnoreCase(first)){
                if (STR_TOP.equalsIgnoreCase(second)) {
                    btnType = TOPRIGHT;
                }
                else if (STR_BOTTOM.equalsIgnoreCase(second)) {
                    btnType = BOTTOMRIGHT;
                }else {
                    btnType = RIGHT;
                }
                }
        }
        return btnType;
    }
    
  public static String toString(int btnType){
      // Null for codes outside 0 to 7.
      String str=null;
      switch(btnType){
      case TOP:
        str=STR_TOP;
          break;
      case  TOPLEFT:
          str=STR_TOPLEFT;
        break;
      case TOPRIGHT:
          str=STR_TOPRIGHT;
        break;
      case BOTTOM:
          str=STR_BOTTOM;
        break;
      case  BOTTOMLEFT:
          str=STR_BOTTOMLEFT;
        break;
      case BOTTOMRIGHT:
          str=STR_BOTTOMRIGHT;
          break;
      case LEFT:
          str=STR_LEFT;
          break;
      case RIGHT:
          str=STR_RIGHT;
          break;
      }
      return str;
  }
}
