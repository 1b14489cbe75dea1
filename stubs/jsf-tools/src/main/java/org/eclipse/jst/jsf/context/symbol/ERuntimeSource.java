/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

/** Where a symbol comes from at runtime. */
public enum ERuntimeSource {
    /** Declared by a tag of the page (a var attribute). */
    TAG_INSTANTIATED_SYMBOL_LITERAL,
    /** A managed bean of the application configuration. */
    MANAGED_BEAN_SYMBOL_LITERAL,
    /** Anything else. */
    OTHER_LITERAL
}
