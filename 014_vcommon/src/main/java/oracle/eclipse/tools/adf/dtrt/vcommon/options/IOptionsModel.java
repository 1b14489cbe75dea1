package oracle.eclipse.tools.adf.dtrt.vcommon.options;

/**
 * Interface for common 'options' functionality shared between JSF and AMX options.
 */
public interface IOptionsModel {
}
