/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.swt.widgets.Composite;

/** The presentation of one property editor; createContents draws its controls. */
public class PropertyEditorPresentation extends FormComponentPresentation
{
    public PropertyEditorPresentation( final PropertyEditorPart part, final SwtPresentation parent, final Composite composite )
    {
        super( part, parent, composite );
    }

    @Override
    public PropertyEditorPart part()
    {
        return (PropertyEditorPart) super.part();
    }

    public Property property()
    {
        return part().property();
    }

    public Element element()
    {
        final Property p = property();
        return p == null ? null : p.element();
    }

    @Override
    public void render()
    {
        createContents( composite() );
    }

    protected void createContents( final Composite parent )
    {
        final Property p = property();
        if( p != null ) PropertiesForm.createEditor( parent, p );
    }

    private final java.util.List<org.eclipse.swt.widgets.Control> controls = new java.util.ArrayList<org.eclipse.swt.widgets.Control>();

    /** A control of this editor, enabled and disabled with the property. */
    protected void addControl( final org.eclipse.swt.widgets.Control control )
    {
        this.controls.add( control );
        final Property p = property();
        // The enabled state is read only once, when the control is added, and nothing in this stub
        // reads the list again, so later enablement changes of the property don't reach the
        // control, whereas Sapphire keeps it in step.
        if( p != null ) control.setEnabled( p.enabled() );
    }

    /** The composite of the editor's controls, below the property's label. */
    protected Composite createMainComposite( final Composite parent )
    {
        final Property p = property();
        if( p != null ) new org.eclipse.swt.widgets.Label( parent, org.eclipse.swt.SWT.NONE ).setText( p.definition().getLabel( false, org.eclipse.sapphire.modeling.CapitalizationType.FIRST_WORD_ONLY, false ) + ":" );
        final Composite composite = new Composite( parent, org.eclipse.swt.SWT.NONE );
        composite.setLayout( GridLayoutUtil.glayout( 2, 0, 0 ) );
        composite.setLayoutData( GridLayoutUtil.gdhfill() );
        return composite;
    }

    protected org.eclipse.sapphire.ui.assist.internal.PropertyEditorAssistDecorator createDecorator( final Composite parent )
    {
        return new org.eclipse.sapphire.ui.assist.internal.PropertyEditorAssistDecorator( part(), parent );
    }

    protected void handlePropertyChangedEvent()
    {
    }
}
