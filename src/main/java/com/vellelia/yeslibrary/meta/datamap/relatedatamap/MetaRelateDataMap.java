/*
 * One relation entry made of a key and a negative flag. It is a leaf: every child tag yields null.
 * clone constructs a new object directly and copies both values onto it.
 */
package com.vellelia.yeslibrary.meta.datamap.relatedatamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

	public class MetaRelateDataMap extends KeyPairMetaObject {
	
		public static final String TAG_NAME = "RelateDataMap";
		
		private String key = "";
		/**
		 * The flag starts as false and the key as "".
		 */
		private boolean negative = false;
		
		@Override
		public String getKey() {
			return this.key;
		}
		
		public void setKey(String key) {
			this.key = key;
		}	
		
		@Override
		public AbstractMetaObject clone() {
			// The copy is built with the constructor, not newInstance or the superclass clone, so
			// key and negative are the only state carried over.
			final MetaRelateDataMap other = new MetaRelateDataMap();
			other.setKey(this.key);
			other.setNegative(this.negative);
			return other;
		}
		
		@Override
		public AbstractMetaObject newInstance() {
			return new MetaRelateDataMap();
		}

		public boolean isNegative() {
			return negative;
		}

		public void setNegative(boolean negative) {
			this.negative = negative;
		}

		@Override
		public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
				String tagName, Object flag, int runType) throws MetaException {
			return null;
		}
	
		@Override
		public void getChildMetaObjects(LinkedList<Object> list) {
			
		}

		@Override
		public String getTagName() {
			return TAG_NAME;
		}
	}
