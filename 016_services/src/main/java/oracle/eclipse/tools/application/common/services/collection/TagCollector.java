/*
 * Collects the URI-valued attributes of an XML element, as found through tag metadata, and records
 * each string value in the collection context. Depending on the dependency type the metadata gives
 * for the attribute, a value becomes either a referenced resource of the target file's artifact or
 * a document-to-resource dependency. The nested resolver turns a raw value into a workspace path
 * through the project's web application folders. A value that does not resolve is tried again as
 * an EL expression naming a resource bundle entry, or as an absolute web URL. collectArtifacts is
 * the entry point, and every reference it records carries this collector's ID.
 */
package oracle.eclipse.tools.application.common.services.collection;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.util.UrlUtil;
import oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery;
import oracle.eclipse.tools.application.common.services.variables.ELExpression;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.application.common.services.variables.VariableQuery;
import oracle.eclipse.tools.application.common.services.webapp.WebAppFolderMapper;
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
import oracle.eclipse.tools.xml.model.emfbinding.dom.FeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.IFeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.metadata.tlei.DependencyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.URIUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Collects URI-valued tag attributes in XML documents, found through the XML metadata context,
 * as resource references and resource dependencies.
 */
public class TagCollector extends AbstractTagCollector
{
  /**
   * Subtypes that mark a feature as URI-valued; the static block fills it once and it is read-only
   * afterwards.
   */
  private static final List<SubTypes> ALL_INTERESTING_TYPES;

  public static class DefaultTagContextUriResolver extends
      AbstractTagContextUriResolver
  {

    /**
     * Resolves relative, unmapped, non-web URIs against the web application folders of the
     * referring resource's project. Returns null for anything else.
     */
    @Override
    public IPath resolve( IFile referringResource, IDOMElement owningElement,
        IDOMNode referringNode, String originalUri )
    {
      // UrlUtil.getURI is tried first; a null result means the value was not recognized, and the
      // block below falls back to URIUtil.fromString.
      URI uri = UrlUtil.getURI( originalUri );
      if ( referringResource == null )
        return null;

      // not a recognized URI; try parsing it directly
      if ( uri == null )
      {
        try
        {
          // Values holding "#{" or a line break are not parsed, so uri stays null and the method
          // returns null at the check below.
          if ( originalUri.contains( "#{" )
              || originalUri.contains( "\n" )
              || originalUri.contains( "\r" ) )
          {
            // EL expressions and multi-line values are not parsed as URIs
          }
          else
          {
            uri = URIUtil.fromString( originalUri );
          }
        }
        catch ( URISyntaxException exception )
        {
        }
        if ( uri == null )
        {
          return null;
        }
      }
      IProject project = referringResource.getProject();
      // URIs mapped in web.xml are not files
      boolean isMapped = WebXmlUtils.isMappedUri( project, uri.toString() );

      if ( isMapped )
      {
        return null;
      }

      // examine originalUri: if its absolute or web url, skip mapping
      if ( uri.isAbsolute() || UrlUtil.looksLikeWebUri( uri.toString() ) )
      {
        return null;
      }
      WebAppFolderMapper mapper = new WebAppFolderMapper( project );
      // The mapper may also return null, which callers treat the same as an unresolved value.
      IPath resolvedPath = mapper.resolveUri( referringResource, uri.toString() );
      return resolvedPath;
    }
  };

  static
  {
    List<SubTypes> types = new ArrayList<SubTypes>( 3 );
    types.add( SubTypes.URI_SUBTYPE );
    types.add( SubTypes.IMAGE_URI_SUBTYPE );
    types.add( SubTypes.XML_URI_SUBTYPE );
    ALL_INTERESTING_TYPES = Collections.unmodifiableList( types );
  }

  public TagCollector( INamespaceContext namespaceContext,
      IXMLMetadataContext metadataContext, IStructuredDocumentCollectionContext context,
      AbstractTagContextUriResolver contextUriResolver,
      StructuredDocumentResourceLocationFactory locationFactory, IFile baseFile, String collectorID)
  {
    super( namespaceContext, metadataContext, context, contextUriResolver, locationFactory, baseFile, collectorID);
  }

  public void collectArtifacts( IDOMElement element, IFile targetFile,
    IProgressMonitor monitor ) throws ArtifactException
  {
    // skip nodes that are included at runtime
    IMergedModelNode mmNode = (IMergedModelNode) element.getAdapterFor( IMergedModelNode.class );
    if ( mmNode != null && mmNode.isRuntimeIncluded() )
    {
      return;
    }
    // The artifact is ensured before the loop, so targetFile has an artifact in the context even
    // when no feature matches.
    ResourceArtifact fileArtifact =
        getCollectionContext().ensureResourceArtifact( targetFile );

    // Returns the element's features that carry any of the three URI subtypes.
    List<IFeatureData<Object>> featuresWithSubtype = getTagMetadata()
        .findFeaturesWithSubtype( element, ALL_INTERESTING_TYPES );
    for ( IFeatureData<Object> fd : featuresWithSubtype )
    {
      collectUri( targetFile, element, fd, fileArtifact );
    }
  }

  final private void collectUri( IFile referringResource,
      IDOMElement dElement, IFeatureData<Object> fd,
      IArtifact artifact )
  {
    // A feature may hold several values; a value is used only if it is a String whose source node
    // is an IDOMNode, and any other value is skipped without notice.
    for ( FeatureData.ValueHolder<Object> valueHolder : fd.getValues() )
    {
      Object value = valueHolder.getValue();
      if ( value instanceof String )
      {
        Node valueSourceNode = valueHolder.getNode();
        if ( valueSourceNode instanceof IDOMNode )
        {
          // The dependency type is looked up for each value, from the source node's model and the
          // feature. FILE_REFERENCE records a reference and FILE_DEPENDENCY records a dependency;
          // any other type adds nothing.
          if( DependencyType.FILE_REFERENCE == TleiAccess.INSTANCE.getDependencyType( getMetadataContext(),
              (   (IDOMNode) valueSourceNode ).getModel(), fd.getFeature() ) )
          {
            collectReferencedResources( referringResource, dElement,
                (   (IDOMNode) valueSourceNode ),
                (String) value, artifact );
          }
          
          if( DependencyType.FILE_DEPENDENCY == TleiAccess.INSTANCE.getDependencyType( getMetadataContext(),
              (   (IDOMNode) valueSourceNode ).getModel(), fd.getFeature() ) )
          {
            collectDependencies( referringResource, dElement,
                (   (IDOMNode) valueSourceNode ),
                (String) value, artifact );
          }
        }
      }
    }
  }

  private void collectDependencies( IFile referringResource,
      IDOMElement owningElement, IDOMNode referringNode,
      String originalUri, IArtifact referantArtifact )
  {
    // Resolution comes first here, so EL values and web URLs, which resolve to null, never add a
    // dependency.
    IPath resolvedPath = getTagContextUriResolver().resolve( referringResource, owningElement, referringNode,
       originalUri );
    
    if ( resolvedPath == null )
    {
      return;
    }
    
    // A node for which the factory gives no location adds no dependency.
    ResourceLocation location = createLocation( referringNode, getLocationFactory() );
   
    if ( location != null )
    {
      // The workspace root gives a file handle for the resolved full path, whether or not the file
      // exists.
      IFile resourceDependedOn = ResourcesPlugin.getWorkspace().getRoot().getFile( resolvedPath );

      getCollectionContext().addDocumentToResourceDependancy( resourceDependedOn, location,
        (byte) 0, getID() );
    }  
  }
  
  private void collectReferencedResources( IFile referringResource,
   IDOMElement owningElement, IDOMNode referringNode,
   String originalUri, IArtifact referantArtifact)
  {
    // The location is needed by every branch below, so when it is null the method stops before any
    // resolving.
    ResourceLocation location = createLocation( referringNode, getLocationFactory() );

    if ( location == null )
    {
      return;
    }
    IPath resolvedPath = getTagContextUriResolver().resolve( referringResource, owningElement,
      referringNode, originalUri );
  
    // An unresolved value gets two fallbacks: first as an EL expression, and otherwise as an
    // absolute web URL.
    if ( resolvedPath == null )
    {
      ELExpression expression = parseElExpression( originalUri );
      // valid EL expression - get resource bundle KeyPair
      if ( expression != null )
      {

        //assemble the file position
        IDocument doc = referringResource.getAdapter( IDocument.class
            );

        // The variable query and the position context both use the attribute's offset, so EL
        // variables are looked up as they are visible at that point of the document.
        VariableQuery bundleVarQuery = new DocumentVariableQuery( doc,
            location.getRange().getOffset() );
        IFilePositionContext positionContext = new FilePositionContext( location.getRange().getOffset(),
            (IFile) location.getResource() );

        // The converter turns the EL text into a bundle key pair; if the pair's value is not null,
        // it is trimmed and resolved like a plain URI below.
        Converter converter = new
            StringElValueExpressionToResourceBundleKeyPairConverter( positionContext, bundleVarQuery );

        ResourceBundleKeyPair keyPair = (ResourceBundleKeyPair) converter.convert( originalUri );
        if ( keyPair != null )
        {
          // value may be null when EL expression like #{var}
          // doesn't refer to resource bundle
          String value = keyPair.getValue();
          if ( value != null )
          {
            // Trimming stops spaces around the bundle value from breaking resolution.
            String valueToCheck = value.trim();
            resolvedPath = getTagContextUriResolver().resolve( referringResource,
              owningElement, referringNode, valueToCheck );

            // A bundle value that does not resolve adds no reference, as on the main path further
            // down.
            if ( resolvedPath == null )
            {
              return;
            }
            IFile referencedFile = ResourcesPlugin.getWorkspace().getRoot().getFile( resolvedPath );
            // The bundle value's file is recorded as an artifact reference, carrying the
            // attribute's location and this collector's ID.
            IArtifactReference reference = new ResourceReference( referantArtifact, location, referencedFile, getID() );
            getCollectionContext().addReferencedArtifact( referantArtifact, reference, true,
                (byte) 0 );
          }

        }
      }
      else
      {
        URL url = null;
        try
        {
          // Only absolute URIs are converted; toURL throws MalformedURLException for a scheme with
          // no protocol handler, and the catch leaves url null.
          URI gesturi = UrlUtil.getURI( originalUri );
          if ( gesturi != null && gesturi.isAbsolute() )
          {
            url = gesturi.toURL();
          }
        }
        catch ( MalformedURLException e )
        {
        }
        // absolute web URL: reference the remote resource
        if ( url != null && (UrlUtil.looksLikeWebUri( originalUri ) || UrlUtil.looksLikeWebUri( url.getHost() )) )
        {
          IArtifactReference reference = new URLReference( url, referantArtifact );
          // The remote reference gets the attribute's location together with this collector's ID.
          reference.addLocation( new ArtifactReferenceLocation( location, true, getID() ) );
          getCollectionContext().addReferencedArtifact( referantArtifact, reference,
              true, (byte) 0 );
        }

      }
      // Every unresolved value ends here, so only a resolved path reaches the workspace-file step
      // below.
      return;
    }
    // The resolved path is taken relative to the workspace root and recorded as a referenced
    // resource of the artifact.
    IFile referencedFile = ResourcesPlugin.getWorkspace().getRoot().getFile( resolvedPath );    
    getCollectionContext()
    .addReferencedResource( referantArtifact, referencedFile, true, location,
      (byte) 0, getID() );

  }

  private ELExpression parseElExpression( String expressionString )
  {

    ValueReferenceELParser parser = new ValueReferenceELParser();
    // The string is trimmed before parsing, so whitespace around an expression does not stop it
    // being recognized; a null result means the value is not EL.
    ELExpression expression = parser.getELExpression( expressionString.trim() );

    return expression;
  }
}
