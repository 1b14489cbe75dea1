/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.diagram.editor;

import org.eclipse.sapphire.ui.SapphirePart;

/** A node of a diagram, over one element. */
public class DiagramNodePart extends SapphirePart
{
    private int x;
    private int y;
    private int width = -1;
    private int height = -1;

    public void setNodeBounds( final int x, final int y )
    {
        this.x = x;
        this.y = y;
    }

    public void setNodeBounds( final int x, final int y, final int width, final int height )
    {
        setNodeBounds( x, y );
        this.width = width;
        this.height = height;
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }
}
