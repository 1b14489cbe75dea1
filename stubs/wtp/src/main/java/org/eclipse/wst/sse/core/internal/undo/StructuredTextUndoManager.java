/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.undo;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;

/**
 * Records the text changes of the connected document as commands on an EMF command stack: the
 * changes between beginRecording and endRecording become one compound command.
 */
public class StructuredTextUndoManager implements IStructuredTextUndoManager, IDocumentListener {
	private final BasicCommandStack stack = new BasicCommandStack();
	private IDocumentSelectionMediator mediator;
	private IDocument document;
	private boolean enabled = true;
	private boolean replaying;
	private CompoundCommand compound;
	private int depth;
	private String removed;

	/** One text replacement that can be undone and redone. */
	private final class TextCommand extends AbstractCommand {
		private final int offset;
		private final String oldText;
		private final String newText;

		TextCommand(int offset, String oldText, String newText) {
			super("Text change");
			this.offset = offset;
			this.oldText = oldText;
			this.newText = newText;
		}

		protected boolean prepare() { return true; }
		public void execute() {
		}

		public void undo() { apply(offset, newText.length(), oldText); }
		public void redo() { apply(offset, oldText.length(), newText); }

		private void apply(int off, int len, String text) {
			replaying = true;
			try {
				document.replace(off, len, text);
				if (mediator != null) {
					mediator.undoOperationSelectionChanged(new UndoDocumentEvent(document, off, text.length()));
				}
			} catch (BadLocationException e) {
				throw new IllegalStateException(e);
			} finally {
				replaying = false;
			}
		}
	}

	public void connect(IDocumentSelectionMediator m) {
		mediator = m;
		document = m.getDocument();
		document.addDocumentListener(this);
	}

	public void disconnect(IDocumentSelectionMediator m) {
		if (document != null) {
			document.removeDocumentListener(this);
		}
		mediator = null;
		document = null;
	}

	public void documentAboutToBeChanged(DocumentEvent e) {
		try {
			removed = e.getDocument().get(e.getOffset(), e.getLength());
		} catch (BadLocationException x) {
			removed = "";
		}
	}

	public void documentChanged(DocumentEvent e) {
		if (!enabled || replaying) {
			return;
		}
		TextCommand c = new TextCommand(e.getOffset(), removed, e.getText() == null ? "" : e.getText());
		if (compound != null) {
			compound.append(c);
		} else {
			stack.execute(c);
		}
	}

	public void beginRecording(Object requester) { beginRecording(requester, null); }

	public void beginRecording(Object requester, String label) {
		if (depth++ == 0) {
			compound = new CompoundCommand(label);
		}
	}

	public void endRecording(Object requester) {
		if (depth > 0 && --depth == 0) {
			CompoundCommand c = compound;
			compound = null;
			if (!c.isEmpty()) {
				stack.execute(c.unwrap());
			}
		}
	}

	public void enableUndoManagement() { enabled = true; }
	public void disableUndoManagement() { enabled = false; }
	public boolean undoable() { return stack.canUndo(); }
	public boolean redoable() { return stack.canRedo(); }
	public void undo() { stack.undo(); }
	public void redo() { stack.redo(); }
	public CommandStack getCommandStack() { return stack; }
}
