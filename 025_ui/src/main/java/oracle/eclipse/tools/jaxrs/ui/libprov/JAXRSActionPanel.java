package oracle.eclipse.tools.jaxrs.ui.libprov;

import org.eclipse.jst.common.project.facet.ui.libprov.LibraryProviderOperationPanel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Provides an empty action panel for the library provider operation.
 */

public class JAXRSActionPanel extends LibraryProviderOperationPanel 
{
	@Override
	public Control createControl(Composite parent)
	{
		// An empty composite satisfies the panel contract, so the library provider operation shows
		// no controls.
		return new Composite(parent, SWT.NONE);
	}

}
