/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.editor;

import org.eclipse.ui.IEditorInput;
import org.eclipse.wst.server.core.IServerWorkingCopy;

public interface IServerEditorPartInput extends IEditorInput {
	IServerWorkingCopy getServer();
	boolean isServerReadOnly();
}
