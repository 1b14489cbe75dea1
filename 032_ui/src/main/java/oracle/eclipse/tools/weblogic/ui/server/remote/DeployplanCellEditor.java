/*
 * Provides the table cell editor for a deploy plan path: a label shows the value and the '...'
 * button opens a workspace chooser for the plan file. The value is a filesystem path string. It
 * starts empty and is emptied again by the label's Delete menu entry. The label shows it only when
 * it names an existing regular file.
 */
package oracle.eclipse.tools.weblogic.ui.server.remote;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

class DeployplanCellEditor extends DialogCellEditor {

	Label deployPlanName;

	public DeployplanCellEditor(Composite parent) {
		super(parent, SWT.NONE);

		// Initially there is no deploy plan
		doSetValue("");
	}

	// Label's Context Menu - Create a Action item to delete the current content.
	protected Control createContents(final Composite cell) {
		Composite comp = cell;
		deployPlanName = new Label(comp, SWT.LEFT);
		deployPlanName.setFont(comp.getFont());
		deployPlanName.setBackground(comp.getBackground());

		// Context menu
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// Keeps the Delete action, added once below, in the menu every time the menu is shown.
		menuMgr.setRemoveAllWhenShown(false);
		Menu menu = menuMgr.createContextMenu(deployPlanName);
		deployPlanName.setMenu(menu);

		// Add the Delete action.
		Action act1 = new Action() {
			public void run() {
				// Resets the value to empty; updateContents then blanks the label.
				doSetValue("");
			}
		};
		act1.setText("Delete");
		menuMgr.add(act1);

		return deployPlanName;
	}

	// update the label with new text.
	protected void updateContents(Object value) {
		super.updateContents(value);

		if (deployPlanName == null)
			return;

		String text = "";

		if (value != null) {
			text = value.toString();
			// A missing path or a directory shows as blank, e.g. "" or a deleted plan; a null
			// value leaves the label text as it was.
			File f = new File(text);
			if (f.exists() && f.isFile())
				deployPlanName.setText(text);
			else
				deployPlanName.setText("");
		}
	}

	// when the user clicks the '...' button, open a Dialog allowing users to
	// make a selection
	protected Object openDialogBox(Control cellEditorWindow) {
		WorkbenchContentProvider contentProvider = new WorkbenchContentProvider();
		WorkbenchLabelProvider labelProvider = new WorkbenchLabelProvider();
		IResource input = ResourcesPlugin.getWorkspace().getRoot();

		SelectDeploymentPlanDialog dialog = new SelectDeploymentPlanDialog(
				cellEditorWindow.getShell(), labelProvider, contentProvider);
		dialog.setInput(input);

		if (dialog.open() == Window.OK) {
			Object firstResult = dialog.getFirstResult();

			if (!(firstResult instanceof IFile)) {
				return null;
			}

			IResource r = (IResource) firstResult;

			// Uses the file's filesystem location; portable form uses '/' separators, so on
			// Windows C:\ws\p\plan.xml becomes C:/ws/p/plan.xml.
			IPath path = new Path(r.getLocation().toString());

			return path.toPortableString();

		}
		// Null on cancel or on a non-file selection; DialogCellEditor then leaves the cell value
		// unchanged.
		return null;
	}

}
