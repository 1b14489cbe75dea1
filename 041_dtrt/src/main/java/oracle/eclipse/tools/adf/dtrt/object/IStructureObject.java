package oracle.eclipse.tools.adf.dtrt.object;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject}.
 */
public interface IStructureObject extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject {
}
