/*
 * Reads and sets the selected row of a list.
 */
package com.vellelia.yeslibrary.ui.base;

public interface IListSelectManager {
    public Integer getSelectPosition();
    public boolean setSelectPosition(int index);

    /**
     * Placeholder for lists without selection: it reports no selected position and refuses every
     * set request.
     */
    public IListSelectManager NULL=new IListSelectManager(){

        @Override
        public Integer getSelectPosition() {
            return null;
        }

        @Override
        public boolean setSelectPosition(int index) {
            return false;
        }
    };
}
