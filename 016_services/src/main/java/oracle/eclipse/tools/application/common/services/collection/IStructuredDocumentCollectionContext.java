package oracle.eclipse.tools.application.common.services.collection;

import oracle.eclipse.tools.application.common.services.collection.internal.StructuredDocumentCollectionContextImpl;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Collection context with DOM-aware helpers. Instances come from FACTORY, which wraps an existing
 * CollectionContext.
 */
public interface IStructuredDocumentCollectionContext extends
		CollectionContext
{
	/**
	 * A constant fixed at true; implementations cannot change it.
	 */
	public static final boolean	VALIDATE_ON_CHANGE	= true;
	
	/**
	 * Get the location in the file that corresponds
	 * to a node.
	 * 
	 * @param resource The resource containing the node.
	 * @param node The node to find.
	 */
	public ResourceLocation getLocationOfNode( IResource resource,
			IDOMNode node );
	
	/**
	 * Create a resource reference that is a dependency of the given element in
	 * the context of the artifact.
	 * 
	 * @param artifact
	 *            The artifact that owns the dependency.
	 * @param element
	 *            The element that contains the reference.
	 * @param isError
	 *            True if the lack of a valid target represents an error.
	 * @param referenceKey
	 *            A key that identifies this reference uniquely within the
	 *            context of the owner artifact
	 */
	public void createResourceReferenceFromElement( IArtifact artifact,
			IDOMElement element,
			boolean isError,
			String referenceKey );
	
	/**
	 * Overload taking an inset offset and length. Unlike the four-argument form, it returns an
	 * IResource.
	 */
	public IResource createResourceReferenceFromElement( IArtifact artifact, IDOMElement elem,
			int insetDex,
			int insetLength,
			boolean isError,
			String referenceKey );
	
	/**
	 * Adds an artifact reference
	 * 
	 * @param artifact
	 *            The source artifact.
	 * @param context
	 *            The java project context in which the reference will be
	 *            resolved.
	 * @param type
	 *            The referenced type.
	 * @param containerFigure
	 *            The resource containing the reference
	 * @param element
	 *            The DOM element to associate with the element.
	 * @param deferred
	 *            True if the reference resolution should be deferred to the end
	 *            of resource processing.
	 * @param errorMessage
	 *            The error message.
	 */
	public void addTypeReference( IArtifact artifact,
			IProject context,
			String type,
			IResource containerFigure,
			IDOMElement element,
			boolean deferred,
			String errorMessage );
	
	
	/**
	 * Gets the text contents of a node
	 * @param node the node
	 * @return The text contents
	 */
	public String getNodeText( Node node );
	
	/**
	 * The private constructor leaves FACTORY as the only instance. Each create call wraps the
	 * given context in a new StructuredDocumentCollectionContextImpl.
	 */
	final static class Factory
	{
		public final IStructuredDocumentCollectionContext create( CollectionContext collectionContext )
		{
			return new StructuredDocumentCollectionContextImpl( collectionContext );
		}

		private Factory()
		{
		}
	}
	
	/**
	 * As an interface field it is implicitly public, static and final.
	 */
	final static Factory FACTORY       =
		new Factory();
}
