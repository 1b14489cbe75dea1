/*
 * Converts a component type enum constant into its display name for showing in the UI.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop.wizardpages;

import oracle.eclipse.tools.application.common.services.variables.ComponentGenerationInfo;

import org.eclipse.core.databinding.conversion.Converter;

public class ComponentTypeToComponentTypeDisplayNameConverter extends Converter {

	public ComponentTypeToComponentTypeDisplayNameConverter() {
		super(ComponentGenerationInfo.ComponentType.class, String.class);
	}

	public Object convert(Object fromObject) {
		// Null passes through as null, so getDisplayName is never called on a missing value.
		if (fromObject == null){
			return null;
		}
		return ((ComponentGenerationInfo.ComponentType)fromObject).getDisplayName();
	}
}
