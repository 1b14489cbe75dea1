/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.swt;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.sapphire.modeling.IExecutableModelElement;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/** The older wizard over an operation element of an older-style model; finish executes it. */
public class SapphireWizard<M extends IExecutableModelElement> extends Wizard
{
    private final Object element;
    private final String definitionPath;

    /** Made over an older-style operation element (or a newer-style executable element). */
    public SapphireWizard( final Object element, final String definitionPath )
    {
        this.element = element;
        this.definitionPath = definitionPath;
        setNeedsProgressMonitor( true );
    }

    @SuppressWarnings( "unchecked" )
    public M getModelElement()
    {
        return this.element instanceof IExecutableModelElement ? (M) this.element : null;
    }

    public String getDefinitionPath()
    {
        return this.definitionPath;
    }

    @Override
    public void addPages()
    {
        // This stub adds one page showing only the element type's title-style label and never
        // reads the definition path, where Sapphire's wizard builds its pages and fields from that
        // definition.
        addPage( new WizardPage( "main" )
        {
            @Override
            public void createControl( final Composite parent )
            {
                final Label label = new Label( parent, SWT.WRAP );
                final Object e = SapphireWizard.this.element;
                final org.eclipse.sapphire.ElementType type = e instanceof IExecutableModelElement ? ( (IExecutableModelElement) e ).getModelElementType() : e instanceof org.eclipse.sapphire.Element ? ( (org.eclipse.sapphire.Element) e ).type() : null;
                label.setText( type == null ? "" : type.getLabel( false, org.eclipse.sapphire.modeling.CapitalizationType.TITLE_STYLE, false ) );
                setControl( label );
            }
        } );
    }

    @Override
    public boolean performFinish()
    {
        final Status status;
        if( this.element instanceof IExecutableModelElement ) status = ( (IExecutableModelElement) this.element ).execute( new org.eclipse.core.runtime.NullProgressMonitor() );
        else if( this.element instanceof org.eclipse.sapphire.ExecutableElement ) status = ( (org.eclipse.sapphire.ExecutableElement) this.element ).execute( new org.eclipse.sapphire.modeling.ProgressMonitor() );
        else status = null;
        return status == null || status.severity() != Status.Severity.ERROR;
    }
}
