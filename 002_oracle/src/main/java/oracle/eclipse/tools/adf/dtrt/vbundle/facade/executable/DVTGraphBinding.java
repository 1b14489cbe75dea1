/*
 * Marker subtype of UnsupportedControlBinding that adds no members of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface DVTGraphBinding extends UnsupportedControlBinding 
{	

} // DVTGraphBinding
