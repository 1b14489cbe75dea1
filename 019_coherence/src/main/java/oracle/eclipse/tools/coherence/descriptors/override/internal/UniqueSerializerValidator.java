/*
 * Checks that a serializer id is unique. The inherited check rejects an id repeated in the sibling
 * list, ignoring case. This class also rejects an id equal to the id attribute of any child under
 * cluster-config/serializers in the project's base override document.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;

public class UniqueSerializerValidator extends UniqueValueValidationService {

	@Override
	protected boolean isUniqueValue(Value<?> value) {
		
		boolean isUnique = super.isUniqueValue(value);
		if (isUnique) {
			String text = value.text();
			if (text != null) {
				Element modelElement = value.element();
				IProject project = modelElement.adapt(IProject.class);
		        org.w3c.dom.Element baseParent = CoherenceOverrideService.getElement(project, "cluster-config/serializers");		        
		        if (baseParent != null) {
		        	for (org.w3c.dom.Element baseElement : DomUtil.elements(baseParent)) {
	        			// A value equal to the default text is never reported against the base
	        			// document.
	        			if (!text.equals(value.getDefaultText()) ) {	        				
	        				// Serializers are matched by their id attribute, not by a child
	        				// element's text. The comparison is case-sensitive.
	        				String id = baseElement.getAttribute("id");
	        				if (text.equals(id)) {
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
