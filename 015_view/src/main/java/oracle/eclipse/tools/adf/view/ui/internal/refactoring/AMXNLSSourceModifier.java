package oracle.eclipse.tools.adf.view.ui.internal.refactoring;

import oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSourceModifier;

/**
 * NLSSourceModifier to be used with AMX files
 */
public class AMXNLSSourceModifier extends NLSSourceModifier {

    /** Substitution pattern that makes the key a literal*/
    private static final String DOT_SUBST_PATTERN = "${${bundle}['${key}']}"; //$NON-NLS-1$

    public AMXNLSSourceModifier(String substitutionPattern) {
        super(substitutionPattern);
    }
    
    /**
     * Bundle keys are dotted only in this method's literal form. A key with a dot, such as "a.b"
     * in bundle "msgs", becomes ${msgs['a.b']}. Keys without a dot use the normal pattern.
     */
    @Override
    protected String createSubstitutionString(String bundle, String key) {
        // If the key does not contain a '.' leave it as is
        if (key.indexOf('.') == -1) {
            return super.createSubstitutionString(bundle, key);
        }
        // For keys that contain a '.' that should be used literally, 
        // use the substitution pattern: ${[bundle]['[key]']}
        String result = substituteKey(DOT_SUBST_PATTERN, "${bundle}", bundle); //$NON-NLS-1$
        result = substituteKey(result, "${key}", key); //$NON-NLS-1$
        return result;
    }
}
