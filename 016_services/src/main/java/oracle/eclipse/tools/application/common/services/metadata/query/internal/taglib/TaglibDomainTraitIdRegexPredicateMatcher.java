package oracle.eclipse.tools.application.common.services.metadata.query.internal.taglib;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.query.internal.IPredicateMatcher;

/**
 * A tester for a tag's trait using regex matching of the trait
 * ID.
 *
 */
public class TaglibDomainTraitIdRegexPredicateMatcher 
    implements IPredicateMatcher<Trait>
{
    protected final Pattern _idPattern;

    /**
     * construct an instance of the trait tester
     * 
     * @param traitSpec
     * @throws PatternSyntaxException
     */
    public TaglibDomainTraitIdRegexPredicateMatcher(TaglibDomainTraitQuerySpec traitSpec) throws PatternSyntaxException
    {
        // An invalid trait id pattern fails here with PatternSyntaxException, so a bad spec is
        // rejected at construction rather than during matching.
        _idPattern = Pattern.compile(traitSpec.getKey().getTraitId());
    }
    
    public MATCH matches(Trait trait)
    {
        // find() accepts a match anywhere in the id, so "core" matches "xcorey"; anchor the
        // pattern with ^ and $ for an exact id match.
        if (_idPattern.matcher(trait.getId()).find())
        {
            return MATCH.FULLY;
        }
        return MATCH.NOT;
    }
    
    /**
     * Matching keeps no state between calls, so there is nothing to reset.
     */
    public void reset()
    {
        // do nothing
    }
}
