/*
 * Registers the DOM actions for data migration metadata, pairing each element tag name with the
 * action that loads and saves it, and hands out one shared map through getInstance.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.datamap.MetaDataMapErrorInfoCollectionAction;

public class MetaDataMigrationActionMap extends MetaActionMap {
    /**
     * The map is created on the first getInstance call and reused afterwards; the constructor is
     * private, so getInstance is the way to obtain it.
     */
    private static MetaDataMigrationActionMap instance;

    private MetaDataMigrationActionMap(){
    }

    @Override
    protected Object[][] getActionLookupTable() {
        // Each call builds new action objects. "ErrorInfoCollection" reuses the collection action
        // from the datamap package, while "ErrorInfo" uses the migration-specific action.
        return new Object[][] {
                { "DataMigration", new MetaDataMigrationAction() },
                { "SourceTableCollection", new MetaDMSourceTableCollectionAction() },
                { "SourceTable", new MetaDMSourceTableAction() },
                { "SourceField", new MetaDMSourceFieldAction() },
                { "TargetTableCollection", new MetaDMTargetTableCollectionAction() },
                { "TargetTable", new MetaDMTargetTableAction() },
                { "TargetField", new MetaDMTargetFieldAction() },
                { "ErrorInfoCollection", new MetaDataMapErrorInfoCollectionAction()},
                { "ErrorInfo", new MetaDataMigrationErrorInfoAction()},
        };
    }

    public static MetaDataMigrationActionMap getInstance() {
        if (instance == null) {
            instance = new MetaDataMigrationActionMap();
        }
        return instance;
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        return null;
    }

}
