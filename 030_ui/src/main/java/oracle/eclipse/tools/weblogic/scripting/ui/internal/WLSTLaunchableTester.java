/*
 * Answers whether the receiver belongs to a project with the WLST facet. The receiver can be an
 * editor input, a PyDev navigator file or a workspace file. The property, arguments and expected
 * value are ignored. Any other receiver, a project without facets, or a CoreException gives false.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.internal;

import oracle.eclipse.tools.weblogic.scripting.internal.WlsScriptingPlugin;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.python.pydev.navigator.elements.PythonFile;

public class WLSTLaunchableTester extends PropertyTester {

	public WLSTLaunchableTester() {

	}

	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {

		IProject p = null;
		if (receiver instanceof FileEditorInput) {
			FileEditorInput fi = (FileEditorInput) receiver;
			p = fi.getFile().getProject();
		} else if (receiver instanceof PythonFile) {
			PythonFile f = (PythonFile) receiver;
			// Assumes the navigator element wraps a workspace file.
			p = ((IFile) f.getActualObject()).getProject();
		} else if (receiver instanceof IFile) {
			IFile f = (IFile) receiver;
			p = f.getProject();
		}

		if (p != null) {
			try {
				// create returns null for a project without facets, so the null check covers plain
				// projects.
				IFacetedProject fp = ProjectFacetsManager.create(p);
				if (fp != null && fp.hasProjectFacet(WlsScriptingPlugin.FACET_WLST))
					return true;
				return false;
			} catch (CoreException e) {
				return false;
			}

		} else {
			return false;
		}
	}
}
