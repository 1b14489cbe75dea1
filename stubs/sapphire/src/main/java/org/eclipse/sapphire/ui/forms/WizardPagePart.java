/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

/** A page of a wizard part. */
public class WizardPagePart extends FormPart
{
    public String getLabel()
    {
        return getModelElement() == null ? "" : getModelElement().type().getLabel( false, org.eclipse.sapphire.modeling.CapitalizationType.TITLE_STYLE, false );
    }

    public String getDescription()
    {
        return "";
    }
}
