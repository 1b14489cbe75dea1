/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.Collections;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.FormDef;
import org.eclipse.sapphire.ui.forms.FormPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/** A composite showing a form over an element: its definition's content, else the element's properties. */
public class SapphireForm extends Composite
{
    private final Element element;
    private final FormPart part;

    public SapphireForm( final Composite parent, final Element element, final DefinitionLoader.Reference<FormDef> definition )
    {
        super( parent, SWT.NONE );
        this.element = element;
        this.part = new FormPart();
        this.part.init( null, element, Collections.<String,String>emptyMap() );
        setLayout( new FillLayout() );
        final FormDef def = definition == null ? null : definition.resolve();
        if( def != null && def.xml() != null ) new DefinitionForm( this.part, def ).render( this, element );
        else new PropertiesForm( this, element );
    }

    public Element element()
    {
        return this.element;
    }

    public FormPart part()
    {
        return this.part;
    }

    @Override
    public void dispose()
    {
        this.part.dispose();
        super.dispose();
    }
}
