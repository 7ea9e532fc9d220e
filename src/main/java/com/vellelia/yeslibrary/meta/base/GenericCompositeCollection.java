package com.vellelia.yeslibrary.meta.base;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The branch of a composite tree: it holds branches and leaves in the order they were added.
 * When saved, each element goes into the node that the env prepares for it below this node.
 */
public abstract class GenericCompositeCollection extends AbstractCompositeObject
		implements Iterable<AbstractCompositeObject> {

	protected ArrayList<AbstractCompositeObject> elementArray = new ArrayList<AbstractCompositeObject>();

	public AbstractCompositeObject add(AbstractCompositeObject element) {
		this.elementArray.add(element);
		return element;
	}

	public AbstractCompositeObject get(int index) {
		return this.elementArray.get(index);
	}

	public int size() {
		return this.elementArray.size();
	}

	public boolean remove(AbstractCompositeObject element) {
		return this.elementArray.remove(element);
	}

	public void clear() {
		this.elementArray.clear();
	}

	@Override
	public Iterator<AbstractCompositeObject> iterator() {
		return this.elementArray.iterator();
	}

	@Override
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType)
			throws MetaException {
		for (AbstractCompositeObject element : this.elementArray) {
			if (element.isAutoGen()) {
				continue;
			}
			Object elementNode = env.prepare(element, node);
			element.traversal(env, doc, elementNode, flag, runType);
		}
	}

	/**
	 * A new collection of the same class (newInstance) holding a clone of each element.
	 */
	@Override
	public AbstractMetaObject clone() {
		GenericCompositeCollection collection = (GenericCompositeCollection) this.newInstance();
		for (AbstractCompositeObject element : this.elementArray) {
			collection.add((AbstractCompositeObject) element.clone());
		}
		return collection;
	}
}
