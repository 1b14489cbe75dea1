/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.FormDef;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * A preference page showing a form over an element (its definition's content, else the element's
 * properties) and the form's validation; OK and Apply save the element's resource.
 */
public class SapphirePreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
    private final Element element;
    private final FormDef definition;

    public SapphirePreferencePage( final Element element, final DefinitionLoader.Reference<FormDef> definition )
    {
        this.element = element;
        this.definition = definition == null ? null : definition.resolve();
        noDefaultAndApplyButton();
    }

    public Element element()
    {
        return this.element;
    }

    @Override
    public void init( final IWorkbench workbench )
    {
    }

    @Override
    protected Control createContents( final Composite parent )
    {
        if( this.definition == null || this.definition.xml() == null ) return new PropertiesForm( parent, this.element );
        final org.eclipse.sapphire.ui.forms.FormPart part = new org.eclipse.sapphire.ui.forms.FormPart();
        part.init( null, this.element, null );
        final DefinitionForm form = new DefinitionForm( part, this.definition );
        final Composite composite = form.render( parent, this.element );
        composite.addListener( org.eclipse.swt.SWT.Dispose, e -> part.dispose() );
        form.report( this, composite, this.element );
        return composite;
    }

    @Override
    public boolean performOk()
    {
        performApply();
        return true;
    }

    @Override
    protected void performApply()
    {
        try
        {
            this.element.resource().save();
        }
        catch( Exception e )
        {
            org.eclipse.sapphire.Sapphire.log( e );
        }
    }
}
