/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

import org.eclipse.emf.common.util.EList;

/** A symbol that stands for an object of some type. */
public interface IObjectSymbol extends ISymbol {
    /** @return the type, or null */
    ITypeDescriptor getTypeDescriptor();

    /** @param value the type */
    void setTypeDescriptor(ITypeDescriptor value);

    /** @return true if it can be read */
    boolean isReadable();

    /** @param value readable */
    void setReadable(boolean value);

    /** @return true if it can be written */
    boolean isWritable();

    /** @param value writable */
    void setWritable(boolean value);

    /** @return true if the type is known */
    boolean isTypeResolved();

    /**
     * @param typeSignature a type signature
     * @return true if the object can be coerced to it
     */
    boolean supportsCoercion(String typeSignature);

    /**
     * @param typeSignature a type signature
     * @return the type descriptor of the coerced object, or null
     */
    ITypeDescriptor coerce(String typeSignature);

    /**
     * @param methodName a method
     * @param methodArguments its arguments
     * @param symbolName the name of the result
     * @return the symbol of the result, or null
     */
    ISymbol call(String methodName, EList methodArguments, String symbolName);
}
