/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.symbol;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/** The type of an object symbol. */
public interface ITypeDescriptor extends EObject {
    /** @return the binary type signature */
    String getTypeSignature();

    /** @return the signature the type was made from (may differ from the declared one) */
    String getTypeSignatureDelegate();

    /** @return the properties of the type */
    List<IObjectSymbol> getProperties();
}
