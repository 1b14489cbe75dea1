/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

/** The part of a master-details editor page. */
public class MasterDetailsEditorPagePart extends FormPart
{
    private MasterDetailsContentNodePart root;

    public MasterDetailsContentNodePart outline()
    {
        if( this.root == null )
        {
            this.root = new MasterDetailsContentNodePart();
            this.root.init( this, getModelElement(), null );
        }
        return this.root;
    }
}
