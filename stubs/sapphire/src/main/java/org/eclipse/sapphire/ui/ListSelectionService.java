/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import java.util.Collections;
import java.util.List;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.services.Service;

/** The elements selected in a list property editor. */
public class ListSelectionService extends Service
{
    private List<Element> selection = Collections.emptyList();

    public List<Element> selection()
    {
        return this.selection;
    }

    public void select( final List<Element> selection )
    {
        this.selection = selection == null ? Collections.<Element>emptyList() : selection;
        broadcast();
    }
}
