/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.core;

/** JSF specification versions, in order. */
public enum JSFVersion {
    /** 1.0 */
    V1_0("1.0"), //$NON-NLS-1$
    /** 1.1 */
    V1_1("1.1"), //$NON-NLS-1$
    /** 1.2 */
    V1_2("1.2"), //$NON-NLS-1$
    /** 2.0 */
    V2_0("2.0"), //$NON-NLS-1$
    /** 2.1 */
    V2_1("2.1"), //$NON-NLS-1$
    /** 2.2 */
    V2_2("2.2"), //$NON-NLS-1$
    /** 2.3 */
    V2_3("2.3"); //$NON-NLS-1$

    private final String text;

    JSFVersion(String text) {
        this.text = text;
    }

    /**
     * @param s a version such as "1.2" or "2.0.1"
     * @return the version, or null if unknown
     */
    public static JSFVersion valueOfString(String s) {
        if (s == null) {
            return null;
        }
        for (JSFVersion v : values()) {
            if (s.trim().equals(v.text) || s.trim().startsWith(v.text + ".")) { //$NON-NLS-1$
                return v;
            }
        }
        return null;
    }

    /**
     * @param version a version
     * @param project a web project
     * @return true if the version attribute of the project's WEB-INF/faces-config.xml is at least
     *         that version; false when there is none
     */
    public static boolean guessAtLeast(JSFVersion version, org.eclipse.core.resources.IProject project) {
        org.eclipse.core.resources.IContainer web =
            org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery.getWebContentContainer(project);
        org.eclipse.core.resources.IFile fc = web == null ? null
            : web.getFile(new org.eclipse.core.runtime.Path("WEB-INF/faces-config.xml")); //$NON-NLS-1$
        if (fc == null || !fc.exists()) {
            return false;
        }
        try (java.io.InputStream in = fc.getContents(true)) {
            javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
            JSFVersion v = valueOfString(dbf.newDocumentBuilder().parse(in).getDocumentElement().getAttribute("version")); //$NON-NLS-1$
            return v != null && v.compareTo(version) >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return text;
    }
}
