/*
 * Supplies an empty SWT composite as the options panel for a library provider operation, so this
 * install action shows no settings of its own.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import org.eclipse.jst.common.project.facet.ui.libprov.LibraryProviderOperationPanel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class JaxrsInstallActionPanel extends LibraryProviderOperationPanel {

    @Override
    public Control createControl(Composite parent) {
        return new Composite(parent, SWT.NONE);
    }

}
