/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.contentmodel;

import org.eclipse.jst.jsp.core.internal.contentmodel.tld.CMAttributeDeclarationImpl;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMapImpl;

/** The content model of the JSP standard actions and directives. */
public final class JSPCMDocumentFactory {
	private static final String[][] ACTIONS = {
			{ "jsp:include", "page*", "flush" }, { "jsp:forward", "page*" }, { "jsp:param", "name*", "value*" },
			{ "jsp:params" }, { "jsp:fallback" }, { "jsp:useBean", "id*", "scope", "class", "type", "beanName" },
			{ "jsp:setProperty", "name*", "property*", "param", "value" }, { "jsp:getProperty", "name*", "property*" },
			{ "jsp:plugin", "type*", "code*", "codebase*", "align", "archive", "height", "hspace", "jreversion", "name", "vspace", "width" },
			{ "jsp:directive.page", "language", "extends", "import", "session", "buffer", "autoFlush", "isThreadSafe", "info",
					"errorPage", "isErrorPage", "contentType", "pageEncoding", "isELIgnored" },
			{ "jsp:directive.include", "file*" }, { "jsp:directive.taglib", "uri", "tagdir", "prefix*" },
			{ "jsp:root", "version*" }, { "jsp:text" }, { "jsp:expression" }, { "jsp:scriptlet" }, { "jsp:declaration" },
			{ "jsp:attribute", "name*", "trim" }, { "jsp:body" }, { "jsp:element", "name*" }, { "jsp:doBody", "var", "varReader", "scope" },
			{ "jsp:invoke", "fragment*", "var", "varReader", "scope" },
			{ "jsp:output", "omit-xml-declaration", "doctype-root-element", "doctype-system", "doctype-public" } };

	private static CMDocument document;

	private JSPCMDocumentFactory() {
	}

	public static synchronized CMDocument getCMDocument() {
		if (document == null) {
			final CMNamedNodeMapImpl elements = new CMNamedNodeMapImpl();
			for (final String[] a : ACTIONS) {
				final CMNamedNodeMapImpl attrs = new CMNamedNodeMapImpl();
				for (int i = 1; i < a.length; i++) {
					boolean req = a[i].endsWith("*");
					attrs.put(new CMAttributeDeclarationImpl(req ? a[i].substring(0, a[i].length() - 1) : a[i], req, true, null, null));
				}
				elements.put(new CMElementDeclaration() {
					public String getElementName() { return a[0]; }
					public String getNodeName() { return a[0]; }
					public int getNodeType() { return ELEMENT_DECLARATION; }
					public CMNamedNodeMap getAttributes() { return attrs; }
					public CMNamedNodeMap getLocalElements() { return new CMNamedNodeMapImpl(); }
					public int getContentType() { return MIXED; }
					public boolean supports(String p) { return false; }
					public Object getProperty(String p) { return null; }
				});
			}
			document = new CMDocument() {
				public CMNamedNodeMap getElements() { return elements; }
				public CMNamedNodeMap getEntities() { return new CMNamedNodeMapImpl(); }
				public String getNodeName() { return "jsp"; }
				public int getNodeType() { return DOCUMENT; }
				public boolean supports(String p) { return false; }
				public Object getProperty(String p) { return null; }
			};
		}
		return document;
	}

	/**
	 * This overload ignores the version and returns the one shared document. WTP keeps a separate
	 * content model per JSP version, so version-specific attributes are lost here.
	 */
	public static CMDocument getCMDocument(float jspVersion) { return getCMDocument(); }

}
