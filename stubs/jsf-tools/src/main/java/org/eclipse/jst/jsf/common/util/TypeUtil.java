/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.util;

import org.eclipse.jdt.core.Signature;

/** Type signature helpers. */
public final class TypeUtil {
    private TypeUtil() {
    }

    /**
     * @param typeSignature a binary or source type signature such as "Ljava.util.List<Ljava.lang.String;>;"
     * @return the fully qualified name of its erasure ("java.util.List"), or null if it is not a
     *         valid signature
     */
    public static String getFullyQualifiedName(String typeSignature) {
        try {
            return Signature.toString(Signature.getTypeErasure(typeSignature.replace('/', '.')));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
