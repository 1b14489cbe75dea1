/*
 * Configures the inherited bundle reference collector with its own ID and with the JSP page and
 * fragment content types only.
 */
package oracle.eclipse.tools.webtier.jsp.collection;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.webtier.javawebapp.dependency.artifact.collection.BundleReferenceCollector;

public class JSPResourceBundleReferenceCollector extends BundleReferenceCollector {
    private static final String ID = "JSP-BUNDLE"; //$NON-NLS-1$


    private static final String CTYPE_JSPSOURCE ="org.eclipse.jst.jsp.core.jspsource"; //$NON-NLS-1$

    /** The jsp fragment content type id. */
    private static final String CTYPE_JSPFRAGMENTSOURCE ="org.eclipse.jst.jsp.core.jspfragmentsource"; //$NON-NLS-1$

    /**
     * Unlike the set in AbstractJSPCollector, this one excludes HTML source; it is unmodifiable
     * and ordered.
     */
    public static final Set<String> JSP_CONTENT_TYPES;

    static {
        final Set<String> types = new LinkedHashSet<String>(2, 1);
        types.add(CTYPE_JSPSOURCE);
        types.add(CTYPE_JSPFRAGMENTSOURCE);
        JSP_CONTENT_TYPES = Collections.unmodifiableSet(types);
    }


	public JSPResourceBundleReferenceCollector()
	{
	    super(ID, JSP_CONTENT_TYPES);
	}
}
