/*
 * Merges several context factories into one; each list is built by asking the added factories in
 * turn and appending their results.
 */
package oracle.eclipse.tools.common.services.appgen.generators;

import java.util.ArrayList;
import java.util.List;

/**
 * The contexts and participants of several factories, in the order the factories were added.
 */
public class CompositeGenerationContextFactory implements IGenerationContextFactory
{
    /**
     * Duplicates are kept, so a factory added twice contributes its results twice.
     */
    private final List<IGenerationContextFactory> factories = new ArrayList<IGenerationContextFactory>();

    public void add( final IGenerationContextFactory factory )
    {
        this.factories.add( factory );
    }

    public List<IGenerationContext> getGenerationContexts() throws GenerationException
    {
        final List<IGenerationContext> result = new ArrayList<IGenerationContext>();
        for( IGenerationContextFactory f : this.factories )
        {
            // A GenerationException from any factory ends the call, so no partial list is
            // returned.
            result.addAll( f.getGenerationContexts() );
        }
        return result;
    }

    public List<IGenerationParticipant> getGenerationParticipants()
    {
        final List<IGenerationParticipant> result = new ArrayList<IGenerationParticipant>();
        for( IGenerationContextFactory f : this.factories )
        {
            final List<IGenerationParticipant> ps = f.getGenerationParticipants();
            // A factory may answer null participants; it then adds nothing, and the result itself
            // is never null.
            if( ps != null )
            {
                result.addAll( ps );
            }
        }
        return result;
    }
}
