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

/** A dialog showing a form over an element; OK runs performOkOperation. */
public class SapphireDialog extends Dialog
{
    private final Element element;
    private final DialogPart part;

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
        new PropertiesForm( composite, this.element );
        return composite;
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
