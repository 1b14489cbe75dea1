/*
 * Sets the text of the default-render-kit-id element inside the application element of an XML
 * faces configuration file under the project's content root. If either element is absent, it is
 * created as the first child of its parent. The file is parsed into a DOM, edited in memory,
 * serialized with indentation and written back through the workspace with local history kept.
 * Reading, parsing and writing failures all surface as ExecutionException. When the stored id
 * already matches, the file is left untouched.
 */
package oracle.eclipse.tools.common.operations;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.eclipse.tools.common.util.DomUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Sets the default render kit id of the application in a faces configuration file (a path
 * below the web root, such as /WEB-INF/faces-config.xml).
 */
public class AddDefaultRenderKitOperation extends AbstractBasicOperation
{
    /**
     * Written as the element text and compared with the trimmed existing text, so it must not be
     * null when execute runs.
     */
    private final String renderKitId;
    private final IProject project;
    /**
     * Resolved against the content root folder, not the project root; for example
     * /WEB-INF/faces-config.xml becomes <content root>/WEB-INF/faces-config.xml.
     */
    private final String configFileName;

    public AddDefaultRenderKitOperation( final String renderKitId, final IProject project, final String configFileName )
    {
        super( "Set default render kit " + renderKitId ); //$NON-NLS-1$
        this.renderKitId = renderKitId;
        this.project = project;
        this.configFileName = configFileName;
    }

    @Override
    public IStatus execute( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        final IFile file = OperationUtil.getWebContentFolderIResource( this.project ).getFile( new org.eclipse.core.runtime.Path( this.configFileName ) );
        // Only an existing file is edited; this operation never creates the configuration file.
        if( !file.exists() )
        {
            throw new ExecutionException( "Missing " + file.getFullPath() ); //$NON-NLS-1$
        }
        try
        {
            final Document doc;
            // The stream is closed before the document is used; getContents(true) reads the file
            // even when the workspace is out of sync with the disk.
            try( InputStream in = file.getContents( true ) )
            {
                doc = DomUtil.doc( in );
            }
            // A null document, or one without a root element, is reported with the file path
            // rather than failing later when the root is accessed.
            if( doc == null || doc.getDocumentElement() == null )
            {
                throw new ExecutionException( "Cannot read " + file.getFullPath() ); //$NON-NLS-1$
            }
            final Element root = doc.getDocumentElement();
            // New elements take the root's namespace so they match their parent; in a file without
            // a namespace ns is null and the elements are created without one.
            final String ns = root.getNamespaceURI();
            Element app = DomUtil.element( root, "application" ); //$NON-NLS-1$
            if( app == null )
            {
                app = doc.createElementNS( ns, "application" ); //$NON-NLS-1$
                // Inserted as the first child; when the root has no children, insertBefore with a
                // null reference node appends instead.
                root.insertBefore( app, root.getFirstChild() );
            }
            Element kit = DomUtil.element( app, "default-render-kit-id" ); //$NON-NLS-1$
            if( kit == null )
            {
                kit = doc.createElementNS( ns, "default-render-kit-id" ); //$NON-NLS-1$
                app.insertBefore( kit, app.getFirstChild() );
            }
            // Returning here skips the rewrite, and with it a new history entry, when the value is
            // already set; surrounding whitespace in the existing text is ignored, so " x "
            // matches "x".
            if( this.renderKitId.equals( kit.getTextContent().trim() ) )
            {
                return Status.OK_STATUS;
            }
            // setTextContent replaces every child node of the element with a single text node.
            kit.setTextContent( this.renderKitId );
            final Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty( OutputKeys.INDENT, "yes" ); //$NON-NLS-1$
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The document is serialized to memory first, so the workspace receives the new
            // content in one setContents call.
            t.transform( new DOMSource( doc ), new StreamResult( out ) );
            file.setContents( new ByteArrayInputStream( out.toByteArray() ), true, true, monitor );
        }
        catch( ExecutionException e )
        {
            // ExecutionExceptions raised by the checks above are rethrown as they are, so the
            // generic handler below does not wrap them a second time.
            throw e;
        }
        catch( Exception e )
        {
            // Parse, transform and CoreException failures become an ExecutionException that keeps
            // the original as its cause.
            throw new ExecutionException( e.getMessage(), e );
        }
        return Status.OK_STATUS;
    }
}
