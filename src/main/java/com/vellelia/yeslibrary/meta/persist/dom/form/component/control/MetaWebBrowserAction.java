/*
 * Persists a web browser control. After the shared component attributes, it reads and writes the
 * URL prefix under the attribute name URLPrefix and the source type under SourceType. The source
 * type is converted with WebBrowserSourceType.parse on load and WebBrowserSourceType.format on
 * save, and both directions use the text "Url" as its default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.def.WebBrowserSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaWebBrowser;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** 网页 */
public class MetaWebBrowserAction extends MetaComponentAction<MetaWebBrowser> {
  @Override
  public void load(Document dom, Element target, MetaWebBrowser component, int version) {
    super.load(dom, target, component, version);
    component.setUrlPrefix(DomHelper.readAttr(target, "URLPrefix", ""));
    component.setSourceType(WebBrowserSourceType.parse(DomHelper.readAttr(target, "SourceType", "Url")));
  }

  @Override
  public void save(Document domDocument, Element root, MetaWebBrowser component, int version) {
    super.save(domDocument, root, component, version);
    DomHelper.writeAttr(root, "URLPrefix", component.getUrlPrefix(), "");
    DomHelper.writeAttr(root, "SourceType", WebBrowserSourceType.format(component.getSourceType()), "Url");
  }
}
