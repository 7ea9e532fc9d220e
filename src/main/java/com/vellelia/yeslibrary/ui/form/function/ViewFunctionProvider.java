/*
 * Supplies the function clusters available to view expressions. getClusters returns eighteen
 * cluster instances covering utilities, devices, grids, queries, dictionaries, BPM, documents and
 * more.
 */
package com.vellelia.yeslibrary.ui.form.function;

import com.vellelia.yeslibrary.authen.websocket.WebSocketImplCluster;
import com.vellelia.yeslibrary.parser.base.IFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IFunctionProvider;

public class ViewFunctionProvider implements IFunctionProvider {

    @Override
    public IFunImplCluster[] getClusters() {
        // A new array with new cluster instances is created on every call, listed in this fixed
        // order.
        return new IFunImplCluster[]{
                new ViewUtilFunImplCluster(), new ViewBasisFunImplCluster(),
                new DeviceFunctionImplCluster(), new LocalDataFunctionImplCluster(), new ViewGridFunImplCluster(),
                new ViewMapFunImplCluster(), new ViewQueryFunImplCluster(),
                new ViewSessionFunImplCluster(), new ViewDictFunImplCluster(), new ViewJSONFunImplCluster(), new ViewBPMFunctionImplCluster(),
                new ViewBPMExtendFunctionImplCluster(),new ViewStyleFunImplCluster(),new WebSocketImplCluster(), new ViewMiscFunctionImplCluster(),
                new ViewDocumentFunImplCluster(),new HandwritingFunctionCluster(),new BluetoothFunctionImplCluster()
        };
    }
}
