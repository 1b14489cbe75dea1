/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.model.ModelManagerImpl;

/** The ids models are shared under. */
public class FileBufferModelManager {
	private static final FileBufferModelManager INSTANCE = new FileBufferModelManager();

	public static FileBufferModelManager getInstance() { return INSTANCE; }

	public String calculateId(IFile file) { return ModelManagerImpl.getInstance().calculateId(file); }
}
