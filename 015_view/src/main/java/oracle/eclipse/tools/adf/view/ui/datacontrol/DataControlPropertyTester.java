/*
 * Answers the expression properties canCreateDataControl and canUpdateStructure for a receiver
 * that resolves to a structure source. It builds a temporary initialized context, asks it for the
 * matching command type and disposes it. It reports true when such a command exists. For
 * canUpdateStructure it also asks the plugin's object locator whether the source has an updateable
 * structure. Any other property name, an unresolved receiver, or a failed or uninitialized context
 * gives false.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateStructureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.object.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.view.ADFPlugin;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;

public class DataControlPropertyTester extends PropertyTester {

	private static final String PROP_CAN_CREATE_DATA_CONTROL = "canCreateDataControl"; //$NON-NLS-1$
	private static final String PROP_CAN_UPDATE_STRUCTURE = "canUpdateStructure"; //$NON-NLS-1$

	public DataControlPropertyTester() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		IStructure.IStructureSource source = DataControlUtil.getSource(receiver);
		if (source != null) {
			// Determine command type for specified property.
			Class<? extends ICommand> commandType;
			if (PROP_CAN_CREATE_DATA_CONTROL.equals(property)) {
				commandType = ICreateDataControlCommand.class;
			} else if (PROP_CAN_UPDATE_STRUCTURE.equals(property)) {
				commandType = IUpdateStructureCommand.class;
			} else {
				commandType = null;
			}
			if (commandType != null) {
				IDataControlContext context;
				// A failure while building the context makes the test answer false instead of
				// throwing out of the property check.
				try {
					context = DataControlUtil.createInitializedContext(source);
				} catch (Exception e) {
					context = null;
				}
				if ((context != null) && context.isInitialized()) {
					ICommand command = context.createCommand(commandType);
					// The context is only needed to see whether the command can be created, so it
					// is disposed before the command is examined.
					context.dispose();
					if (command != null) {
						boolean result = true;
						if (PROP_CAN_UPDATE_STRUCTURE.equals(property)) {
							 IObjectLocator objectLocator = ADFPlugin.getObjectLocator();
							 // With no object locator available, result stays true, so only the
							 // command's existence decides.
							 if (objectLocator != null) {
								 IProject project = source.getResource().getProject();
								 if (DTRTUtil.isModelProject(project)) {
									 result = objectLocator.hasUpdateableStructure(source);
								 } else {
									 // Outside a model project, the lookup is scoped to the EAR
									 // project found for the source's project.
									 result = objectLocator.hasUpdateableStructure(DTRTUtil.getEARProject(project), source);
								 }
							 }
						}
						 return result;
					}
				}
			}
		}
		return false;
	}
}
