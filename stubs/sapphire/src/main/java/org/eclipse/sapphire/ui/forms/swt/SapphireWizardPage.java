/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.forms.WizardPagePart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.widgets.Composite;

/**
 * A wizard page showing the form of its page part (its definition's content, else the element's
 * properties), scrolled where it is taller than its dialog; complete when what it shows validates.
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
        final ScrolledComposite scrolled = new ScrolledComposite( parent, SWT.V_SCROLL );
        final Composite composite = new Composite( scrolled, SWT.NONE );
        composite.setLayout( new org.eclipse.swt.layout.FillLayout() );
        if( this.part.definition() != null )
        {
            this.form = new DefinitionForm( this.part, this.part.definition() );
            this.form.render( composite, element );
        }
        else new PropertiesForm( composite, element );
        // the page asks for its whole size; one taller than the dialog the screen allows scrolls
        scrolled.setContent( composite );
        scrolled.setExpandHorizontal( true );
        scrolled.setExpandVertical( true );
        scrolled.setMinSize( composite.computeSize( SWT.DEFAULT, SWT.DEFAULT ) );
        final Runnable fit = () -> scrolled.setMinSize( composite.computeSize( scrolled.getClientArea().width, SWT.DEFAULT ) );
        scrolled.addListener( SWT.Resize, e -> fit.run() );
        setControl( scrolled );
        final FilteredListener<PropertyContentEvent> listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                // what the page shows may have changed with the model (other terms chosen): it scrolls over its new height
                if( ! composite.isDisposed() ) composite.getDisplay().asyncExec( () -> { if( ! composite.isDisposed() ) { update(); fit.run(); } } );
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
