/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional;

public abstract class AbstractAdapterFactory implements INodeAdapterFactory {
	private final Object adapterKey;
	private boolean shouldRegisterAdapter;

	public AbstractAdapterFactory() {
		this(null, true);
	}

	public AbstractAdapterFactory(Object adapterKey) {
		this(adapterKey, true);
	}

	public AbstractAdapterFactory(Object adapterKey, boolean registerAdapters) {
		this.adapterKey = adapterKey;
		this.shouldRegisterAdapter = registerAdapters;
	}

	public INodeAdapter adapt(INodeNotifier target) {
		INodeAdapter a = target == null ? null : target.getExistingAdapter(adapterKey);
		if (a == null && target != null) {
			a = createAdapter(target);
			if (a != null && shouldRegisterAdapter) {
				target.addAdapter(a);
			}
		}
		return a;
	}

	protected abstract INodeAdapter createAdapter(INodeNotifier target);

	public Object getAdapterKey() { return adapterKey; }
	protected void setShouldRegisterAdapter(boolean register) { shouldRegisterAdapter = register; }
	public boolean isFactoryForType(Object type) { return type == adapterKey || (type != null && type.equals(adapterKey)); }
	public void release() {
	}
	public INodeAdapterFactory copy() { return this; }
}
