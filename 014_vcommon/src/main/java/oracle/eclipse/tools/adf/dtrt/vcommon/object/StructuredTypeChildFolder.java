package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/**
 * A labelled node that groups children of a parent object (the bindings of a page definition, the
 * operations of a data control...). The label is the decorated object and the id.
 */
public abstract class StructuredTypeChildFolder<P extends IStructuredTypeObject<?>, C extends IStructuredTypeChild<?>>
extends BaseObjectDecorator<String>
implements IStructuredTypeChild<C>
{
  private IStructuredTypeObject<?> parent;

  private final boolean ordered;

  private List<C> children;

  private List<C> unmodifiableChildren;

  protected StructuredTypeChildFolder(IStructuredTypeObject<?> parent, String label, boolean ordered)
  {
    super(label, label);
    this.parent = parent;
    this.ordered = ordered;
  }

  @Override
  protected void doDispose()
  {
    if (children != null)
    {
      DTRTUtil.dispose(children);
      children = null;
    }
    unmodifiableChildren = null;
    parent = null;
    super.doDispose();
  }

  @SuppressWarnings("unchecked")
  public P getParent()
  {
    return (P)parent;
  }

  @Override
  public String getId()
  {
    return getDecoratedObject();
  }

  public BaseDescriptor getTypeDescriptor()
  {
    return new BasicDescriptor(getDecoratedObject(), null, null);
  }

  public StructuredTypeChildKind getKind()
  {
    return StructuredTypeChildKind.CONTAINER;
  }

  /**
   * @return <code>true</code> when the order of the children means something and may be changed.
   */
  public boolean isOrdered()
  {
    return ordered;
  }

  protected List<C> createChildrenList()
  {
    return new ArrayList<C>();
  }

  /**
   * @return the list the folder's builder fills.
   */
  public final List<C> getModifiableChildList()
  {
    if (children == null)
    {
      children = createChildrenList();
    }
    return children;
  }

  public List<? extends C> getChildren()
  {
    if (unmodifiableChildren == null)
    {
      unmodifiableChildren = Collections.unmodifiableList(getModifiableChildList());
    }
    return unmodifiableChildren;
  }
}
