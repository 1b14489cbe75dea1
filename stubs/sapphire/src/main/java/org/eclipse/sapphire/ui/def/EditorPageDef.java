/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.def;

public class EditorPageDef extends PartDef
{
    public EditorPageDef( final String sdef, final String id, final org.w3c.dom.Element xml )
    {
        super( sdef, id, xml );
    }
}
