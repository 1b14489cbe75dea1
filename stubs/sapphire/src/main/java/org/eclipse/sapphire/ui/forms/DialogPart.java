/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import java.util.Map;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.ISapphirePart;

/** The part of a dialog over an element. */
public class DialogPart extends FormPart
{
    private DialogDef definition;

    public void init( final ISapphirePart parent, final Element element, final DialogDef definition, final Map<String,String> params )
    {
        this.definition = definition;
        init( parent, element, params );
    }

    public DialogDef definition()
    {
        return this.definition;
    }

    public void initialize()
    {
    }

    public org.eclipse.swt.graphics.Color getBackgroundColor()
    {
        return null;
    }

    public void setFocus( final String property )
    {
    }

    public String getLabel()
    {
        return this.definition == null ? "" : this.definition.getLabel();
    }
}
