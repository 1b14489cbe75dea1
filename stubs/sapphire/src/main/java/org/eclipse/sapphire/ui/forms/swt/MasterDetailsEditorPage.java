/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;

/** An editor page with an outline of the model and the form of the selected node. */
public class MasterDetailsEditorPage
{
    private final MasterDetailsEditorPagePart part;
    private final Outline outline = new Outline();

    public MasterDetailsEditorPage( final MasterDetailsEditorPagePart part )
    {
        this.part = part;
    }

    public MasterDetailsEditorPagePart part()
    {
        return this.part;
    }

    public Outline outline()
    {
        return this.outline;
    }

    public static final class Outline
    {
        private Object selection;

        public void setSelection( final Object selection )
        {
            this.selection = selection;
        }

        public Object getSelection()
        {
            return this.selection instanceof ISelection ? this.selection : this.selection;
        }
    }
}
