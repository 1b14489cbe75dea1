/* Stand-in for the Web Tools Platform data model framework: only what the callers use. */
package org.eclipse.wst.common.frameworks.internal.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

/** Creating a plain project: its name and, when not the default one, its location. */
public class ProjectCreationDataModelProviderNew extends AbstractDataModelProvider {
	public static final String PROJECT_NAME = "IProjectCreationPropertiesNew.PROJECT_NAME";
	public static final String PROJECT_LOCATION = "IProjectCreationPropertiesNew.PROJECT_LOCATION";

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(PROJECT_NAME);
		s.add(PROJECT_LOCATION);
		return s;
	}
}
