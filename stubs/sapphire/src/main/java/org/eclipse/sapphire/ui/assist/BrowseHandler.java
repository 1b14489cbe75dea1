/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.assist;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.swt.widgets.Shell;

/** Lets the user pick a value for a property; browse returns the picked text or null. */
public abstract class BrowseHandler
{
    private Object element;
    private ValueProperty property;
    private java.util.Map<String,String> params = java.util.Collections.emptyMap();

    public void init( final Object element, final ValueProperty property, final java.util.Map<String,String> params )
    {
        this.element = element;
        this.property = property;
        if( params != null ) this.params = params;
    }

    public Element getModelElement()
    {
        return this.element instanceof Element ? (Element) this.element : null;
    }

    public Object getElement()
    {
        return this.element;
    }

    public String getParam( final String name )
    {
        return this.params.get( name );
    }

    public ValueProperty getProperty()
    {
        return this.property;
    }

    public abstract String browse( Shell shell );
}
