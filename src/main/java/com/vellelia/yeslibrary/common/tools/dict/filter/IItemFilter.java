/*
 * Read-only view of a filter that is JSON- and Java-serializable, exposing form, type definition,
 * item, field and source keys, the filter values and an index.
 */
package com.vellelia.yeslibrary.common.tools.dict.filter;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.io.Serializable;
import java.util.List;

public interface IItemFilter extends JSONSerializable, Serializable {

    String getFormKey();

    String getTypeDefKey();

    String getItemKey();

    String getFieldKey();

    List<Object> getFilterValues();

    String getSourceKey();

    int getFilterIndex();
}
