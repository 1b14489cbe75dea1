/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.ui.SapphireActionGroup;
import org.eclipse.swt.widgets.Composite;

/** A text cell editor for a value property of an element in a table or tree. */
public class SapphireTextCellEditor extends TextCellEditor
{
    private final PropertyEditorPresentation presentation;
    private final Element element;
    private final ValueProperty property;

    public SapphireTextCellEditor( final PropertyEditorPresentation presentation, final ColumnViewer viewer, final SwtResourceCache resources, final Element element, final ValueProperty property, final SapphireActionGroup actions, final int style )
    {
        super( (Composite) viewer.getControl(), style );
        this.presentation = presentation;
        this.element = element;
        this.property = property;
    }

    /** Takes the property's Value (as the caller's editing support gives it) or its text. */
    @Override
    protected void doSetValue( final Object value )
    {
        final Object text = value instanceof Value ? ( (Value<?>) value ).getText() : value;
        super.doSetValue( text == null ? "" : text );
    }

    public void setMaxWidth( final int maxWidth )
    {
    }

    public void setHorizonalIndent( final int indent )
    {
    }

    public PropertyEditorPresentation presentation()
    {
        return this.presentation;
    }

    public Element element()
    {
        return this.element;
    }

    public ValueProperty property()
    {
        return this.property;
    }
}
