/*
 * Stand-in for EMF's diagnostic dialog (org.eclipse.emf.common.ui): shows a diagnostic and
 * its children in a JFace error dialog.
 */
package org.eclipse.emf.common.ui.dialogs;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

public class DiagnosticDialog
{
  public static int open(Shell parent, String title, String message, Diagnostic diagnostic)
  {
    return ErrorDialog.openError(parent, title, message, BasicDiagnostic.toIStatus(diagnostic));
  }
}
