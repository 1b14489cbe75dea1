/*
 * Stand-in for PyDev's Python editor: a plain text editor for .py files.
 */
package org.python.pydev.editor;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.TextEditor;

public class PyEdit extends TextEditor
{
  public IDocument getDocument()
  {
    return getDocumentProvider().getDocument(getEditorInput());
  }

  public ISourceViewer getPySourceViewer()
  {
    return getSourceViewer();
  }
}
