package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * The handler for a {@link ICommand command} that affects {@link IObject objects} in an {@link IOEPEExecutableContext
 * context}.
 * 
 * @param <T>
 *          the type of command this handler is for
 */
public interface IContextCommandHandler<T extends ContextCommandImpl> extends IDisposable {

  /**
   * @param command
   *          the command
   * @return the label of the given command
   */
  String getCommandLabel(T command);

  /**
   * Asserts the whether the command can execute successfully.
   * 
   * @param multiStatus
   *          the {@link MultiStatus} to add errors to
   * @param command
   *          the command
   * @throws Exception
   */
  void assertExecution(final MultiStatus multiStatus, T command) throws Exception;

  /**
   * Executes the command.
   *
   * @param command
   *          the command being executed
   * @param progressMonitor
   *          the progress status monitor
   * @throws Exception
   */
  void execute(T command, IProgressMonitor progressMonitor) throws Exception;

  /**
   * Asserts the whether the command can be undone successfully.
   * 
   * @param multiStatus
   *          the {@link MultiStatus} to add errors to
   * @param command
   *          the command
   * @throws Exception
   */
  void assertUndo(final MultiStatus multiStatus, T command) throws Exception;

  /**
   * Undoes the command.
   *
   * @param command
   *          the command being undone
   * @param progressMonitor
   *          the progress status monitor
   * @throws Exception
   */
  void undo(T command, IProgressMonitor progressMonitor) throws Exception;

  /**
   * Asserts the whether the command can be redone successfully.
   * 
   * @param multiStatus
   *          the {@link MultiStatus} to add errors to
   * @param command
   *          the command
   * @throws Exception
   */
  void assertRedo(final MultiStatus multiStatus, T command) throws Exception;

  /**
   * Redoes the command.
   *
   * @param command
   *          the command being executed
   * @param progressMonitor
   *          the progress status monitor
   * @throws Exception
   */
  void redo(T command, IProgressMonitor progressMonitor) throws Exception;
  
}
