/*
 * Maps a MetaMigrationCheckScript to a DOM element. Type, RunType, Description and ErrorInfo are
 * stored in attributes, and the script text is stored as the element's CDATA content. Type and
 * RunType go through ScriptType and ScriptRunType: parse on load and toString on save. Both sides
 * use the defaults "Formula" and "Undefined".
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.ScriptRunType;
import com.vellelia.yeslibrary.common.def.ScriptType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaMigrationCheckScript;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationCheckScriptAction extends BaseDomAction<MetaMigrationCheckScript> {
    @Override
    public void load(Document document, Element element, MetaMigrationCheckScript script, int i) {
        script.setType(ScriptType.parse(DomHelper.readAttr(element, "Type", "Formula")));
        script.setRunType(ScriptRunType.parse(DomHelper.readAttr(element, "RunType", "Undefined")));
        // The CDATA text is trimmed on load, but save writes the content untrimmed. Leading and
        // trailing whitespace in the file is therefore lost on load; for example, "\n  a+b\n"
        // loads as "a+b" and is then saved as "a+b".
        script.setContent(DomHelper.readCDATAContent(element).trim());
        script.setDescription(DomHelper.readAttr(element, "Description", ""));
        script.setErrorInfo(DomHelper.readAttr(element, "ErrorInfo", ""));
    }

    @Override
    public void save(Document document, Element element, MetaMigrationCheckScript script, int i) {
        DomHelper.writeAttr(element, "Type", ScriptType.toString(script.getType()), "Formula");
        DomHelper.writeAttr(element, "RunType", ScriptRunType.toString(script.getRunType()), "Undefined");
        DomHelper.writeCDATAContent(document, element, script.getContent());
        DomHelper.writeAttr(element, "Description", script.getDescription(), "");
        DomHelper.writeAttr(element, "ErrorInfo", script.getErrorInfo(), "");
    }
}
