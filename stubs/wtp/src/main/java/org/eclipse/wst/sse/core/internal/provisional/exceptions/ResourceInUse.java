/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional.exceptions;

public class ResourceInUse extends Exception {
	private static final long serialVersionUID = 1L;

	public ResourceInUse() {
	}

	public ResourceInUse(String message) {
		super(message);
	}
}
