/*
 * Maps named editors to Eclipse workbench help context ids and attaches those ids to SWT controls.
 * Each constant builds its full id once in its constructor, and apply hands that id to the
 * workbench help system.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

enum HelpContext
{
    PAGE_DEFINITION_EDITOR("PageDefinitionEditor"); //$NON-NLS-1$

    private String id;

    HelpContext(String id)
    {
        // The short name gets a fixed prefix, so PAGE_DEFINITION_EDITOR ends up with the id
        // "oracle.eclipse.tools.adf.view.ui.PageDefinitionEditor".
        this.id = "oracle.eclipse.tools.adf.view.ui." + id; //$NON-NLS-1$
    }

    public String getId()
    {
        return id;
    }

    public void apply(final Control control)
    {
        // Any exception is logged rather than thrown, for example the IllegalStateException
        // PlatformUI.getWorkbench raises when no workbench is running, so the caller can still
        // finish building the control without help attached.
        try
        {
            IWorkbenchHelpSystem hs = PlatformUI.getWorkbench().getHelpSystem();
            hs.setHelp(control, getId());
        }
        catch (Exception e)
        {
            DTRTViewUIUtil.log(e);
        }
    }
}
