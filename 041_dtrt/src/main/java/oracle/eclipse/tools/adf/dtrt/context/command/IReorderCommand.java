package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Moves an element of a many-valued property of an object.
 */
public interface IReorderCommand extends IObjectPropertyCommand {

	/**
	 * @param position
	 *            the new index, or {@link oracle.eclipse.tools.adf.dtrt.util.DTRTUtil#POSITION_UP} or
	 *            {@link oracle.eclipse.tools.adf.dtrt.util.DTRTUtil#POSITION_DOWN}.
	 */
	IReorderCommand setNewPosition(int position);

	int getNewPosition();
}
