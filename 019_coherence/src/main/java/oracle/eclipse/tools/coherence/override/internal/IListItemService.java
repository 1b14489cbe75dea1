/*
 * Declares one accessor through which an implementer supplies its ListItem.
 */
package oracle.eclipse.tools.coherence.override.internal;

public interface IListItemService 
{
    public ListItem getListItem();
}
