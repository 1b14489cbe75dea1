package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The SetCommand class is used to set the value of a property of a
 * binding object.
 * 
 */
public final class SetCommand extends SetCommandImpl {

	/**
	 * @param context The command stack object.
	 * 
	 */
	public SetCommand(IPageDefinitionContext context) {
		super(context);
	}

	@Override
	protected SetCommand instantiate() {
		return new SetCommand((IPageDefinitionContext)this.getCommandStack());
	}

	@Override
	public SetCommandImpl setObject(IObject object) {
		// Only IBaseObject facades are accepted, because getObject casts to IBaseObject and
		// doSetValue calls eGet and eSet on it.
		assert object == null || object instanceof IBaseObject;
		return super.setObject(object);
	}

	public IBaseObject getObject() { 
		return (IBaseObject) super.getObject();
	}

	@Override
	public SetCommandImpl setProperty(IDescribable property) {
		// Only DescribableEStructuralFeature properties are accepted, because doSetValue reads the
		// EMF feature from the decorated object.
		assert property == null || property instanceof DescribableEStructuralFeature;
		return super.setProperty(property);
	}

	public DescribableEStructuralFeature getProperty()
	{
		return (DescribableEStructuralFeature) super.getProperty();
	}

	/**
	 * Sets the property value. The first time it is called, the value before
	 * execution is recorded and the property change is handled.
	 * 
	 * @param value The value to set.
	 * @param monitor The progress monitor.
	 */
	protected void doSetValue(Object value, IProgressMonitor monitor) {
		final IBaseObject baseObject = this.getObject();
		final EStructuralFeature feature = this.getProperty().getDecoratedObject();
		// Later calls, as in undo and redo, set the value only; the original value is kept from
		// the first call.
		if(this.isValueBeforeExecutionSet()) {
			baseObject.eSet(feature, value);
		} else {
			// The old value is read before eSet; reading it afterwards would record the new value.
			final Object valueBeforeExecution = baseObject.eGet(feature);
			baseObject.eSet(feature, value);
			// The property change is handled on the first set only; later sets do not handle it.
			baseObject.handlePropertyChange();
			this.initializeValueBeforeExecution(valueBeforeExecution);
		}
	}
}
