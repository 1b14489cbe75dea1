/*
 * Collects references from ADF Faces attributes in a structured DOM document. collectArtifacts
 * finds each feature of an element whose metadata subtype is ADF action or ADF URI and passes it
 * both to the inherited attribute collection and to collectUri. collectUri keeps only string
 * values whose subtype, looked up again in the model of the node holding the value, is the URI
 * subtype, and records the resolved file as a resource the page references. isAction widens the
 * parent's action test to include the ADF action subtype.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.collection.AbstractTagCollector;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentCollectionContext;
import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ArtifactException;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.collection.FacesTagCollector;
import oracle.eclipse.tools.xml.model.emfbinding.dom.FeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.IFeatureData;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class ADFRichFacesTagCollector extends FacesTagCollector
{
	/**
	 * Filter handed to findFeaturesWithSubtype; collectArtifacts never visits a feature outside
	 * these two subtypes.
	 */
	private static final Set<SubTypes> ALL_INTERESTING_TYPES;

	static
	{
		Set<SubTypes> allInterestingTypes = new LinkedHashSet<SubTypes>(2, 1.0f);
		allInterestingTypes.add(SubTypes.ADF_ACTION_SUBTYPE);
		allInterestingTypes.add(SubTypes.ADF_URI_SUBTYPE);
		ALL_INTERESTING_TYPES = allInterestingTypes;
	}

	public ADFRichFacesTagCollector(INamespaceContext namespaceContext, IXMLMetadataContext mdContext,
			IStructuredDocumentCollectionContext collectionContext,
			AbstractTagCollector.AbstractTagContextUriResolver contextUriResolver,
			StructuredDocumentResourceLocationFactory locationFactory, IFile baseFile, String collectorID)
	{
		super(namespaceContext, mdContext, collectionContext, contextUriResolver, locationFactory, baseFile, collectorID);
	}

	public void collectArtifacts(IDOMElement element, IFile targetFile, IProgressMonitor monitor) throws ArtifactException
	{
		ResourceArtifact fileArtifact = getCollectionContext().ensureResourceArtifact(targetFile);

		List<IFeatureData<Object>> featuresWithSubtype = getTagMetadata().findFeaturesWithSubtype(element,
				ALL_INTERESTING_TYPES);
		for (IFeatureData<Object> featureData : featuresWithSubtype)
		{
			// Each feature goes through both calls; collectUri rechecks the subtype per value, so
			// a feature of the action subtype records nothing there.
			collectAttributes(targetFile, element, featureData, fileArtifact);
			collectUri(targetFile, element, featureData, fileArtifact);
		}
	}

	@Override
	protected boolean isAction(SubTypes subType)
	{
		// True for the ADF action subtype and for anything the parent treats as an action.
		if (!SubTypes.ADF_ACTION_SUBTYPE.equals(subType) && !super.isAction(subType))
		{
			return false;
		}
		return true;
	}

	private final void collectUri(IFile referringResource, IDOMElement docElem, IFeatureData<Object> tagAttr,
			IArtifact artifact)
	{
		for (FeatureData.ValueHolder<Object> valueHolder : tagAttr.getValues())
		{
			Object value = valueHolder.getValue();

			// Values that are not strings, and values whose node is not a DOM node, are skipped.
			if (value instanceof String)
			{
				Node valueSourceNode = valueHolder.getNode();
				if (valueSourceNode instanceof IDOMNode)
				{
					// The subtype is read per value with the node's model, so the decision follows
					// the document the value came from.
					SubTypes subType = TleiAccess.INSTANCE.getSubtype(getMetadataContext(), ((IDOMNode) valueSourceNode).getModel(),
							tagAttr.getFeature());

					if (SubTypes.ADF_URI_SUBTYPE.equals(subType))
					{
						collectReferencedResources(referringResource, docElem, (IDOMNode) valueSourceNode, (String) value,
								artifact);
					}
				}
			}
		}
	}

	private void collectReferencedResources(IFile referringResource, IDOMElement owningElement, IDOMNode referringNode,
			String originalUri, IArtifact referantArtifact)
	{
		// Without a location the reference cannot be placed in the document, so the value is
		// dropped.
		ResourceLocation location = createLocation(referringNode, getLocationFactory());

		if (location == null)
		{
			return;
		}

		IPath resolvedPath = getTagContextUriResolver().resolve(referringResource, owningElement, referringNode, originalUri);

		// A value that does not resolve (such as EL or a web URL) and a path with one segment,
		// which names only a project, are skipped; getFile needs at least two segments.
		if (resolvedPath != null && resolvedPath.segmentCount() > 1)
		{
			// getFile only builds a handle, and the file need not exist, so references to missing
			// files are recorded too.
			IFile referencedFile = ResourcesPlugin.getWorkspace().getRoot().getFile(resolvedPath);

			getCollectionContext()
					.addReferencedResource(referantArtifact, referencedFile, true, location, (byte) 0, getID());
		}
	}
}
