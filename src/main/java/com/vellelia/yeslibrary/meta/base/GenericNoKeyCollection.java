package com.vellelia.yeslibrary.meta.base;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A meta object that holds a list of meta objects in the order they were added. When saved, each
 * element goes into the node that the env prepares for it below this collection's node.
 */
public abstract class GenericNoKeyCollection<T extends AbstractMetaObject> extends AbstractMetaObject
		implements Iterable<T> {

	protected ArrayList<T> elementArray = new ArrayList<T>();

	public T add(T element) {
		this.elementArray.add(element);
		return element;
	}

	public void add(int index, T element) {
		this.elementArray.add(index, element);
	}

	public T get(int index) {
		return this.elementArray.get(index);
	}

	public int size() {
		return this.elementArray.size();
	}

	public boolean isEmpty() {
		return this.elementArray.isEmpty();
	}

	public int indexOf(T element) {
		return this.elementArray.indexOf(element);
	}

	public T remove(int index) {
		return this.elementArray.remove(index);
	}

	public boolean remove(T element) {
		return this.elementArray.remove(element);
	}

	public void clear() {
		this.elementArray.clear();
	}

	@Override
	public Iterator<T> iterator() {
		return this.elementArray.iterator();
	}

	@Override
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType)
			throws MetaException {
		for (T element : this.elementArray) {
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
	@SuppressWarnings("unchecked")
	@Override
	public AbstractMetaObject clone() {
		GenericNoKeyCollection<T> collection = (GenericNoKeyCollection<T>) this.newInstance();
		for (T element : this.elementArray) {
			collection.add(element == null ? null : (T) element.clone());
		}
		return collection;
	}
}
