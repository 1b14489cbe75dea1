package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;

/**
 * A bind command participant that provides an {@link IOptionsMapper} and handles its model.
 * 
 */
public interface IOptionsMapperProvider extends IBindCommand.IBindCommandParticipant {
  /**
   * Returns the mapper whose model handleOptionsMapperModel is given.
   */
  IOptionsMapper getOptionsMapper();

  /**
   * Returns whether the model was handled. The method may throw InterruptedException when the work
   * is cancelled.
   */
  boolean handleOptionsMapperModel(IBindableViewPageContext bindContext, IOptionsMapper optionsMapper) throws InterruptedException,
      Exception;
}
