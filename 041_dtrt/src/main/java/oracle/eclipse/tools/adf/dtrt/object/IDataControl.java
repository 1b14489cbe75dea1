/*
 * Keeps the former interface name usable and narrows the structure object to the former
 * IStructure.
 */
package oracle.eclipse.tools.adf.dtrt.object;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl}.
 */
public interface IDataControl extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl, IDataControlObject {

	@Override
	IStructure getStructureObject();
}
