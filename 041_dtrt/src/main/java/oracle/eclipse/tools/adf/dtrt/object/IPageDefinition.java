package oracle.eclipse.tools.adf.dtrt.object;

import java.util.List;

/**
 * Former name of {@link oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition}, with the
 * executables apart.
 */
public interface IPageDefinition extends oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition {

	List<? extends IExecutable> getExecutables();

	List<? extends IBinding> getBindings();
}
