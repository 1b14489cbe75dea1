/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.ui.def.PartDef;

public class WizardDef extends PartDef
{
    public WizardDef( final String sdef, final String id, final org.w3c.dom.Element xml )
    {
        super( sdef, id, xml );
    }
}
