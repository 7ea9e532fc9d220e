/*
 * Asks the server's SessionRights service for entry and form rights, posting through one Request
 * bound to the app URL plus "/servlet" and turning the JSON result into EntryRights or FormRights
 * via fromJSON. When built with a form, the form's parameters are refreshed first and then
 * attached to every request.
 */
package com.vellelia.yeslibrary.proxy;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.rights.EntryRights;
import com.vellelia.yeslibrary.common.struct.rights.FormRights;
import com.vellelia.yeslibrary.ui.base.IForm;

import org.json.JSONObject;

public class SessionRightsProxy implements ISessionRightsProxy {
	private static final String SERVICE_END = "/servlet" ;
	
	private Request request = null; 
	
	public SessionRightsProxy(IForm form, IAppProxy appProxy) throws Exception {
		this.request = new Request(appProxy, appProxy.getAppData().getUrl(), SERVICE_END);
		
		if (form != null){
			// Runs before setFormParas so the parameters are refreshed by the time they are
			// attached.
			processPara(form);       
		    this.request.setFormParas(form.getParas());
	    }
	}
	
	//刷新参数值
	private void processPara(IForm form) throws Exception {
		if (form != null){
            ParameterUtil objParameter = new ParameterUtil(form);
            objParameter.refreshParameter();
        }
	}

	@Override
	public EntryRights loadEntryRights(long OID) throws Exception {
		Object[][] keyAndValues = {
			{"service","SessionRights"},
			{"cmd","LoadEntryRights"},
		};
		
		JSONObject json = (JSONObject) this.request.doRequest(keyAndValues);
    	
		EntryRights entryRights = new EntryRights();
		entryRights.fromJSON(json);
    	
    	return entryRights;
	}

	@Override
	public FormRights loadFormRights(String formKey, Document doc, long OID) throws Exception {
		Object[][] keyAndValues = {
			{"service","SessionRights"},
			{"cmd","LoadFormRights"},
			{"formKey", formKey},
			{"OID", doc == null ? -1L : doc.getOID()},
			{"workitemID", OID},							
			{"document", doc == null ? "" : doc.toJSON().toString()},
		};
		
		JSONObject json = (JSONObject) this.request.doRequest(keyAndValues);
    	
		FormRights formRights = new FormRights();
		formRights.fromJSON(json);
    	
        return formRights;
    }
}
