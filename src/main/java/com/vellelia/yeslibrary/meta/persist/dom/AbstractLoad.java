/*
 * Builds a tree of meta objects from an XML document. A load call either opens a resource through
 * a resolver or takes a stream or parsed Document. It asks the subclass for an empty root object,
 * then walks the DOM depth-first. For each child element it creates a child meta object and runs
 * the action found for that element's tag. Actions come from the map obtained once in the
 * constructor, looked up by tag alone and then by parent tag plus tag, and the result is read back
 * through getRootMetaObject.
 */
package com.vellelia.yeslibrary.meta.persist.dom;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractLoad implements IMetaEnv {

	/**
	 * Filled by the constructor through getActionMap, which runs before subclass field
	 * initializers, so implementations must not depend on subclass fields.
	 */
	protected IMetaActionMap actionMap = null;

	// 主节点的meta Object
	protected AbstractMetaObject rootMetaObject = null;

	/**
	 * Passed unchanged to every preprocessing, action and child-creation call; the constructor
	 * always overwrites this default.
	 */
	protected int runType = 1;

	/**
	 * Set only by load(IMetaResolver, String) or setResource and used only in the missing-creator
	 * error message, which shows null when neither ran.
	 */
	private String resource = null;

	public AbstractLoad(int runType) {
		this.runType = runType;
		this.actionMap = getActionMap();
	}

	public void load(IMetaResolver resolver, String resource) throws Exception {
		this.resource = resource;

		// 获取document
		InputStream inputStream = resolver.read(resource, -1);
		// The stream is closed in finally whether parsing succeeds or not, and any exception is
		// logged and rethrown unchanged.
		try {
			// A missing resource is not an error: it clears any root left by an earlier load and
			// returns normally.
			if (inputStream == null) {
				this.rootMetaObject = null;
			} else {
				Document doc = DomHelper.createDocument(inputStream);
				this.load(doc);
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			throw e;
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	/**
	 * Unlike the resolver overload, this neither closes the stream nor updates resource.
	 */
	public void load(InputStream inputStream) throws Exception {
		Document doc = DomHelper.createDocument(inputStream);
		this.load(doc);
	}

	public void load(Document doc) throws MetaException {
		// 获取主节点
		Element rootNode = doc.getDocumentElement();

		// 建一个空的MetaObject
		this.rootMetaObject = this.newRootMetaObject(rootNode);

		// 预处理数据
		if (this.rootMetaObject.needPreLoad()) {
			// When the root preloads itself here, loadMetaObject skips its action below, so the
			// root is processed only once.
			rootMetaObject.preProcessMetaObject(this, doc, rootNode, false, this.runType);
		}

		// Runs after preprocessing and before any element is loaded, so a subclass can adjust the
		// action map based on the root element.
		this.processActionMap(rootNode);

		// 处理子结点
		loadMetaObject(doc, null, rootNode, rootMetaObject);

	}

	private void loadMetaObject(Document doc, AbstractMetaObject parentMetaObject, Element node,
			AbstractMetaObject metaObject) throws MetaException {
		// 获取action,对数据进行处理
		String tagName = node.getTagName();
		IMetaAction<AbstractMetaObject> metaAction = this.getAction(tagName);

		// The root has no parent, so its action must be registered by tag alone; for children, a
		// tag-only entry takes precedence over a parent-specific one.
		if (metaAction == null && parentMetaObject != null) {
			metaAction = this.getAction(parentMetaObject.getTagName(), tagName);

		}
		if (metaAction == null) {

			// 1: 未定义对应节点的action
			throw new MetaException(MetaException.NO_ACTION_DEFINED,
					new ErrorInfo(R.string.NoActionDefined, Arrays.asList(new String[] { tagName })));
		}

		// The action is skipped for any object reporting needPreLoad.
		if (!metaObject.needPreLoad()) {
			metaAction.process(doc, node, metaObject, Boolean.FALSE, runType);
		}

		List<Element> children = DomHelper.getChildList(node);
		for (Element childNode : children) {

			// 创建子Meta Object
			AbstractMetaObject childMetaObject = metaObject.createChildMetaObject(this, doc, childNode,
					childNode.getTagName(), Boolean.FALSE, runType);
			if (childMetaObject == null) {
				// 12: 未定义子节点的创建器
				throw new MetaException(MetaException.NO_CREATOR_DEFINED, "file " + this.resource + " " + tagName
						+ " no creator defined for child element " + childNode.getTagName());
			}

			// Depth-first recursion: a child's whole subtree is loaded before the next sibling,
			// and the current object becomes the parent for the two-key action lookup.
			loadMetaObject(doc, metaObject, childNode, childMetaObject);

		}
	}

	public AbstractMetaObject getRootMetaObject() {
		return this.rootMetaObject;
	}

	@Override
	public IMetaAction<AbstractMetaObject> getAction(String elementTagName) {
		return this.actionMap.getAction(elementTagName);
	}

	public IMetaAction<AbstractMetaObject> getAction(String parentTagName, String elementTagName) {
		return actionMap.getAction(parentTagName, elementTagName);

	}

	protected abstract IMetaActionMap getActionMap();

	protected abstract AbstractMetaObject newRootMetaObject(Element rootNode);

	// 子类可重写，在加载子节点之前根据主节点处理action map
	protected void processActionMap(Element rootNode) {
	}

	@Override
	public Object prepare(AbstractMetaObject metaObject, Object variant) {
		return null;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

}
