/*
 * Pairs a catalogue entry with a status. CataloguedMessage reads this status for its text and
 * severity, and falls back to its own text and normal severity when the status is null.
 */
package oracle.eclipse.tools.common.services.catalogue.problem;

import oracle.eclipse.tools.common.services.catalogue.CatalogueIndex;

import org.eclipse.core.runtime.IStatus;

/**
 * A known problem: its severity and message, as a status.
 */
public class ProblemCatalogueIndex extends CatalogueIndex
{
    private final IStatus status;

    public ProblemCatalogueIndex( final String srcId, final String id, final IStatus status )
    {
        super( srcId, id );
        this.status = status;
    }

    public IStatus getStatus()
    {
        return this.status;
    }
}
