/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.renderers.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.sapphire.ui.assist.BrowseHandler;
import org.eclipse.swt.widgets.Composite;

/** A text cell editor whose value may also be picked by browse handlers. */
public class BrowseableTextCellEditor extends TextCellEditor
{
    private final Object owner;
    private final List<BrowseHandler> browseHandlers = new ArrayList<BrowseHandler>();
    private Object context;
    private int maxWidth = -1;
    private int horizontalIndent;

    /**
     * Unlike Sapphire's editor, which adds a browse button running the handlers, this stub adds
     * none, ignores resources and only stores handlers, context, width and indent.
     */
    public BrowseableTextCellEditor( final Object owner, final ColumnViewer viewer, final Object resources, final int style )
    {
        super( (Composite) viewer.getControl(), style );
        this.owner = owner;
    }

    public Object getOwner()
    {
        return this.owner;
    }

    public void setBrowseHandlers( final List<BrowseHandler> handlers )
    {
        this.browseHandlers.clear();
        this.browseHandlers.addAll( handlers );
    }

    public List<BrowseHandler> getBrowseHandlers()
    {
        return this.browseHandlers;
    }

    public void setContext( final Object context )
    {
        this.context = context;
    }

    public Object getContext()
    {
        return this.context;
    }

    public void setMaxWidth( final int maxWidth )
    {
        this.maxWidth = maxWidth;
    }

    public void setHorizonalIndent( final int indent )
    {
        this.horizontalIndent = indent;
    }
}
