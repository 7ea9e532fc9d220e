/*
 * Scans a business-extension XML resource with a streaming SAX reader and records only the
 * charging objects and charging rule groups it declares. Each one becomes a lightweight profile
 * appended to the MetaBizExtend given at construction. loadMetaData builds a listener that turns
 * each matching start tag into a profile carrying the project, the resource key and the Key and
 * Caption attributes. It then opens the resource through the inherited resolver and drives the
 * reader over it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.biz;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.dom.DomSAXReader;
import com.vellelia.yeslibrary.common.dom.IDomSAXReaderListener;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.biz.MetaBizExtend;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingObjectProfile;
import com.vellelia.yeslibrary.meta.persist.dom.charging.MetaChargingRuleGroupProfile;
import com.vellelia.yeslibrary.meta.persist.dom.solution.BaseMetaScanLoad;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import java.io.InputStream;

import org.xml.sax.Attributes;

public class MetaBizExtendScanLoad extends BaseMetaScanLoad {

	/**
	 * Target whose two profile lists receive every profile found; this class only appends to them,
	 * so profiles from earlier scans stay in place.
	 */
	private MetaBizExtend bizExtend = null;

	public MetaBizExtendScanLoad(MetaBizExtend bizExtend, IMetaResolver resolver, MetaProject project, Object context) {
		// The fixed "BizExtend" string is handed to the base scan loader together with the
		// resolver, project and context.
		super(resolver, project, "BizExtend", context);
		this.bizExtend = bizExtend;
	}

	@Override
	public void loadMetaData(final Object context, final String keyName, String path, String value) throws Exception {
		DomSAXReader reader = new DomSAXReader(context, new IDomSAXReaderListener() {
			public void startElement(Object context, String keyName, String namespaceURI, String localName, String qName,
					Attributes attrs) {
				// Only ChargingObject and ChargingRuleGroup tags produce profiles; every other
				// element is ignored.
				if ("ChargingObject".equals(qName)) {
					MetaChargingObjectProfile chargingObject = new MetaChargingObjectProfile();
					chargingObject.setProject(metaProject);
					// keyName here is the listener's own parameter, supplied by the reader, and it
					// shadows the method argument of the same name.
					chargingObject.setResource(keyName);
					// A missing Key or Caption attribute becomes an empty string rather than null.
					chargingObject.setKey(DomHelper.readAttr(attrs, "Key", ""));
					chargingObject.setCaption(DomHelper.readAttr(attrs, "Caption", ""));
					MetaBizExtendScanLoad.this.bizExtend.getCharginbObjectList().add(chargingObject);
				} else if ("ChargingRuleGroup".equals(qName)) {
					MetaChargingRuleGroupProfile chargingRuleGroup = new MetaChargingRuleGroupProfile();
					chargingRuleGroup.setProject(metaProject);
					chargingRuleGroup.setResource(keyName);
					chargingRuleGroup.setKey(DomHelper.readAttr(attrs, "Key", ""));
					chargingRuleGroup.setCaption(DomHelper.readAttr(attrs, "Caption", ""));
					MetaBizExtendScanLoad.this.bizExtend.getChargingRuleGroupList().add(chargingRuleGroup);
				}
			}

			public void endElement(String namespaceURI, String localName, String qName) {

			}

			public boolean stopParse(boolean isChildElement, String filePath) {
				return true;
			}
		});

		InputStream inputStream = this.resolver.read(path, 0);
		try {
			// Parsing runs through the listener above; no profile exists until the reader reaches
			// the matching start tag.
			reader.start(inputStream, path);
		} catch (Exception e) {
			// Any parse failure is rethrown with the path in the message and the original
			// exception kept as the cause.
			throw new Exception(String.format("xml文件:%s解析失败", path), e);
		} finally {
			// Closing in finally releases the stream whether parsing succeeded or failed.
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

}
