package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;

/**
 * A describable element wrapping another object. The descriptor reads {@link #getLabel()},
 * {@link #getToolTipText()} and {@link #getImageData()}, which subclasses override.
 */
public abstract class BaseDescribableDecorator<T> extends BaseDescribable implements IAdaptable {

	private T decoratedObject;
	private String label;

	protected BaseDescribableDecorator(T decoratedObject) {
		this(decoratedObject, null);
	}

	protected BaseDescribableDecorator(T decoratedObject, String label) {
		this.decoratedObject = decoratedObject;
		this.label = label;
	}

	public final T getDecoratedObject() {
		return this.decoratedObject;
	}

	@Override
	public void dispose() {
		this.decoratedObject = null;
		this.label = null;
		super.dispose();
	}

	/**
	 * Replaces the decorated object, e.g. by the one a reload made.
	 */
	protected void setDecoratedObject(T decoratedObject) {
		this.decoratedObject = decoratedObject;
	}

	protected String getLabel() {
		return this.label;
	}

	protected void setLabel(String label) {
		this.label = label;
	}

	protected String getToolTipText() {
		return null;
	}

	protected ImageManager.IImageData getImageData() {
		return null;
	}

	@Override
	protected BaseDescriptor createDescriptor() {
		return new BaseDescriptor() {
			@Override
			public String getLabel() {
				return BaseDescribableDecorator.this.getLabel();
			}

			@Override
			public String getToolTipText() {
				return BaseDescribableDecorator.this.getToolTipText();
			}

			@Override
			public ImageManager.IImageData getImageData() {
				return BaseDescribableDecorator.this.getImageData();
			}
		};
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Object getAdapter(Class adapter) {
		return adapter != null ? doGetAdapter(adapter) : null;
	}

	/**
	 * Returns the decorated object when it is of the requested type, then asks it when it is
	 * adaptable, then the platform adapter manager.
	 */
	protected Object doGetAdapter(Class<?> adapter) {
		T object = getDecoratedObject();
		if (object == null) {
			return null;
		}
		if (adapter.isInstance(object)) {
			return object;
		}
		if (adapter.isInstance(this)) {
			return this;
		}
		Object result = object instanceof IAdaptable ? ((IAdaptable) object).getAdapter(adapter) : null;
		return result != null ? result : Platform.getAdapterManager().getAdapter(object, adapter);
	}

	protected final int baseDecoratorHashCode() {
		return 31 * getClass().hashCode() + (this.decoratedObject == null ? 0 : this.decoratedObject.hashCode());
	}

	protected final boolean baseDecoratorEquals(Object obj) {
		if (this == obj) {
			return true;
		}
		return obj != null && obj.getClass() == getClass()
				&& DTRTUtil.equals(this.decoratedObject, ((BaseDescribableDecorator<?>) obj).decoratedObject);
	}
}
