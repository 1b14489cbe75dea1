/*
 * Holds a single listener class element; ListenerType extends it with an id.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

public interface ListenerClass extends BoundEObject 
{

	ListenerClassType getListenerClass();

	void setListenerClass( ListenerClassType value );  

}
