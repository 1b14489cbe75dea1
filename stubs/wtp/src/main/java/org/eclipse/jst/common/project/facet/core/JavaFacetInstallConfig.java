/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.common.project.facet.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.ActionConfig;

/** The source folders and output folder of a Java facet install. */
public class JavaFacetInstallConfig extends ActionConfig {
	private final List<IPath> sourceFolders = new ArrayList<>();
	private final IPath defaultOutputFolder = new Path("build/classes");

	public JavaFacetInstallConfig() {
		sourceFolders.add(new Path("src"));
	}

	public List<IPath> getSourceFolders() { return sourceFolders; }

	public void setSourceFolders(List<IPath> folders) {
		sourceFolders.clear();
		sourceFolders.addAll(folders);
	}

	public IPath getDefaultOutputFolder() { return defaultOutputFolder; }
}
