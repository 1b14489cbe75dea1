/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional;

public interface INodeAdapterFactory {
	INodeAdapter adapt(INodeNotifier target);
	boolean isFactoryForType(Object type);
	void release();
	INodeAdapterFactory copy();
}
