package oracle.eclipse.tools.adf.dtrt.object;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild}.
 */
public interface IDataControlChild extends oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild, IDataControlObject {
}
