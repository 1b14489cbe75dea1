/*
 * Opens a workspace file as a read-only DOM model wrapped in an object that a visitor can walk.
 * The entry point without a provider id first looks for a modelProvider extension. It matches when
 * the content type derived from the file's name is a kind of the extension's type, and each call
 * creates a fresh provider instance. Otherwise it falls back to the named-provider lookup. That
 * lookup resolves ids through a shared, synchronized map seeded with the structured model manager.
 * Both paths end in one private method that rejects missing or non-DOM models. The returned
 * wrapper owns the model and its provider until dispose releases both.
 */
package oracle.eclipse.tools.common.services.dependency.structuredmodel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Opens files as visitable DOM models. Models come from a named model provider, or else from a provider
 * contributed for the file's content type ({@code <modelProvider contentType="..." class="IModelProvider"/>},
 * a new one per model: the merged model of a JSP page with its includes); the default is the WTP structured
 * model manager ({@link #WTP_MODEL_PROVIDER}).
 */
public final class StructuredModelFactory
{
    public static final String WTP_MODEL_PROVIDER = "org.eclipse.wst.sse.core.StructuredModelManager"; //$NON-NLS-1$

    public static final String EXTENSION_POINT = "modelProvider"; //$NON-NLS-1$

    /**
     * Shared across threads; every read and write holds its monitor. The static block puts the WTP
     * entry in at class load, and ids that are not registered resolve to it.
     */
    private static final Map<String, IModelProvider> PROVIDERS = new HashMap<String, IModelProvider>();

    static
    {
        // This provider delegates to the shared model manager and owns nothing, so its dispose is
        // empty; every call that falls back to the default reuses this one instance.
        PROVIDERS.put( WTP_MODEL_PROVIDER, new IModelProvider()
        {
            public IStructuredModel getModelForRead( final IFile file ) throws CoreException, IOException
            {
                return StructuredModelManager.getModelManager().getModelForRead( file );
            }

            public void dispose()
            {
            }
        } );
    }

    private StructuredModelFactory()
    {
    }

    /**
     * Replaces any provider already under the id, including the default one when the id equals
     * WTP_MODEL_PROVIDER.
     */
    public static void registerModelProvider( final String id, final IModelProvider provider )
    {
        synchronized( PROVIDERS )
        {
            PROVIDERS.put( id, provider );
        }
    }

    public static IVisitableDOMModel getVisitableModelForRead( final IFile file ) throws CoreException, IOException
    {
        // The content type comes from the file name only, not its contents; a null result means no
        // extension can match, so the default provider is used.
        final IContentType fileType = Platform.getContentTypeManager().findContentTypeFor( file.getName() );
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( Activator.PLUGIN_ID, EXTENSION_POINT ) )
        {
            // An extension naming a content type the platform does not know yields null here and
            // is skipped.
            final IContentType type = Platform.getContentTypeManager().getContentType( el.getAttribute( "contentType" ) ); //$NON-NLS-1$
            // isKindOf also matches derived types, so an extension declared for a base type serves
            // files of every type derived from it; the first matching element in registry order
            // wins.
            if( fileType != null && type != null && fileType.isKindOf( type ) )
            {
                final IModelProvider provider = (IModelProvider) el.createExecutableExtension( "class" ); //$NON-NLS-1$
                // The flag tells success from an exception: on failure the freshly created
                // provider is disposed here, and on success the returned model takes it over and
                // disposes it later.
                boolean opened = false;
                try
                {
                    final IVisitableDOMModel result = getVisitableModelForRead( file, provider );
                    opened = true;
                    return result;
                }
                finally
                {
                    if( !opened )
                    {
                        provider.dispose();
                    }
                }
            }
        }
        // Reached only when no extension matched; a failure in createExecutableExtension
        // propagates as CoreException instead of falling through to the default.
        return getVisitableModelForRead( file, WTP_MODEL_PROVIDER );
    }

    /** The file's model from the named provider; throws IOException when it is no DOM model. */
    public static IVisitableDOMModel getVisitableModelForRead( final IFile file, final String providerId ) throws CoreException, IOException
    {
        final IModelProvider provider;
        synchronized( PROVIDERS )
        {
            // An unregistered id falls back to the default provider without any error; only the
            // lookup holds the lock, and the model is fetched outside it.
            provider = PROVIDERS.containsKey( providerId ) ? PROVIDERS.get( providerId ) : PROVIDERS.get( WTP_MODEL_PROVIDER );
        }
        return getVisitableModelForRead( file, provider );
    }

    private static IVisitableDOMModel getVisitableModelForRead( final IFile file, final IModelProvider provider ) throws CoreException, IOException
    {
        // The model comes with a read reference that must later be ended through dispose on the
        // returned wrapper.
        final IStructuredModel model = provider.getModelForRead( file );
        if( model == null )
        {
            throw new IOException( "No structured model for " + file.getFullPath() ); //$NON-NLS-1$
        }
        if( !( model instanceof IDOMModel ) )
        {
            // Released before throwing because no wrapper will exist to release it; the provider
            // is not disposed here, which the extension path does in its finally block.
            model.releaseFromRead();
            throw new IOException( "Not an XML model: " + file.getFullPath() ); //$NON-NLS-1$
        }
        return new VisitableModel( (IDOMModel) model, provider );
    }

    /**
     * Holds one read reference on the model; model is set to null by dispose, which makes a second
     * dispose do nothing.
     */
    private static final class VisitableModel implements IVisitableDOMModel
    {
        private IDOMModel model;
        private final IModelProvider provider;

        VisitableModel( final IDOMModel model, final IModelProvider provider )
        {
            this.model = model;
            this.provider = provider;
        }

        public IDOMModel getModel()
        {
            return this.model;
        }

        public void accept( final IStructuredXMLModelVisitor visitor )
        {
            accept( visitor, null, null );
        }

        public void accept( final IStructuredXMLModelVisitor visitor, final IDOMNode startNode, final IProgressMonitor monitor )
        {
            // A null start means the whole document, and the document callback's result decides
            // whether its children are walked.
            if( startNode == null || startNode instanceof IDOMDocument )
            {
                final IDOMDocument doc = startNode == null ? this.model.getDocument() : (IDOMDocument) startNode;
                if( doc != null && visitor.visit( doc ) )
                {
                    visitChildren( doc, visitor, monitor );
                }
            }
            else
            {
                // Any other start node is walked as a subtree; its ancestors and siblings are not
                // visited.
                visitNode( startNode, visitor, monitor );
            }
        }

        private static boolean canceled( final IProgressMonitor monitor )
        {
            return monitor != null && monitor.isCanceled();
        }

        /**
         * An element gets its callback, then, only if that returns true, each attribute and then
         * its children; the results of attribute callbacks are ignored. Other IDOMNodes such as
         * text get the generic callback, and a plain Node is skipped with its subtree.
         */
        private static void visitNode( final Node node, final IStructuredXMLModelVisitor visitor, final IProgressMonitor monitor )
        {
            if( node instanceof IDOMElement )
            {
                final IDOMElement el = (IDOMElement) node;
                if( visitor.visit( el ) )
                {
                    final NamedNodeMap attrs = el.getAttributes();
                    for( int i = 0; attrs != null && i < attrs.getLength(); i++ )
                    {
                        if( attrs.item( i ) instanceof IDOMAttr )
                        {
                            visitor.visit( (IDOMAttr) attrs.item( i ) );
                        }
                    }
                    visitChildren( el, visitor, monitor );
                }
            }
            else if( node instanceof IDOMNode && visitor.visit( (IDOMNode) node ) )
            {
                visitChildren( node, visitor, monitor );
            }
        }

        /**
         * Cancellation is checked before each child at every level, so once it is set the walk
         * unwinds without visiting further nodes; the node in progress still finishes its
         * attribute callbacks.
         */
        private static void visitChildren( final Node parent, final IStructuredXMLModelVisitor visitor, final IProgressMonitor monitor )
        {
            for( Node child = parent.getFirstChild(); child != null && !canceled( monitor ); child = child.getNextSibling() )
            {
                visitNode( child, visitor, monitor );
            }
        }

        /**
         * Releases the read reference first, then the provider; for the default provider the
         * second step does nothing.
         */
        public void dispose()
        {
            if( this.model != null )
            {
                this.model.releaseFromRead();
                this.model = null;
                this.provider.dispose();
            }
        }
    }
}
