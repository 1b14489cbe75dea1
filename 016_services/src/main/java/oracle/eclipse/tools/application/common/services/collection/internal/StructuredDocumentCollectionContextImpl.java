/*
 * Wraps a CollectionContext and forwards most calls to it unchanged, adding helpers that turn
 * structured-document DOM nodes into resource locations and into resource and type references.
 * getLocationOfNode picks an attribute-value or whole-element location for files, and otherwise
 * returns a location with no range. createResourceReferenceFromElement reads an element's text as
 * an href, places its range just after the start tag, and resolves it through the project's
 * virtual component. It then records the reference through the wrapped context. getNodeText
 * supplies that text, building it from the element's child nodes.
 */
package oracle.eclipse.tools.application.common.services.collection.internal;

import java.util.Collection;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentCollectionContext;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ArtifactException;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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

/*
 * CollectionContext wrapper.
 * 
 */
public class StructuredDocumentCollectionContextImpl implements
        IStructuredDocumentCollectionContext {
    /**
     * Every delegating method forwards to this context; it is set once by the constructor.
     */
    private final CollectionContext context;

    public void addArtifact(IArtifact artifact, String artifactCollectorID) {
        context.addArtifact(artifact, artifactCollectorID);
    }

    public ResourceLocation getLocationOfNode(IResource referencingResource,
            IDOMNode node) {
        // Only a file resource gets a location with a node range; folders and projects, or file
        // nodes that are neither attributes nor elements, fall through to a location whose range
        // is null.
        if (referencingResource.getType() == IResource.FILE) {
            StructuredDocumentResourceLocationFactory factory = new StructuredDocumentResourceLocationFactory(
                    (IFile) referencingResource);
            if (node instanceof IDOMAttr) {
                return factory.createForAttributeValue((IDOMAttr) node);
            }
            if (node instanceof IDOMElement) {
                return factory.createForEntireElement((IDOMElement) node);
            }
        }
        return new ResourceLocation(referencingResource, null);
    }

    public void createResourceReferenceFromElement(
            IArtifact parentResourceArtifact, IDOMElement resourceReferenceNode,
            boolean isIncludeDependent, String collectorId) {
        // Offset 0 and override 0 make the whole element text the href; the resolved resource
        // returned by the overload is dropped here.
        createResourceReferenceFromElement(parentResourceArtifact,
                resourceReferenceNode, 0, 0, isIncludeDependent, collectorId);
    }

    public IResource createResourceReferenceFromElement(
            IArtifact parentResourceArtifact, IDOMElement resourceReferenceNode,
            int startOffset, int overrideHrefLength, boolean isIncludeDependent, String collectorId) {
        IResource resource = null;
        IStructuredDocumentRegion region = resourceReferenceNode
                .getStartStructuredDocumentRegion();

        // An element needs both a start region and an end region; otherwise no reference is
        // recorded and null is returned.
        if (region != null
                && resourceReferenceNode.getEndStructuredDocumentRegion() != null) {
            // The href range starts where the start tag's region ends, shifted by startOffset; for
            // example, a start tag ending at offset 40 with startOffset 3 gives locationStart 43.
            int locationStart = region.getEndOffset()+startOffset;
            // Create the source location
            ResourceLocation location = parentResourceArtifact.getLocation();
            if (location != null) {
                IResource file = location.getResource();
                String hrefValue = getNodeText(resourceReferenceNode);

                // Length falls back to the text after startOffset when no override above zero is given. The
                // substring assumes startOffset plus length fits inside the text, otherwise
                // substring throws.
                if(hrefValue!=null){
                	
                	// allow href range to be overridden
                	int length=overrideHrefLength>0?overrideHrefLength:hrefValue.length()-startOffset;
                	
	                // Create the references location
	                ResourceLocation refresourcelocation = new ResourceLocation(
	                        file, new Range(locationStart, length));
	
	                // Resolve the runtime path and add the resource dependency
	                IVirtualFile referredFile = ComponentCore
	                        .createFile(file.getProject(), new Path(hrefValue.substring(startOffset, startOffset+length)));
	                // The virtual file maps the href, read as a path in the project's component,
	                // back to a workspace resource, which is what gets recorded and returned.
	                resource = referredFile.getUnderlyingFile();
	
	                // The reference is recorded against the parent artifact with the range
	                // computed above, so it points at the href text inside the element.
	                this.addReferencedResource(parentResourceArtifact, resource,
	                        isIncludeDependent, refresourcelocation,
	                        (byte) 1, collectorId);
                }
            }
        }
        return resource;
    }

    /**
     * The text is derived from the children; with no children, the loop below never runs and an
     * empty string is returned.
     */
    public String getNodeText(Node node) {
        String answer = null;

        NodeList children = node.getChildNodes();
        // A single child gives its trimmed value directly; the loop below handles mixed text and
        // entity references.
        if (children.getLength() == 1) {
            answer = children.item(0).getNodeValue().trim();
        } else {
            // Concatenate the children, writing unresolved entity references as "&name;"
            StringBuilder value = new StringBuilder();
            Node textNode = node.getFirstChild();
            while (textNode != null) {
                // Each piece is trimmed before it is appended, so whitespace between pieces is
                // lost; for example, " /pages/", an unresolved entity named file, and ".jsp " give
                // "/pages/&file;.jsp".
                if (textNode.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
                    EntityReference entityReference = (EntityReference) textNode;
                    String text = entityReference.getNodeValue();
                    // An entity reference with a value uses that value; otherwise its name is
                    // written back in entity form.
                    if (text == null && textNode.getNodeName() != null) {
                        text = "&" + textNode.getNodeName() + ";";
                    }
                    if (text != null) {
                        value.append(text.trim());
                    }
                } else {
                    value.append(textNode.getNodeValue().trim());
                }
                textNode = textNode.getNextSibling();
            }
            answer = value.toString().trim();
        }

        return answer;
    }

    public void addTypeReference(IArtifact source, IProject project,
            String typeText, IResource referringResource, IDOMElement node,
            boolean checkSuperClasses, String collectorId) {
        // The location comes from getLocationOfNode, so a node in a resource that is not a file
        // yields a location without a range.
        context.addTypeReference(source, project, typeText, getLocationOfNode(
                referringResource, node), checkSuperClasses, collectorId);
    }

    /*
     * Wrapped CollectionContext methods
     */
    public void addDocumentToResourceDependancy(IResource resourceDependedOn,
            ResourceLocation referenceLocation, byte refType, String collectorId) {
        context.addDocumentToResourceDependancy(resourceDependedOn, referenceLocation, refType, collectorId);
    }

    public void addReferencedArtifact(IArtifact referantArtifact, IArtifactReference reference,
            boolean validateOnContentChange, byte refType) {
        context.addReferencedArtifact(referantArtifact, reference, validateOnContentChange, refType);
    }

    public void addReferencedResource(IArtifact referantArtifact, IResource referredToResource,
            boolean validateOnContentChange, ResourceLocation referenceLocation, byte refType, String collectorId) {
        context.addReferencedResource(referantArtifact, referredToResource, validateOnContentChange, referenceLocation, refType, collectorId);
    }

    public void addTypeReference(IArtifact source, IProject project, String typeName,
            ResourceLocation referenceLocation, boolean addSuperDataTypes, String collectorId) {
        context.addTypeReference(source, project, typeName, referenceLocation, addSuperDataTypes, collectorId);
    }

    public ResourceArtifact ensureResourceArtifact(IResource resource) {
        return context.ensureResourceArtifact(resource);
    }

    public IArtifact findArtifact(Integer ownerId, String type, String name)
            throws ArtifactException {
        return context.findArtifact(ownerId, type, name);
    }

    public Collection<IArtifact> findArtifactsByTypes(Collection<String> artifactTypes)
            throws ArtifactException {
        return context.findArtifactsByTypes(artifactTypes);
    }

    public Collection<? extends IArtifact> getArtifactReferences(IArtifact artifact) {
        return context.getArtifactReferences(artifact);
    }

    public Set<Integer> getArtifactReferencesByID(Integer artifactId) {
        return context.getArtifactReferencesByID(artifactId);
    }

    public Set<IArtifact> getChildren(IArtifact parent, String artifactType) {
        return context.getChildren(parent, artifactType);
    }

    public IProject getProject() {
        return context.getProject();
    }

    public Set<Integer> getReferringArtifactIDsByID(Integer artifactId, boolean forValidationOnly) {
        return context.getReferringArtifactIDsByID(artifactId, forValidationOnly);
    }

    public Set<Integer> getReferringArtifacts(IArtifact artifact, boolean forValidationOnly) {
        return context.getReferringArtifacts(artifact, forValidationOnly);
    }

    public Collection<? extends IArtifact> getReferringArtifactsByID(
            Integer artifactId, boolean forValidationOnly) {
        return context.getReferringArtifactsByID(artifactId, forValidationOnly);
    }

    public boolean hasIncludeDependants(ResourceArtifact fileArtifact) {
        return context.hasIncludeDependants(fileArtifact);
    }

    public IArtifact loadArtifact(Integer id) throws ArtifactException {
        return context.loadArtifact(id);
    }

    public void updateArtifact(IArtifact artifact) throws ArtifactException {
        context.updateArtifact(artifact);
    }

    public void updateCollectionDate(IResource resource) {
        context.updateCollectionDate(resource);
    }

    public void updateCollectionDate(ResourceArtifact fileArtifact) {
        context.updateCollectionDate(fileArtifact);
    }

    public void resetCollection(IArtifact artifact, String collectorId) {
        context.resetCollection(artifact, collectorId);
    }

    public void resetCollection(IArtifact artifact, String collectorId, IResource onlyForThisResource) {
        context.resetCollection(artifact, collectorId, onlyForThisResource);
    }

    /**
     * Every delegating method dereferences ctx, so it must be non-null.
     */
    public StructuredDocumentCollectionContextImpl(CollectionContext ctx) {
        this.context = ctx;
    }

    /**
     * Forwarded unchanged; the returned set comes straight from the wrapped context.
     */
    @Override
    public Set<IResource> getChangedResources() {
        return this.context.getChangedResources();
    }

    @Override
    public void removeReferences(ResourceArtifact res, String collectorId) {
        context.removeReferences(res, collectorId);
    }

    @Override
    public void removeArtifact(IArtifact artifact) {
        context.removeArtifact(artifact);
    }
}
