/*
 * Marker subtype of IBaseObject with no members of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface IBaseElementObject extends IBaseObject 
{

} // IBaseElementObject
