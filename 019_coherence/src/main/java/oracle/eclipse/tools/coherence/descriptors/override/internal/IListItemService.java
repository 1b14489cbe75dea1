/*
 * Gives a resource's ListItem to services such as ListItemDefaultValueProvider.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

@SuppressWarnings({ "restriction" })
public interface IListItemService 
{
	public ListItem getListItem();
}
