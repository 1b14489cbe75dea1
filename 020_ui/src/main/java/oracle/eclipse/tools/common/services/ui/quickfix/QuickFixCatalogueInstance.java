package oracle.eclipse.tools.common.services.ui.quickfix;

import java.util.Collection;

import oracle.eclipse.tools.common.services.ui.Activator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;

/**
 * Finds QuickFixCatalogueIndices in a thread safe manner
 * 
 */
public class QuickFixCatalogueInstance
{
    /**
     * Guarded by the class lock in getInstance(); never read outside it.
     */
    private static QuickFixCatalogue INSTANCE;
    
    /**
     * Get the singleton instance of the quick fix catalogue, filled on first use from the
     * factories loaded by the {@link QuickFixExtensionLoader}.
     * 
     * @return quick fix catalogue.  Will never return null.
     */
    public static QuickFixCatalogue getInstance()
    {
        // The whole lazy fill runs under the class lock, so a second caller waits until every
        // factory has contributed rather than seeing a half-filled catalogue.
        synchronized (QuickFixCatalogueInstance.class)
        {
            if (INSTANCE == null)
            {
                // Assigned before loading so factory code calling addIndex sees the wrapped
                // catalogue; a reentrant getInstance() from the same thread returns this partly
                // filled instance.
                INSTANCE = new ThreadSafeQuickFixCatalogue(new QuickFixCatalogue());
                final QuickFixExtensionLoader loader = new QuickFixExtensionLoader();
                
                for (final AbstractQuickFixFactory factory : loader.getExtensions())
                {
                    // Each factory runs in SafeRunner so one throwing factory is logged and
                    // skipped while the rest still contribute.
                    SafeRunner.run(new ISafeRunnable()
                    {
                        @Override
                        public void run() throws Exception
                        {
                            final Collection<? extends QuickFixCatalogueIndex> problems = factory.createQuickFixes();
                            
                            for (final QuickFixCatalogueIndex index : problems)
                            {
                                INSTANCE.addIndex(index);
                            }
                        }
    
                        @Override
                        public void handleException(final Throwable exception)
                        {
                            Activator.log("While trying to load extension point for quick fix catalogue", exception); //$NON-NLS-1$
                        }
                    });
                }
            }
            return INSTANCE;
        }
    }

    /**
     * Find index for marker.  The catalogued index should have added the attribute
     * "oracle.eclipse.tools.KEY_CATALOGUED_INDEX" to the marker
     * 
     * @param marker
     * @return the corresponding QuickFixCatalogueIndex or null.
     */
    public QuickFixCatalogueIndex findByMarker(IMarker marker)
    {
        try
        {
            final Object attribute = marker.getAttribute("oracle.eclipse.tools.KEY_CATALOGUED_INDEX"); //$NON-NLS-1$
            // Covers both a missing attribute (null) and a non-String value; either yields no
            // index.
            if (!(attribute instanceof String))
            {
                return null;
            }
            
            return getInstance().findByKey((String)attribute);
        }
        catch (CoreException e)
        {
            Activator.getDefault().getLog().log(
                    new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services.ui", "finding index for marker", e)); //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
    }
}
