/*
 * Creates and recognises the root element of an override descriptor. createRootElement takes the
 * project's Coherence facet version and asks CoherenceOverrideInfo for the namespace, root name,
 * schema location and optional system id. It builds the root from those values and adds a DOCTYPE
 * when a system id applies. checkRootElement accepts any root whose local name is "coherence",
 * whatever its namespace.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import java.util.Collections;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideInfo;
import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.StandardRootElementController;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

public class CoherenceRootElementController extends StandardRootElementController {

	@Override
	public void createRootElement() {

		IProject proj = resource().adapt(IProject.class);
		IProjectFacetVersion facetVersion = CoherenceFacet.getProjectFacet(proj);
		// If the project has no Coherence facet, the version is null, and getCoherenceOverrideInfo
		// receives null.
		Version version = facetVersion != null ? new Version(facetVersion.getVersionString()) : null;

		CoherenceOverrideInfo info = CoherenceOverrideInfo.getCoherenceOverrideInfo(version);

		// The schema location map is keyed by the same namespace, which yields an
		// xsi:schemaLocation pair for that version.
		RootElementInfo rootElementInfo = new RootElementInfo(info.getNamespace(), null, info.getRootElementName(),
				Collections.singletonMap(info.getNamespace(), info.getSchemaLocation()));

		Document document = resource().adapt(RootXmlResource.class).getDomDocument();

		createRootElement(document, rootElementInfo);

		// The DOCTYPE is added only for DTD-based versions, and only if none exists yet. Running
		// this again therefore never adds a second one.
		if (info.getSystemId() != null && document.getDoctype() == null) {
			//It means that we need to add a DOCTYPE.

			DocumentType doctype = document.getImplementation()
					.createDocumentType(info.getRootElementName(), null, info.getSystemId());

			// The DOCTYPE has to come before the document element, which is why the root is
			// created first.
			document.insertBefore(doctype, document.getDocumentElement());
		}

	}

	@Override
	public boolean checkRootElement() {

		Document document = resource().adapt(RootXmlResource.class).getDomDocument();

		Element root = document.getDocumentElement();
	    String localName = root.getLocalName();

        // Only the local name is compared, so a DTD-style root and a namespaced root are both
        // accepted.
        if (ObjectUtil.equals(localName, "coherence")) { //$NON-NLS-1$

        	return true;

        } else {

        	return false;
        }
	}

}
