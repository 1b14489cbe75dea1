/*
 * Builds set commands for one fixed object and EMF feature in a given context, so callers only
 * supply the new value. Each create call asks the context for a fresh ISetCommand and wraps the
 * feature in DescribableEStructuralFeature, the property type that
 * PageDefinitionObjectSetCommandHandler accepts. The command is returned without being executed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;

import org.eclipse.emf.ecore.EStructuralFeature;

public class SetCommandFactory {
	private final IOEPEExecutableContext context;
	private final IBaseObject eObject;
	private final EStructuralFeature feature;

	public SetCommandFactory(final IOEPEExecutableContext context, final IBaseObject eObject,
			final EStructuralFeature feature) {
		this.context = context;
		this.eObject = eObject;
		this.feature = feature;
	}

	public ICommand create(final Object newValue) {
		final ISetCommand command = context.createCommand(ISetCommand.class);
		// A new feature wrapper is made for each command, and the value is stored as given, null
		// included.
		command.setObject(eObject).setProperty(new DescribableEStructuralFeature(feature)).setValue(newValue);
		return command;
	}

	public IOEPEExecutableContext getContext() {
		return context;
	}
}
