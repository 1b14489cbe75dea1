package oracle.eclipse.tools.xml.model.emfbinding.events;

/**
 * Start and stop hooks for event listening.
 */
public interface IBoundEventAdapter 
{
	/**
	 * Hook to start listening to events
	 */
	public void startListening();
	
	/**
	 * Hook to stop listening to events 
	 */
	public void stopListening();
}
