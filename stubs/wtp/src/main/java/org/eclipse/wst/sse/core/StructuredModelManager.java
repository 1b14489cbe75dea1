/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core;

import org.eclipse.wst.sse.core.internal.model.ModelManagerImpl;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;

public final class StructuredModelManager {
	private StructuredModelManager() {
	}

	public static IModelManager getModelManager() {
		return ModelManagerImpl.getInstance();
	}
}
