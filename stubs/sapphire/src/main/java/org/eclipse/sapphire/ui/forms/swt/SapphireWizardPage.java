/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.forms.WizardPagePart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A wizard page showing the form of its page part (its definition's content, else the element's
 * properties); complete when what it shows validates.
 */
public class SapphireWizardPage extends WizardPage
{
    private final WizardPagePart part;
    private DefinitionForm form;

    public SapphireWizardPage( final WizardPagePart part )
    {
        super( "page" );
        this.part = part;
        setTitle( part.getLabel() );
        setDescription( part.getDescription() );
    }

    public WizardPagePart part()
    {
        return this.part;
    }

    @Override
    public void createControl( final Composite parent )
    {
        final Element element = this.part.getModelElement();
        final Composite composite = new Composite( parent, SWT.NONE );
        composite.setLayout( new org.eclipse.swt.layout.FillLayout() );
        if( this.part.definition() != null )
        {
            this.form = new DefinitionForm( this.part, this.part.definition() );
            this.form.render( composite, element );
        }
        else new PropertiesForm( composite, element );
        setControl( composite );
        final FilteredListener<PropertyContentEvent> listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                if( ! composite.isDisposed() ) composite.getDisplay().asyncExec( () -> { if( ! composite.isDisposed() ) update(); } );
            }
        };
        element.attach( listener );
        composite.addListener( SWT.Dispose, e -> element.detach( listener ) );
        update();
    }

    private void update()
    {
        final Status status = this.form != null ? this.form.validation() : this.part.getModelElement().validation();
        setErrorMessage( status.severity() == Status.Severity.ERROR ? status.message() : null );
        setMessage( status.severity() == Status.Severity.WARNING ? status.message() : null, WARNING );
        setPageComplete( status.severity() != Status.Severity.ERROR );
    }
}
