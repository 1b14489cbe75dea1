package oracle.eclipse.tools.adf.dtrt.context;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor}.
 */
public interface IObjectEditor extends oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor {
}
