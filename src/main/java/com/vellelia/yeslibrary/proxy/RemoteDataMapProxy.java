/*
 * Runs data-map conversions through a shared Request built like the BPM proxy's: it uses the
 * "/servlet" suffix and carries the form's parameters after ParameterUtil refreshes them. Each of
 * the three mapInMid overloads sends the "MapData" service with the "MidMap" command but describes
 * the source differently. Each one also reads the reply differently.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;

public class RemoteDataMapProxy implements IDataMapProxy {
    private static final String SERVICE_END = "/servlet";
    private Request request = null;

    public RemoteDataMapProxy(IForm form, IAppProxy proxy) throws Exception {
        this.request = new Request(proxy, proxy.getAppData().getUrl(), "/servlet");
        if (form != null) {
            this.processPara(form);
            this.request.setFormParas(form.getParas());
        }
    }

    private void processPara(IForm form) throws Exception {
        if (form != null) {
            ParameterUtil paraUtil = new ParameterUtil(form);
            paraUtil.refreshParameter();
        }
    }


    /**
     * Sends the source by its OID; a non-null reply must be a JSONObject and is loaded into a new
     * Document(null, -1L), and a null reply gives null.
     */
    @Override
    public Document mapInMid(String mapKey, long otherOid) throws Exception {
        Object result = this.request.doRequest(new Object[][]{{"service", "MapData"}, {"cmd", "MidMap"}, {"mapKey", mapKey}, {"srcOID", otherOid}});
        Document doc = null;
        if (result != null) {
            doc = new Document(null, -1L);
            doc.fromJSON((JSONObject) result);
        }

        return doc;
    }

    /**
     * Sends the source document's JSON text with an empty "targetDocument" and rebuilds the reply
     * as in the OID overload.
     */
    @Override
    public Document mapInMid(String mapKey, Document doc) throws Exception {
        Object result = this.request
                .doRequest(new Object[][]{{"service", "MapData"}, {"cmd", "MidMap"}, {"mapKey", mapKey}, {"srcOriginalDocument", doc.toJSON().toString()}, {"targetDocument", ""}});
        Document tgtDoc = null;
        if (result != null) {
            tgtDoc = new Document(null, -1L);
            tgtDoc.fromJSON((JSONObject) result);
        }

        return tgtDoc;
    }

    /**
     * Here the reply is cast straight to Document rather than parsed from JSON, so a null reply
     * returns null.
     */
    @Override
    public Document mapInMid(String mapKey, JSONObject srcDoc, String tgtFormKey) throws Exception {
        return (Document) this.request
                .doRequest(new Object[][]{{"service", "MapData"}, {"cmd", "MidMap"}, {"mapKey", mapKey}, {"sourceDocument", srcDoc.toString()}, {"targetDocument", ""}, {"tgtFormKey", tgtFormKey}});
    }
}
