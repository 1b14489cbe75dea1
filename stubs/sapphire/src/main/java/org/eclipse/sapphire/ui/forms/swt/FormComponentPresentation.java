/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.ui.forms.FormComponentPart;
import org.eclipse.swt.widgets.Composite;

/** The presentation of a form component in a composite; render() draws it. */
public class FormComponentPresentation extends SwtPresentation
{
    private final Composite composite;

    public FormComponentPresentation( final FormComponentPart part, final SwtPresentation parent, final Composite composite )
    {
        super( part, parent, composite.getShell() );
        this.composite = composite;
    }

    @Override
    public FormComponentPart part()
    {
        return (FormComponentPart) super.part();
    }

    public Composite composite()
    {
        return this.composite;
    }

    @Override
    public void render()
    {
        final org.eclipse.sapphire.ui.forms.DialogDef def = part() instanceof org.eclipse.sapphire.ui.forms.DialogPart ? ( (org.eclipse.sapphire.ui.forms.DialogPart) part() ).definition() : null;
        if( def != null && def.xml() != null && part().getLocalModelElement() != null ) new DefinitionForm( part(), def ).render( this.composite, part().getLocalModelElement() );
        else if( part().getLocalModelElement() != null ) new PropertiesForm( this.composite, part().getLocalModelElement() );
    }
}
