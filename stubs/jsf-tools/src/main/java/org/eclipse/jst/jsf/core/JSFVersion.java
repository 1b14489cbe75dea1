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

    @Override
    public String toString() {
        return text;
    }
}
