/*
 * Compares a required version against a candidate version or version range for metadata queries.
 * It keeps no per-query state, so reset does nothing.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal.taglib;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.internal.IVersionRange;

import org.eclipse.jst.jsf.common.metadata.query.internal.IPredicateMatcher;

/**
 * A version matcher.
 */
public class VersionMatcher 
    implements IPredicateMatcher<IVersion>
{
    private IVersion _version;

    /**
     * @param version
     */
    public VersionMatcher(final IVersion version)
    {
        _version = version;
    }

    //TODO TaglibDomain version matching requires additional work
    public MATCH matches(final IVersion possibleMatch)
    {
    	// A null on either side places no constraint, so it counts as a full match.
    	if (_version == null || possibleMatch == null)
    	{
    	    return MATCH.FULLY;
    	}
    	
    	// Equal versions match fully. If the held version compares above the candidate, the result
    	// is PARTIALLY, and if it compares below, the result is NOT.
    	if (_version.compareTo(possibleMatch) == 0)
    	{
     	    return MATCH.FULLY;
    	}
    	else if (_version.compareTo(possibleMatch) >= 0)
		{
    	    return MATCH.PARTIALLY;
		}
    	
    	return MATCH.NOT;
    }
    
    public MATCH matches(final IVersionRange possibleMatch)
    {
    	// A range match has only two results: FULLY when the range contains the held version, NOT
    	// otherwise.
    	if (possibleMatch.contains(_version))
    	{
     	    return MATCH.FULLY;
    	}
		
    	return MATCH.NOT;
    }
    
    public void reset()
    {
        //Nothing to do
    }
}
