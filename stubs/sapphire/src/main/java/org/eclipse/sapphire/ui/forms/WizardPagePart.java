/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.ui.def.PartDef;

/** A page of a wizard part: its definition gives its title, description and content. */
public class WizardPagePart extends FormPart
{
    private PartDef definition;

    public void setDefinition( final PartDef definition )
    {
        this.definition = definition;
    }

    /** The page's definition; null when the wizard has none. */
    public PartDef definition()
    {
        return this.definition;
    }

    public String getLabel()
    {
        if( this.definition != null ) return this.definition.getLabel();
        return getModelElement() == null ? "" : getModelElement().type().getLabel( false, org.eclipse.sapphire.modeling.CapitalizationType.TITLE_STYLE, false );
    }

    public String getDescription()
    {
        return this.definition == null ? "" : this.definition.xml().getAttribute( "description" );
    }
}
