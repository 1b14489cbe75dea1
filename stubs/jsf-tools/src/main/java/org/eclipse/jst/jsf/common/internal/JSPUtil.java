/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;

/** Tells JSP pages from other files. */
public final class JSPUtil {
    /** Content type of JSP pages. */
    public static final String JSP_CONTENT_TYPE = "org.eclipse.jst.jsp.core.jspsource"; //$NON-NLS-1$
    /** Content type of JSP fragments. */
    public static final String JSP_FRAGMENT_CONTENT_TYPE = "org.eclipse.jst.jsp.core.jspfragmentsource"; //$NON-NLS-1$

    private JSPUtil() {
    }

    /**
     * @param file a file
     * @return true for a JSP page or fragment
     */
    public static boolean isJSPContentType(IFile file) {
        return isJSPSource(file) || isJSPFragment(file);
    }

    /**
     * @param contentTypeId a content type id
     * @return true for the JSP page or fragment content types and their subtypes
     */
    public static boolean isJSPContentType(String contentTypeId) {
        IContentType t = contentTypeId == null ? null
            : org.eclipse.core.runtime.Platform.getContentTypeManager().getContentType(contentTypeId);
        for (; t != null; t = t.getBaseType()) {
            if (JSP_CONTENT_TYPE.equals(t.getId()) || JSP_FRAGMENT_CONTENT_TYPE.equals(t.getId())) {
                return true;
            }
        }
        return JSP_CONTENT_TYPE.equals(contentTypeId) || JSP_FRAGMENT_CONTENT_TYPE.equals(contentTypeId);
    }

    /**
     * @param file a file
     * @return true for a JSP page (.jsp, .jspx or the JSP content type)
     */
    public static boolean isJSPSource(IFile file) {
        return is(file, JSP_CONTENT_TYPE, "jsp", "jspx"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * @param file a file
     * @return true for a JSP fragment (.jspf or the fragment content type)
     */
    public static boolean isJSPFragment(IFile file) {
        return is(file, JSP_FRAGMENT_CONTENT_TYPE, "jspf", "jsf"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static boolean is(IFile file, String typeId, String... extensions) {
        if (file == null) {
            return false;
        }
        try {
            IContentDescription d = file.exists() ? file.getContentDescription() : null;
            for (IContentType t = d == null ? null : d.getContentType(); t != null; t = t.getBaseType()) {
                if (typeId.equals(t.getId())) {
                    return true;
                }
            }
        } catch (CoreException e) {
            // fall back on the extension
        }
        for (String ext : extensions) {
            if (ext.equalsIgnoreCase(file.getFileExtension())) {
                return true;
            }
        }
        return false;
    }
}
