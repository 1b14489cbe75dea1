/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.assist;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.sapphire.PropertyDef;

/** The browse handlers registered for a property (none are registered in the stand-in). */
public final class BrowseHandlersExtensionPoint
{
    private BrowseHandlersExtensionPoint()
    {
    }

    public static List<BrowseHandler> getBrowseHandlers( final PropertyDef property )
    {
        return new ArrayList<BrowseHandler>();
    }
}
