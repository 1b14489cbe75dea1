/* Stand-in for the Web Tools Platform JSP core: only what the callers use. */
package org.eclipse.jst.jsp.core.internal.parser;

import org.eclipse.wst.sse.core.internal.ltk.parser.RegionParser;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;

/** The parser of JSP documents: markup plus directives, scriptlets and JSP comments. */
public class JSPSourceParser extends XMLSourceParser {
	public RegionParser newInstance() { return new JSPSourceParser(); }
}
