/*
 * Uses the final empty process of MetaCollectionAction unchanged and declares no members itself.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

public class MetaOperationCollectionAction extends MetaCollectionAction {
}
