/* Stand-in for the Web Tools Platform HTML core: only what the callers use. */
package org.eclipse.wst.html.core.internal.htmlcss;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsp.core.internal.util.FacetModuleCoreSupport;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/** The model of a file a page links to: the URL is resolved against the page. */
public class URLModelProvider {
	public IStructuredModel getModelForRead(IStructuredModel baseModel, String url) throws IOException {
		if (baseModel == null || baseModel.getBaseLocation() == null || url == null || url.contains(":")) {
			return null;
		}
		IPath p = FacetModuleCoreSupport.resolve(new Path(baseModel.getBaseLocation()), url);
		IFile f = p == null || p.segmentCount() < 2 ? null : ResourcesPlugin.getWorkspace().getRoot().getFile(p);
		try {
			return f == null || !f.exists() ? null : StructuredModelManager.getModelManager().getModelForRead(f);
		} catch (CoreException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
