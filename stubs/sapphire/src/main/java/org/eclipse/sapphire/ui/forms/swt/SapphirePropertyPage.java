/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.FormDef;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.dialogs.PropertyPage;

/** A property page showing a form over the element given to init; OK saves the element's resource. */
public class SapphirePropertyPage extends PropertyPage
{
    private Element element;
    private Composite composite;

    protected void init( final Element element, final DefinitionLoader.Reference<FormDef> definition )
    {
        this.element = element;
        if( this.composite != null && ! this.composite.isDisposed() ) new PropertiesForm( this.composite, element );
    }

    public Element element()
    {
        return this.element;
    }

    @Override
    protected Control createContents( final Composite parent )
    {
        this.composite = new Composite( parent, SWT.NONE );
        this.composite.setLayout( new FillLayout() );
        if( this.element != null ) new PropertiesForm( this.composite, this.element );
        return this.composite;
    }

    @Override
    public boolean performOk()
    {
        if( this.element != null )
        {
            try
            {
                this.element.resource().save();
            }
            catch( Exception e )
            {
                org.eclipse.sapphire.Sapphire.log( e );
                return false;
            }
        }
        return true;
    }
}
