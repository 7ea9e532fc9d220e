package com.vellelia.yeslibrary.meta.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A meta object that holds meta objects under their keys (getKey), in the order they were added.
 * Adding an element under a key that is already there replaces the old element in its place.
 * When saved, each element goes into the node that the env prepares for it below this
 * collection's node.
 */
public abstract class GenericKeyCollection<T extends AbstractMetaObject> extends AbstractMetaObject
		implements Iterable<T> {

	protected LinkedHashMap<String, T> elementMap = new LinkedHashMap<String, T>();

	protected ArrayList<T> elementArray = new ArrayList<T>();

	public T add(T element) {
		String key = element.getKey();
		T old = this.elementMap.put(key, element);
		if (old != null) {
			this.elementArray.set(this.elementArray.indexOf(old), element);
		} else {
			this.elementArray.add(element);
		}
		return element;
	}

	public T get(String key) {
		return this.elementMap.get(key);
	}

	public T get(int index) {
		return this.elementArray.get(index);
	}

	public boolean containsKey(String key) {
		return this.elementMap.containsKey(key);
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

	public T remove(String key) {
		T element = this.elementMap.remove(key);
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
	public Iterator<T> iterator() {
		return new Iterator<T>() {
			private final Iterator<T> it = elementArray.iterator();
			private T current = null;

			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public T next() {
				current = it.next();
				return current;
			}

			@Override
			public void remove() {
				it.remove();
				elementMap.remove(current.getKey());
			}
		};
	}

	/**
	 * Iterates over the key and element pairs in the order they were added.
	 */
	public Iterator<Map.Entry<String, T>> entryIterator() {
		return new Iterator<Map.Entry<String, T>>() {
			private final Iterator<Map.Entry<String, T>> it = elementMap.entrySet().iterator();
			private Map.Entry<String, T> current = null;

			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public Map.Entry<String, T> next() {
				current = it.next();
				return current;
			}

			@Override
			public void remove() {
				it.remove();
				elementArray.remove(current.getValue());
			}
		};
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
		GenericKeyCollection<T> collection = (GenericKeyCollection<T>) this.newInstance();
		for (T element : this.elementArray) {
			collection.add((T) element.clone());
		}
		return collection;
	}
}
