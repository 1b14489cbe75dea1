/*
 * Checks that a service type is unique. The inherited check rejects a type repeated in the sibling
 * list, ignoring case. This class also rejects a type equal to the service-type text of any child
 * under cluster-config/services in the project's base override document.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;

public class UniqueServiceTypeValidator extends UniqueValueValidationService {

	@Override
	protected boolean isUniqueValue(Value<?> value) {
		boolean isUnique = super.isUniqueValue(value);
		if (isUnique) {
			String text = value.text();
			if (text != null) {
				Element modelElement = value.element();
				IProject project = modelElement.adapt(IProject.class);
		        org.w3c.dom.Element baseParent = CoherenceOverrideService.getElement(project, "cluster-config/services");        
		        if(baseParent != null) {
		        	for (org.w3c.dom.Element baseElement : DomUtil.elements(baseParent)) {
		        		// Leaving the default text never conflicts with the base document. Other
		        		// values must differ exactly, with case, from each base service-type.
		        		if (!text.equals(value.getDefaultText()) ) {
		        			String serviceType = DomUtil.text(baseElement, "service-type");
		        			if (text.equals(serviceType)) {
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
