/*
 * Collects file and URL dependencies from the attributes of one structured-document element and
 * records them in a shared collection context. collectArtifacts skips elements the merged model
 * marks as included at runtime. It asks the tag metadata for features carrying one of three URI
 * subtypes, and sends each string value whose source is a DOM node down one of two paths, chosen
 * by the feature's dependency type. References are resolved to a workspace file through the
 * pluggable resolver, or failing that as an EL resource-bundle value or an absolute web URL.
 * Dependencies are recorded only when the resolver yields a path.
 */
package oracle.eclipse.tools.webtier.common.services.collection;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ArtifactException;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceReference;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.URLReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.common.util.wtp.webxml.WebXmlUtils;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.IMergedModelNode;
import oracle.eclipse.tools.webtier.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.util.UrlUtil;
import oracle.eclipse.tools.webtier.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.webtier.common.services.variables.ELExpression;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.webtier.common.services.variables.VariableQuery;
import oracle.eclipse.tools.webtier.common.services.webapp.WebAppFolderMapper;
import oracle.eclipse.tools.xml.model.emfbinding.dom.FeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.IFeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.metadata.TagMetadata;
import oracle.eclipse.tools.xml.model.metadata.tlei.DependencyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetaData;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class TagCollector
{
    /**
     * Fixed, unmodifiable set of the three URI subtypes a feature must carry for its values to be
     * examined; built once in the static block below.
     */
    private static final List<SubTypes>          ALL_INTERESTING_TYPES;
    private final IStructuredDocumentCollectionContext _collectionContext;
    private final TagMetadata                          _tagMetaData;
    private final AbstractTagContextUriResolver        _contextUriResolver;
    private final String                               _collectorId;
    /**
     * Not final, but assigned only in the constructor; it turns a value's source attribute into
     * the location recorded with each reference or dependency.
     */
    private StructuredDocumentResourceLocationFactory  _locationFactory;
    
    
    static
    {
        // The initial capacity of 2 is only a sizing hint; the list grows to hold all three
        // subtypes.
        List<SubTypes> types = new ArrayList<SubTypes>(2);
        types.add(SubTypes.URI_SUBTYPE);
        types.add(SubTypes.IMAGE_URI_SUBTYPE);
        types.add(SubTypes.XML_URI_SUBTYPE);
        ALL_INTERESTING_TYPES = Collections.unmodifiableList(types);
    }
    
    public TagCollector(INamespaceContext namespaceContext,
                        IXMLMetadataContext          mdContext,
                        IStructuredDocumentCollectionContext ctx,
                        AbstractTagContextUriResolver contextUriResolver,
                        StructuredDocumentResourceLocationFactory locationFactory,
                        String         collectorId)
    {
        // The metadata is built once per collector from the namespace and metadata contexts and
        // reused for every element passed to collectArtifacts.
        this._tagMetaData   =  new TagMetadata(namespaceContext, mdContext, null);
        this._collectionContext = ctx;
        this._contextUriResolver = contextUriResolver;
        this._locationFactory    = locationFactory;
        this._collectorId        = collectorId;
    }
    
    public void collectArtifacts(IDOMElement element, IFile targetFile, IProgressMonitor monitor) throws ArtifactException
    {
        //elements that are included at runtime are not collected
        final IMergedModelNode mmNode = (IMergedModelNode) element.getAdapterFor(IMergedModelNode.class);
        // A runtime-included element returns before the target file's artifact is ensured, so
        // nothing at all is recorded for it.
        if (mmNode != null && mmNode.isRuntimeIncluded())
        {
            return;
        }

        // The artifact for the target file is ensured up front and shared by every reference found
        // in this element.
        final ResourceArtifact fileArtifact =  _collectionContext.ensureResourceArtifact(targetFile);
        // Only features that the metadata reports as having a URI, image URI or XML URI subtype
        // come back, so other attributes are never examined.
        List<IFeatureData<Object>> featuresWithSubtype  = _tagMetaData.findFeaturesWithSubtype(element, ALL_INTERESTING_TYPES);
        for(IFeatureData<Object> featureData :  featuresWithSubtype)
            collectUri(targetFile,element,featureData, fileArtifact);
    }

    private final void collectUri(IFile referringResource, IDOMElement docElem, IFeatureData<Object> tagAttr, IArtifact artifact)
    {
      
        // A feature can supply several values; each value is handled separately, with its own
        // source node and location.
        for(FeatureData.ValueHolder<Object> valueHolder : tagAttr.getValues())
        {
            Object value = valueHolder.getValue();
            // Non-string values are skipped, because the resolvers and the EL parser work only on
            // text.
            if (value instanceof String)
            {
                Node valueSourceNode = valueHolder.getNode();
                // The source node must be a DOM node, since locations and URI resolution both need
                // document offsets and context.
                if (valueSourceNode instanceof IDOMNode)
                {
                    // Reference-typed features produce artifact references; the value is then also
                    // tried as EL or as an absolute URL.
                    if (DependencyType.FILE_REFERENCE == TleiMetaData.INSTANCE.getDependencyType(tagAttr.getFeature()))
                        this.collectReferencedResources(referringResource,
                                                        docElem,
                                                        (IDOMNode) valueSourceNode,
                                                        (String) value,
                                                        artifact);
                    // Dependency-typed features produce document-to-resource dependencies, and
                    // only when the resolver yields a path.
                    if (DependencyType.FILE_DEPENDENCY == TleiMetaData.INSTANCE.getDependencyType(tagAttr.getFeature()))
                        this.collectDependencies(referringResource,
                                                 docElem,
                                                 (IDOMNode) valueSourceNode,
                                                 (String) value,
                                                 artifact);

                }
              
            }
          
        }
    }

    
    /**
     * Resolution happens first, so an unresolvable value returns before any location is built.
     */
    private void collectDependencies(IFile referringResource, IDOMElement docElem, IDOMNode valueSourceNode, String stringValue, IArtifact artifact)
    {
      
        IPath resolvedPath = _contextUriResolver.resolve(referringResource, docElem, valueSourceNode, stringValue);
        if (resolvedPath == null)
        {
            return;
        }
        // A null location means the value did not come from an attribute; in that case no
        // dependency is recorded.
        ResourceLocation location = createLocation(valueSourceNode, _locationFactory);
        if (location != null)
        {
            // The resolved path is mapped to a workspace file handle here; the dependency is
            // recorded whether or not that file exists.
            IFile resourceDependedOn = ResourcesPlugin.getWorkspace().getRoot().getFile(resolvedPath);
            _collectionContext.addDocumentToResourceDependancy(resourceDependedOn,
                                                                location,
                                                                (byte) 0,
                                                                _collectorId);
        }
    }    
      

    /**
     * Unlike collectDependencies, the location is built first, because the EL fallback below needs
     * its offset and resource.
     */
    private void collectReferencedResources(IFile referringResource, IDOMElement containerNode, IDOMNode valueSourceNode, String stringValue, IArtifact artifact)
    {

        ResourceLocation location = createLocation(valueSourceNode, _locationFactory);
        if(location == null)
            return;

        // A non-null path is the plain case handled after the if block: the value resolved to a
        // file in the web application.
        IPath resolvedPath = this._contextUriResolver.resolve(referringResource, containerNode, valueSourceNode, stringValue);
        if (resolvedPath == null)
        {
            //Check to see if its EL that ends up bottoming out at a String value
            ELExpression parseElExpression = parseElExpression(stringValue);
            if(parseElExpression != null)
            {    
                // EL expression to get a resource bundle key pair converter
                IDocument doc = referringResource.getAdapter(IDocument.class);
                // The attribute value's start offset serves as the document position, so variables
                // are looked up as they stand at that point in the page.
                VariableQuery bundleVarQuery = new DocumentVariableQuery(doc, location.getRange().getOffset());
                IFilePositionContext positionContext = new FilePositionContext(location.getRange().getOffset(), (IFile) location.getResource());
                Converter converter = new StringElValueExpressionToResourceBundleKeyPairConverter(positionContext, bundleVarQuery);
                // The converter turns the EL into a bundle key and its value; a null pair means it
                // did not resolve to a bundle string, and nothing is recorded.
                ResourceBundleKeyPair keyPair = (ResourceBundleKeyPair)converter.convert(stringValue);
                if(keyPair != null)
                {
                    // The bundle string is trimmed and passed through the same resolver, so a
                    // bundle value such as a page path resolves as if written literally in the
                    // attribute.
                    IPath resolvedValue = this._contextUriResolver.resolve(referringResource, containerNode, valueSourceNode, keyPair.getValue().trim());
                    if (resolvedValue != null)
                    {
                        IFile referencedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(resolvedValue);
                        IArtifactReference reference = new ResourceReference(artifact, location, referencedFile, _collectorId);
                        _collectionContext.addReferencedArtifact(artifact, reference, true, (byte) 0);
                    }
                }
            }            
            else
            {
                //OK - at this point - it just might be a URL.
                URL url = null;
                // Only absolute URIs are converted to URLs; a relative string leaves url null and
                // nothing is recorded.
                try
                {
                    URI uri = UrlUtil.getURI(stringValue);
                    if(uri != null && uri.isAbsolute())
                        url = uri.toURL();
                }
                catch (MalformedURLException e)
                {
                    //Ignore.  Not a valid URL
                }
                // A URL is kept if either the whole string or just its host looks like a web URI,
                // so a value the resolver already rejected can still be recorded as a URL
                // reference.
                if(url != null && (UrlUtil.looksLikeWebUri(stringValue) || UrlUtil.looksLikeWebUri(url.getHost())))
                {
                    IArtifactReference reference = new URLReference(url,artifact);
                    reference.addLocation(new ArtifactReferenceLocation(location,true, _collectorId));
                    _collectionContext.addReferencedArtifact(artifact,reference,true, (byte) 0);
                }
            }    
            // Every unresolved case ends here, so the file-recording code below runs only with a
            // non-null path.
            return;
        }
        IFile referencedFile =  ResourcesPlugin.getWorkspace().getRoot().getFile(resolvedPath);
        // This is the direct case: the resolved file is recorded as a referenced resource of the
        // artifact, at the attribute's location.
        _collectionContext.addReferencedResource(artifact,referencedFile,true, location,(byte) 0, _collectorId);
    }
    
    private ELExpression parseElExpression(String stringValue)
    {
        ValueReferenceELParser parser = new ValueReferenceELParser();
        // The value is trimmed before parsing, so surrounding whitespace does not stop a value
        // from being recognised as EL.
        ELExpression expression = parser.getELExpression(stringValue.trim());
        return expression;
    }

    private ResourceLocation createLocation(IDOMNode valueSourceNode, StructuredDocumentResourceLocationFactory factory)
    {
        // Only attribute values get a location; values from text or element nodes yield null, and
        // both callers then skip them.
        if (valueSourceNode instanceof IDOMAttr)
        {
            return factory.createForAttributeValue((IDOMAttr) valueSourceNode);
        }
        return null;
    }

    /**
     * These protected accessors expose the collector's metadata, context and id to subclasses.
     */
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
    
    /**
     * Subclasses decide how a value maps to a workspace path; returning null sends a reference
     * value into the EL and URL fallbacks in collectReferencedResources.
     */
    public static abstract class AbstractTagContextUriResolver
    {
        /**
         * Resolve a uri in the context of a file and an element.  The absence of a result is legal, and should be indicated by {@code null}
         *
         * @param referringResource
         * @param docElem
         * @param valueSourceNode
         * @param stringValue
         *
         * @return The resolved path, or {@code null} if the value could not be resolved
         */
        protected abstract IPath resolve(IFile referringResource, IDOMElement docElem, IDOMNode valueSourceNode, String stringValue);

    }
        
    public static class DefaultTagContextUriResolver  extends AbstractTagContextUriResolver
    {

        @Override
        protected IPath resolve(IFile referringResource, IDOMElement docElem, IDOMNode valueSourceNode, String stringValue)
        {
            URI uri = UrlUtil.getURI(stringValue);
            // The null checks come before getProject so a missing file or an unparsable value
            // returns null rather than failing.
            if (uri == null || referringResource == null)
            {
                return null;
            }
            IProject project = referringResource.getProject();
            // Values that web.xml maps to something in the project return null and are never
            // treated as files.
            if (WebXmlUtils.isMappedUri(project,uri.toString()))
            {
                return null;
            }
            // Absolute or web-looking URIs are left to the URL branch of
            // collectReferencedResources rather than resolved to a file.
            if (uri.isAbsolute() || UrlUtil.looksLikeWebUri(uri.toString()))
            {
                return null;
            }
            WebAppFolderMapper mapper = new WebAppFolderMapper(project);
            // The remaining relative URI is resolved against the referring file through the
            // project's web application folder layout.
            IPath resolvedPath = mapper.resolveUri(referringResource,uri.toString());
            return resolvedPath;
        }
        
    }
    
      
}
