package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import org.eclipse.jst.jsf.common.metadata.Trait;

/**
 * Single test applied to each trait.
 */
public interface ITraitPredicateMatcher
{
    /**
     * @param trait
     * @return true iff trait matches predicate
     */
    boolean matches(Trait trait); 
}
