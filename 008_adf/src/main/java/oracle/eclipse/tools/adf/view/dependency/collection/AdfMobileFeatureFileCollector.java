/*
 * Collects dependency information from ADF Mobile feature files. Each feature element in the mf
 * namespace becomes a feature artifact. Its attributes and nested content elements become
 * references to images, HTML and AMX pages, task flows, include files, Java types, bundle EL
 * expressions and URL connections. collectDocument first gathers loadBundle variables through the
 * inherited LoadBundleCollector step, then walks the features. addReferenceToAMXTypeArtifact and
 * collectIncludeResource handle amx content. resolveWebContentResource maps image, HTML, AMX and
 * include paths to workspace resources through the project's web root, and every result is sent to
 * the collection context.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFControllerArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfMobileFeatureArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileLoadBundleELArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileLoadBundleELArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileUrlConnectionArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileUrlConnectionArtifactReference;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ADF Mobile Features collection aggregator.
 */
public class AdfMobileFeatureFileCollector extends LoadBundleCollector {
	/**
	 * Bound to the prefix ns by getNamespaceContext, so the XPath queries //ns:feature here and
	 * //ns:loadBundle in the base class select only elements in this namespace.
	 */
	private static final String ADF_MOBILE_FEATURE_NAMESPACE = "http://xmlns.oracle.com/adf/mf"; //$NON-NLS-1$
	
	/**
	 * The ID of this collector.
	 */
	public static final String ID = "adfmf.mobile.features"; //$NON-NLS-1$
	
	@Override
	protected boolean collectDerivedResources() {
		return false;
	}
	
	@Override
	public String getID() {
		return ID;
	}
	
	@Override
	protected void collectDocument( IDOMDocument document )
	{
		// Both contexts must be set before this call. The resource is cast to IFile below, so the
		// resource context must hold a file.
		Assert.isLegal( document != null, "Document must not be null" );//$NON-NLS-1$
		Assert.isNotNull( getCollectionContext(), "Collection context is null" );//$NON-NLS-1$
		Assert.isNotNull( getResourceContext(), "Resource context is null" );//$NON-NLS-1$
		
		IFile featureFile = (IFile) getResourceContext().getResource();
		
		// Bundle variables are gathered before the feature check below, so a file with loadBundle
		// elements but no features still yields its bundle artifacts and xliff references.
		collectBundleVariables( document, featureFile );
		
		// Resource artifact of the feature file, passed to each feature artifact built in the
		// loop.
		IArtifact resourceArtifact = getCollectionContext().ensureResourceArtifact( featureFile );
		
		NodeList features = getNodes( document, "//ns:feature" ); //$NON-NLS-1$
		
		if( features == null || features.getLength() <= 0 ){
			return;
		}
		
		// Declared outside the loop but reassigned before every null test, for the feature element
		// and again for each content child, so no attribute carries over from one element to the
		// next.
		IDOMAttr iconAttr;
		IDOMAttr imageAttr;
		
		for( int i = 0, len = features.getLength(); i < len; i++ ){
			IDOMElement featureElem = (IDOMElement) features.item( i );
			
			// A feature without an id attribute still becomes an artifact, with an empty id.
			IDOMAttr idAttr = (IDOMAttr) featureElem.getAttributeNode( "id" ); //$NON-NLS-1$
			String id = idAttr != null ? idAttr.getNodeValue() : "";
			
			ResourceLocation idLoc = getCollectionContext().getLocationOfNode( featureFile, idAttr );
			AdfMobileFeatureArtifact feature = new AdfMobileFeatureArtifact( resourceArtifact, idLoc, idLoc, id, getID() );
			// Registered under this collector's ID; every reference found below uses this feature
			// artifact as its source.
			getCollectionContext().addArtifact( feature, ID );
			
			IDOMAttr nameAttr = (IDOMAttr) featureElem.getAttributeNode( "name" ); //$NON-NLS-1$
			
			if( nameAttr != null ){
				String name = nameAttr.getValue();
				
				// Only names the EL parser accepts become references; a plain-text name adds
				// nothing.
				if( name != null && isELExpression(name) ) {
					
					// Create an artifact locator
					MobileLoadBundleELArtifactLocator locator = new MobileLoadBundleELArtifactLocator(name, featureFile);
					
					//  Collect the artifact reference for the EL expression
					ResourceLocation loc = getCollectionContext().getLocationOfNode( featureFile, nameAttr );
					// The reference records the location of the name attribute and the feature as
					// its source.
					MobileLoadBundleELArtifactReference reference = new MobileLoadBundleELArtifactReference(name, featureFile, locator, feature, loc, getID() );
					getCollectionContext().addReferencedArtifact( feature, reference, false, (byte) 0);
					
				}
				
			}
			
			
			iconAttr = (IDOMAttr) featureElem.getAttributeNode( "icon" );//$NON-NLS-1$
			if( iconAttr != null ){
				// Icon and image paths on the feature element are resolved against the project's
				// web root; see resolveWebContentResource for the fallbacks.
				IResource imgRes = resolveWebContentResource( featureFile.getProject(), iconAttr.getValue() );
				ResourceLocation loc = getCollectionContext().getLocationOfNode( featureFile, iconAttr );
				getCollectionContext().addReferencedResource( feature, imgRes, true, loc, (byte) 0, getID() );
			}
			imageAttr = (IDOMAttr) featureElem.getAttributeNode( "image" );//$NON-NLS-1$
			if( imageAttr != null ){
				IResource imgRes = resolveWebContentResource( featureFile.getProject(), imageAttr.getValue() );
				ResourceLocation loc = getCollectionContext().getLocationOfNode( featureFile, imageAttr );
				getCollectionContext().addReferencedResource(feature, imgRes, true, loc, (byte) 0, getID());
			}
			
			IDOMAttr listenerClassAttr = (IDOMAttr) featureElem.getAttributeNode( "listener-class" );//$NON-NLS-1$
			if( listenerClassAttr != null ){
				String className = listenerClassAttr.getValue();
				ResourceLocation loc = getCollectionContext().getLocationOfNode( featureFile, listenerClassAttr );
				// The class name is recorded as a type reference in the feature file's own
				// project, located at the attribute.
				getCollectionContext().addTypeReference( feature, featureFile.getProject(), className, loc, true, getID() );
			}
			
			// Only direct children are scanned, compared by local name so any prefix matches.
			// Every content element is handled, not just the first, and contentElem ends up
			// holding the last one found.
			NodeList featureChildren = featureElem.getChildNodes();
			IDOMElement contentElem = null;
			if( featureChildren != null ){
				for( int j = 0, length = featureChildren.getLength(); j < length; j++ ){
					Node child = featureChildren.item( j );
					if( child instanceof IDOMElement &&
							((IDOMElement) child).getLocalName().equals( "content" ) ){//$NON-NLS-1$
						contentElem = (IDOMElement) child;
						
						// A content element may carry its own icon and image, collected the same
						// way as the feature's.
						iconAttr = (IDOMAttr) contentElem.getAttributeNode( "icon" );//$NON-NLS-1$
						if( iconAttr != null ){
							IResource imgRes = resolveWebContentResource( featureFile.getProject(), iconAttr.getValue() );
							ResourceLocation loc = getCollectionContext().getLocationOfNode( featureFile, iconAttr );
							getCollectionContext().addReferencedResource( feature, imgRes, true, loc, (byte) 0, getID());
						}
						imageAttr = (IDOMAttr) contentElem.getAttributeNode( "image" );//$NON-NLS-1$
						if( imageAttr != null ){
							IResource imgRes = resolveWebContentResource( featureFile.getProject(), imageAttr.getValue());
							ResourceLocation loc = getCollectionContext().getLocationOfNode( featureFile, imageAttr );
							getCollectionContext().addReferencedResource( feature, imgRes, true, loc, (byte) 0, getID());
						}
						
						
						// Collect localHTML, amx and remoteURL content
						NodeList contentChildren = contentElem.getChildNodes();
						
						if( contentChildren != null) {
							for( int k = 0, contentChildrenlength = contentChildren.getLength(); k < contentChildrenlength; k++ ) {
								Node contentChild = contentChildren.item( k );
								// Each content child is tested by local name for localHTML, amx
								// and remoteURL; other elements and text nodes are skipped.
								if( contentChild instanceof IDOMElement &&
										((IDOMElement) contentChild).getLocalName().equals( "localHTML" ) ){
									
									
									IDOMAttr htmlAttr = (IDOMAttr) ((IDOMElement) contentChild).getAttributeNode("url");
									String htmlFilePath = (htmlAttr != null) ? htmlAttr.getValue() : "";
									
									// A localHTML element without a url attribute adds nothing.
									if(htmlAttr == null) continue;
										
									IResource htmlFileResource = resolveWebContentResource( featureFile.getProject(), htmlFilePath);
									// The range covers the whole attribute node from its start
									// offset; for example start 120 and end 150 give Range(120,
									// 30).
									ResourceLocation location = new ResourceLocation(featureFile, 
															new Range(htmlAttr.getStartOffset(), htmlAttr.getEndOffset() - htmlAttr.getStartOffset()));
									 
									getCollectionContext().addReferencedResource( feature, htmlFileResource, true, location, (byte) 0, getID());
									
								} else if( contentChild instanceof IDOMElement &&
										((IDOMElement) contentChild).getLocalName().equals( "amx" ) ){
									
									// amx content may name a page file or a task flow; the helper
									// decides which and also gathers its includes.
									addReferenceToAMXTypeArtifact(feature, (IDOMElement) contentChild, featureFile);
									
								}
								
								// A separate test rather than an else branch; since an element has
								// one local name, at most one of the branches applies.
								if(contentChild instanceof IDOMElement &&
										((IDOMElement) contentChild).getLocalName().equals( "remoteURL" ) ) 
								{
									IDOMAttr conAttr = (IDOMAttr) ((IDOMElement) contentChild).getAttributeNode("connection");
									
									if(conAttr != null) {
										String connectionName = conAttr.getValue();
										// The connection is looked up in the project that
										// DTRTApplicationUtil.getAssemblyProject returns for this
										// file, not in the feature file's own project.
										IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(featureFile);
										
										ResourceLocation loc = getCollectionContext().getLocationOfNode( featureFile, conAttr );
										
										MobileUrlConnectionArtifactLocator locator = new MobileUrlConnectionArtifactLocator (connectionName, assemblyProject);
										MobileUrlConnectionArtifactReference reference = new MobileUrlConnectionArtifactReference(
												connectionName, assemblyProject, locator, feature, loc,	getID() );
										
										getCollectionContext().addReferencedArtifact( feature, reference, false, (byte) 0 );
										
									}
								}
							}
							
						}
							
					}
				}
			}
		}
	}

	@Override
	protected NamespaceContext getNamespaceContext()
	{
		// Maps the prefix ns, used in the XPath expressions here and in collectBundleVariables, to
		// the mobile feature namespace.
		return new MapNamespaceContext( "ns", ADF_MOBILE_FEATURE_NAMESPACE ); //$NON-NLS-1$
	}

	@Override
	protected Set<String> getDocumentContentTypes()
	{
		// Declares the mobile-features content type as the single document type of this collector.
		return Collections.singleton( DTRTContentType.MOBILE_FEATURES.getId() );
	}
	
	
	/**
	 * Adds one reference for the file attribute of an amx element, then collects its include
	 * files. A value containing # is treated as a task flow reference and rooted with a leading
	 * slash, so flows/tf.xml#tf becomes /flows/tf.xml#tf. Any other value is resolved as an AMX
	 * page through the web root. Without a file attribute nothing is added, and the includes are
	 * not collected either.
	 */
	private void addReferenceToAMXTypeArtifact(IArtifact featureArtifact, IDOMElement amxElement, IFile featureFile) {
		
		IDOMAttr fileAttr = (IDOMAttr) amxElement.getAttributeNode("file");
		String filePath = (fileAttr != null) ? fileAttr.getValue() : "";
		
		if(fileAttr == null) return;
		// Same whole-attribute range as for localHTML: the start offset, and the end offset minus
		// the start as the length.
		ResourceLocation location = new ResourceLocation(featureFile, new Range(fileAttr.getStartOffset(), 
				fileAttr.getEndOffset() - fileAttr.getStartOffset()));
		
		// task flow reference
		if(filePath.indexOf("#") != -1) { 
			if(!filePath.startsWith("/")) {
				// prepend "/" so the task flow id is rooted at the project
				filePath = "/" + filePath; 
			}	
			
			ADFControllerArtifactLocator locator = new ADFControllerArtifactLocator(filePath, featureFile.getProject());
			ADFControllerArtifactReference reference = new ADFControllerArtifactReference(filePath, "", featureFile.getProject(),
			                                              locator, featureArtifact, location, AdfMobileFeatureFileCollector.ID,
			                                              true, false);
			
			getCollectionContext().addReferencedArtifact( featureArtifact, reference, true, (byte)0 );
			
		} else { // AMX page file
			IResource resource = resolveWebContentResource( featureFile.getProject(), filePath );
			getCollectionContext().addReferencedResource(featureArtifact, resource, true, location , (byte) 0, getID());
		} 
		
	    // Runs for both task flow and page references.
	    collectIncludeResource(amxElement, featureFile, featureArtifact);
		
	}
	
	/**
	 * Looks two levels down: includes children of the amx element, then their include children.
	 * Each include with a file attribute becomes a resource reference of the feature, resolved
	 * through the web root. Deeper or differently named elements are ignored.
	 */
	private void collectIncludeResource(IDOMElement parentElement, IFile featureFile, IArtifact featureArtifact) {
		NodeList amxCompChilds = parentElement.getChildNodes();
		
		if(amxCompChilds != null) {
			for(int j = 0, len = amxCompChilds.getLength(); j < len; j++ ){
				
				Node amxCompChild = amxCompChilds.item( j );
				
				if(amxCompChild instanceof IDOMElement &&
						amxCompChild.getLocalName().equals("includes")) {
					
					NodeList includesChildren = amxCompChild.getChildNodes();
					if(includesChildren != null) {
						for(int k = 0, len1 = includesChildren.getLength(); k < len1; k++) {
							Node includesNode = includesChildren.item( k );
							
							if(includesNode instanceof IDOMElement &&
										includesNode.getLocalName().equals("include")) {
								
								IDOMAttr fileAttr = (IDOMAttr) ((IDOMElement) includesNode).getAttributeNode("file");
								
								if(fileAttr != null) {
									String fileName = fileAttr.getValue();
									ResourceLocation fileAttrLoc = getCollectionContext().getLocationOfNode( featureFile, fileAttr );
									IResource includeFile = resolveWebContentResource(featureFile.getProject(), fileName);
									getCollectionContext().addReferencedResource( featureArtifact, includeFile, 
											                                true, fileAttrLoc,(byte)0, getID());
									
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Resolves the path through the project's IWebRootResolver first. If the resolver finds
	 * nothing, the path is taken relative to the web root folder. With no resolver at all it is
	 * taken relative to the project, so images/a.png becomes the project's images/a.png file.
	 * Existence is not checked here.
	 */
	private static IResource resolveWebContentResource( IProject project, String pathStr ){
		final Project oepeProject = project.getAdapter( Project.class );
		final IWebRootResolver resolver = oepeProject.getAppService( IWebRootResolver.class );
		
		if( resolver != null ){
			IResource res = resolver.getResourceForPath( pathStr );
			
			return res != null ? res : IWebRootResolver.Util.getRoot( project ).getFile( new Path( pathStr ) );
		}
		
		return project.getFile( pathStr );
	}
}
