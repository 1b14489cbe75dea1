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

/**
 * A property page showing a form over the element given to init (its definition's content, else
 * the element's properties) and the form's validation; OK saves the element's resource.
 */
public class SapphirePropertyPage extends PropertyPage
{
    private Element element;
    private Composite composite;
    private FormDef definition;

    protected void init( final Element element, final DefinitionLoader.Reference<FormDef> definition )
    {
        this.element = element;
        this.definition = definition == null ? null : definition.resolve();
        if( this.composite != null && ! this.composite.isDisposed() ) render();
    }

    private void render()
    {
        if( this.definition == null || this.definition.xml() == null )
        {
            new PropertiesForm( this.composite, this.element );
            return;
        }
        final org.eclipse.sapphire.ui.forms.FormPart part = new org.eclipse.sapphire.ui.forms.FormPart();
        part.init( null, this.element, null );
        final DefinitionForm form = new DefinitionForm( part, this.definition );
        form.render( this.composite, this.element ).addListener( SWT.Dispose, e -> part.dispose() );
        form.report( this, this.composite, this.element );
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
        if( this.element != null ) render();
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
