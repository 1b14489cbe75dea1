package oracle.eclipse.tools.adf.dtrt.util;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider}.
 */
public interface IDataControlProvider extends oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider {
}
