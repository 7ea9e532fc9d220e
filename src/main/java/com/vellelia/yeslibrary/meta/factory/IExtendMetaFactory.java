package com.vellelia.yeslibrary.meta.factory;

/**
 * A factory for metadata beyond the standard kinds, which a module registers with the meta
 * factory under its own name (IMetaFactory.putExtendMetaFactory) and fetches again by that name.
 */
public interface IExtendMetaFactory {

}
