/*
 * Base for event adapters, leaving both listening hooks to subclasses.
 */
package oracle.eclipse.tools.xml.model.emfbinding.events;

public abstract class AbstractBoundEventAdapter implements
		IBoundEventAdapter {

	public abstract void startListening();
	public abstract void stopListening();
}
