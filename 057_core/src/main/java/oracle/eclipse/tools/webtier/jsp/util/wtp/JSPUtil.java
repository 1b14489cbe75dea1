package oracle.eclipse.tools.webtier.jsp.util.wtp;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;

/**
 * Names of the JSP language as the JSP model of the structured source editors presents it.
 */
@SuppressWarnings("restriction")
public final class JSPUtil {
    /** The namespace of the JSP tags and directives. */
    public static final String JSP_URI = "http://java.sun.com/JSP/Page"; //$NON-NLS-1$

    /** The prefix of the JSP tags and directives. */
    public static final String JSP_PREFIX = "jsp"; //$NON-NLS-1$

    /** The taglib directive, <code>&lt;%@ taglib %&gt;</code> or jsp:directive.taglib. */
    public static final TagIdentifier TAG_IDENTIFIER_TAGLIB = TagIdentifierFactory.createJSPTagWrapper(JSP_URI, "directive.taglib"); //$NON-NLS-1$

    private JSPUtil() {
    }
}
