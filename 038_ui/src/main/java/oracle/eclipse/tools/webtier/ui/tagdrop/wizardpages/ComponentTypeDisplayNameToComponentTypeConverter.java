/*
 * Turns a component type's display name back into its enum constant. It does this with a linear
 * scan over all constants, the inverse of the type-to-name converter.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages;

import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo;

import org.eclipse.core.databinding.conversion.Converter;

public class ComponentTypeDisplayNameToComponentTypeConverter extends Converter {

	public ComponentTypeDisplayNameToComponentTypeConverter() {
		super(String.class, ComponentGenerationInfo.ComponentType.class);
	}

	public Object convert(Object fromObject) {
		String displayName = (String) fromObject;
		
		ComponentGenerationInfo.ComponentType[] comps = ComponentGenerationInfo.ComponentType.values();
		for (int i = 0; i < comps.length; i++) {
			// The match is exact and case-sensitive. If two constants shared a display name, the
			// first in declaration order would win.
			if (comps[i].getDisplayName().equals(displayName)) {
				return comps[i];
			}
		}		
		// A string that matches no constant's display name converts to null rather than failing.
		return null;
	}
}
