package oracle.eclipse.tools.webtier.common.services.collection;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.webtier.common.services.collection.internal.StructuredDocumentCollectionContextImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public interface IStructuredDocumentCollectionContext extends CollectionContext
{
    /**
     * Always true, being a constant of the interface.
     */
    public static final boolean VALIDATE_ON_CHANGE = true;
    
    public static final Factory FACTORY = new Factory();
    
    /**
     * Factory for creating instances of IStructuredDocumentCollectionContext
     *
     */
    public static final class Factory
    {
        /**
         * Every call makes a new implementation that wraps the given context.
         */
        public final IStructuredDocumentCollectionContext create(CollectionContext context)
        {
            return new StructuredDocumentCollectionContextImpl(context);
        }

        /**
         * Private, so FACTORY is the only instance.
         */
        private Factory()
        {
        }
    }

    /**
     * For the given {@link IDOMNode} within the {@link IResource} given, this method will return 
     * the {@link ResourceLocation} of that node.
     * 
     * @param resource
     *        The {@link IResource} in which the given node resides
     * @param node
     *        The {@link IDOMNode} in the document for which the {@link ResourceLocation} should
     *        be returned.
     * @return The {@link ResourceLocation} of the given node.
     */
    public abstract ResourceLocation getLocationOfNode(IResource resource, IDOMNode node);

    /*
     * Adds a reference between the given {@link IArtifact} and the {@link IResource} 
     * identified by the value of the given {@link IDOMElement}. 
     * 
     * @param source The source {@IArtifact} for which the reference should be added.
     * @param element
     *        The {@link IDOMElement} within the current context document whose value
     *        points to an {@link IResource}
     * @param logWarning
     *        Whether a warning should be logged
     * @param warning
     *        The warning text
     */
    public void createResourceReferenceFromElement(IArtifact source, IDOMElement element, boolean logWarning, String warning);
   
    /**
     * Use the {@link IStructuredDocumentCollectionContext} for creating a reference from the {@IArtifact} source
     * to a java type.
     * @param source - {@IArtifact}
     * @param project - required
     * @param namePrefix
     * @param resource - optional, null if unavailable
     * @param element - optional, null if unavailable
     * @param logWarning
     * @param warning
     */
    public void addTypeReference(IArtifact source, IProject project, String namePrefix, final IResource resource, IDOMElement element, boolean logWarning, String warning);

    /**
     * Returns a string representing the text of this node.
     * 
     * @param node
     *          The {@link Node} instance from which the text should be extracted.
     * @return A {@link String} representing the text of the node
     */
    public String getNodeText(final Node node);

    /**
     * Overload taking offsets; it returns the referenced resource, unlike the void version that
     * takes a warning flag.
     */
    public IResource createResourceReferenceFromElement(IArtifact source, IDOMElement element, int initialOffset, int valueOffset, boolean logWarning, String warning);
}
