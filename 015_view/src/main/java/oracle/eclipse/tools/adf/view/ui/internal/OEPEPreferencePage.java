/*
 * Preference page with a single checkbox, bound to the plug-in's preference store. The workbench
 * calls init first, which attaches the store, and then createFieldEditors builds the checkbox. The
 * FieldEditorPreferencePage base then loads the value into the checkbox and writes it back to that
 * store.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page holder for OEPE preferences.
 */
public class OEPEPreferencePage extends FieldEditorPreferencePage implements
		IWorkbenchPreferencePage {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {

		setPreferenceStore(Activator.getDefault().getPreferenceStore());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors
	 * ()
	 */
	protected void createFieldEditors() {

		// The checkbox reads and writes its boolean under this key in the store set in init, so
		// anything that checks this preference must use the same key.
		BooleanFieldEditor doNotShowInfoDialog = new BooleanFieldEditor(
				"OEPE::DTRT::CommonEditor::HideReloadInfoDialog", //$NON-NLS-1$
				Messages.oepePreferencePageShowReloadInfoDialog,
				getFieldEditorParent());

		addField(doNotShowInfoDialog);
	}
}
