package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.emf.ecore.EObject;

public abstract class EAttributeDecoratingProperty<O extends IObject, D extends EObject>
extends EAttributeProperty<O> {

	protected EAttributeDecoratingProperty(final String label) {
		super(label);
	}

	/**
	 * This method should be implemented to return only an existing instance of
	 * <code>D</code> without creating a new one if the <code>create</code>
	 * parameter is <code>false</code>
	 */
	@Override
	protected abstract D toEObject(O object, boolean create);

}
