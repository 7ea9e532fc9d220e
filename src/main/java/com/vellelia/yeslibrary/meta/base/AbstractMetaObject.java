package com.vellelia.yeslibrary.meta.base;

import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.Callback;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the meta model. A tree of meta objects is loaded and saved through an IMetaEnv
 * (AbstractLoad, AbstractSave), which finds the action for each object by its tag name:
 * <ul>
 * <li>Loading: the loader runs the action of an element on its object, then asks the object for a
 * child object per child element (createChildMetaObject). An object that needs its attributes
 * before it can be stored in its parent (needPreLoad, e.g. to be added under its key) runs its
 * action itself from createChildMetaObject through preProcessMetaObject, and the loader then does
 * not run it again.</li>
 * <li>Saving: traversal runs the action of the object on its node, then saves every child that
 * getChildMetaObjects lists and, for collections, every element, each into the node that the env
 * prepares for it.</li>
 * <li>After loading, the owner of the tree calls doPostProcess. Each class that has something to
 * check or to compute overrides it and passes it on to the children that need it.</li>
 * </ul>
 */
public abstract class AbstractMetaObject {

	/**
	 * The element attributes kept as they are, when a tree is loaded with run type 2 (see
	 * BaseDomAction). Created on first use.
	 */
	private LinkedHashMap<String, String> attributes = null;

	public abstract String getTagName();

	/**
	 * Creates the child object for the child element tagName, or returns null when this object
	 * has no child of that tag. doc and node are the document and the child element, flag and
	 * runType are passed on to preProcessMetaObject.
	 */
	public abstract AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException;

	/**
	 * Adds the child objects that are saved with this object, in the order in which they are saved.
	 */
	public abstract void getChildMetaObjects(LinkedList<Object> list);

	public abstract AbstractMetaObject newInstance();

	@Override
	public abstract AbstractMetaObject clone();

	public String getKey() {
		return null;
	}

	/**
	 * True for an object that the program made itself rather than read from the metadata; such an
	 * object is not saved.
	 */
	public boolean isAutoGen() {
		return false;
	}

	/**
	 * True when the object runs its own action from createChildMetaObject (preProcessMetaObject).
	 */
	public boolean needPreLoad() {
		return false;
	}

	/**
	 * True when the object is saved as an element of its own; false when it writes into the
	 * element of its parent.
	 */
	public boolean isStandaloneNode() {
		return true;
	}

	/**
	 * Runs the action of this object on its element ahead of the loader, for an object that needs
	 * its attributes at once (needPreLoad). For any other object the loader runs the action, so
	 * nothing is done here.
	 */
	public final void preProcessMetaObject(IMetaEnv env, Object doc, Object node, Object flag, int runType)
			throws MetaException {
		if (!this.needPreLoad()) {
			return;
		}
		IMetaAction<AbstractMetaObject> action = env.getAction(this.getTagName());
		if (action != null) {
			action.process(doc, node, this, flag, runType);
		}
	}

	/**
	 * Saves (or, for an env that reads, visits) this object and all its children: the action of
	 * this object works on node, then every child listed by getChildMetaObjects and every element
	 * of a collection goes into the node that env.prepare gives for it. An object without an
	 * action of its own (one that is saved into its parent's element) only passes its children on.
	 */
	public void traversal(IMetaEnv env, Object doc, Object node, Object flag, int runType) throws MetaException {
		IMetaAction<AbstractMetaObject> action = env.getAction(this.getTagName());
		if (action != null) {
			action.process(doc, node, this, flag, runType);
		}
		LinkedList<Object> children = new LinkedList<Object>();
		this.getChildMetaObjects(children);
		for (Object child : children) {
			if (child instanceof AbstractMetaObject) {
				traversalChild(env, doc, node, (AbstractMetaObject) child, flag, runType);
			} else if (child instanceof Collection) {
				// A collection may list its element list in place of itself, so that its elements
				// are saved straight into this node.
				for (Object element : (Collection<?>) child) {
					if (element instanceof AbstractMetaObject) {
						traversalChild(env, doc, node, (AbstractMetaObject) element, flag, runType);
					}
				}
			}
		}
		this.traversalCollectionObjects(env, doc, node, flag, runType);
	}

	private static void traversalChild(IMetaEnv env, Object doc, Object node, AbstractMetaObject child, Object flag,
			int runType) throws MetaException {
		if (child.isAutoGen()) {
			return;
		}
		Object childNode = env.prepare(child, node);
		child.traversal(env, doc, childNode, flag, runType);
	}

	/**
	 * Traverses the elements of a collection; an object that is not a collection has none.
	 */
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType)
			throws MetaException {
	}

	/**
	 * Post-processing after load. The base object has nothing to do; a class that checks or
	 * computes something overrides this and calls it on the children that need it.
	 */
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
	}

	/**
	 * The JSON form of the object. The base form holds the kept attributes.
	 */
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject json = new JSONObject();
		if (this.attributes != null) {
			for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
				json.put(entry.getKey(), entry.getValue());
			}
		}
		return json;
	}

	public void fromJSON(JSONObject json) throws JSONException {
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			this.addAttribute(key, json.getString(key));
		}
	}

	public void addAttribute(String name, String value) {
		if (this.attributes == null) {
			this.attributes = new LinkedHashMap<String, String>();
		}
		this.attributes.put(name, value);
	}

	public Iterator<Map.Entry<String, String>> attIterator() {
		if (this.attributes == null) {
			return Collections.<String, String>emptyMap().entrySet().iterator();
		}
		return this.attributes.entrySet().iterator();
	}

	/**
	 * Adds the objects that are not null to the list of children.
	 */
	public static void addAll(LinkedList<Object> list, Object... objects) {
		if (objects == null) {
			return;
		}
		for (Object object : objects) {
			if (object != null) {
				list.add(object);
			}
		}
	}

	/**
	 * Adds the meta objects that are not null to the list of children.
	 */
	public static void addAll2(LinkedList<Object> list, AbstractMetaObject... objects) {
		addAll(list, (Object[]) objects);
	}
}
