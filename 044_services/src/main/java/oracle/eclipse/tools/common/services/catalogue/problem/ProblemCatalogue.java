/*
 * Narrows lookups so callers get problem entries directly; the cast in getIndex assumes every
 * entry added is a ProblemCatalogueIndex.
 */
package oracle.eclipse.tools.common.services.catalogue.problem;

import oracle.eclipse.tools.common.services.catalogue.Catalogue;

/**
 * The catalogue of known problems.
 */
public class ProblemCatalogue extends Catalogue
{
    @Override
    public ProblemCatalogueIndex getIndex( final String srcId, final String id )
    {
        return (ProblemCatalogueIndex) super.getIndex( srcId, id );
    }
}
