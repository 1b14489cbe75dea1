/*
 * Holds the shared state a tag collector needs: metadata context, tag metadata built for a base
 * file, the collection context, a resolver for tag context URIs, a resource-location factory and a
 * collector id. Subclasses read these through protected getters. Of the instance methods, only
 * createLocation does more than return a field: it turns attribute nodes into resource locations.
 * AbstractTagContextUriResolver is the abstract hook that maps a file, element, node and taglib
 * URI to a path.
 */
package oracle.eclipse.tools.application.common.services.collection;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.metadata.TagMetadata;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class AbstractTagCollector
{
    private final IStructuredDocumentCollectionContext _collectionContext;
    private final TagMetadata _tagMetaData;
    private final AbstractTagContextUriResolver _contextUriResolver;
    private final String _collectorId;
    private final IXMLMetadataContext _mdContext;
    private StructuredDocumentResourceLocationFactory _locationFactory;

    //support for participant
    public AbstractTagCollector(final INamespaceContext namespaceContext,
                                    final IXMLMetadataContext mdContext,
                                    final IStructuredDocumentCollectionContext collectionContext,
                                    final AbstractTagContextUriResolver contextUriResolver,
                                    final StructuredDocumentResourceLocationFactory locationFactory,
                                    final IFile baseFile, final String collectorID)
    {
        super();
        _mdContext = mdContext;
        // TagMetadata is built once, here, from the namespace context, metadata context and base
        // file, so every getTagMetadata call returns the same instance tied to baseFile.
        _tagMetaData = new TagMetadata(namespaceContext, mdContext, baseFile);
        _collectionContext = collectionContext;
        _contextUriResolver = contextUriResolver;
        _locationFactory = locationFactory;
        _collectorId = collectorID;
    }

    protected IXMLMetadataContext getMetadataContext()
    {
        return _mdContext;
    }

    /**
     * Only an IDOMAttr gets a location, built by the factory for the attribute's value. Elements,
     * text and other nodes return null, as does a null node, since instanceof is false for null.
     * The factory comes in as a parameter rather than from the stored _locationFactory, so the
     * caller picks which factory applies.
     */
    protected ResourceLocation createLocation(final IDOMNode domNode,
                                              final StructuredDocumentResourceLocationFactory factory)
    {
        if (domNode instanceof IDOMAttr)
        {
            return factory.createForAttributeValue((IDOMAttr)domNode);
        }
        return null;
    }

    protected TagMetadata getTagMetadata()
    {
        return _tagMetaData;
    }

    protected IStructuredDocumentCollectionContext getCollectionContext()
    {
        return _collectionContext;
    }

    protected String getID()
    {
        return _collectorId;
    }

    protected AbstractTagContextUriResolver getTagContextUriResolver()
    {
        return _contextUriResolver;
    }

    protected StructuredDocumentResourceLocationFactory getLocationFactory()
    {
        return _locationFactory;
    }

    public static abstract class AbstractTagContextUriResolver
    {
        /**
         * Implementations turn a tag occurrence in file into an IPath for taglibUri. Because attr
         * is typed as IDOMNode, a node of any kind may be passed.
         */
        public abstract IPath resolve(final IFile file,
                                      final IDOMElement element,
                                      final IDOMNode attr,
                                      final String taglibUri);
    }
}
