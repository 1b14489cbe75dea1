/*
 * Adapts a CollectionContext for structured DOM documents, so visitors can record artifacts,
 * references and dependencies in terms of elements and attributes. Most methods forward unchanged
 * to the wrapped context. getLocationOfNode turns an attribute or element of a file into a located
 * range, and the node-based addTypeReference uses it before delegating.
 * createResourceReferenceFromElement reads an element's text with getNodeText, resolves it as a
 * path in the project's virtual component and records the resulting file through
 * addReferencedResource. The wrapped context, fixed at construction, is the only state.
 */
package oracle.eclipse.tools.webtier.common.services.collection.internal;

import java.util.Collection;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ArtifactException;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.webtier.common.services.collection.IStructuredDocumentCollectionContext;
import oracle.eclipse.tools.webtier.common.services.collection.StructuredDocumentResourceLocationFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The participant's startCollecting creates one of these around the context it receives and hands
 * that same wrapper to every visitor.
 */
public class StructuredDocumentCollectionContextImpl implements
        IStructuredDocumentCollectionContext {
    /**
     * Target of every forwarding method; getLocationOfNode and getNodeText never touch it.
     */
    private final CollectionContext context;

    @Override
    public void addArtifact(IArtifact artifact, String artifactCollectorID) {
        context.addArtifact(artifact, artifactCollectorID);
    }

    /**
     * Builds a location factory for the file and asks it for a range for the attribute or for the
     * whole element. A resource that is not a file, or a node that is neither an attribute nor an
     * element (text, comment and so on), gives a location carrying the resource with a null range.
     */
    @Override
    public ResourceLocation getLocationOfNode(IResource resource, IDOMNode structuredNode) {
        if (resource.getType() == IResource.FILE) {
            StructuredDocumentResourceLocationFactory locationFactory =
                    new StructuredDocumentResourceLocationFactory(
                            (IFile) resource);
            if (structuredNode instanceof IDOMAttr) {
                return locationFactory.createForAttributeValue((IDOMAttr) structuredNode);
            }
            if (structuredNode instanceof IDOMElement) {
                return locationFactory.createForEntireElement((IDOMElement) structuredNode);
            }
        }
        return new ResourceLocation(resource, null);
    }

    /**
     * Shorthand for the full overload with no extra offset and no length override; the resolved
     * resource is dropped.
     */
    @Override
    public void createResourceReferenceFromElement(IArtifact referantArtifact, IDOMElement element,
            boolean validateOnChange, String artifactCollectorID) {
        createResourceReferenceFromElement(referantArtifact, element, 0, 0,
                validateOnChange, artifactCollectorID);
    }

    /**
     * Returns the workspace file named by the element's text after recording it as a reference
     * from referantArtifact, or null when nothing was recorded: the element lacks a start or end
     * region, the artifact has no location, or the text is null. additionalOffset skips a prefix
     * of the text and moves the start of the recorded range by the same amount.
     */
    @Override
    public IResource createResourceReferenceFromElement(IArtifact referantArtifact,
            IDOMElement element,
            int additionalOffset,
            int overrideLength,
            boolean validateOnChange, String artifactCollectorID) {
        IResource targetResource = null;

        IStructuredDocumentRegion startRegion = element.getStartStructuredDocumentRegion();
        // Both regions must exist, so an element without an end region records nothing and returns
        // null.
        if ((startRegion != null) && (element.getEndStructuredDocumentRegion() != null)) {
            // The range begins at the end offset of the start tag, moved by additionalOffset.
            // Example: a start tag ending at offset 120 with additionalOffset 4 gives a range
            // starting at 124.
            int start = startRegion.getEndOffset() + additionalOffset;
            ResourceLocation loc = referantArtifact.getLocation();

            if (loc != null) {
                // The referring artifact's resource supplies both the resource of the recorded
                // location and the project in which the path is resolved.
                IResource resource = loc.getResource();
                String pathString = getNodeText(element);

                if (pathString != null) {
                    // Zero or a negative override means "use the rest of the trimmed text after
                    // additionalOffset". A positive override limits both the recorded range and
                    // the substring taken as the path.
                    int length = overrideLength > 0 ? overrideLength
                            : pathString.length() - additionalOffset;
                    // Example: text "/WEB-INF/a.jsp" (14 characters) with no offset or override
                    // gives length 14 and path "/WEB-INF/a.jsp"; with additionalOffset 9 it gives
                    // length 5, path "a.jsp", and a range starting 9 further into the document.
                    ResourceLocation referenceLocation =
                            new ResourceLocation(resource,
                                    new Range(start, length));
                    // The substring runs from additionalOffset to additionalOffset plus length.
                    // Without an override it ends at the end of the text; a positive override must
                    // be no longer than the text remaining after additionalOffset.
                    IPath runtimePath =
                            new Path(pathString.substring(additionalOffset,
                                    additionalOffset + length));
                    // ComponentCore resolves the path against the project's virtual component, and
                    // getUnderlyingFile gives the workspace file mapped to it; that file is both
                    // recorded and returned.
                    IVirtualFile runtimeFile =
                            ComponentCore.createFile(resource.getProject(), runtimePath);
                    targetResource = runtimeFile.getUnderlyingFile();
                    // Goes through this class's own addReferencedResource, so it reaches the
                    // wrapped context with the computed location and reference type 1.
                    addReferencedResource(referantArtifact, targetResource, validateOnChange,
                            referenceLocation, (byte) 1,
                            artifactCollectorID);
                }
            }
        }

        // Still null when any of the checks above failed.
        return targetResource;
    }

    /**
     * Joins the trimmed values of the node's direct children and trims the result; grandchildren
     * are not read, and whitespace between children is dropped. No children give an empty string.
     * Example: children "  a ", an entity reference named amp with no value, and " b" give
     * "a&amp;b".
     */
    @Override
    public String getNodeText(Node parent) {
        NodeList children = parent.getChildNodes();
        // A single child skips the buffer and returns its own trimmed value, whatever kind of node
        // it is.
        if (children.getLength() == 1) {
            return children.item(0).getNodeValue().trim();
        }
        StringBuffer s = new StringBuffer();
        Node child = parent.getFirstChild();
        while (child != null) {
            String reference;
            if (child.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
                // An unexpanded entity reference is written back in its source form, for example
                // "&amp;". A reference with neither a value nor a name adds nothing.
                reference = ((EntityReference) child).getNodeValue();
                if (reference == null && child.getNodeName() != null) {
                    reference = "&" + child.getNodeName() + ";";
                }
                if (reference != null) {
                    s.append(reference.trim());
                }
            } else {
                // Any other child, such as text or CDATA, adds its own trimmed value.
                s.append(child.getNodeValue().trim());
            }
            child = child.getNextSibling();
        }
        return s.toString().trim();
    }

    /**
     * Resolves the element's location with getLocationOfNode, so for a non-file resource a
     * location with a null range is passed on, then delegates as the location-based overload does.
     */
    @Override
    public void addTypeReference(IArtifact src, IProject project, String typeName,
            IResource resource,
            IDOMElement element,
            boolean addSuperDataTypes,
            String artifactCollectorID) {
        context.addTypeReference(src, project, typeName,
                getLocationOfNode(resource, element), addSuperDataTypes,
                artifactCollectorID);
    }

    /**
     * Forwards unchanged; this link carries no referring artifact, only the location, the
     * reference type and the collector ID.
     */
    @Override
    public void addDocumentToResourceDependancy(IResource resourceDependedOn,
            ResourceLocation referenceLocation, byte refType,
            String artifactCollectorID) {
        context.addDocumentToResourceDependancy(resourceDependedOn, referenceLocation, refType,
                artifactCollectorID);

    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#addReferencedArtifact(oracle.eclipse.tools.common.services.dependency.artifact.IArtifact,
     *      oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference, boolean, byte)
     */
    @Override
    public void addReferencedArtifact(IArtifact referantArtifact, IArtifactReference reference,
            boolean validateOnContentChange, byte refType) {
        context.addReferencedArtifact(referantArtifact, reference, validateOnContentChange, refType);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#addReferencedResource(oracle.eclipse.tools.common.services.dependency.artifact.IArtifact,
     *      org.eclipse.core.resources.IResource, boolean,
     *      oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation, byte, java.lang.String)
     */
    @Override
    public void addReferencedResource(IArtifact referantArtifact, IResource referredToResource,
            boolean validateOnContentChange, ResourceLocation referenceLocation, byte refType,
            String artifactCollectorID) {
        context.addReferencedResource(referantArtifact, referredToResource, validateOnContentChange,
                referenceLocation, refType, artifactCollectorID);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#addTypeReference(oracle.eclipse.tools.common.services.dependency.artifact.IArtifact,
     *      org.eclipse.core.resources.IProject, java.lang.String,
     *      oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation, boolean, java.lang.String)
     */
    @Override
    public void addTypeReference(IArtifact src, IProject project, String typeName,
            ResourceLocation referenceLocation,
            boolean addSuperDataTypes,
            String artifactCollectorID) {
        context.addTypeReference(src, project, typeName, referenceLocation, addSuperDataTypes,
                artifactCollectorID);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#ensureResourceArtifact(org.eclipse.core.resources.IResource)
     */
    @Override
    public ResourceArtifact ensureResourceArtifact(IResource resource) {
        return context.ensureResourceArtifact(resource);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#findArtifact(java.lang.Integer, java.lang.String, java.lang.String)
     */
    @Override
    public IArtifact findArtifact(Integer ownerId, String type, String name)
            throws ArtifactException {
        return context.findArtifact(ownerId, type, name);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#findArtifactsByTypes(java.util.Collection)
     */
    @Override
    public Collection<IArtifact> findArtifactsByTypes(Collection<String> artifactTypes)
            throws ArtifactException {
        return context.findArtifactsByTypes(artifactTypes);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#getArtifactReferences(oracle.eclipse.tools.common.services.dependency.artifact.IArtifact)
     */
    @Override
    public Collection<? extends IArtifact> getArtifactReferences(IArtifact artifact) {
        return context.getArtifactReferences(artifact);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#getArtifactReferencesByID(java.lang.Integer)
     */
    @Override
    public Set<Integer> getArtifactReferencesByID(Integer artifactId) {
        return context.getArtifactReferencesByID(artifactId);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#getChangedResources()
     */
    @Override
    public Set<IResource> getChangedResources() {
        return context.getChangedResources();
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#getChildren(oracle.eclipse.tools.common.services.dependency.artifact.IArtifact, java.lang.String)
     */
    @Override
    public Set<IArtifact> getChildren(IArtifact parent,
            String artifact_type) {
        return context.getChildren(parent, artifact_type);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#getProject()
     */
    @Override
    public IProject getProject() {
        return context.getProject();
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#getReferringArtifactIDsByID(java.lang.Integer, boolean)
     */
    @Override
    public Set<Integer> getReferringArtifactIDsByID(Integer artifactId,
            boolean forValidationOnly) {
        return context.getReferringArtifactIDsByID(artifactId, forValidationOnly);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#getReferringArtifacts(oracle.eclipse.tools.common.services.dependency.artifact.IArtifact, boolean)
     */
    @Override
    public Set<Integer> getReferringArtifacts(IArtifact artifact,
            boolean forValidationOnly) {
        return context.getReferringArtifacts(artifact, forValidationOnly);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#getReferringArtifactsByID(java.lang.Integer, boolean)
     */
    @Override
    public Collection<? extends IArtifact> getReferringArtifactsByID(
            Integer artifactId, boolean forValidationOnly) {
        return context.getReferringArtifactsByID(artifactId, forValidationOnly);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#hasIncludeDependants(oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact)
     */
    @Override
    public boolean hasIncludeDependants(ResourceArtifact fileArtifact) {
        return context.hasIncludeDependants(fileArtifact);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#loadArtifact(java.lang.Integer)
     */
    @Override
    public IArtifact loadArtifact(Integer id) throws ArtifactException {
        return context.loadArtifact(id);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#updateArtifact(oracle.eclipse.tools.common.services.dependency.artifact.IArtifact)
     */
    @Override
    public void updateArtifact(IArtifact artifact) throws ArtifactException {
        context.updateArtifact(artifact);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#updateCollectionDate(org.eclipse.core.resources.IResource)
     */
    @Override
    public void updateCollectionDate(IResource resource) {
        context.updateCollectionDate(resource);
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext#updateCollectionDate(oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact)
     */
    @Override
    public void updateCollectionDate(ResourceArtifact fileArtifact) {
        context.updateCollectionDate(fileArtifact);
    }

    @Override
    public void resetCollection(IArtifact artifact, String artifactCollectorID) {
        context.resetCollection(artifact, artifactCollectorID);
    }

    /**
     * The context is kept as given and nothing is copied out of it; every later forwarded call
     * uses this instance.
     */
    public StructuredDocumentCollectionContextImpl(CollectionContext context) {
        super();
        this.context = context;
    }
}
