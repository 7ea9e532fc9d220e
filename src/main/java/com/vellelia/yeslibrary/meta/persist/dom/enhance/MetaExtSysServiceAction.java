/*
 * Inherits the empty load and save of MetaExtServiceAction for the ExtSysService tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

public class MetaExtSysServiceAction extends MetaExtServiceAction {

}
