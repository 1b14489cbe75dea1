/*
 * Update strategy that, when a resource bundle key pair is pushed to its target, first reveals
 * that key in a tree viewer and only then sets the target. A tree viewer must be given, by
 * constructor or setter, before any value is set. The viewer's content provider must be an
 * ITreeContentProvider, because its top-level elements are searched for the pair.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;

public class KeyViewerUpdateValueStrategy extends UpdateValueStrategy
{
  private TreeViewer _treeViewer;
  
  public KeyViewerUpdateValueStrategy(final int updatePolicy)
  {
    super(updatePolicy);
  }
  
  public KeyViewerUpdateValueStrategy(final int updatePolicy, final TreeViewer treeViewer)
  {
    super(updatePolicy);
    _treeViewer = treeViewer;
  }
  
  public void setTreeViewer(final TreeViewer treeViewer)
  {
    _treeViewer = treeViewer;
  }
  
  @Override
  protected IStatus doSet(final IObservableValue observableValue, final Object value)
  {
    // Checked before anything else, so a null value also fails when no viewer has been set.
    if (_treeViewer == null)
    {
      throw new IllegalStateException("Tree viewer has not been set!"); //$NON-NLS-1$
    }
    
    // A null value clears the target; any other non-pair value is rejected.
    if (! (value instanceof ResourceBundleKeyPair))
    {
      if (value == null)
      {
        return super.doSet(observableValue, null);
      }
      
      throw new IllegalArgumentException("value must be a ResourceBundleKeyPair"); //$NON-NLS-1$
    }
    
    final ResourceBundleKeyPair pair = (ResourceBundleKeyPair)value;

    final Object[] elements = ((ITreeContentProvider)_treeViewer.getContentProvider())
        .getElements(_treeViewer.getInput());

    // A content provider with no elements leaves nothing to match, so the target is cleared.
    if (elements == null)
    {
      return super.doSet(observableValue, null);
    }
    
    final List<ResourceBundleKeyPair> possiblePaths = new ArrayList<ResourceBundleKeyPair>();
    
    // Only top-level elements are searched, using equals, so a key nested deeper in the tree is
    // not found.
    for (final Object element : elements)
    {
      if (element instanceof ResourceBundleKeyPair)
      {
        if (pair.equals(element))
        {
          possiblePaths.add(pair);
        }
      }
    }
    
    if (possiblePaths.size() > 0)
    {
      if (possiblePaths.size() > 1)
      {
        throw new IllegalStateException("Should only be one matching key in the tree"); //$NON-NLS-1$
      }
      
      final List<Object> path = new ArrayList<Object>();
      
      // Expands the input and then the matched key by one level each, so the key's children become
      // visible before the target is set.
      path.add(_treeViewer.getInput());
      path.add(possiblePaths.get(0));
      
      for (final Object selection : path)
      {
        _treeViewer.expandToLevel(selection, 1);
      }
      
      return super.doSet(observableValue, value);
    }
    
    // A key not present in the tree leaves the target unchanged but still reports OK.
    return Status.OK_STATUS;
  }
}
