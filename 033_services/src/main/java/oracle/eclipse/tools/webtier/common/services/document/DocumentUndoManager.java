/*
 * Implements IDocumentUndoManager with no behaviour at all. Listener, connect, compound-change,
 * limit, undo and redo calls do nothing, undoable and redoable report false, and getUndoContext
 * returns null, so code using this manager never finds undo history to act on.
 */
package oracle.eclipse.tools.webtier.common.services.document;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.text.undo.IDocumentUndoListener;
import org.eclipse.text.undo.IDocumentUndoManager;

public class DocumentUndoManager implements IDocumentUndoManager {

	public void addDocumentUndoListener(IDocumentUndoListener listener) {
	}

	public void removeDocumentUndoListener(IDocumentUndoListener listener) {
	}

	public IUndoContext getUndoContext() {
		return null;
	}

	public void commit() {
	}

	public void connect(Object client) {
	}

	public void disconnect(Object client) {
	}

	public void beginCompoundChange() {
	}

	public void endCompoundChange() {
	}

	public void setMaximalUndoLevel(int undoLimit) {
	}

	public void reset() {
	}

	public boolean undoable() {
		return false;
	}

	public boolean redoable() {
		return false;
	}

	public void undo() throws ExecutionException {
	}

	public void redo() throws ExecutionException {
	}

	public void transferUndoHistory(IDocumentUndoManager manager) {
	}

}
