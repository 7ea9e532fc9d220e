package com.vellelia.yeslibrary.meta.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A group in a keyed composite tree: it holds single objects and groups in the order they were
 * added, each also under its key. Adding under a key that is already there replaces the old
 * element in its place. When saved, each element goes into the node that the env prepares for it.
 */
public abstract class GenericKeyPairCompositeCollection extends KeyPairCompositeObject
		implements Iterable<KeyPairCompositeObject> {

	protected LinkedHashMap<String, KeyPairCompositeObject> elementMap = new LinkedHashMap<String, KeyPairCompositeObject>();

	protected ArrayList<KeyPairCompositeObject> elementArray = new ArrayList<KeyPairCompositeObject>();

	public KeyPairCompositeObject add(KeyPairCompositeObject element) {
		KeyPairCompositeObject old = this.elementMap.put(element.getKey(), element);
		if (old != null) {
			this.elementArray.set(this.elementArray.indexOf(old), element);
		} else {
			this.elementArray.add(element);
		}
		return element;
	}

	public KeyPairCompositeObject get(String key) {
		return this.elementMap.get(key);
	}

	public KeyPairCompositeObject get(int index) {
		return this.elementArray.get(index);
	}

	public boolean containsKey(String key) {
		return this.elementMap.containsKey(key);
	}

	public int size() {
		return this.elementArray.size();
	}

	public KeyPairCompositeObject remove(String key) {
		KeyPairCompositeObject element = this.elementMap.remove(key);
		if (element != null) {
			this.elementArray.remove(element);
		}
		return element;
	}

	public void clear() {
		this.elementMap.clear();
		this.elementArray.clear();
	}

	@Override
	public Iterator<KeyPairCompositeObject> iterator() {
		final Iterator<KeyPairCompositeObject> it = this.elementArray.iterator();
		return new Iterator<KeyPairCompositeObject>() {
			private KeyPairCompositeObject last;

			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public KeyPairCompositeObject next() {
				this.last = it.next();
				return this.last;
			}

			@Override
			public void remove() {
				it.remove();
				elementMap.remove(this.last.getKey());
			}
		};
	}

	@Override
	public void traversalCollectionObjects(IMetaEnv env, Object doc, Object node, Object flag, int runType)
			throws MetaException {
		for (KeyPairCompositeObject element : this.elementArray) {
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
		GenericKeyPairCompositeCollection collection = (GenericKeyPairCompositeCollection) this.newInstance();
		for (KeyPairCompositeObject element : this.elementArray) {
			collection.add((KeyPairCompositeObject) element.clone());
		}
		return collection;
	}
}
