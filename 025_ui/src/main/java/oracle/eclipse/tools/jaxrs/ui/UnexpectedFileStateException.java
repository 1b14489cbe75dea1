/*
 * Reports that a resource was found read-only or writable when the other state was expected. The
 * message binds the file name, the found state and the expected state, in that order.
 */
package oracle.eclipse.tools.jaxrs.ui;

import org.eclipse.core.resources.IResource;

public final class UnexpectedFileStateException extends Exception
{
	private static final long serialVersionUID = 1L;

	public enum FileState
	{
		READ_ONLY, WRITABLE
	};

	public UnexpectedFileStateException(
		IResource file, FileState expected, FileState found)
	{
		super(Messages.bind(Messages.unexpected_file_state_failure_msg,
			new Object[] { file.getName(), found, expected }));
	}
}
