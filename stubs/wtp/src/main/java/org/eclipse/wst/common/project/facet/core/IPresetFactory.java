/* Stand-in for the Web Tools Platform project facet framework: only what the callers use. */
package org.eclipse.wst.common.project.facet.core;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public interface IPresetFactory {
	String CONTEXT_KEY_FIXED_FACETS = "CONTEXT_KEY_FIXED_FACETS";
	String CONTEXT_KEY_PRIMARY_RUNTIME = "CONTEXT_KEY_PRIMARY_RUNTIME";

	PresetDefinition createPreset(String presetId, Map<String, Object> context) throws CoreException;
}
