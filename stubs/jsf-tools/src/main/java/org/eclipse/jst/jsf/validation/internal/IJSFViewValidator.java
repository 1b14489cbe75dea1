/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.validation.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.Diagnostic;

/** Validates a JSF view (page). */
public interface IJSFViewValidator {
    /**
     * @param file the page
     * @param reporter receives the problems
     */
    void validateView(IFile file, IValidationReporter reporter);

    /** Receives the problems of a view. */
    interface IValidationReporter {
        /**
         * @param problem the problem
         * @param start its offset in the page
         * @param length its length
         */
        void report(Diagnostic problem, int start, int length);
    }
}
