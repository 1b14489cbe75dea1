/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query.internal;

/**
 * Matches values of a query.
 *
 * @param <T> the value type
 */
public interface IPredicateMatcher<T> {
    /** How well a value matches. */
    enum MATCH {
        /** Fully. */
        FULLY,
        /** In part. */
        PARTIALLY,
        /** Not at all. */
        NOT
    }

    /**
     * @param value a value
     * @return how well it matches
     */
    MATCH matches(T value);
}
