/*
 * Opens the newKeypairDialog definition, loaded from the definition file tied to KeystoreDialog,
 * on the given model element, with no behaviour of its own.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireDialog;
import org.eclipse.swt.widgets.Shell;

public class NewKeypairDialog extends SapphireDialog 
{
	
	public NewKeypairDialog( Shell shell , Element modelElement ) 
	{
		super(shell, modelElement, DefinitionLoader.sdef(KeystoreDialog.class).dialog("newKeypairDialog"));
	}

}
