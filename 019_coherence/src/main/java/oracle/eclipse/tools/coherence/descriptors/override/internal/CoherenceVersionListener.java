/*
 * Listens for property content changes and brings the descriptor's root in line with the declared
 * version. It reduces that version to its major part and looks up the expected namespace, schema
 * location and system id. It then asks CoherenceVersionUtil to rewrite the root only when the
 * document does not already match. As a result, repeated events for a version that already matches
 * leave the document alone.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.CoherenceVersion;
import oracle.eclipse.tools.coherence.descriptors.internal.CoherenceVersionUtil;
import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideInfo;
import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.w3c.dom.Document;

public class CoherenceVersionListener extends FilteredListener<PropertyContentEvent> {

	@Override
	protected void handleTypedEvent(PropertyContentEvent event) {

		ICoherenceOverride descriptor = event.property().element().nearest(ICoherenceOverride.class);
		// Only the major version selects the info, so two versions with the same major part expect
		// the same namespace.
		Version version = CoherenceVersion.major(descriptor.getVersion().content());
		CoherenceOverrideInfo info = CoherenceOverrideInfo.getCoherenceOverrideInfo(version);

		// Passing true creates the root element if it is missing, so reading the namespace always
		// has an element to work on.
		XmlElement element = descriptor.adapt(XmlResource.class).getXmlElement(true);
		String currentNamespace = element.getNamespace();
		String expectedNamespace = info.getNamespace();

		String expectedSchemaLocation = info.getSchemaLocation();
		String expectedSystemId = info.getSystemId();

		boolean namespaceChangeNeeded = false;

		Document document = descriptor.adapt(XmlResource.class).getXmlElement()
				.getDomNode().getOwnerDocument();

		// For DTD-based versions, the only test is whether a DOCTYPE exists; the namespace is not
		// compared.
		if (expectedSystemId != null) {

			if (document.getDoctype() == null) {
				namespaceChangeNeeded = true;
			}
		} else {

			// For schema-based versions, a rewrite is needed when the namespace differs, or when
			// it matches but the schema location is missing or different.
			if (ObjectUtil.equal(currentNamespace, expectedNamespace)) {

				String currentSchemaLocation = element.getSchemaLocation();

				if (currentSchemaLocation == null || !currentSchemaLocation.equals(expectedSchemaLocation)) {
					namespaceChangeNeeded = true;
				}
			} else {
				namespaceChangeNeeded = true;
			}
		}

		if (namespaceChangeNeeded) {

			CoherenceVersionUtil.changeNamespace(document, "coherence", currentNamespace, //$NON-NLS-1$
					expectedNamespace, expectedSchemaLocation, expectedSystemId);
		}
	}

}
