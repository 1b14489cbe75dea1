/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

/** The part of a master-details editor page; its outline is the one its definition gives, when it gives one. */
public class MasterDetailsEditorPagePart extends FormPart
{
    private MasterDetailsContentNodePart root;
    private org.w3c.dom.Element outlineDefinition;
    private MasterDetailsContentNodePart selection;

    public MasterDetailsContentNodePart outline()
    {
        if( this.root == null )
        {
            this.root = new MasterDetailsContentNodePart();
            this.root.definition = this.outlineDefinition;
            this.root.init( this, getModelElement(), null );
        }
        return this.root;
    }

    /** The outline element of the page's definition. */
    public void setOutlineDefinition( final org.w3c.dom.Element definition )
    {
        this.outlineDefinition = definition;
    }

    /** The node selected in the outline; the root when none is. */
    public MasterDetailsContentNodePart selection()
    {
        return this.selection != null ? this.selection : outline();
    }

    /** Selects the node and tells the page's listeners. */
    public void select( final MasterDetailsContentNodePart node )
    {
        this.selection = node;
        broadcast( new org.eclipse.sapphire.Event() );
    }
}
