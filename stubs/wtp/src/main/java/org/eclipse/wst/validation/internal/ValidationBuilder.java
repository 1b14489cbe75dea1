/* Stand-in for the Web Tools Platform validation framework: only what the callers use. */
package org.eclipse.wst.validation.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.validation.ValidationFramework;

/** The validation builder: validates the files a build changed, or all on a full build. */
public class ValidationBuilder extends IncrementalProjectBuilder {
	protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor) throws CoreException {
		IResourceDelta delta = kind == FULL_BUILD ? null : getDelta(getProject());
		if (delta == null) {
			ValidationFramework.getDefault().validate(new IProject[] { getProject() }, true, true, monitor);
		} else {
			List<IFile> files = new ArrayList<>();
			delta.accept(d -> {
				if (d.getResource() instanceof IFile && d.getKind() != IResourceDelta.REMOVED) {
					files.add((IFile) d.getResource());
				}
				return true;
			});
			ValidationFramework.getDefault().validate(getProject(), files, true, monitor);
		}
		return null;
	}
}
