package oracle.eclipse.tools.webtier.jsf.jsp.document;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.resources.IFile;

/**
 * JSF facts of JSP pages.
 */
public final class FacesJSPUtil {
    private static final String[] JSF_TAGLIB_URIS = { "http://java.sun.com/jsf/core", "http://java.sun.com/jsf/html", //$NON-NLS-1$ //$NON-NLS-2$
        "http://xmlns.jcp.org/jsf/core", "http://xmlns.jcp.org/jsf/html" }; //$NON-NLS-1$ //$NON-NLS-2$

    private FacesJSPUtil() {
    }

    /**
     * True when the page uses a JSF tag library (a taglib directive or xmlns declaration of the
     * JSF core or HTML tags).
     */
    public static boolean isFacesPage(final IDocument document) {
        final IFile file = document == null ? null : document.getFile();
        if (file == null || !file.exists()) {
            return false;
        }
        try (InputStream in = file.getContents(true)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            final String text = out.toString(file.getCharset());
            for (String uri : JSF_TAGLIB_URIS) {
                if (text.contains(uri)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // an unreadable page is no faces page
        }
        return false;
    }

    /**
     * True when the variable of the value reference can be reached from the deferred expressions
     * of a faces page: scoped attributes of request, session, application, view and flash, beans
     * without scope, and tag variables. JSP page scoped variables cannot.
     */
    public static boolean isVisibleValueRef(final ValueReference valRef) {
        if (valRef == null || valRef.getVariable() == null) {
            return false;
        }
        switch (valRef.getVariable().getScope()) {
        case REQUEST_SCOPE:
        case SESSION_SCOPE:
        case APPLICATION_SCOPE:
        case VIEW_SCOPE:
        case FLASH_SCOPE:
        case NONE_SCOPE:
        case NESTED_SCOPE:
        case AT_BEGIN_SCOPE:
        case AT_END_SCOPE:
            return true;
        default:
            return false;
        }
    }
}
