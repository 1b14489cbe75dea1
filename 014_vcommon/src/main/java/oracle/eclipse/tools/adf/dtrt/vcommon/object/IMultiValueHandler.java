package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.IStatus;

/**
 * Adds, removes, reorders and sets the elements of a multi-valued {@link IObjectProperty}.
 */
public interface IMultiValueHandler
{
  IStatus validateAdd(IOEPEContext context, IObject object, Object element, int index);

  /**
   * @return the index the element was added at.
   */
  int add(IOEPEExecutableContext context, IObject object, Object element, int index) throws Exception;

  IStatus validateRemove(IOEPEContext context, IObject object, Object element, int index);

  /**
   * @return the removed element.
   */
  Object remove(IOEPEExecutableContext context, IObject object, int index) throws Exception;

  /**
   * @return the index the element had.
   */
  int remove(IOEPEExecutableContext context, IObject object, Object element) throws Exception;

  IStatus validateReorder(IOEPEContext context, IObject object, Object element, int index, int newIndex);

  /**
   * @return the index the element had.
   */
  int reorder(IOEPEExecutableContext context, IObject object, Object element, int index, int newIndex) throws Exception;

  IStatus validateSet(IOEPEExecutableContext context, IObject object, Object element, int index, Object newElement);

  /**
   * @return the element that was replaced.
   */
  Object set(IOEPEExecutableContext context, IObject object, Object element, int index, Object newElement) throws Exception;
}
