/*
 * Adds one footer row, reported as index and type -2, right after the last data row whenever the
 * list has at least one row and no prompt image is set. With a prompt image, every call defers to
 * the base map unchanged.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

class FootIndexMap extends RecyclerViewIndexMap {
    FootIndexMap(BaseRecyclerView recyclerViewComp) {
        super(recyclerViewComp);
    }

    @Override
    public int size() {
        if (comp.promptImage != null) {
            return super.size();
        }
        // Example: three rows give one extra item, and view index 3 becomes the footer; an empty
        // list gets no footer because the count is below 1.
        return comp.size() >= getStartHasFootSize() ? super.size() + 1 : super.size();
    }

    @Override
    public Integer getRowIndex(int viewIndex) {
        if (comp.promptImage != null) {
            return super.getRowIndex(viewIndex);
        }
        int count = comp.size();
        return count >= getStartHasFootSize() && viewIndex == count ? -2
                : super.getRowIndex(viewIndex);

    }

    @Override
    public int getRowType(int viewIndex) {
        if (comp.promptImage != null) {
            return super.getRowType(viewIndex);
        }
        int count = comp.size();
        return count >= getStartHasFootSize() && viewIndex == count ? -2
                : super.getRowType(viewIndex);
    }

    private int getStartHasFootSize() {
        return 1;
    }
}
