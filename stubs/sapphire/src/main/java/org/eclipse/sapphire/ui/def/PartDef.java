/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.def;

/** A named user interface definition: the definition file and the id in it. */
public class PartDef
{
    private final String sdef;
    private final String id;

    public PartDef( final String sdef, final String id )
    {
        this.sdef = sdef;
        this.id = id;
    }

    public String getId()
    {
        return this.id;
    }

    public String getLabel()
    {
        return this.id != null ? this.id : this.sdef;
    }
}
