/*
 * Property whose value lives in an EMF attribute of an EObject obtained from the decorated object
 * through toEObject. The value type comes from the attribute's instance class. Reads pass
 * create=false and fall back to the default when there is no EObject or the attribute is null.
 * Writes pass create=true. The default comes from an alternate property when one is given, else
 * from the attribute's own default.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public abstract class EAttributeProperty<O extends IObject>
extends BaseObjectProperty<O> {

	protected EAttributeProperty(final String label) {
		super(label);
	}

	public abstract EAttribute getEAttribute();

	@Override
	public final Class<?> getType() {
		return ObjectPropertyUtil.toType(getEAttribute().getEType().getInstanceClass());
	}

	protected abstract EObject toEObject(O object, boolean create);

	@Override
	protected void validateValue(final MultiStatus multiStatus, final IOEPEContext context, final IObject object,
			final Object value) throws Exception {
		super.validateValue(multiStatus, context, object, value);
		// Ecore checks run after the base validation and can be skipped per value by overriding
		// validateEcore.
		if (validateEcore(value)) {
			ObjectPropertyUtil.validateValue(multiStatus, object, this, getEAttribute(), value);
		}
	}

	protected boolean validateEcore(final Object value) {
		return true;
	}

	@Override
	protected final Object doGetValue(final IOEPEContext context, final O object) {
		final EObject eObject = toEObject(object, false);
		Object value = null;
		if (eObject != null) {
			value = eObject.eGet(getEAttribute());
		}
		// A null from eGet counts as unset, so the default is returned and cached as the value.
		if (value == null) {
			value = getDefaultValue(context, object);
		}
		return value;
	}

	@Override
	protected final Object doGetDefaultValue(final IOEPEContext context, final O object) {
		// The alternate property's getValue applies that property's own cache and type check to
		// the same object.
		final EAttributeProperty<O> alternateDefaultProperty = doGetDefaultValueEAttributeProperty(context, object);
		return alternateDefaultProperty != null ?
				alternateDefaultProperty.getValue(context, object) :
					getEAttribute().getDefaultValue();
	}

	protected EAttributeProperty<O> doGetDefaultValueEAttributeProperty(final IOEPEContext context, final O object) {
		return null;
	}

	@Override
	protected final void doSetValue(final IContextCommand command, final O object, final Object value) throws Exception {
		DTRTUtil.setValue(toEObject(object, true), getEAttribute(), value);
	}

}
