/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ui.Presentation;

/** Lets the user pick a value; the picked text is written to the property. */
public abstract class BrowseActionHandler extends PropertyEditorActionHandler
{
    @Override
    protected Object run( final Presentation context )
    {
        final String value = browse( context );
        final Property property = property();
        if( value != null && property instanceof Value ) ( (Value<?>) property ).write( value );
        return value;
    }

    protected abstract String browse( Presentation context );

    protected static String createBrowseDialogMessage( final String propertyLabel )
    {
        return "Select " + propertyLabel + ":";
    }
}
