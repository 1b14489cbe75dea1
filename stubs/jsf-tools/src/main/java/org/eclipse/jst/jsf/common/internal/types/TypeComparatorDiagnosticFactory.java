/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.internal.types;

import java.util.Arrays;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;

/** Makes the diagnostics of type comparisons. */
public class TypeComparatorDiagnosticFactory {
    /** Source of the diagnostics. */
    public static final String SOURCE = "org.eclipse.jst.jsf.common"; //$NON-NLS-1$
    private final TypeComparatorPreferences preferences;

    /** @param preferences the severities */
    public TypeComparatorDiagnosticFactory(TypeComparatorPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * @param expected the types wanted
     * @return a mismatch diagnostic
     */
    public Diagnostic create_INCOMPATIBLE_TYPES(String[] expected) {
        return new BasicDiagnostic(preferences.getIncompatibleTypeSeverity(), SOURCE, 0,
            "Incompatible type, expected one of " + Arrays.asList(expected), null); //$NON-NLS-1$
    }

    /** @return a diagnostic for a value that is not writable */
    public Diagnostic create_NOT_WRITABLE() {
        return new BasicDiagnostic(preferences.getNotWritableSeverity(), SOURCE, 1,
            "Expression must be writable", null); //$NON-NLS-1$
    }
}
