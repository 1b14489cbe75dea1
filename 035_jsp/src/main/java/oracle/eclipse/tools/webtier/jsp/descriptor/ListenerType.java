/*
 * Listener entry that inherits the listener class property and adds its own id.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor;

public interface ListenerType extends ListenerClass 
{
	java.lang.String getId();

	void setId( java.lang.String value );  
}
