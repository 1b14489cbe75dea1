/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyDef;

/** The part that edits one property of an element. */
public class PropertyEditorPart extends FormComponentPart
{
    private PropertyDef definition;

    public void setProperty( final PropertyDef definition )
    {
        this.definition = definition;
    }

    public Property property()
    {
        final Element element = getLocalModelElement();
        return element == null || this.definition == null ? null : element.property( this.definition );
    }

    /** The editor part of a property of a child element. */
    public PropertyEditorPart getChildPropertyEditor( final Element element, final PropertyDef property )
    {
        final PropertyEditorPart part = new PropertyEditorPart();
        part.init( this, element, null );
        part.setProperty( property );
        return part;
    }

    public PropertyDef getProperty()
    {
        return this.definition;
    }
}
