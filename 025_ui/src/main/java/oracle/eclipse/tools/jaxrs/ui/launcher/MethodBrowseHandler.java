/*
 * Serves a Sapphire browse action by opening the method dialog on the current element and
 * returning the chosen method's path, or null when the dialog ends without OK.
 */
package oracle.eclipse.tools.jaxrs.ui.launcher;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;

public class MethodBrowseHandler extends BrowseActionHandler {

	@Override
	protected String browse(Presentation context) {
		
		Element modelElement = getModelElement();		

		MethodDialog dialog = new MethodDialog(((SwtPresentation) context).shell(), modelElement);
		
        if( dialog.open() == IDialogConstants.OK_ID )
        {
            return dialog.getPathUrl();
        }

        return null;
	}

}
