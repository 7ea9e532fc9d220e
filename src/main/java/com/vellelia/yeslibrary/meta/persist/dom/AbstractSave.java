/*
 * Writes a meta object tree back out as XML. getDocument creates an empty DOM and adds a root
 * element named after the root object's tag. It then lets the root traverse itself into that
 * element, with this object as environment and the save flag set. save hands the Document to
 * saveDocument, a hook subclasses may override, whose default builds XML text with XmlCreator and
 * writes it through the resolver as UTF-8 bytes.
 */
package com.vellelia.yeslibrary.meta.persist.dom;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.persist.dom.xml.XmlCreator;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.Xml4jUtil;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.XmlTree;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractSave implements IMetaEnv {

	// 主节点的document
	protected org.w3c.dom.Document document = null;

	// 主节点的meta Object
	protected AbstractMetaObject rootMetaObject = null;

	// default action map
	private IMetaActionMap actionMap = null;

	public AbstractSave(AbstractMetaObject rootMetaObject) {
		this.rootMetaObject = rootMetaObject;
		this.actionMap = this.getActionMap();
	}

	public void save(IMetaResolver resolver, String resource)
			throws Exception {
		Document doc = this.getDocument();
		this.saveDocument(doc, resolver, resource);
	}

	protected void saveDocument(Document doc, IMetaResolver resolver, String resource) throws Exception {
		this.saveXml(doc, resolver, resource);
	}

	private void saveXml(Document doc, IMetaResolver resolver, String resource) throws Exception {

		XmlTree tree = Xml4jUtil.parseTree(resource);
		XmlCreator creator = new XmlCreator(doc, tree);

		String xmlContent = creator.createXml();
		resolver.write(resource, xmlContent.getBytes("UTF-8"));
	}

	public org.w3c.dom.Document getDocument() throws Exception {
		org.w3c.dom.Document doc = DomHelper.createDocument();
		saveToDocument(doc);
		return doc;
	}

	public void saveToDocument(org.w3c.dom.Document doc) throws MetaException {
		this.document = doc;
		Element rootNode = document.createElement(this.rootMetaObject.getTagName());

		document.appendChild(rootNode);
		this.rootMetaObject.traversal(this, document, rootNode, Boolean.TRUE, 2);

	}

	@Override
	public Object prepare(AbstractMetaObject metaObject, Object variant) {
		// 处理abstractMetaObject
		Element node = (Element) variant;
		// A standalone object gets its own element appended under the one passed in: for example,
		// parent Form and tag Grid give a Grid element inside Form, and that Grid element is
		// returned. Otherwise the passed element itself is returned, so the object writes into its
		// parent.
		if (metaObject.isStandaloneNode()) {
			node = this.document.createElement(metaObject.getTagName());
			((Element) variant).appendChild(node);
		}

		return node;

	}

	@Override
	public IMetaAction<AbstractMetaObject> getAction(String elementTagName) {
		return actionMap.getAction(elementTagName);
	}

	protected abstract IMetaActionMap getActionMap();
}
