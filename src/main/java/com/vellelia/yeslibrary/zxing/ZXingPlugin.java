/*
 * Plugin hook that, when the application is created, registers the scan function cluster in the
 * shared view function map, so that scripts can call the two barcode functions; it does no setup
 * in services and returns false there.
 */
package com.vellelia.yeslibrary.zxing;

import android.app.Application;

import com.vellelia.yeslibrary.app.IPlugin;
import com.vellelia.yeslibrary.ui.form.function.parser.ViewFunctionImplMap;

public class ZXingPlugin implements IPlugin {
    @Override
    public void initInApplicationOnCreate(Application application) {
        ViewFunctionImplMap map = ViewFunctionImplMap.getViewInstance();
        map.regFunctionImplCluster(new ScanFunCluster());
    }

    @Override
    public boolean initInService(Application application) {
        return false;
    }
}
