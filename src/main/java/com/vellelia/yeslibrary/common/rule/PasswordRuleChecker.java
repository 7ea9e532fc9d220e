/*
 * Builds a list of password rules from an XML string and checks candidate strings against them in
 * document order. getInstance keeps one shared checker, which is rebuilt only when refresh is
 * true. init parses the XML through DomHelper, and load turns each rule element into an
 * IStringRule. check throws on the first rule that fails, and getRuleDes lists each rule's error
 * text as a numbered summary.
 */
package com.vellelia.yeslibrary.common.rule;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PasswordRuleChecker {
	private static PasswordRuleChecker instance = null;
	/**
	 * Stays null when the rule string is blank, which makes check accept every string and makes
	 * getRuleDes return an empty string.
	 */
	private List<IStringRule> ruleList = null;

	private static final String Node_RegularRule = "RegularRule";
	private static final String Node_InterfaceRule = "InterfaceRule";
	private static final String Attr_ErrorDes = "ErrorDes";
	private static final String Attr_IsReserve = "IsReserve";
	private static final String Attr_Class = "Class";
	
	private PasswordRuleChecker(String ruleString) throws Exception {
		init(ruleString);
	}

	/**
	 * Synchronized, so concurrent first calls build only one checker; once an instance exists,
	 * ruleString is ignored unless refresh is true.
	 */
	public static synchronized PasswordRuleChecker getInstance(String ruleString, boolean refresh) throws Exception {
		if (instance == null || refresh) {
			instance = new PasswordRuleChecker(ruleString);
		}
		return instance;
	}

	private void init(String ruleString) throws Exception {
		if (StringUtil.isBlankOrNull(ruleString)) {
			return;
		}
		
		ruleList = new Vector<IStringRule>();

		Document doc = DomHelper.createDocument(ruleString);
		load(doc);
	}

	public void check(String verifyString) throws Exception {
		if (ruleList == null) {
			return;
		}
		for (IStringRule rule : ruleList) {
			if (!rule.check(verifyString)) {
				// The exception message is the failing rule's ErrorDes text, and later rules are
				// not evaluated.
				throw new Exception(rule.getErrorDesc());
			}
		}
	}
	
	public String getRuleDes(){
	    if (ruleList == null) {
            return "";
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append("密码需符合以下规则:\n");
	    // Numbering starts at 1, so two rules produce the header followed by
	    // "1.<desc>\n2.<desc>\n".
	    int i = 1;
	    for (IStringRule rule : ruleList) {
            sb.append(i);
            sb.append(".").append(rule.getErrorDesc()).append("\n");
            i++;
        }
	    
	    return sb.toString();
	}

	private void load(Document doc) throws Exception {
		Element root = doc.getDocumentElement();
		NodeList nodelist = root.getChildNodes();
		// Only direct children of the root are read; tag names match case-insensitively, and
		// non-element nodes and unknown tags are skipped.
		for (int i = 0; i < nodelist.getLength(); i++) {
			Node n = nodelist.item(i);
			if (!(n instanceof Element)) {
				continue;
			}
			Element em = (Element) n;
			String nodeName = em.getTagName();
			if (Node_RegularRule.equalsIgnoreCase(nodeName)) {
				String regular = em.getTextContent();
				String errDes = em.getAttribute(Attr_ErrorDes);
				String isReserve = em.getAttribute(Attr_IsReserve);
				this.addRegularRule(regular, errDes, isReserve);
			} else if (Node_InterfaceRule.equalsIgnoreCase(nodeName)) {
				String clazz = em.getAttribute(Attr_Class);
				addInterfaceRule(clazz);
			}
		}
	}

	private void addRegularRule(String regular, String errDes, String isReserve) {
		IStringRule rule = new RegularRule(regular, errDes, TypeConvertor.toBoolean(isReserve));
		ruleList.add(rule);
	}

	private void addInterfaceRule(String className) throws Exception {
		if (StringUtil.isBlankOrNull(className)) {
			return;
		}
		// The class needs an accessible no-argument constructor and must implement IStringRule;
		// otherwise loading, instantiation or the cast throws, and the whole load fails.
		Class<?> cls = Class.forName(className);
		IStringRule rule = (IStringRule) cls.newInstance();
		ruleList.add(rule);
	}
}
