package oracle.eclipse.tools.adf.dtrt.object;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

/**
 * An ADF design-time object (page definition, binding, data control, structure ...). Its URI
 * identifies it in its context, so that it can be found again after a reset.
 */
public interface IObject extends ITypedDescribable, IDisposable, Comparable<IObject> {

	String getId();

	URI getURI();

	/**
	 * @return the parent, <code>null</code> for a root object.
	 */
	IObject getParent();

	boolean isDisposed();

	/**
	 * @return <code>true</code> when the object was removed from its model.
	 */
	boolean isDeleted();
}
