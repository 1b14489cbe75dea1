/*
 * Bound event adapter whose start and stop listening hooks are both left empty.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import oracle.eclipse.tools.xml.model.emfbinding.events.AbstractBoundEventAdapter;

public class WTPDOMNodeEventAdapter extends AbstractBoundEventAdapter 
{
	public void startListening() {
	}

	public void stopListening() {
	}

}
