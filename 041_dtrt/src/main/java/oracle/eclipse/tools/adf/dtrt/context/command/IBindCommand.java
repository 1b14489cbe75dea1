package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;

/**
 * Creates or binds a component of a page with a widget.
 */
public interface IBindCommand extends IContextCommand {

	/**
	 * Takes part in the binding (user interface, options ...).
	 */
	interface IBindCommandParticipant {
	}

	/**
	 * @param widget
	 *            the widget to create or bind.
	 */
	IBindCommand setWidget(IWidget widget);

	IWidget getWidget();

	IBindCommand setParticipant(IBindCommandParticipant participant);

	IBindCommandParticipant getParticipant();

	/**
	 * @return the start and the end of the region of the page changed by the command.
	 */
	int[] getChangeRegion();
}
