/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.internal.types;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.jdt.core.Signature;

/** Checks that an actual type can be used where an expected type is wanted. */
public class TypeComparator {
    private final TypeComparatorDiagnosticFactory factory;

    /** @param factory makes the diagnostics */
    public TypeComparator(TypeComparatorDiagnosticFactory factory) {
        this.factory = factory;
    }

    /**
     * @param expectedType the types wanted
     * @param actualType the types present
     * @return OK if one of the actual signatures (generics erased) is one of the expected ones
     *         and the actual value is writable when writing is wanted
     */
    public Diagnostic calculateTypeCompatibility(CompositeType expectedType, CompositeType actualType) {
        List<String> expected = Arrays.asList(erase(expectedType.getSignatures()));
        boolean match = false;
        for (String sig : erase(actualType.getSignatures())) {
            if (expected.contains(sig) || "Ljava.lang.Object;".equals(sig) && expected.isEmpty()) { //$NON-NLS-1$
                match = true;
                break;
            }
        }
        if (!match) {
            return factory.create_INCOMPATIBLE_TYPES(expectedType.getSignatures());
        }
        if ((expectedType.getAssignmentTypeMask() & 1) != 0 && (actualType.getAssignmentTypeMask() & 1) == 0) {
            return factory.create_NOT_WRITABLE();
        }
        return Diagnostic.OK_INSTANCE;
    }

    private static String[] erase(String[] sigs) {
        String[] result = new String[sigs.length];
        for (int i = 0; i < sigs.length; i++) {
            result[i] = sigs[i].startsWith("(") ? sigs[i] : Signature.getTypeErasure(sigs[i]); //$NON-NLS-1$
        }
        return result;
    }
}
