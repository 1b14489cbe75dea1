/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.undo;

import org.eclipse.emf.common.command.CommandStack;

public interface IStructuredTextUndoManager {
	void connect(IDocumentSelectionMediator mediator);
	void disconnect(IDocumentSelectionMediator mediator);
	void beginRecording(Object requester);
	void beginRecording(Object requester, String label);
	void endRecording(Object requester);
	void enableUndoManagement();
	void disableUndoManagement();
	boolean undoable();
	boolean redoable();
	void undo();
	void redo();
	CommandStack getCommandStack();
}
