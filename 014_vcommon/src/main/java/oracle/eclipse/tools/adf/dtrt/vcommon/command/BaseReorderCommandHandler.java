package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * The base command handler for reorder.
 */
public abstract class BaseReorderCommandHandler
extends BaseContextCommandHandler<ReorderCommandImpl>
{
  /**
   * The sibilings size and index array when object is not a member of parent object property
   */
  protected static final int[] NO_SIBILINGS_NO_INDEX_ARRAY = new int[] { 0, -1 };

  /**
   * {@inheritDoc}
   */
  @Override
  public void assertExecution(MultiStatus result, ReorderCommandImpl command) throws Exception {
    // Index 0 of the array holds the sibling count and index 1 the element's current index, so the
    // order of the two arguments passed on is swapped here.
    int[] sibilingsSizeAndIndex = getSibilingsSizeAndIndexOfObject(command);
    DTRTUtil.assertOKStatus(result, ReorderCommandImpl.validateReorder(command.getElement(),
        command.getNewPosition(), sibilingsSizeAndIndex[1], sibilingsSizeAndIndex[0]));
  }

  /**
   * Gets the sibilings size and index of object that belongs to object property
   */
  protected int[] getSibilingsSizeAndIndexOfObject(ReorderCommandImpl command)
  {
    IObject object = command.getObject();
    
    Object element = command.getElement();
    
    // Only children of a structured type object are counted. Any other property or element type
    // gets the shared constant, a count of zero and an index of -1.
    if (command.getProperty() == DTRTObjectUtil.PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN &&
        object instanceof IStructuredTypeObject && element instanceof IObject)
    {
      List<?> children = ((IStructuredTypeObject) object).getChildren();
      // The index is -1 when the element is not among the children.
      return new int[] { children.size(), children.indexOf(element) };
    }
    
    // This array is shared and static, so callers must not write into it.
    return NO_SIBILINGS_NO_INDEX_ARRAY;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void execute(
    final ReorderCommandImpl command, IProgressMonitor monitor)
    throws Exception
  {
    reorder(command, command.getNewPosition(), monitor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void undo(final ReorderCommandImpl command,
      IProgressMonitor monitor) throws Exception {
    // Undo moves the element to the position saved on first execution, not to the new position.
    reorder(command, command.getPosition(), monitor);
  }

  /**
   * Reorder
   */
  private void reorder(ReorderCommandImpl command, int position, IProgressMonitor monitor)
  throws Exception
  {
    int[] sibilingsSizeAndIndex = getSibilingsSizeAndIndexOfObject(command);
    int sibilingsCount = sibilingsSizeAndIndex[0];
    assert sibilingsCount > 0;
    int index = sibilingsSizeAndIndex[1];
    assert index >= 0;
    // The requested position is adjusted against the current index and sibling count before the
    // subclass moves the element.
    position = DTRTUtil.adjustPosition(position, index, sibilingsCount);
    boolean success = reorder(command, position, index);
    if (!success)
      DTRTUtil.fail(Messages.reorderFailed);
    // A negative stored position means the command has not run yet. On first execution the
    // original index is saved here, and undo moves the element back to it.
    if (command.getPosition() < 0)
    {
      assert command.getLastOperation() == null : command.getLastOperation();
      command.setPosition(index);
    }
  }

  /**
   * Reorder
   * 
   * @param command the command
   * @param position the position to re-order to
   * @param index the current index
   * @return true if reorder succeeded; false otherwise
   */
  protected abstract boolean reorder(final ReorderCommandImpl command,
    int position, int index);
}
