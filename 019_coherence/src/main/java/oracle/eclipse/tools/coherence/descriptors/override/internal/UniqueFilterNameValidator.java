/*
 * Checks that a filter name is unique. The inherited check rejects a name repeated in the same
 * list, ignoring case. This class also rejects a name equal to the filter-name text of any child
 * under cluster-config/filters in the project's base override document, which it gets from
 * CoherenceOverrideService.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;

public class UniqueFilterNameValidator extends UniqueValueValidationService {

	@Override
	protected boolean isUniqueValue(Value<?> value) {
		// The base document is read only when the list check passed, so a name repeated in the
		// list returns false without it.
		boolean isUnique = super.isUniqueValue(value);
		if (isUnique) {
			String text = value.text();
			if (text != null) {
				Element modelElement = value.element();
				IProject project = modelElement.adapt(IProject.class);
		        org.w3c.dom.Element baseParent = CoherenceOverrideService.getElement(project, "cluster-config/filters");
		        if( baseParent != null ) {
		        	for (org.w3c.dom.Element baseElement : DomUtil.elements(baseParent)) {
		        		// The comparison is case-sensitive, unlike the list check. A value that
		        		// matches the property's default text is never flagged against the base
		        		// document.
		        		if (!text.equals(value.getDefaultText()) ) {
		        			String filterName = DomUtil.text(baseElement, "filter-name");
		        			if (text.equals(filterName)) {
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
