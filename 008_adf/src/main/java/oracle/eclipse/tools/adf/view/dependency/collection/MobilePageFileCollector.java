/*
 * Scans AMX mobile page and fragment documents with XPath and records, in the shared collection
 * context, the artifacts each file defines and the references it makes. Defined artifacts are
 * view-local popup ids and fragment use ids, plus attributes, facets and popups when the file is a
 * fragment. References cover fragment source files, fragment attribute and facet names, popup ids
 * from popup behaviors, facetRef names and bundle xliff files. collectDocument fixes the order of
 * these passes, and each pass asks the context for the file's resource artifact and the
 * ResourceLocation of the node it records. All results are tagged with this collector's ID.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMobileFragmentAttributeArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMobileFragmentAttributeArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMobileFragmentAttributeArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMobileFragmentIdArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileAMXFragmentFacetArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileAMXFragmentFacetArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileAMXFragmentFacetArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileFragmentPopupArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileFragmentPopupArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileFragmentPopupArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileViewLocalPopupArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileViewLocalPopupArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.MobileViewLocalPopupArtifactReference;
import oracle.eclipse.tools.adf.view.variables.amx.AmxBundleVariable;
import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Registered under ID "adf.amx". It handles both the page and the fragment content types returned
 * by getDocumentContentTypes, and uses isFragment to tell them apart at collection time.
 */
public class MobilePageFileCollector extends AbstractXpathCollector {
	private static final String AMX_NAMESPACE = "http://xmlns.oracle.com/adf/mf/amx"; //$NON-NLS-1$
	private static final String AMX_FRAGMENT_NAMESPACE = "http://xmlns.oracle.com/adf/mf/amx/fragment"; //$NON-NLS-1$
	/**
	 * Binds the AMX namespace to the "ns" prefix. getNamespaceContext returns it, so it serves the
	 * "//ns:" queries built from ELEM_NS_PREFIX.
	 */
	private static final MapNamespaceContext NAMESPACE_CONTEXT = new MapNamespaceContext("ns", AMX_NAMESPACE); //$NON-NLS-1$
	/**
	 * Binds the fragment namespace to the "fr" prefix and is used only by getFragmentNodes.
	 * Queries such as "//fr:fragment/fr:facet" therefore match elements in the fragment namespace,
	 * not in the AMX one.
	 */
	private static final MapNamespaceContext FRAGMENT_NAMESPACE_CONTEXT = new MapNamespaceContext("fr", AMX_FRAGMENT_NAMESPACE); //$NON-NLS-1$


	public static final String ID = "adf.amx"; //$NON-NLS-1$

	/**
	 * Prefixed to a local name to form a descendant query. For example, "//ns:popup" matches AMX
	 * popup elements at any depth in the document.
	 */
	private static final String ELEM_NS_PREFIX = "//ns:"; //$NON-NLS-1$

	@Override
	public String getID() {
		return ID;
	}

	@Override
	protected void collectDocument(IDOMDocument document) {
		// Preconditions: a null document makes Assert.isLegal throw, and a missing collection or
		// resource context makes Assert.isNotNull throw. In either case nothing is collected.
		Assert.isLegal(document != null, "Document must not be null"); //$NON-NLS-1$
		Assert.isNotNull(getCollectionContext(), "Collection context is null"); //$NON-NLS-1$
		Assert.isNotNull(getResourceContext(), "Resource context is null"); //$NON-NLS-1$

		// The cast requires the resource context to hold a file. Every pass below records against
		// this one file.
		IFile file = (IFile) getResourceContext().getResource();
		collectFragmentRefFromAMX(document, file);
		collectAMXPopups(document, file);
		// Fragment-only definitions are collected only when the resource matches the amxf content
		// type. A page file skips them but still gets the popup and bundle passes that follow.
		if (isFragment()) {
			collectFragmentInfo(document, file);
		}

		// whether the file is a fragment or not, collect the popups it may reference
		// so that we can detect not only top level popups and fragment popups, but also
		// view local popups that may be called from a top level page/popus or a fragment
		collectRefsToAllPopups(document, file);
		
		// Runs for every file, page or fragment, so both can depend on their bundle xliff files.
		collectBundleVariables(document, file);
	}

	@Override
	protected NamespaceContext getNamespaceContext() {
		return NAMESPACE_CONTEXT;
	}

	@Override
	protected Set<String> getDocumentContentTypes() {
		// Ordered set holding both content types, so this collector is applied to pages and to
		// fragments alike.
		Set<String> types = new LinkedHashSet<>(1, 1);
		types.add("oracle.adf.mobile.amx"); //$NON-NLS-1$
		types.add("oracle.adf.mobile.amxf"); //$NON-NLS-1$
		return types;
	}

	/**
	 * Records each popup element that has an id attribute as a view-local popup artifact, located
	 * at that attribute. Popups without an id are skipped, and so are nodes that are not DOM
	 * elements.
	 */
	private void collectAMXPopups(IDOMDocument document, IFile file) {
		// get list of popup elements
		NodeList popups = getNodes(document, ELEM_NS_PREFIX + "popup");  //$NON-NLS-1$
		int len = popups.getLength();
		for (int i = 0; i < len; i++) {
			Node child = popups.item(i);
			if (child instanceof IDOMElement) {
				IDOMElement popupElement = (IDOMElement) child;
				IDOMAttr popupAttr = (IDOMAttr) popupElement.getAttributeNode("id"); //$NON-NLS-1$
				if (popupAttr != null) {
					// The id attribute's location serves as both locations given to the artifact.
					// Each popup is thus identified by where its id sits in this file.
					ResourceLocation loc = getCollectionContext().getLocationOfNode(file, popupAttr);
					// the popup id is unique to the view file
					String popupId = popupAttr.getValue();
					MobileViewLocalPopupArtifact attrArtifact = new MobileViewLocalPopupArtifact(popupId, 
							getCollectionContext().ensureResourceArtifact(file), loc, loc, getID());
					getCollectionContext().addArtifact(attrArtifact, getID());
				}
			}
		}
	}

	/**
	 * For each fragment element that has both id and src, records an id artifact and makes it
	 * reference the resolved src resource. Each attribute or facet child with a name becomes a
	 * reference owned by that id artifact. Fragment elements missing either attribute are skipped
	 * entirely, children included.
	 */
	private void collectFragmentRefFromAMX(IDOMDocument document, IFile file) {
		ResourceArtifact resourceArtifact = getCollectionContext().ensureResourceArtifact(file);
		// get list of fragment elements
		NodeList fragments  = getNodes(document, ELEM_NS_PREFIX + "fragment");  //$NON-NLS-1$
		if (fragments != null) {
			int len = fragments.getLength();
			for (int i = 0; i < len; i++) {
				Node child = fragments.item(i);
				if (child instanceof IDOMElement) {
					IDOMElement fragmentElement = (IDOMElement) child;
					IDOMAttr srcAttr = (IDOMAttr) fragmentElement.getAttributeNode("src"); //$NON-NLS-1$
					IDOMAttr idAttr = (IDOMAttr) fragmentElement.getAttributeNode("id"); //$NON-NLS-1$
					if (idAttr != null && srcAttr != null) {
						String id = idAttr.getValue();
						// The src attribute's location is used for the id artifact and for its
						// resource reference alike.
						ResourceLocation loc = getCollectionContext().getLocationOfNode(file, srcAttr);
						// id artifact is unique to view file
						ADFMobileFragmentIdArtifact idArtifact = new ADFMobileFragmentIdArtifact(id, resourceArtifact, loc, loc, getID());
						getCollectionContext().addArtifact(idArtifact, getID());
						// src is a reference to the fragment resource, much like jsf page fragment
						String srcValue = srcAttr.getValue();
						// Turns the src value into a workspace resource; see
						// resolveViewContentResource for the lookup order. Child references below
						// are built against this resource.
						IResource resource = resolveViewContentResource(file, srcValue);
						getCollectionContext().addReferencedResource(idArtifact, resource, true, loc, (byte) 0, getID());
						// include attribute elements are handled through reference to idArtifact
						// check for attribute elements, target must be the artifact gotten from the resource
						NodeList fragmentChildren = fragmentElement.getChildNodes();
						if (fragmentChildren != null) {
							int len1 = fragmentChildren.getLength();
							for (int j = 0; j < len1; j++) {
								Node fragmentChild = fragmentChildren.item(j);
								// An attribute child passes a name that must match an attribute
								// the referenced fragment declares. Its locator is given the
								// resolved fragment file, not this page, so the lookup happens in
								// that fragment.
								if (fragmentChild instanceof IDOMElement && fragmentChild.getLocalName().equals("attribute")) { //$NON-NLS-1$
									IDOMElement attributeElement = (IDOMElement) fragmentChild;
									IDOMAttr nameAttr = (IDOMAttr) attributeElement.getAttributeNode("name"); //$NON-NLS-1$
									if (nameAttr != null) {
										String name = nameAttr.getValue();
										ResourceLocation nameAttrLoc = getCollectionContext().getLocationOfNode(file, nameAttr);
										// create a reference for each attribute
										ADFMobileFragmentAttributeArtifactLocator locator = new ADFMobileFragmentAttributeArtifactLocator(name, (IFile) resource);
										ADFMobileFragmentAttributeArtifactReference reference = 
												new ADFMobileFragmentAttributeArtifactReference(name, (IFile) resource, locator, idArtifact, nameAttrLoc, getID());
										getCollectionContext().addReferencedArtifact(idArtifact, reference, false, (byte) 0);
									}
								}
								else if (fragmentChild instanceof IDOMElement && fragmentChild.getLocalName().equals("facet")) { //$NON-NLS-1$
									IDOMElement attributeElement = (IDOMElement) fragmentChild;
									IDOMAttr nameAttr = (IDOMAttr) attributeElement.getAttributeNode("name"); //$NON-NLS-1$
									if (nameAttr != null) {
										String name = nameAttr.getValue();
										ResourceLocation nameAttrLoc = getCollectionContext().getLocationOfNode(file, nameAttr);
										// create a reference for each facet
										MobileAMXFragmentFacetArtifactLocator locator = new MobileAMXFragmentFacetArtifactLocator(name, (IFile) resource);
										MobileAMXFragmentFacetArtifactReference reference = 
												new MobileAMXFragmentFacetArtifactReference(name, (IFile) resource, locator, idArtifact, nameAttrLoc, getID());
										getCollectionContext().addReferencedArtifact(idArtifact, reference, false, (byte) 0);										
									}									
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Collects what a fragment file declares, in order: attributes, facets and popups. It then
	 * adds references to facets from facetRef elements inside the same file.
	 */
	private void collectFragmentInfo(IDOMDocument document, IFile file) {
		collectAttributes(document, file);
		collectFacets(document, file);
		collectFragmentPopups(document, file);
	    collectFacetRefsFromFragment(document, file);
	}

	/**
	 * For each fr:facet directly under fr:fragment, every facet-name child element yields a facet
	 * artifact. Its name is the child's text and it is located at that child. A null node list
	 * from a failed query collects nothing.
	 */
	private void collectFacets(IDOMDocument document, IFile file) {
		// get list of facet elements
		NodeList facetList = getFragmentNodes(document, "//fr:fragment/fr:facet");  //$NON-NLS-1$
		if (facetList != null) {
			int len = facetList.getLength();
			for (int i = 0; i < len; i++) {
				IDOMElement facetElement = (IDOMElement) facetList.item(i);
				NodeList facetChildren = facetElement.getChildNodes();
				int len1 = facetChildren.getLength();
				for (int j = 0; j < len1; j++) {
					Node child = facetChildren.item(j);
					if (child instanceof IDOMElement && child.getLocalName().equals("facet-name")) { //$NON-NLS-1$
						String facetName = getCollectionContext().getNodeText(child);
						// location of the facet name should serve, it is unique by fragment
						ResourceLocation loc = getCollectionContext().getLocationOfNode(file, (IDOMNode) child);
						MobileAMXFragmentFacetArtifact attrArtifact = new MobileAMXFragmentFacetArtifact(facetName, 
								getCollectionContext().ensureResourceArtifact(file), loc, loc, getID());
						getCollectionContext().addArtifact(attrArtifact, getID());
					}
				}
			}
		}
	}

	/**
	 * For each fr:attribute directly under fr:fragment, every attribute-name child element yields
	 * a fragment attribute artifact. Its name is the child's text and it is located at that child.
	 */
	private void collectAttributes(IDOMDocument document, IFile file) {
		// get list of attribute elements
		NodeList attributeList = getFragmentNodes(document, "//fr:fragment/fr:attribute");  //$NON-NLS-1$
		if (attributeList != null) {
			int len = attributeList.getLength();
			for (int i = 0; i < len; i++) {
				IDOMElement attributeElement = (IDOMElement) attributeList.item(i);
				NodeList attrChildren = attributeElement.getChildNodes();
				int len1 = attrChildren.getLength();
				for (int j = 0; j < len1; j++) {
					Node child = attrChildren.item(j);
					if (child instanceof IDOMElement && child.getLocalName().equals("attribute-name")) { //$NON-NLS-1$
						String attrName = getCollectionContext().getNodeText(child);
						// location of the attribute name should serve, it is unique by fragment
						ResourceLocation loc = getCollectionContext().getLocationOfNode(file, (IDOMNode) child);
						ADFMobileFragmentAttributeArtifact attrArtifact = new ADFMobileFragmentAttributeArtifact(attrName, 
								getCollectionContext().ensureResourceArtifact(file), loc, loc, getID());
						getCollectionContext().addArtifact(attrArtifact, getID());
					}
				}
			}
		}
	}

	/**
	 * For each fr:popup directly under fr:fragment, a popup-id child defines a fragment popup
	 * artifact. A ref child instead creates a popup reference from its text through
	 * establishPopupRef.
	 */
	private void collectFragmentPopups(IDOMDocument document, IFile file) {
		// get list of popup elements
		NodeList attributeList = getFragmentNodes(document, "//fr:fragment/fr:popup");  //$NON-NLS-1$
		if (attributeList != null) {
			int len = attributeList.getLength();
			for (int i = 0; i < len; i++) {
				IDOMElement attributeElement = (IDOMElement) attributeList.item(i);
				NodeList attrChildren = attributeElement.getChildNodes();
				int len1 = attrChildren.getLength();
				for (int j = 0; j < len1; j++) {
					Node child = attrChildren.item(j);
					if (child instanceof IDOMElement && child.getLocalName().equals("popup-id")) { //$NON-NLS-1$
						String popupId = getCollectionContext().getNodeText(child);
						// location of the popup-id should serve, it is unique by fragment
						ResourceLocation loc = getCollectionContext().getLocationOfNode(file, (IDOMNode) child);
						// unique under the resource so that we can create references without popup location within resource
						// separate between the popups defined by fragment and the ones referenced from popupBehaviour and actions
						MobileFragmentPopupArtifact attrArtifact = new MobileFragmentPopupArtifact(popupId, 
								getCollectionContext().ensureResourceArtifact(file), loc, loc, getID());
						getCollectionContext().addArtifact(attrArtifact, getID());
					}
					else if (child instanceof IDOMElement && child.getLocalName().equals("ref")) { //$NON-NLS-1$
						// ref element within fragment popup definition
						String popupId = getCollectionContext().getNodeText(child);
						establishPopupRef(document, file, popupId, (IDOMNode) child);
					}
				}
			}
		}
	}

	/**
	 * Popup references come from the popupId attribute of showPopupBehavior and closePopupBehavior
	 * elements. Both kinds are handled the same way by collectRefsToPopups.
	 */
	private void collectRefsToAllPopups(IDOMDocument document, IFile file) {
		// showPopupBehavior
		// popup reference 
		NodeList showPopups = getNodes(document, ELEM_NS_PREFIX + "showPopupBehavior");  //$NON-NLS-1$
		collectRefsToPopups(document, file, showPopups);
		// closePopupBehavior
		// popup reference 
		NodeList closePopups = getNodes(document, ELEM_NS_PREFIX + "closePopupBehavior");  //$NON-NLS-1$
		collectRefsToPopups(document, file, closePopups);
	}

	/**
	 * Elements without a popupId attribute are skipped. A null list means the query produced
	 * nothing usable and is ignored.
	 */
	private void collectRefsToPopups(IDOMDocument document, IFile file, NodeList popups) {
		if (popups != null) {
			int len = popups.getLength();
			for (int i = 0; i < len; i++) {
				IDOMElement popupBehavElement = (IDOMElement) popups.item(i);
				IDOMAttr popupIdAttr = (IDOMAttr) popupBehavElement.getAttributeNode("popupId"); //$NON-NLS-1$
				if (popupIdAttr != null) {
					String popupIdValueRef = popupIdAttr.getValue();
					establishPopupRef(document, file, popupIdValueRef, popupIdAttr);
				}
			}
		}
	}

	/**
	 * Adds one popup reference, owned by this file's resource artifact and located at domNode. The
	 * id form picks the target kind: an id without a colon, such as "myPopup", gets a view-local
	 * locator searched in this file. An id with a colon, such as "frag1:myPopup", gets a fragment
	 * popup locator instead.
	 */
	private void establishPopupRef(IDOMDocument document, IFile file, String popupIdValueRef, IDOMNode domNode) {
		ResourceArtifact resourceArtifact = getCollectionContext().ensureResourceArtifact(file);
		ResourceLocation nameAttrLoc = getCollectionContext().getLocationOfNode(file, domNode);
		// create an adf mobile fragment popup reference, possibly targeting a view local popup
		if (popupIdValueRef.indexOf(':') == -1) {
			// view local popup reference
			MobileViewLocalPopupArtifactLocator locator = 
				new MobileViewLocalPopupArtifactLocator(popupIdValueRef, file);
			MobileViewLocalPopupArtifactReference reference = 
					new MobileViewLocalPopupArtifactReference(popupIdValueRef, file, locator, resourceArtifact, nameAttrLoc, getID());
			getCollectionContext().addReferencedArtifact(resourceArtifact, reference, false, (byte) 0);										
		}
		else{
			// assume fragment popup reference, could be found by locator, if not then unknown popup shall be considered
			// external dependency to view resource
			MobileFragmentPopupArtifactLocator locator = 
					new MobileFragmentPopupArtifactLocator(popupIdValueRef, file);
			MobileFragmentPopupArtifactReference reference = 
					new MobileFragmentPopupArtifactReference(popupIdValueRef, file, locator, resourceArtifact, nameAttrLoc, getID());
			getCollectionContext().addReferencedArtifact(resourceArtifact, reference, false, (byte) 0);										
		}
	}

    /**
     * Each facetRef element's facetName attribute becomes a facet reference owned by this file's
     * resource artifact. The locator receives this same file, so the facet is looked up among the
     * fragment's own declared facets.
     */
    private void collectFacetRefsFromFragment(IDOMDocument document, IFile file) {
        // collect references to fragment facet elements
        NodeList facetRefs = getNodes(document, ELEM_NS_PREFIX + "facetRef"); //$NON-NLS-1$
        ResourceArtifact resourceArtifact = getCollectionContext().ensureResourceArtifact(file);
        if (facetRefs != null) {
            int len = facetRefs.getLength();
            for (int i = 0; i < len; i++) {
                Node node = facetRefs.item(i);
                if (node instanceof IDOMElement) {
                    IDOMElement facetRef = (IDOMElement) node;
                    IDOMAttr facetNameAttr = (IDOMAttr) facetRef.getAttributeNode("facetName"); //$NON-NLS-1$
                    if (facetNameAttr != null) {
                        String name = facetNameAttr.getValue();
                        ResourceLocation nameAttrLoc = getCollectionContext().getLocationOfNode(file, facetNameAttr);
                        // create a reference for each facet
                        MobileAMXFragmentFacetArtifactLocator locator = new MobileAMXFragmentFacetArtifactLocator(name, file);
                        MobileAMXFragmentFacetArtifactReference reference = 
                                new MobileAMXFragmentFacetArtifactReference(name, file, locator, resourceArtifact, nameAttrLoc, getID());
                        getCollectionContext().addReferencedArtifact(resourceArtifact, reference, false, (byte) 0);										
                    }                   
                }
            }
        }
    }
    
    /**
     * Each loadBundle element's basename attribute becomes a resource reference from this file to
     * an xliff file, located at the attribute.
     */
    private void collectBundleVariables(IDOMDocument document, IFile file) {
        // collect references to the xliff files of loaded bundles
        NodeList loadBundleElems = getNodes(document, ELEM_NS_PREFIX + "loadBundle"); //$NON-NLS-1$
        ResourceArtifact resourceArtifact = getCollectionContext().ensureResourceArtifact(file);
        if (loadBundleElems != null) {
            int len = loadBundleElems.getLength();
            for (int i = 0; i < len; i++) {
                Node node = loadBundleElems.item(i);
                if (node instanceof IDOMElement) {
                    IDOMElement bundleElem = (IDOMElement) node;
                    IDOMAttr baseNameAttr = (IDOMAttr) bundleElem.getAttributeNode("basename"); //$NON-NLS-1$
                    if (baseNameAttr != null) {
                        String baseName = baseNameAttr.getValue();
                        ResourceLocation baseNameAttrLoc = getCollectionContext().getLocationOfNode(file, baseNameAttr);
                        // fall back to the default location under src when the bundle file is not found
                        IFile xliffFile = AmxBundleVariable.getXliffFileForBaseName(baseName, file.getProject());
                        // Fallback example: basename "view.res.Strings" maps to the project file
                        // "src/view/res/Strings.xlf". This handle is used without checking that it
                        // exists.
                        if (xliffFile == null) {
                            xliffFile = file.getProject().getFile("src/" + baseName.replace('.', '/') + ".xlf"); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        getCollectionContext().addReferencedResource(resourceArtifact, xliffFile, true, baseNameAttrLoc, (byte) 0, getID());
                    }                   
                }
            }
        }
    }

	/**
	 * Builds a content type filter holding only the amxf type. It returns whether the current
	 * resource context matches it.
	 */
	private boolean isFragment() {
		Set<String> types = new LinkedHashSet<>(1, 1);
		types.add("oracle.adf.mobile.amxf"); //$NON-NLS-1$
		ContentTypeCollectionFilter filter = new ContentTypeCollectionFilter(types);		
		return filter.match(getResourceContext());
	}


	/**
	 * Evaluates an "fr:" query with a new XPath instance bound to the fragment namespace context.
	 * It returns the node set, or null after logging when the expression fails or gives no
	 * NodeList.
	 */
	private static NodeList getFragmentNodes(IDOMNode parent, String xpathExpression) {

		XPathFactory xpathFactory = XPathFactory.newInstance();

		XPath xpath = xpathFactory.newXPath();
		xpath.setNamespaceContext(FRAGMENT_NAMESPACE_CONTEXT);
		Object data = null;
		try {
			data = xpath.evaluate(xpathExpression, parent, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			Activator.log("Evaluating xpath expression", e); //$NON-NLS-1$
		}
		if (data instanceof NodeList) {
			return (NodeList) data;
		} else {
			return null;
		}
	}
	/**
	 * Resolves a fragment src path in up to four steps, first match wins. The order is: the web
	 * root resolver's own mapping, then the path under the web root, then the path relative to the
	 * referencing file's folder, and otherwise a project-relative file. For example, a page in
	 * <root>/views with src "frag.amxf" not found at the root resolves to <root>/views/frag.amxf.
	 */
	private static IResource resolveViewContentResource(IFile file, String pagePathStr) {
		IProject project = file.getProject();
		Project oepeProject = project.getAdapter(Project.class);
		IWebRootResolver resolver = oepeProject.getAppService(IWebRootResolver.class);
		if (resolver != null) {
			IResource resource = resolver.getResourceForPath(pagePathStr);
			if (resource!=null && resource.exists()) {
				return resource;
			}
			// Reached when the resolver has no existing resource for the path as given. The path
			// is then tried directly under the web root container.
			IContainer rootContainer = IWebRootResolver.Util.getRoot(project);
			if (rootContainer!=null) {
				IFile pagePathFile = rootContainer.getFile(new Path(pagePathStr));
				if (pagePathFile!=null && pagePathFile.exists()) {
					return pagePathFile;
				}
				// resolve the path relative to the folder of the referencing file
		        IPath filePath = file.getParent().getFullPath();
		        // Folder of the referencing file relative to the web root. For a page in
		        // <root>/views this gives "views".
		        IPath relativePath = filePath.makeRelativeTo(rootContainer.getFullPath());
				// A leading slash is added so the joined path has one separator. Both "frag.amxf"
				// and "/frag.amxf" become "views/frag.amxf".
				if (!pagePathStr.startsWith("/")) { //$NON-NLS-1$
					pagePathStr = "/" + pagePathStr;//$NON-NLS-1$
				}
				String newPagePathStr = relativePath.toString() + pagePathStr;
				// Returned whether or not the file exists, so a missing fragment still leaves a
				// reference to its expected location.
				return rootContainer.getFile(new Path(newPagePathStr)); 
			}
		}
		// Used when no web root resolver is available, or when there is no web root container. The
		// src value is then taken as a path inside the project.
		return project.getFile(pagePathStr);
	}

}
