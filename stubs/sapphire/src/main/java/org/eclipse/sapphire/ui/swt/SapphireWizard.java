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
    private final M element;
    private final String definitionPath;

    public SapphireWizard( final M element, final String definitionPath )
    {
        this.element = element;
        this.definitionPath = definitionPath;
        setNeedsProgressMonitor( true );
    }

    public M getModelElement()
    {
        return this.element;
    }

    public String getDefinitionPath()
    {
        return this.definitionPath;
    }

    @Override
    public void addPages()
    {
        addPage( new WizardPage( "main" )
        {
            @Override
            public void createControl( final Composite parent )
            {
                final Label label = new Label( parent, SWT.WRAP );
                label.setText( SapphireWizard.this.element.getModelElementType().getLabel( false, org.eclipse.sapphire.modeling.CapitalizationType.TITLE_STYLE, false ) );
                setControl( label );
            }
        } );
    }

    @Override
    public boolean performFinish()
    {
        final Status status = this.element.execute( new org.eclipse.core.runtime.NullProgressMonitor() );
        return status == null || status.severity() != Status.Severity.ERROR;
    }
}
