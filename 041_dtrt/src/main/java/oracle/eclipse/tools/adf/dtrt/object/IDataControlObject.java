package oracle.eclipse.tools.adf.dtrt.object;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject}.
 */
public interface IDataControlObject extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject {
}
