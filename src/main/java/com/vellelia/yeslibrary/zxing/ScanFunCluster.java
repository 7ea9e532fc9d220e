/*
 * Maps script function names to implementations: "BarcodeScanner" to BarcodeScanner and
 * "CreateBarCode" to BarcodeShare, each a single shared instance.
 */
package com.vellelia.yeslibrary.zxing;

import com.vellelia.yeslibrary.parser.BaseFunImplCluster;

public class ScanFunCluster extends BaseFunImplCluster {

    @Override
    public Object[][] getImplTable() {
        return new Object[][]{
                {"BarcodeScanner", new BarcodeScanner()},
                {"CreateBarCode", new BarcodeShare()},
        };
    }
}
