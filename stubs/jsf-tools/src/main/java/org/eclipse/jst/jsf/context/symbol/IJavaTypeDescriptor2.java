/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

import org.eclipse.jdt.core.IType;

/** A Java class type; its bean properties are the properties. */
public interface IJavaTypeDescriptor2 extends ITypeDescriptor {
    /** @return the Java type, or null if unresolved */
    IType getType();

    /** @param value the Java type */
    void setType(IType value);
}
