/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import java.util.Collections;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ExecutableElement;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.WizardDef;
import org.eclipse.sapphire.ui.forms.WizardPagePart;
import org.eclipse.sapphire.ui.forms.WizardPart;

/** A wizard over an element: one page per page part; finish executes the element when it is an operation. */
public class SapphireWizard<M extends Element> extends Wizard
{
    private M element;
    private final WizardPart part = new WizardPart();
    private DefinitionLoader.Reference<WizardDef> definition;

    public SapphireWizard( final M element, final DefinitionLoader.Reference<WizardDef> definition )
    {
        init( element, definition );
    }

    public SapphireWizard( final org.eclipse.sapphire.ElementType type, final DefinitionLoader.Reference<WizardDef> definition )
    {
        @SuppressWarnings( "unchecked" ) final M element = (M) type.instantiate();
        init( element, definition );
    }

    protected SapphireWizard()
    {
    }

    protected void init( final M element, final DefinitionLoader.Reference<WizardDef> definition )
    {
        this.element = element;
        this.definition = definition;
        this.part.init( null, element, definition == null ? null : definition.resolve(), Collections.<String,String>emptyMap() );
        setWindowTitle( this.part.getLabel() );
        setNeedsProgressMonitor( true );
    }

    public M element()
    {
        return this.element;
    }

    public WizardPart part()
    {
        return this.part;
    }

    @Override
    public void addPages()
    {
        for( WizardPagePart page : this.part.getPages() ) addPage( new SapphireWizardPage( page ) );
    }

    @Override
    public boolean performFinish()
    {
        if( this.element instanceof ExecutableElement )
        {
            final Status status = ( (ExecutableElement) this.element ).execute( new org.eclipse.sapphire.modeling.ProgressMonitor() );
            if( status != null && status.severity() == Status.Severity.ERROR )
            {
                org.eclipse.jface.dialogs.MessageDialog.openError( getShell(), getWindowTitle(), status.message() );
                return false;
            }
        }
        performPostFinish();
        return true;
    }

    protected void performPostFinish()
    {
    }

    @Override
    public void dispose()
    {
        this.part.dispose();
        if( this.definition != null ) this.definition.dispose();
        super.dispose();
    }
}
