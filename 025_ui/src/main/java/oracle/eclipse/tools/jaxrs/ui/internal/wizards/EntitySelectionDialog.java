/*
 * Shows a resizable dialog where the user picks entity classes from a JPA project, seeded with
 * names already chosen. An embedded EntitiesPageComposite shows the list and sends "Entities
 * Changed" events. On each event the dialog revalidates and copies the composite's current
 * selection into selectedEntityNames, which getSelectedEntities later returns. OK stays disabled
 * and an error message shows while nothing is selected.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.ui.jpa.EntitiesPageComposite;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 *  This dialog will display the list of eligible Entity classes to expose
 *  in the JAX-RS service.
 *  @see EntitiesPageComposite
 */
public class EntitySelectionDialog extends TitleAreaDialog {
	
	private List<String> selectedEntityNames = null;
	private EntitiesPageComposite entitiesComposite = null;
	private String jpaProjectName;
	
	public EntitySelectionDialog(Shell parentShell, List<String> existingEntityNames, String jpaProjectName) {
		super(parentShell);
		// Adds RESIZE to the inherited shell style so the entity list can be enlarged.
		this.setShellStyle(getShellStyle() | SWT.RESIZE);
		// Stores the caller's list as given; the first change event replaces it with the
		// composite's selection.
		selectedEntityNames = existingEntityNames;
		this.jpaProjectName = jpaProjectName;
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.EntitySelectionDialog_selectEntitiesTitle);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		setMessage(Messages.EntitySelectionDialog_entitiesMessageTitle);
		
		entitiesComposite = new EntitiesPageComposite(composite, SWT.NONE, selectedEntityNames, jpaProjectName);
		GridData compositeLayoutData = new GridData(GridData.FILL_BOTH);
		entitiesComposite.setLayoutData(compositeLayoutData);
		// JFace builds the dialog area before the button bar, so at this point only the error
		// message takes effect and the OK button is not there yet.
		validateEntities();
		// Registered after the first validation, so only later user changes trigger revalidation.
		entitiesComposite.addPropertyChangeListener(new EntitiesSelectionListener());

		return composite;
	}
	@Override
	protected Control createButtonBar(Composite parent) {
		Control ret = super.createButtonBar(parent);
		// Sets the first OK state from the starting list, because the validation run in
		// createDialogArea found no button; for example, an empty or null list leaves OK disabled.
		boolean enabled = selectedEntityNames != null && selectedEntityNames.size() > 0;
		getButton(OK).setEnabled(enabled);
		return ret;
	}
	
	List<String> getSelectedEntities() {
		// Read-only view of whichever list was stored last, either the constructor's or the latest
		// selection.
		return Collections.unmodifiableList(selectedEntityNames);
	}
	
	private boolean validateEntities() {
		boolean noErrors = true;
		List<String> selectedEntities = entitiesComposite.getSelectedEntities();
		if (selectedEntities == null || selectedEntities.size() == 0) {
			setErrorMessage(Messages.EntitySelectionDialog_selectEntitiesError);
			noErrors = false;
		} else {
			setErrorMessage(null);
		}
		Button button = getButton(IDialogConstants.OK_ID);
		// Null while the dialog area is being built, before createButtonBar runs.
		if(button != null) {
			button.setEnabled(noErrors);
		}
		return false;
	}

	private class EntitiesSelectionListener implements PropertyChangeListener {
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals(
					"Entities Changed")) { //$NON-NLS-1$
				validateEntities();
				// Runs after validation, so the stored selection matches the state the OK button
				// and error message were just set for.
				selectedEntityNames = entitiesComposite.getSelectedEntities();
			}
		}
	}	
}
