/* Stand-in for the Web Tools Platform: only what the callers use. */
package org.eclipse.wst.html.core.internal.provisional.contenttype;

public final class ContentTypeIdForHTML {
	public static final String ContentTypeID_HTML = "org.eclipse.wst.html.core.htmlsource";

	private ContentTypeIdForHTML() {
	}
}
