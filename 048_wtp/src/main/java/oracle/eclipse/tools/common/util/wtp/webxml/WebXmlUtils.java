/*
 * Locates a web project's WEB-INF/web.xml and works on it in two ways: as an editable structured
 * model from the model manager, which must be handed back through saveWebXmlModel so the edit hold
 * is released, and as a plain DOM parsed from the file contents for read-only lookups. The file
 * sits under the web root, which is the component's root folder when one with an underlying folder
 * exists, else the project itself. removeNodes edits a model's document in place, so its changes
 * reach the file only when saveWebXmlModel follows.
 */
package oracle.eclipse.tools.common.util.wtp.webxml;

import java.io.IOException;
import java.io.InputStream;

import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Access to a web project's deployment descriptor.
 */
public final class WebXmlUtils
{
    /** The descriptor's path below the web root. */
    public static final IPath WEB_XML_PATH = new Path( "WEB-INF/web.xml" ); //$NON-NLS-1$

    private WebXmlUtils()
    {
    }

    /** The web root of the project: its component's root folder, else the project itself. */
    public static IContainer getWebRoot( final IProject project )
    {
        final IVirtualComponent component = ComponentCore.createComponent( project );
        // Each link of the chain is checked for null; if any link is missing, the project itself
        // serves as the web root.
        if( component != null && component.getRootFolder() != null && component.getRootFolder().getUnderlyingFolder() != null )
        {
            return component.getRootFolder().getUnderlyingFolder();
        }
        return project;
    }

    public static IFile getWebXmlFile( final IProject project )
    {
        return getWebRoot( project ).getFile( WEB_XML_PATH );
    }

    /** The descriptor's structured model, held for edit; release it with saveWebXmlModel. */
    public static IDOMModel getWebXmlModelForEdit( final IProject project ) throws IOException, CoreException
    {
        final IStructuredModel model = StructuredModelManager.getModelManager().getModelForEdit( getWebXmlFile( project ) );
        // Only a DOM model is returned; any other model is released at once so its edit hold is
        // not kept, and that case, like a null model, ends in an IOException.
        if( model instanceof IDOMModel )
        {
            return (IDOMModel) model;
        }
        if( model != null )
        {
            model.releaseFromEdit();
        }
        throw new IOException( "No XML model for " + getWebXmlFile( project ).getFullPath() ); //$NON-NLS-1$
    }

    /** Ends the change, saves the model and releases it. */
    public static void saveWebXmlModel( final IDOMModel model ) throws IOException, CoreException
    {
        try
        {
            // changedModel signals the end of the change before save writes the model;
            // releaseFromEdit sits in the finally so the hold taken by getWebXmlModelForEdit is
            // dropped even when saving throws.
            model.changedModel();
            model.save();
        }
        finally
        {
            model.releaseFromEdit();
        }
    }

    /**
     * Removes the top-level elements with the name whose child element childName has the text
     * value.
     */
    public static void removeNodes( final IDOMModel model, final String elementName, final String childName, final String value )
    {
        final Document doc = model.getDocument();
        removeNodes( doc, elementName, childName, value );
    }

    static void removeNodes( final Document doc, final String elementName, final String childName, final String value )
    {
        final Element root = doc == null ? null : doc.getDocumentElement();
        if( root == null )
        {
            return;
        }
        for( Element el : DomUtil.elements( root, elementName ) )
        {
            // value must be non-null, as it is the receiver of equals; an element whose child text
            // differs or is null is kept.
            if( value.equals( DomUtil.text( el, childName ) ) )
            {
                final Node prev = el.getPreviousSibling();
                // A whitespace-only text node just before the element is its indentation; removing
                // it as well keeps an empty line from being left behind in the file.
                if( prev != null && prev.getNodeType() == Node.TEXT_NODE && prev.getNodeValue().trim().length() == 0 )
                {
                    root.removeChild( prev );
                }
                root.removeChild( el );
            }
        }
    }

    /** True when the descriptor maps a tag library to the URI (taglib-uri). */
    public static boolean isMappedUri( final IProject project, final String uri )
    {
        final IFile file = getWebXmlFile( project );
        if( !file.exists() )
        {
            return false;
        }
        // getContents(true) reads even when the workspace is out of sync with the file system;
        // try-with-resources closes the stream.
        try( InputStream in = file.getContents( true ) )
        {
            final Document doc = DomUtil.doc( in );
            if( doc == null )
            {
                return false;
            }
            // Matches taglib-uri elements at any depth and in any namespace; the first exact,
            // case-sensitive match of the text ends the search.
            final NodeList list = doc.getElementsByTagNameNS( "*", "taglib-uri" ); //$NON-NLS-1$ //$NON-NLS-2$
            for( int i = 0; i < list.getLength(); i++ )
            {
                if( uri.equals( DomUtil.text( list.item( i ) ) ) )
                {
                    return true;
                }
            }
        }
        catch( CoreException | IOException e )
        {
            // A read or parse failure is answered as not mapped rather than passed on to the
            // caller.
            return false;
        }
        return false;
    }
}
