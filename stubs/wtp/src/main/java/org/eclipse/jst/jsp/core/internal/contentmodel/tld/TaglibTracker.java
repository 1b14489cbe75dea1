/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.contentmodel.tld;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;

/** A tag library a page declares: its prefix, its URI and its content model, where it is declared. */
public class TaglibTracker implements CMDocument {
	private final String uri;
	private final String prefix;
	private final CMDocument document;
	private final IStructuredDocumentRegion region;

	public TaglibTracker(String uri, String prefix, CMDocument document, IStructuredDocumentRegion region) {
		this.uri = uri;
		this.prefix = prefix;
		this.document = document;
		this.region = region;
	}

	public String getURI() { return uri; }
	public String getPrefix() { return prefix; }
	public CMDocument getDocument() { return document; }
	public IStructuredDocumentRegion getStructuredDocumentRegion() { return region; }
	public CMNamedNodeMap getElements() { return document.getElements(); }
	public CMNamedNodeMap getEntities() { return document.getEntities(); }
	public String getNodeName() { return document.getNodeName(); }
	public int getNodeType() { return DOCUMENT; }
	public boolean supports(String p) { return document.supports(p); }
	public Object getProperty(String p) { return document.getProperty(p); }
	public String toString() { return prefix + "=" + uri; }
}
