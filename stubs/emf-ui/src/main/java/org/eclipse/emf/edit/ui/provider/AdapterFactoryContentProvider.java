/*
 * Stand-in for EMF's adapter factory content provider (org.eclipse.emf.edit.ui): feeds JFace
 * viewers from the item content providers that the adapter factory yields.
 */
package org.eclipse.emf.edit.ui.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class AdapterFactoryContentProvider implements ITreeContentProvider
{
  protected AdapterFactory adapterFactory;

  public AdapterFactoryContentProvider(AdapterFactory adapterFactory)
  {
    this.adapterFactory = adapterFactory;
  }

  public Object[] getElements(Object object)
  {
    Object provider = adapterFactory.adapt(object, IStructuredItemContentProvider.class);
    return provider instanceof IStructuredItemContentProvider
        ? ((IStructuredItemContentProvider) provider).getElements(object).toArray() : new Object[0];
  }

  public Object[] getChildren(Object object)
  {
    Object provider = adapterFactory.adapt(object, ITreeItemContentProvider.class);
    return provider instanceof ITreeItemContentProvider
        ? ((ITreeItemContentProvider) provider).getChildren(object).toArray() : new Object[0];
  }

  public boolean hasChildren(Object object)
  {
    Object provider = adapterFactory.adapt(object, ITreeItemContentProvider.class);
    return provider instanceof ITreeItemContentProvider
        && ((ITreeItemContentProvider) provider).hasChildren(object);
  }

  public Object getParent(Object object)
  {
    Object provider = adapterFactory.adapt(object, ITreeItemContentProvider.class);
    return provider instanceof ITreeItemContentProvider
        ? ((ITreeItemContentProvider) provider).getParent(object) : null;
  }

  /**
   * Empty in this stub, so the viewer is never refreshed when the model changes; EMF's provider
   * records the viewer here and refreshes it when the adapter factory notifies it of changes.
   */
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
  {
  }

  public void dispose()
  {
  }
}
