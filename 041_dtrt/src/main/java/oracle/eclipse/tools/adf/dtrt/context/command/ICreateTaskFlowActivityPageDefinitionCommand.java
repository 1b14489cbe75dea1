package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Creates the page definition of a task flow activity.
 */
public interface ICreateTaskFlowActivityPageDefinitionCommand extends IContextCommand {

	ICreateTaskFlowActivityPageDefinitionCommand setActivity(Object activity) throws IllegalStateException;
}
