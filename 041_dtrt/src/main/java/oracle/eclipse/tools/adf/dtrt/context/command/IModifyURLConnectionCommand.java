/*
 * Configures the change through two chained calls, one for the connection to modify and one for
 * its new URL string.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;

/**
 * Changes the URL of a connection.
 */
public interface IModifyURLConnectionCommand extends IContextCommand {

	IModifyURLConnectionCommand setURLConnectionToModify(IURLConnection connection);

	/**
	 * Neither value has a getter in this interface.
	 */
	IModifyURLConnectionCommand setURL(String url);
}
