package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;

/**
 * Base of the structure children that do not wrap a definition (such as folders): a structure
 * object with a parent, which is never <code>null</code> before dispose.
 */
abstract class BaseStructureChild extends BaseStructureObject implements IStructureChild {
  private IStructureObject parent;

  /**
   * Super constructor.
   * 
   * @param parent the parent of the new child; must not be <code>null</code>
   */
  protected BaseStructureChild(IStructureObject parent) {
    if (parent == null) {
      throw new IllegalArgumentException("parent cannot be null"); //$NON-NLS-1$
    }
    this.parent = parent;
  }

  @Override
  public void dispose() {
    super.dispose();
    this.parent = null;
  }

  public IStructureObject getParent() {
    return this.parent;
  }
}
