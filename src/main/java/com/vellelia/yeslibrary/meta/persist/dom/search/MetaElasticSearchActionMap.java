/*
 * Binds the ElasticSearch and ElasticSearchDict element names to their actions, with no host
 * action table, for the search configuration loader and saver.
 */
package com.vellelia.yeslibrary.meta.persist.dom.search;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaElasticSearchActionMap  extends MetaActionMap {
	 protected Object[][] getActionLookupTable() {
	        return new Object[][] {
	            {"ElasticSearch", new MetaElasticSearchAction()},
	            {"ElasticSearchDict", new MetaElasticSearchDictAction()}
	        };
	    }

	    
		@Override
		protected Object[][] getHostActionLookupTable() {
			return null;
		}
		
}
