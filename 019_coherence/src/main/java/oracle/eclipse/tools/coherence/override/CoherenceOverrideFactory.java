/*
 * Builds an ICoherenceOverride model over an XML store. The File and IFile overloads wrap their
 * argument in a ModelStoreForXml and pass it to the third overload, which creates a new model on
 * each call.
 */
package oracle.eclipse.tools.coherence.override;

import java.io.File;

import oracle.eclipse.tools.coherence.override.internal.CoherenceOverride;

import org.eclipse.core.resources.IFile;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;

public final class CoherenceOverrideFactory
{
    public static ICoherenceOverride getModel( final File file )
    {
        return getModel( new ModelStoreForXml( file ) );
    }
    
    public static ICoherenceOverride getModel( final IFile file )
    {
        return getModel( new ModelStoreForXml( file ) );
    }
        
    public static ICoherenceOverride getModel( final ModelStoreForXml modelStore )
    {
        return new CoherenceOverride( modelStore );
    }
    
}
