package oracle.eclipse.tools.coherence.descriptors;

import oracle.eclipse.tools.coherence.descriptors.application.ICoherenceApplication;
import oracle.eclipse.tools.coherence.internal.CoherencePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.workspace.WorkspaceFileResourceStore;

/**
 * Factory for the Coherence application descriptor model (coherence-application.xml).
 */
public final class CoherenceDescriptorsFactory
{
    private CoherenceDescriptorsFactory()
    {
    }

    /**
     * Returns the application descriptor model of the given file, or <code>null</code> if the
     * file's store cannot be opened. The file need not exist yet: saving the model creates it.
     */
    public static ICoherenceApplication getCoherenceApplication( final IFile file )
    {
        try
        {
            final XmlResourceStore store = new XmlResourceStore( new WorkspaceFileResourceStore( file ) );
            return ICoherenceApplication.TYPE.instantiate( new RootXmlResource( store ) );
        }
        catch( ResourceStoreException e )
        {
            CoherencePlugin.log( e );
        }

        return null;
    }
}
