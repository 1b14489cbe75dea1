package oracle.eclipse.tools.weblogic.scripting.ui.internal;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.console.IConsoleDocumentPartitioner;
import org.eclipse.ui.console.TextConsole;
import org.eclipse.ui.internal.console.IOConsoleViewer;
import org.eclipse.ui.progress.UIJob;

public class WLSTConsoleViewer extends IOConsoleViewer {

	private ArrayList<String> history = new ArrayList<String>();
	private int index = -1;
	private String lastRecall = "";

	private static HashMap<String, String> autoCompletionMap = new HashMap<String, String>();

	static {
		autoCompletionMap.put("cd", "(\'#\')");
		autoCompletionMap.put("help", "()");
		autoCompletionMap.put("ls", "()");
		autoCompletionMap.put("exit(", ")");
		autoCompletionMap.put("connect(", "\'weblogic\', \'#\', \'t3://localhost:7001\')");

	}

	public WLSTConsoleViewer(Composite parent, TextConsole console) {
		super(parent, console);

	}

	// if the text typed after the last prompt (right angle bracket) is a known
	// WLST command, append its completion text ('#' marks the caret position)
	void doAutoCompletion() {
		IDocument doc = getDocument();
		int n = doc.getLength() - 1;
		try {
			StringBuilder sb = new StringBuilder();
			char c = doc.getChar(n);
			// find last WLST input line
			while (c != '>') {
				sb.insert(0, doc.getChar(n));
				c = doc.getChar(--n);
			}
			String key = sb.toString().trim();
			final String val = autoCompletionMap.get(key);
			if (val != null) {
				String textToAppend = autoCompletionMap.get(key);
				final int caretOffset = (textToAppend.indexOf("#") > 0 ? textToAppend.indexOf("#") : textToAppend.length());
				final int offset = getTextWidget().getCaretOffset();
				int line = doc.getLineOfOffset(offset);
				int totalLines = doc.getNumberOfLines();
				if (line < totalLines - 1) {
					return;
				}
				doc.replace(offset, 0, textToAppend.replace("#", ""));
				UIJob job = new UIJob("") {

					@Override
					public IStatus runInUIThread(IProgressMonitor arg0) {
						getTextWidget().setFocus();
						getTextWidget().setCaretOffset(offset + caretOffset);
						return Status.OK_STATUS;
					}

				};
				job.schedule(100);
			}
		} catch (BadLocationException e) {
			// not a problem
		}
	}

	@Override
	protected void createControl(Composite parent, int styles) {
		super.createControl(parent, styles);

		StyledText text = getTextWidget();

		text.addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent e) {

			}

			@Override
			public void keyPressed(KeyEvent e) {

				String text = null;
				if (e.keyCode == SWT.ARROW_UP) {
					if (index > 0) {
						index--;
						if (history.size() > 0) {
							text = history.get(index);
							recall(text);
						}
					}
					revealEndOfDocument();
					e.doit = false;
				} else if (e.keyCode == SWT.ARROW_DOWN) {
					if (index < history.size()) {
						index++;
						if (index <= history.size() - 1) {
							text = history.get(index);
							recall(text);
						}
					}
					revealEndOfDocument();
					e.doit = false;
				} else if (e.keyCode == SWT.BS) {
					// back space
				} else {
					doAutoCompletion();
				}
			}

			private void recall(String text) {
				if (text == null)
					return;
				IDocument doc = getDocument();
				int length = doc.getLength();

				// only works at the end of doc - replaces the previously recalled text
				try {
					getDocument().replace(length - WLSTConsoleViewer.this.lastRecall.length(),
							WLSTConsoleViewer.this.lastRecall.length(),
							text);
					WLSTConsoleViewer.this.lastRecall = text;
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});

		TextTransfer textTransfer = TextTransfer.getInstance();
		int ops = DND.DROP_COPY | DND.DROP_MOVE;
		Transfer[] transfers = new Transfer[] { textTransfer };
		DropTarget target = new DropTarget(getTextWidget(), ops);
		target.setTransfer(transfers);
		target.addDropListener(new DropTargetAdapter() {
			// This method is called when the mouse is dragged over the DropTarget
			// When the operation changes, the operation can be set to the desired DND.DROP_NONE, DND.DROP_COPY,
			// DND.DROP_LINK, DND.DROP_MOVE, DND.DROP_DEFAULT Set it to DND.DROP_NONE if the desired operation is not
			// supported.
			@Override
			public void dragEnter(DropTargetEvent event) {
				if (event.detail == DND.DROP_DEFAULT) {
					if ((event.operations & DND.DROP_COPY) != 0) {
						event.detail = DND.DROP_COPY;
					} else {
						event.detail = DND.DROP_NONE;
					}
				}

			}

			// This method is called when a different operation is selected
			// by the user but the mouse hasn't moved.
			@Override
			public void dragOperationChanged(DropTargetEvent arg0) {

			}

			@Override
			public void dragLeave(DropTargetEvent arg0) {

			}

			// This method is called when the mouse is hovering over the DropTarget
			@Override
			public void dragOver(DropTargetEvent arg0) {
			}

			// This method is called when the mouse is released over the DropTarget;
			// the dropped text is inserted at the caret if it is on the last line
			@Override
			public void drop(DropTargetEvent event) {
				if (textTransfer.isSupportedType(event.currentDataType)) {
					String text = (String) event.data;
					IDocument doc = getDocument();
					try {
						final int offset = getTextWidget().getCaretOffset();
						int line = doc.getLineOfOffset(offset);
						int totalLines = doc.getNumberOfLines();
						if (line < totalLines - 1) {
							return;
						}
						doc.replace(offset, 0, text);
						UIJob job = new UIJob("") {

							@Override
							public IStatus runInUIThread(IProgressMonitor arg0) {
								getTextWidget().setFocus();
								getTextWidget().setCaretOffset(offset + text.length());
								return Status.OK_STATUS;
							}

						};
						job.schedule(100);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		});

	}

	@Override
	protected void revealEndOfDocument() {
		super.revealEndOfDocument();
		StyledText text = getTextWidget();
		text.setCaretOffset(text.getCharCount());
	}

	@Override
	protected void handleVerifyEvent(VerifyEvent e) {
		// if a carriage return, capture user's last command string
		// so it can be used for recall (up/down arrow keys)

		lastRecall = "";
		IConsoleDocumentPartitioner partitioner = (IConsoleDocumentPartitioner) getDocument().getDocumentPartitioner();
		if (!partitioner.isReadOnly(e.start)) {
			String[] legalLineDelimiters = getDocument().getLegalLineDelimiters();
			boolean isCarriageReturn = false;
			for (int i = 0; i < legalLineDelimiters.length; i++) {
				if (e.text.equals(legalLineDelimiters[i])) {
					isCarriageReturn = true;
					break;
				}
			}
			if (isCarriageReturn) {
				StyledText text = getTextWidget();
				int lineCnt = text.getLineCount();
				String lastLine = text.getLine(lineCnt - 1);
				int n = lastLine.indexOf('>');
				if (n > 0) {
					// extract WLST command
					String line = lastLine.substring(n + 1).trim();

					// add command to the history array
					// used for recall (up/down arrow)
					history.add(line);
					index = history.size();
				}
			}
		}
		super.handleVerifyEvent(e);

	}
}
