/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.elementedit;

/** Base of element edit factories: holds the library uri. */
public abstract class AbstractElementEditFactory implements IElementEditFactory {
    private final String supportedURI;

    /** @param supportedURI the library uri */
    protected AbstractElementEditFactory(String supportedURI) {
        this.supportedURI = supportedURI;
    }

    public String getSupportedURI() {
        return supportedURI;
    }
}
