/*
 * A subtype of IBaseObject that declares no members of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface ICtrlHierTypeAccessors extends IBaseObject {

}
