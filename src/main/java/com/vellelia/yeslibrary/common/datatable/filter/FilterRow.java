/*
 * Row view for filters: values are fetched by caption, plus the row's own bookmark and its
 * parent's bookmark.
 */
package com.vellelia.yeslibrary.common.datatable.filter;

import com.vellelia.yeslibrary.common.struct.exception.StructException;

public interface FilterRow {
  Object getObject(String caption) throws StructException;
  
  int getBookmark();
  
  int getParentBookmark();
}
