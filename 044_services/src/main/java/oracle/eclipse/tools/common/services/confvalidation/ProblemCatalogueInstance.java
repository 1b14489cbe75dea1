/*
 * Builds the process-wide problem catalogue lazily. The first call to getInstance creates each
 * factory from the extension point and adds all their problems to a plain catalogue. Only then is
 * the catalogue published, wrapped in a read-write locked view. Later calls return that same
 * wrapped catalogue, whose reads share the lock while any addition takes it exclusively.
 */
package oracle.eclipse.tools.common.services.confvalidation;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.catalogue.CatalogueIndex;
import oracle.eclipse.tools.common.services.catalogue.ThreadSafeCatalogue;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogue;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * The shared problem catalogue, filled once from the problem factories of the problemFactory
 * extension point; safe for use from several threads.
 */
public final class ProblemCatalogueInstance
{
    public static final String EXTENSION_POINT = "problemFactory"; //$NON-NLS-1$

    private static ProblemCatalogue instance;

    private ProblemCatalogueInstance()
    {
    }

    /**
     * The whole build runs under the class lock, so concurrent first callers wait and the
     * factories are created only once.
     */
    public static synchronized ProblemCatalogue getInstance()
    {
        if( instance == null )
        {
            final ProblemCatalogue plain = new ProblemCatalogue();
            for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( Activator.PLUGIN_ID, EXTENSION_POINT ) )
            {
                try
                {
                    // A factory that fails to load or has the wrong type is logged and skipped
                    // while the others still contribute; a later problem with the same key
                    // replaces an earlier one.
                    final AbstractProblemFactory factory = (AbstractProblemFactory) el.createExecutableExtension( "class" ); //$NON-NLS-1$
                    for( ProblemCatalogueIndex index : factory.createProblems() )
                    {
                        plain.addIndex( index );
                    }
                }
                catch( CoreException | ClassCastException e )
                {
                    Activator.log( e );
                }
            }
            instance = new LockedProblemCatalogue( plain );
        }
        return instance;
    }

    /**
     * Keeps the ProblemCatalogue type for callers while routing every operation through a
     * ThreadSafeCatalogue over the filled plain catalogue.
     */
    private static final class LockedProblemCatalogue extends ProblemCatalogue
    {
        private final ThreadSafeCatalogue guard;

        LockedProblemCatalogue( final ProblemCatalogue delegate )
        {
            this.guard = new ThreadSafeCatalogue( delegate, new ReentrantReadWriteLock() );
        }

        @Override
        public void addIndex( final CatalogueIndex index )
        {
            this.guard.addIndex( index );
        }

        @Override
        public ProblemCatalogueIndex getIndex( final String srcId, final String id )
        {
            // The cast holds only while every added entry is a ProblemCatalogueIndex; a plain
            // CatalogueIndex passed to addIndex would make it throw.
            return (ProblemCatalogueIndex) this.guard.getIndex( srcId, id );
        }

        @Override
        public CatalogueIndex findByKey( final String key )
        {
            return this.guard.findByKey( key );
        }

        @Override
        public java.util.Map<String, ? extends CatalogueIndex> getIndices( final String srcId )
        {
            return this.guard.getIndices( srcId );
        }

        @Override
        public int size()
        {
            return this.guard.size();
        }
    }
}
