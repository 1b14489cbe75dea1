/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import org.eclipse.sapphire.services.Service;

/** Decides whether dropped objects may land on a part, and drops them. */
public abstract class DragAndDropService extends Service
{
    public static class DropContext
    {
        private final Object droppedObject;
        private final Point position;

        public DropContext( final Object droppedObject, final Point position )
        {
            this.droppedObject = droppedObject;
            this.position = position;
        }

        public Object object()
        {
            return this.droppedObject;
        }

        public Point position()
        {
            return this.position;
        }
    }

    public abstract boolean droppable( DropContext context );

    public abstract void drop( DropContext context );
}
