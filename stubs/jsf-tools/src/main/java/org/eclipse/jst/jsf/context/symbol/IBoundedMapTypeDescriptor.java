/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

/** A map that holds only the keys it was given. */
public interface IBoundedMapTypeDescriptor extends IMapTypeDescriptor {
}
