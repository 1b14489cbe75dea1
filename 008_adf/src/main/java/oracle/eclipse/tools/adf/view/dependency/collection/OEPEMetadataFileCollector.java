/*
 * Reads OEPE metadata XML files and records each featureArchive element's uri attribute as an
 * archive artifact. Each artifact is owned by the metadata file's resource artifact and located at
 * its attribute. Queries use the "ns" prefix, which getNamespaceContext binds to the metadata
 * namespace. The collector is registered under ID and applies to the oepe.metadata content type.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

import oracle.eclipse.tools.adf.view.dependency.artifact.OEPEMetadataArchiveArtifact;
import oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.NodeList;

/**
 * Applies only to documents of the oepe.metadata content type. It defines artifacts and adds no
 * references.
 */
public class OEPEMetadataFileCollector extends AbstractXpathCollector {

	private static final String METADATA_NAMESPACE = "http://xmlns.oracle.com/oepe/metadata/1.0"; //$NON-NLS-1$
	private static final MapNamespaceContext NAMESPACE_CONTEXT = new MapNamespaceContext("ns", METADATA_NAMESPACE); //$NON-NLS-1$

	public static final String ID = "oepe.metadata.file"; //$NON-NLS-1$

	private static final String ELEM_NS_PREFIX = "//ns:"; //$NON-NLS-1$

	@Override
	public String getID() {
		return ID;
	}

	@Override
	protected void collectDocument(IDOMDocument document) {
		// A null document, or a missing collection or resource context, fails these assertions
		// before anything is collected.
		Assert.isLegal(document != null, "Document must not be null"); //$NON-NLS-1$
		Assert.isNotNull(getCollectionContext(), "Collection context is null"); //$NON-NLS-1$
		Assert.isNotNull(getResourceContext(), "Resource context is null"); //$NON-NLS-1$

		// The cast requires the resource context to hold a file.
		IFile metadataFile = (IFile) getResourceContext().getResource();
		ResourceArtifact resourceArtifact = getCollectionContext().ensureResourceArtifact(metadataFile);
		// get list of feature archive elements
		NodeList featureArchives  = getNodes(document, ELEM_NS_PREFIX + "featureArchive");  //$NON-NLS-1$
		if (featureArchives != null) {
			// in case there are such archives listed, collect them 
			int len = featureArchives.getLength();
			for (int i = 0; i < len; i++) {
				// Each matched node is cast straight to an element, which the element-only XPath
				// step provides.
				IDOMElement archive = (IDOMElement) featureArchives.item(i);
				IDOMAttr attr = (IDOMAttr) archive.getAttributeNode("uri"); //$NON-NLS-1$
				// Archives without a uri attribute are skipped. The uri value becomes the
				// artifact's name, with the attribute's location used as both of its locations.
				if (attr != null) {
					ResourceLocation loc = getCollectionContext().getLocationOfNode(metadataFile, attr);
					// this is unique to metadata file
					String uri = attr.getValue();
					OEPEMetadataArchiveArtifact archiveArtifact = new OEPEMetadataArchiveArtifact(uri, resourceArtifact, loc, loc, getID());
					getCollectionContext().addArtifact(archiveArtifact, getID());
				}
			}

		}
	}

	@Override
	protected NamespaceContext getNamespaceContext() {
		return NAMESPACE_CONTEXT;
	}

	@Override
	protected Set<String> getDocumentContentTypes() {
		Set<String> types = new LinkedHashSet<>(1, 1);
		types.add("oepe.metadata"); //$NON-NLS-1$
		return types;
	}

}
