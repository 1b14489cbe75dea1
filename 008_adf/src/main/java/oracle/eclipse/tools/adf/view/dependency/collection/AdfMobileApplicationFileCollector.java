/*
 * Scans a mobile application XML descriptor and records the references it makes to other resources
 * and artifacts. These are an EL expression in the root name attribute, a project named by
 * appControllerFolder, a listener class, feature ids, local HTML pages for login and kba, and
 * login connection ids. collectDocument drives the work: it first gathers bundle variables through
 * the inherited collectBundleVariables, then obtains one artifact for the file and attaches each
 * reference to it through the shared collection context. Element lookups use XPath queries with an
 * "ns" prefix, which getNamespaceContext maps to the mobile namespace. Feature references go
 * through addFeatureIdReference, which picks the attribute by mobile runtime version, and HTML
 * paths are resolved by getHTMLFile.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.Collection;
import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.namespace.NamespaceContext;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfMobileFeatureArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfMobileFeatureArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileLoadBundleELArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileLoadBundleELArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileUrlConnectionArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileUrlConnectionArtifactReference;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.NodeList;

public class AdfMobileApplicationFileCollector extends LoadBundleCollector {

	/**
	 * Bound to the "ns" prefix in getNamespaceContext, so every "//ns:..." query below matches
	 * elements in this namespace.
	 */
	private static final String ADF_MOBILE_FEATURE_NAMESPACE = "http://xmlns.oracle.com/adf/mf"; //$NON-NLS-1$

	/**
	 * The id for an AdfMobileApplicationFileCollector
	 */
	public static final String ID = "adfmf.mobile.application-xml"; //$NON-NLS-1$

	@Override
	protected boolean collectDerivedResources() {
		return false;
	}

	@Override
	public String getID() {
		return ID;
	}

	@Override
	protected NamespaceContext getNamespaceContext() {
		// A new context is built on each call and maps exactly one prefix; any query using another
		// prefix has no binding here.
		return new MapNamespaceContext( "ns", ADF_MOBILE_FEATURE_NAMESPACE ); //$NON-NLS-1$
	}

	@Override
	protected Set<String> getDocumentContentTypes() {
		// Only documents of the mobile application content type are handed to this collector's
		// document processing.
		return Collections.singleton( DTRTContentType.MOBILE_APPLICATION.getId());
	}

	@Override
	protected void collectDocument( IDOMDocument document ) {
		Assert.isLegal( document != null, "Document must not be null" ); //$NON-NLS-1$

		// A document with no root element yields nothing at all; not even the file's own artifact
		// is created.
		if ( document.getDocumentElement() == null ) {
			return;
		}

		Assert.isNotNull( getCollectionContext(), "Collection context is null" ); //$NON-NLS-1$
		Assert.isNotNull( getResourceContext(), "Resource context is null" ); //$NON-NLS-1$

		// The cast assumes the resource context holds a file; the root attribute steps below and
		// getHTMLFile also use that file's project.
		IFile applicationFile = ( IFile ) getResourceContext().getResource();

		// Bundle variables are gathered before any reference is recorded, ahead of the EL check on
		// the name attribute.
		collectBundleVariables( document, applicationFile );

		// Every reference added below, including those from addFeatureIdReference, is attached to
		// this one artifact.
		IArtifact resourceArtifact = getCollectionContext().ensureResourceArtifact( applicationFile );

		// application(name) EL expression IN application.xml
		IDOMAttr nameAttr = ( IDOMAttr ) document.getDocumentElement().getAttributeNode( "name" ); //$NON-NLS-1$
		if (nameAttr != null) {
			String name = nameAttr.getValue();
			// A plain literal name adds no reference; only a value the inherited isELExpression
			// accepts is tracked.
			if (name != null && isELExpression(name)) {
                MobileLoadBundleELArtifactLocator locator =
                    new MobileLoadBundleELArtifactLocator(name, applicationFile);

				ResourceLocation featureNameLocation =
				    getCollectionContext().getLocationOfNode(applicationFile, nameAttr);

				MobileLoadBundleELArtifactReference reference =
				        new MobileLoadBundleELArtifactReference(name, applicationFile, locator,
				                resourceArtifact, featureNameLocation, getID());
				getCollectionContext().addReferencedArtifact(resourceArtifact, reference, false, (byte) 0);
			}
		}

        // "appControllerFolder" attribute: reference the project it names
        IDOMAttr appControllerFolder =
            ( IDOMAttr ) document.getDocumentElement().getAttributeNode( "appControllerFolder" );//$NON-NLS-1$
        if (appControllerFolder != null) {
            ResourceLocation location =
                getCollectionContext().getLocationOfNode(applicationFile, appControllerFolder);
            String projectName = appControllerFolder.getValue();
            // The attribute value is used as a project name, not a folder path; getProject returns
            // a handle whether or not such a project exists.
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
            getCollectionContext().addReferencedResource(resourceArtifact, project, false, location, (byte) 0, getID());
        }

		// "listener-class" attribute: Include referenced class
		IDOMAttr listenerClassAttr =
				( IDOMAttr ) document.getDocumentElement().getAttributeNode( "listener-class" );//$NON-NLS-1$
		if (listenerClassAttr != null) {
			String className = listenerClassAttr.getValue();
			// Stays null unless a suitable mobile application project is found, in which case the
			// file's own project is used for the type lookup.
			IProject actualAppProject = null;
			// Check if the assembly project references a mobile application project
			// A resource (class etc.) in the mobile UI project is to be referenced
			IProject applicationProject = applicationFile.getProject();
			Collection<? extends IProject> referencedProjects =
					DTRTApplicationUtil.getAssemblyReferencedProjects(applicationProject);
			if (referencedProjects != null) {
				for (IProject referencedProject : referencedProjects) {
	                DTRTApplicationProjectType type =
	                        DTRTApplicationProjectType.getApplicationProjectType(referencedProject);
	                // The identity check skips the file's own project even if it is itself a
	                // mobile application project, so a class in another referenced mobile project
	                // wins.
	                if (type != null && referencedProject != applicationProject) {
	                	if (type.isMobileApplicationProject()) {
	                		actualAppProject = referencedProject;
	                		// The first match in the iteration order of the referenced collection
	                		// is taken; later mobile projects are ignored.
	                		break;
	                	}
	                }
				}
			}
			ResourceLocation loc = getCollectionContext().getLocationOfNode(applicationFile, listenerClassAttr);
			// Unlike the other references in this method, the class reference is passed true for
			// dependency analysis.
			getCollectionContext().addTypeReference(
					resourceArtifact, actualAppProject != null ? actualAppProject : applicationFile.getProject(), className, loc, true/*isDependencyAnalysisAffected*/, getID());
		
		}

		// Handle <featureReference refId="featureid">
		NodeList featureRefNodes = getNodes(document, "//ns:featureReference");
		// Both feature element kinds share one handler, so springboard and ordinary feature
		// references are recorded identically.
		addFeatureIdReference(featureRefNodes, applicationFile, resourceArtifact);		

		// Handle <springboardFeatureReference refId="featureid">
		NodeList springBoardfeatureRefNodes = getNodes(document, "//ns:springboardFeatureReference");
		addFeatureIdReference(springBoardfeatureRefNodes, applicationFile, resourceArtifact);		

		// Handle <login><localHTML url=""></localHTML></login>
		NodeList loginPages = getNodes(document, "//ns:login/ns:localHTML");
		if (loginPages != null) {
			int len = loginPages.getLength();
			for(int i = 0; i < len; i++) {
				IDOMElement htmlElement = ( IDOMElement ) loginPages.item(i);
				IDOMAttr urlAttr =
			        ( IDOMAttr ) htmlElement.getAttributeNode( "url" );//$NON-NLS-1$
				// A localHTML element without a "url" attribute is skipped.
				if (urlAttr != null) {
				// The url is resolved relative to a mobile application project's view content
				// folder when one is referenced, otherwise relative to this project.
				IFile htmlFile = getHTMLFile(applicationFile.getProject(), urlAttr.getValue());
				ResourceLocation urlAttrLocation =
				        getCollectionContext().getLocationOfNode(applicationFile, urlAttr);			
				getCollectionContext().addReferencedResource(
				           resourceArtifact, htmlFile, true, urlAttrLocation, (byte) 0, getID());
				}
			}
		}
		// Handle <kba><localHTML url=""></localHTML></kba>
		NodeList kbaPages = getNodes(document, "//ns:kba/ns:localHTML");
		if (kbaPages != null) {
			int len = kbaPages.getLength();
			for(int i = 0; i < len; i++) {
				IDOMElement htmlElement = ( IDOMElement ) kbaPages.item(i);
				IDOMAttr urlAttr =
			        ( IDOMAttr ) htmlElement.getAttributeNode( "url" );//$NON-NLS-1$
				if (urlAttr != null) {
				IFile htmlFile = getHTMLFile(applicationFile.getProject(), urlAttr.getValue());
				ResourceLocation urlAttrLocation =
				        getCollectionContext().getLocationOfNode(applicationFile, urlAttr);			
				getCollectionContext().addReferencedResource(
				           resourceArtifact, htmlFile, true, urlAttrLocation, (byte) 0, getID());
				}
			}
		}
		// Handle <login defaultConnRefId="connId"></login>
		NodeList loginConnections = getNodes(document, "//ns:login");
		if (loginConnections != null) {
			int len = loginConnections.getLength();
			for(int i = 0; i < len; i++) {
				IDOMElement loginElem = ( IDOMElement ) loginConnections.item(i);
				IDOMAttr attr = ( IDOMAttr ) loginElem.getAttributeNode( "defaultConnRefId" );//$NON-NLS-1$
				if (attr != null) {
					String connectionName = attr.getValue();					
					// The connection is located in the assembly project of the file, not in the
					// file's own project.
					IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(applicationFile);
			        ResourceLocation nameAttrLoc =
				            getCollectionContext().getLocationOfNode(applicationFile, attr);
			        MobileUrlConnectionArtifactLocator locator =
				            new MobileUrlConnectionArtifactLocator(connectionName, assemblyProject);
				        MobileUrlConnectionArtifactReference reference =
				            new MobileUrlConnectionArtifactReference(connectionName, assemblyProject, locator,
				                resourceArtifact, nameAttrLoc, getID());
			        getCollectionContext().addReferencedArtifact(
			            resourceArtifact, reference, false, (byte) 0);						
				}
			}
		}
	}

	/**
	 * Adds a reference of some artifact String id added to the application.xml within 
	 * a featureReference element with refId attr or springboardFeatureReference element
	 * with refId attr.
	 */
	private void addFeatureIdReference(NodeList featureRefNodes, IFile applicationFile, IArtifact resourceArtifact) {
		// A null or empty node list adds nothing.
		if (featureRefNodes != null && featureRefNodes.getLength() > 0) {
			int len = featureRefNodes.getLength();
			for(int i = 0; i < len; i++) {
				IDOMElement featureRefElement = ( IDOMElement ) featureRefNodes.item(i);				
				
				// Get mobile runtime version from application project 
				String runtimeStr = OEPEMetadataUtil.getMobileRuntimeVersion(applicationFile.getProject());
				// The fallback of 2.1 means that when the version is missing or unparseable the
				// "refId" attribute is read.
				double runtimeVal = 2.1;
				try {
					// Keeps the first dot and drops the rest, so "2.1.0" becomes "2.10" and
					// "2.2.1" becomes "2.21". Only a null string, an empty string or a non-numeric
					// part gives a failure. An empty or dotless string throws
					// NoSuchElementException or yields the major number; a failure keeps the
					// fallback.
					StringTokenizer tokenizer = new StringTokenizer(runtimeStr != null ? runtimeStr : "", "."); //$NON-NLS-1$ //$NON-NLS-2$
					StringBuilder versionText = new StringBuilder();
					versionText.append(tokenizer.nextToken());
					if (tokenizer.hasMoreTokens()) { 
						versionText.append(".");
					}
					while (tokenizer.hasMoreTokens()) {
						versionText.append(tokenizer.nextToken());
					}

					runtimeVal =
							Double.parseDouble(versionText.toString());
				} catch (NoSuchElementException e) {
					runtimeVal = 2.1;
				} catch (NumberFormatException e) {
					runtimeVal = 2.1;
				} 												
				
				// >= 2.1, use "refId" else use "id"
				IDOMAttr featureAttr = runtimeVal >= 2.1 ?
						( IDOMAttr ) featureRefElement.getAttributeNode( "refId" ) ://$NON-NLS-1$
						( IDOMAttr ) featureRefElement.getAttributeNode( "id" );//$NON-NLS-1$

				// An element lacking the chosen attribute is skipped; the other attribute name is
				// not tried as a fallback.
				if (featureAttr != null) {
					ResourceLocation featureAttrLocation =
							getCollectionContext().getLocationOfNode(applicationFile, featureAttr);
					String featureId = featureAttr.getValue();					
			
					AdfMobileFeatureArtifactLocator featureLocator =
				            new AdfMobileFeatureArtifactLocator( featureId, applicationFile.getProject());
				        AdfMobileFeatureArtifactReference featureReference =
				            new AdfMobileFeatureArtifactReference( featureId, featureLocator,
				                resourceArtifact, featureAttrLocation, AdfMobileApplicationFileCollector.ID );
				        getCollectionContext().addReferencedArtifact(
				        		resourceArtifact, featureReference, false, (byte) 0);
				}							
			}
		}
	}

	/**
	 * Returns the file for a url given in the descriptor, looking first at the projects referenced
	 * by the given project.
	 */
	private static IFile getHTMLFile(IProject assemblyProject, String path) {
		Collection<? extends IProject> referencedProjects =
		        DTRTApplicationUtil.getAssemblyReferencedProjects(assemblyProject);
		if (referencedProjects != null) {
			for (IProject referencedProject : referencedProjects) {
                DTRTApplicationProjectType type =
                        DTRTApplicationProjectType.getApplicationProjectType(referencedProject);
                // Unlike the listener-class lookup, the given project itself is not excluded here,
                // and the first mobile application project found decides the result.
                if (type != null && type.isMobileApplicationProject()) {
                	String viewId = "ViewContent/";
                    // For example, path "login.html" becomes "ViewContent/login.html" inside that
                    // referenced project.
                    String projRelativePath = viewId + path;
                    return referencedProject.getFile(projRelativePath);
                }
			}
		}
		// With no referenced mobile application project, the path is taken as relative to the
		// given project itself; the returned handle may name a file that does not exist.
		return assemblyProject.getFile(path);
	}	
}
