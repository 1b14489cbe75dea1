/* Stand-in for the JSF tools class org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory. */
package org.eclipse.jst.jsf.core.internal.tld;

public class TagIdentifierFactory {
}
