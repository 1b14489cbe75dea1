/* Stand-in for the Web Tools Platform Java EE export: only what the callers use. */
package org.eclipse.jst.j2ee.application.internal.operations;

import java.io.File;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.internal.archive.operations.JavaEEComponentExportOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/** Exporting a component: which one, where to, with sources or not, for which runtime. */
public class J2EEComponentExportDataModelProvider extends AbstractDataModelProvider {
	public static final String PROJECT_NAME = "IJ2EEComponentExportDataModelProperties.PROJECT_NAME";
	public static final String COMPONENT = "IJ2EEComponentExportDataModelProperties.COMPONENT";
	public static final String ARCHIVE_DESTINATION = "IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION";
	public static final String EXPORT_SOURCE_FILES = "IJ2EEComponentExportDataModelProperties.EXPORT_SOURCE_FILES";
	public static final String OVERWRITE_EXISTING = "IJ2EEComponentExportDataModelProperties.OVERWRITE_EXISTING";
	public static final String RUNTIME = "IJ2EEComponentExportDataModelProperties.RUNTIME";
	public static final String OPTIMIZE_FOR_SPECIFIC_RUNTIME = "IJ2EEComponentExportDataModelProperties.OPTIMIZE_FOR_SPECIFIC_RUNTIME";

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		for (String p : new String[] { PROJECT_NAME, COMPONENT, ARCHIVE_DESTINATION, EXPORT_SOURCE_FILES, OVERWRITE_EXISTING, RUNTIME, OPTIMIZE_FOR_SPECIFIC_RUNTIME }) {
			s.add(p);
		}
		return s;
	}

	public Object getDefaultProperty(String name) {
		if (EXPORT_SOURCE_FILES.equals(name) || OVERWRITE_EXISTING.equals(name) || OPTIMIZE_FOR_SPECIFIC_RUNTIME.equals(name)) {
			return Boolean.FALSE;
		}
		if (COMPONENT.equals(name) && isPropertySet(PROJECT_NAME)) {
			IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(getStringProperty(PROJECT_NAME));
			return ComponentCore.createComponent(p);
		}
		if (PROJECT_NAME.equals(name) && isPropertySet(COMPONENT)) {
			return ((IVirtualComponent) getProperty(COMPONENT)).getProject().getName();
		}
		return super.getDefaultProperty(name);
	}

	public IStatus validate(String name) {
		if (ARCHIVE_DESTINATION.equals(name)) {
			String d = getStringProperty(ARCHIVE_DESTINATION);
			if (d.isEmpty()) {
				return new Status(IStatus.ERROR, "org.eclipse.jst.j2ee", "Enter the destination of the archive.");
			}
			if (new File(d).isDirectory()) {
				return new Status(IStatus.ERROR, "org.eclipse.jst.j2ee", d + " is a folder.");
			}
			if (new File(d).exists() && !getBooleanProperty(OVERWRITE_EXISTING)) {
				return new Status(IStatus.ERROR, "org.eclipse.jst.j2ee", d + " exists: check Overwrite existing file to replace it.");
			}
		}
		if (COMPONENT.equals(name) && getProperty(COMPONENT) == null) {
			return new Status(IStatus.ERROR, "org.eclipse.jst.j2ee", "Select a project to export.");
		}
		return super.validate(name);
	}

	public IDataModelOperation getDefaultOperation() { return new JavaEEComponentExportOperation(model); }
}
