/*
 * Checks that an MBean name is unique. The inherited check rejects a name repeated in the sibling
 * list. This class also rejects a name equal to the mbean-name text of any child under
 * management-config/mbeans in the project's base override document.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;

public class UniqueMBeanNameValidator extends UniqueValueValidationService {
	@Override
	protected boolean isUniqueValue(Value<?> value) {
		boolean isUnique = super.isUniqueValue(value);
		if (isUnique) {
			String text = value.text();
			if (text != null) {
				Element modelElement = value.element();
				IProject project = modelElement.adapt(IProject.class);
				org.w3c.dom.Element baseParent = CoherenceOverrideService.getElement(project, "management-config/mbeans");
				if(baseParent != null) {
					for (org.w3c.dom.Element baseElement : DomUtil.elements(baseParent)) {
						// The default text is exempt from the base-document check. The match below
						// is exact and case-sensitive, unlike the list check.
						if (!text.equals(value.getDefaultText())) {
							String mbeanName = DomUtil.text(baseElement, "mbean-name");
							if (text.equals(mbeanName)) {
								return false;
							}
						}
					}
				}

			}
		}
		return isUnique;
	}
}
