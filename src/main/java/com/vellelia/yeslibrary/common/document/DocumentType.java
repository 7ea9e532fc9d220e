/*
 * Integer codes for a document's type; toString gives the name shown by Document.toString, and an
 * empty string for any other code.
 */
package com.vellelia.yeslibrary.common.document;

public class DocumentType {
    public static final int DATAOBJECT = 1;
    public static final int DETAIL = 2;

    public DocumentType() {
    }

    public static String toString(int type) {
        switch(type) {
            case DATAOBJECT:
                return "DATAOBJECT";
            case DETAIL:
                return "DETAIL";
            default:
                return "";
        }
    }
}
