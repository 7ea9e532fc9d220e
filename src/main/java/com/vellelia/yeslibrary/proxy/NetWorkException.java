/*
 * Carries an error code split into two 16-bit halves: the low half becomes type and the high half
 * becomes groupCode. Helper checks test for specific group and type pairs. A code of -1 is kept as
 * -1 in both fields.
 */
package com.vellelia.yeslibrary.proxy;

public class NetWorkException extends Exception {

    private static final long serialVersionUID = -2380254788927491807L;

    public final int type;
    public final int groupCode;

    public NetWorkException(int errorCode, String message){
        super(message);
        // Without this case, -1 would split into 0xFFFF for both fields. For other codes,
        // 0x800A0002 gives type 2 and groupCode 0x800A; the mask after the signed shift clears the
        // sign bits.
        if (errorCode == -1) {
            groupCode = -1;
            type = -1;
        } else {
            type = errorCode & (int)65535L;
            groupCode = (errorCode >> 16) & (int)65535L;
        }
    }

    public NetWorkException(int errorCode, String message, Exception e){
        super(message, e);
        if (errorCode == -1) {
            groupCode = -1;
            type = -1;
        } else {
            type = errorCode & (int)65535L;
            groupCode = (errorCode >> 16) & (int)65535L;
        }
    }

    /**
     * True only in group 0x800A with one of the listed types, for example code 0x800A0007.
     */
    public boolean needLogout(){
        if(groupCode == 0x800A) {
            switch(type) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public boolean passError(){
        return (groupCode == 0x800A || groupCode == 0x8012 || groupCode == 0x8013) && type == 1;
    }

    public boolean fileNotExistError(){
        return groupCode == 0x8006 && type == 45;
    }
}
