/*
 * Keeps in a viewer only control actions whose target binding is a structure object wrapping an
 * OperationDefinition; any other element, including actions bound elsewhere, is rejected. For the
 * actions that pass, the decision goes to checkOperationCriteria, which here accepts all of them,
 * so subclasses narrow the set by overriding it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IDataControlStructureObject;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class FilterIsActionOnly extends ViewerFilter {

  public FilterIsActionOnly() {
    super();
  }

  public boolean select(Viewer viewer, Object parentElement, Object element) {
    if (element instanceof ICtrlAction) {
      ICtrlAction ctrlAction = (ICtrlAction)element;
      IDataControlObject targetBinding = ctrlAction.getTargetBinding();

      if (targetBinding instanceof IDataControlStructureObject) {
        IDataControlStructureObject structureObject =
          (IDataControlStructureObject)targetBinding;
        Object object = structureObject.getDecoratedObject();
        if (object instanceof OperationDefinition) {
          return checkOperationCriteria(object);
        }
      }
    }
    return false;
  }

  /**
   * Receives the decorated OperationDefinition; returning true keeps the action in the viewer.
   */
  protected boolean checkOperationCriteria(Object decoratedObject) {
    return true;
  }
}
