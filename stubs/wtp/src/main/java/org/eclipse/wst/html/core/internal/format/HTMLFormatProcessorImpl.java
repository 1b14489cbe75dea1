/* Stand-in for the Web Tools Platform HTML formatter: only what the callers use. */
package org.eclipse.wst.html.core.internal.format;

import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;

/** Indents HTML as markup is indented. */
public class HTMLFormatProcessorImpl extends FormatProcessorXML {
}
