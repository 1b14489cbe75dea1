/* Stand-in for the Web Tools Platform Java EE facets: only what the callers use. */
package org.eclipse.jst.common.project.facet.core.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jst.common.project.facet.WtpUtils;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public final class JavaFacetUtil {
	private JavaFacetUtil() {
	}

	public static String getCompilerLevel(IProject project) {
		return JavaCore.create(project).getOption(JavaCore.COMPILER_COMPLIANCE, true);
	}

	public static void setCompilerLevel(IProject project, IProjectFacetVersion fv) {
		IJavaProject jp = JavaCore.create(project);
		String level = fv.getVersionString();
		jp.setOption(JavaCore.COMPILER_COMPLIANCE, level);
		jp.setOption(JavaCore.COMPILER_SOURCE, level);
		jp.setOption(JavaCore.COMPILER_CODEGEN_TARGET_PLATFORM, level);
	}

	/** Installs the Java facet: Java nature, a src folder and the output folder unless the project has source folders (whose output it keeps), the JRE container unless the project has one, and the compiler level. */
	public static final class InstallDelegate implements IDelegate {
		public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
			WtpUtils.addNatures(project);
			IJavaProject jp = JavaCore.create(project);
			List<IClasspathEntry> cp = new ArrayList<>(Arrays.asList(jp.getRawClasspath()));
			boolean hasSource = false;
			for (IClasspathEntry e : cp) {
				hasSource |= e.getEntryKind() == IClasspathEntry.CPE_SOURCE && !e.getPath().equals(project.getFullPath());
			}
			cp.removeIf(e -> e.getEntryKind() == IClasspathEntry.CPE_SOURCE && e.getPath().equals(project.getFullPath()));
			String srcName = "src";
			String outName = "build/classes";
			if (config instanceof org.eclipse.wst.common.frameworks.datamodel.IDataModel) {
				org.eclipse.wst.common.frameworks.datamodel.IDataModel m = (org.eclipse.wst.common.frameworks.datamodel.IDataModel) config;
				srcName = m.getStringProperty(org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider.SOURCE_FOLDER_NAME);
				outName = m.getStringProperty(org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider.DEFAULT_OUTPUT_FOLDER_NAME);
			} else if (config instanceof org.eclipse.jst.common.project.facet.core.JavaFacetInstallConfig) {
				org.eclipse.jst.common.project.facet.core.JavaFacetInstallConfig c = (org.eclipse.jst.common.project.facet.core.JavaFacetInstallConfig) config;
				srcName = c.getSourceFolders().isEmpty() ? srcName : c.getSourceFolders().get(0).toString();
				outName = c.getDefaultOutputFolder().toString();
			}
			if (!hasSource) {
				IFolder src = project.getFolder(srcName);
				if (!src.exists()) {
					org.eclipse.wst.common.componentcore.internal.resources.VirtualFolder.mkdirs(src, monitor);
				}
				cp.add(0, JavaCore.newSourceEntry(src.getFullPath()));
			}
			IClasspathEntry jre = JavaCore.newContainerEntry(JavaRuntime.newDefaultJREContainerPath());
			if (cp.stream().noneMatch(e -> e.getEntryKind() == IClasspathEntry.CPE_CONTAINER && e.getPath().segment(0).equals(JavaRuntime.JRE_CONTAINER))) {
				cp.add(jre);
			}
			jp.setRawClasspath(cp.toArray(new IClasspathEntry[0]), hasSource ? jp.getOutputLocation() : project.getFullPath().append(outName), monitor);
			setCompilerLevel(project, fv);
		}
	}

	/** A version change that needs no work in the project files. */
	public static final class NoOpDelegate implements IDelegate {
		public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) {
		}
	}
}
