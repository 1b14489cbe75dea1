/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.assist;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.swt.widgets.Shell;

/** Lets the user pick a value for a property; browse returns the picked text or null. */
public abstract class BrowseHandler
{
    private Element element;
    private ValueProperty property;

    public void init( final Element element, final ValueProperty property )
    {
        this.element = element;
        this.property = property;
    }

    public Element getModelElement()
    {
        return this.element;
    }

    public ValueProperty getProperty()
    {
        return this.property;
    }

    public abstract String browse( Shell shell );
}
