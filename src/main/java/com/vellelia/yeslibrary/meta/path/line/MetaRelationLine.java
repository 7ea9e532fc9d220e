/*
 * Abstract base shared by the relation line types; it adds nothing itself.
 */
package com.vellelia.yeslibrary.meta.path.line;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public abstract class MetaRelationLine extends AbstractMetaObject {

}
