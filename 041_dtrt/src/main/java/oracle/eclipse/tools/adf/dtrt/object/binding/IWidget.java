package oracle.eclipse.tools.adf.dtrt.object.binding;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

/**
 * A component that can be created in a page and bound to an object.
 */
public interface IWidget extends ITypedDescribable, IDisposable {

	String getId();

	/**
	 * @return the object the widget is created for (data control object, task flow ...).
	 */
	Object forObject();

	boolean isDisposed();
}
