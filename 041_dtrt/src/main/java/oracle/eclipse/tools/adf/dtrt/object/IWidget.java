package oracle.eclipse.tools.adf.dtrt.object;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.binding.IWidget}.
 */
public interface IWidget extends oracle.eclipse.tools.adf.dtrt.object.binding.IWidget {
}
