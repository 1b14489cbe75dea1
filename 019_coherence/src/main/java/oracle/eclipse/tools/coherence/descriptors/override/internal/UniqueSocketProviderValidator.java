/*
 * Checks that a socket provider id is unique. The inherited check rejects an id repeated in the
 * sibling list, ignoring case. This class also rejects an id equal to the id attribute of any
 * child under cluster-config/socket-providers in the project's base override document.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.CoherenceOverrideService;
import oracle.eclipse.tools.util.DomUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;

public class UniqueSocketProviderValidator extends UniqueValueValidationService {

	/**
	 * The path is relative to the base override document that CoherenceOverrideService.getElement
	 * resolves for the project.
	 */
	private static final String PATH_SOCKET_PROVIDERS = "cluster-config/socket-providers";

	@Override
	protected boolean isUniqueValue(Value<?> value) {		
		boolean isUnique = super.isUniqueValue(value);
		
		if (isUnique) {
			String text = value.text();
			
			if (text != null) {
				Element modelElement = value.element();
				IProject project = modelElement.adapt(IProject.class);		        
				org.w3c.dom.Element baseParent = CoherenceOverrideService.getElement(project, PATH_SOCKET_PROVIDERS);
				if( baseParent != null ) {
		        
					for (org.w3c.dom.Element baseElement : DomUtil.elements(baseParent)) {
						// The default text is exempt. Any other id fails on an exact,
						// case-sensitive match with a base provider's id attribute.
						if (!text.equals(value.getDefaultText()) ) {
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
