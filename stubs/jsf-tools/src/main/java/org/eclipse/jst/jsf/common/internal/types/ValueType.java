/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.internal.types;

import java.util.Arrays;

/** The type an expression evaluates to: its signature, its type arguments and the signatures of its super types. */
public class ValueType {
    private final String signature;
    private final String[] typeArgs;
    private final String[] superTypes;
    private final int assignmentMask;

    /**
     * @param signature binary type signature
     * @param superTypes binary signatures of its super classes and interfaces
     * @param assignmentMask 2 readable, 1 writable
     */
    public ValueType(String signature, String[] superTypes, int assignmentMask) {
        this(signature, null, superTypes, assignmentMask);
    }

    /**
     * @param signature binary type signature
     * @param typeArgs binary signatures of its type arguments (a List&lt;Person&gt;'s Person), may be null
     * @param superTypes binary signatures of its super classes and interfaces
     * @param assignmentMask 2 readable, 1 writable
     */
    public ValueType(String signature, String[] typeArgs, String[] superTypes, int assignmentMask) {
        this.signature = signature;
        this.typeArgs = typeArgs == null ? new String[0] : typeArgs.clone();
        this.superTypes = superTypes == null ? new String[0] : superTypes.clone();
        this.assignmentMask = assignmentMask;
    }

    /** @return the type signature */
    public String getSignature() {
        return signature;
    }

    /** @return the type argument signatures */
    public String[] getTypeArguments() {
        return typeArgs.clone();
    }

    /** @return the super type signatures */
    public String[] getSuperTypes() {
        return superTypes.clone();
    }

    /** @return the assignment mask */
    public int getAssignmentTypeMask() {
        return assignmentMask;
    }

    /**
     * @param typeSignature a binary type signature such as "Ljava.util.List;"
     * @return true if the value is of that type
     */
    public boolean isInstanceOf(String typeSignature) {
        return typeSignature.equals(signature) || Arrays.asList(superTypes).contains(typeSignature)
            || ("Ljava.lang.Object;".equals(typeSignature) && signature.startsWith("L")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
