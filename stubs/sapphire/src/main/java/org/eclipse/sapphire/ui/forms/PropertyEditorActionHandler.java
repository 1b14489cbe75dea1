/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.ui.SapphireActionHandler;

/** An action handler of a property editor. */
public abstract class PropertyEditorActionHandler extends SapphireActionHandler
{
    @Override
    public PropertyEditorPart getPart()
    {
        return (PropertyEditorPart) super.getPart();
    }

    public Property property()
    {
        return getPart() == null ? null : getPart().property();
    }

    @Override
    public Element getModelElement()
    {
        final Property p = property();
        return p != null ? p.element() : super.getModelElement();
    }
}
