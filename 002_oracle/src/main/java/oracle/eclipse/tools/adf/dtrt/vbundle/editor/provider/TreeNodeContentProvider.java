/*
 * Feeds a tree viewer with the nodes of a tree binding. inputChanged keeps the TreeBindingClosure
 * input, and getElements returns its primary node as the only root when that node has a non-empty
 * view definition name. Children are accessors computed by TreeBindingUtil. For a NodeInfo they
 * come from its own structure along its primary path. For a NodeAccessor, the closure is searched
 * by the accessor's structure full name to find the node, and the accessor's definition and path
 * are used. Accessor children therefore need a closure set by an earlier inputChanged.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provider for the nodes of a tree binding.
 *
 */
public class TreeNodeContentProvider implements ITreeContentProvider {
  /**
   * Holds the last closure input; an input of any other type leaves it unchanged.
   */
  private TreeBindingUtil.TreeBindingClosure closure;

  public TreeNodeContentProvider(CtrlHier ctrlHier) {
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    if (newInput instanceof TreeBindingUtil.TreeBindingClosure) {
      closure = (TreeBindingUtil.TreeBindingClosure) newInput;
    }
  }

  public void dispose() {

  }

  @Override
  public boolean hasChildren(Object element) {
    // Builds the whole child array just to test whether it is empty.
    if (getChildren(element).length > 0) {
      return true;
    }
    return false;
  }

  public Object getParent(Object element) {

    // Only structured type objects report a parent; nodes and accessors yield null.
    if (element instanceof IStructuredTypeObject) {
      return ((IStructuredTypeObject<?>)element).getParent();
    }
    return null;
  }

  public Object[] getElements(Object inputElement) {
    if (closure != null && closure.getPrimary() != null) {
      TreeBindingUtil.NodeInfo primary = closure.getPrimary();
      // A primary node with an empty view definition name shows an empty tree.
      if (!primary.getViewDefName().isEmpty()) {
        return new Object[] { primary };
      }
    }
    return DTRTUtil.EMPTY_ARRAY;
  }

  public Object[] getChildren(Object parentElement) {
    // Unselected accessors are left out, while invalid ones are kept and shown.
    TreeBindingUtil.NodeFilterConfig nodeFilterConfig =
        new TreeBindingUtil.NodeFilterConfig().includeUnselected(false).includeInvalid(true);
    if (parentElement instanceof TreeBindingUtil.NodeInfo) {
      // primary node
      TreeBindingUtil.NodeInfo nodeInfo = (TreeBindingUtil.NodeInfo) parentElement;
      TreeBindingUtil.NodePath nodePath = nodeInfo.getPrimaryPath();
      if (nodePath != null) {
        return TreeBindingUtil.INSTANCE.calcNodeAccessors(nodeInfo, nodeInfo.getStructure(), nodeFilterConfig,
                                          nodePath.getFullPathFromRoot()).toArray();
      }
    } else if (parentElement instanceof TreeBindingUtil.NodeAccessor) {
      AccessorDefinition accDefinition = ((TreeBindingUtil.NodeAccessor) parentElement).getAccDefinition();
      if (accDefinition != null) {
        StructureDefinition structure = accDefinition.getStructure();
        if (structure != null) {
          // Accessors whose structure is not part of the closure get no children.
          TreeBindingUtil.NodeInfo nodeInfo = closure.find(structure.getFullName());
          if (nodeInfo != null) {
            return TreeBindingUtil.INSTANCE.calcNodeAccessors(nodeInfo, accDefinition, nodeFilterConfig,
                                              ((TreeBindingUtil.NodeAccessor) parentElement).getPathFromRoot()).toArray();
          }
        }
      }
    }
    return DTRTUtil.EMPTY_ARRAY;
  }

}
