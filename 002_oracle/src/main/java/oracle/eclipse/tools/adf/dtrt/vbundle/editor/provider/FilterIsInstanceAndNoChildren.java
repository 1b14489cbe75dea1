package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Hides the elements whose decorated object is an instance of one of the given classes and that
 * have no children; the other elements are shown.
 */
public final class FilterIsInstanceAndNoChildren extends DtrtAdaptingFilter {
  private final List<Class<?>> classes;

  private final ITreeContentProvider contentProvider;

  private FilterIsInstanceAndNoChildren(List<? extends Class<?>> classes, ITreeContentProvider contentProvider) {
    this.classes = new ArrayList<Class<?>>(classes);
    this.contentProvider = contentProvider;
  }

  /**
   * @param classes the classes of the decorated objects to hide when they have no children
   * @param contentProvider the content provider of the tree, which tells whether an element has children
   */
  public static FilterIsInstanceAndNoChildren createDecoratedObjectFilter(List<? extends Class<?>> classes,
    ITreeContentProvider contentProvider) {
    return new FilterIsInstanceAndNoChildren(classes, contentProvider);
  }

  @Override
  public boolean select(Viewer viewer, Object parentElement, Object element) {
    Object adapted = adapt(element);
    for (Class<?> c : classes) {
      if (c.isInstance(adapted)) {
        return contentProvider != null && contentProvider.hasChildren(element);
      }
    }
    return true;
  }
}
