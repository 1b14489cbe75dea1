package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;

/**
 * A {@link IBindCommand.IBindCommandParticipant} that provides the options of a task flow binding.
 * 
 */
public interface ITaskFlowOptionsProvider extends IBindCommand.IBindCommandParticipant {

  /**
   * @return the {@link IManagedBean} or {@code null} if one is not needed and the corresponding
   *         backing bean should be used instead
   */
  IManagedBean getManagedBean();

  /**
   * @return whether the {@link IManagedBean} has already been created
   */
  boolean isManagedBeanCreated();

  /**
   * @return the EL path of the option mapper
   */
  String getParameterMapEL();

  /**
   * @return the map to use to populate the parameters of a task flow binding model
   */
  Map<String, ?> getParameterValueMap();
}
