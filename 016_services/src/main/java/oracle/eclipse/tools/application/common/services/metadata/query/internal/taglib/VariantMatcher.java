/*
 * Compares a required variant against candidate variants for metadata queries. It returns FULLY
 * when either side is null or both are the same object, PARTIALLY when either value is the
 * wildcard "*", and NOT otherwise.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal.taglib;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;

import org.eclipse.jst.jsf.common.metadata.query.internal.IPredicateMatcher;

/**
 * A variant matcher.
 */
public class VariantMatcher 
    implements IPredicateMatcher<IVariant>
{
    private IVariant _variant;

    /**
     * @param variant
     */
    public VariantMatcher(final IVariant variant)
    {
    	_variant = variant;
    }

    //TODO Review VariantMatcher
    public MATCH matches(IVariant possibleMatch)
    {
    	if (_variant == null || possibleMatch == null)
    	{
    	    return MATCH.FULLY;
    	}

    	// Identity is tested here, not equals, so two distinct variant objects with the same value
    	// fall through to the wildcard test.
    	if (_variant == possibleMatch)
    	{
            return MATCH.FULLY;
    	}
    	if (possibleMatch.getValue().equals("*") || _variant.getValue().equals("*")) {
    	    return MATCH.PARTIALLY;
    	}
    	return MATCH.NOT;
    }
    
    public void reset()
    {
        //Nothing to do
    }
}
