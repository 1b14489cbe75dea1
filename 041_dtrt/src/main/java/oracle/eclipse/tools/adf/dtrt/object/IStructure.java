package oracle.eclipse.tools.adf.dtrt.object;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure}.
 */
public interface IStructure extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure, IStructureObject {
}
