/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.Collections;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.DialogDef;
import org.eclipse.sapphire.ui.forms.DialogPart;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog showing a form over an element (its definition's content, else the element's
 * properties); OK, enabled while what it shows has no error, runs performOkOperation.
 */
public class SapphireDialog extends Dialog
{
    private final Element element;
    private final DialogPart part;
    private DefinitionForm form;

    public SapphireDialog( final Shell shell, final Element element, final DefinitionLoader.Reference<DialogDef> definition )
    {
        super( shell );
        this.element = element;
        this.part = new DialogPart();
        this.part.init( null, element, definition == null ? null : definition.resolve(), Collections.<String,String>emptyMap() );
    }

    public Element element()
    {
        return this.element;
    }

    public DialogPart part()
    {
        return this.part;
    }

    @Override
    protected void configureShell( final Shell shell )
    {
        super.configureShell( shell );
        shell.setText( this.part.getLabel() );
    }

    @Override
    protected Control createDialogArea( final Composite parent )
    {
        final Composite composite = (Composite) super.createDialogArea( parent );
        final DialogDef definition = this.part.definition();
        if( definition != null && definition.xml() != null )
        {
            this.form = new DefinitionForm( this.part, definition );
            this.form.render( composite, this.element );
            final org.eclipse.swt.widgets.Label message = new org.eclipse.swt.widgets.Label( composite, org.eclipse.swt.SWT.WRAP );
            message.setLayoutData( new org.eclipse.swt.layout.GridData( org.eclipse.swt.SWT.FILL, org.eclipse.swt.SWT.CENTER, true, false ) );
            DefinitionForm.follow( message, this.element, () -> message.setText( this.form.validation().message() ) );
        }
        else new PropertiesForm( composite, this.element );
        return composite;
    }

    @Override
    protected void createButtonsForButtonBar( final Composite parent )
    {
        super.createButtonsForButtonBar( parent );
        if( this.form == null ) return;
        final Runnable update = () ->
        {
            final org.eclipse.swt.widgets.Button ok = getButton( OK );
            if( ok != null && ! ok.isDisposed() ) ok.setEnabled( this.form.validation().severity() != org.eclipse.sapphire.modeling.Status.Severity.ERROR );
        };
        DefinitionForm.follow( parent, this.element, update );
    }

    @Override
    protected void okPressed()
    {
        if( performOkOperation() ) super.okPressed();
    }

    protected boolean performOkOperation()
    {
        return true;
    }

    @Override
    public boolean close()
    {
        this.part.dispose();
        return super.close();
    }
}
