/*
 * Marker interface for solutions; it declares no methods that implementers must provide.
 */
package com.vellelia.yeslibrary.meta.intf;

public interface IMetaSolution {
	
}
