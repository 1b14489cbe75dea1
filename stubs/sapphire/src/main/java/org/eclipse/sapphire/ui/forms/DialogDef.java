/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.ui.def.PartDef;

public class DialogDef extends PartDef
{
    public DialogDef( final String sdef, final String id, final org.w3c.dom.Element xml )
    {
        super( sdef, id, xml );
    }

    /** The property to focus first (none in the stand-in). */
    public Setting getInitialFocus()
    {
        return new Setting( null );
    }

    public static final class Setting
    {
        private final String content;

        Setting( final String content )
        {
            this.content = content;
        }

        public String content()
        {
            return this.content;
        }
    }
}
