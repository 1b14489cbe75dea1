/*
 * Removes the accessor chosen in a tree-binding editor selection from its parent node rule, then
 * drops node definitions that are no longer referenced. run() finds the accessor name in the
 * parent binding's accessor list and writes the list back without it. It then passes the parent's
 * owning closure to cleanupUnreferencedNodes, which fetches the closure again from the tree
 * binding before pruning.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.TreeBindingEditor.RemoveNodeRunnable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeAccessor;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeInfo;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.TreeBindingClosure;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Runnable to remove the selected node
 */
class RemoveNodeSelectionRunnable implements Runnable {
  final RemoveNodeRunnable removeNodeRunnable;

  private final ISelection selection;


  RemoveNodeSelectionRunnable(final RemoveNodeRunnable runnable, ISelection selection) {
    super();
    this.removeNodeRunnable = runnable;
    this.selection = selection;
  }

  public void run() {
    if (selection instanceof IStructuredSelection) {
      Object firstElement=
        ((IStructuredSelection)selection).getFirstElement();
      if (firstElement instanceof NodeAccessor) {
        NodeAccessor nodeAccessor= (NodeAccessor)firstElement;
        String accName= nodeAccessor.getAccDefinition().getName();

        NodeInfo parent= nodeAccessor.getParent(); // NodeInfo
        // A parent that is absent or marked missing has no binding to edit, so the selection is
        // ignored.
        if (parent == null || parent.isMissing()) {
          return;
        }

        List<String> accessorNames=
          DTRTUtil.trimNulls(parent.getBinding().getAccessorNamesArray());
        if (accessorNames == null) {
          return;
        }

        // Only the first entry equal to the accessor name is removed; for example, [a, b, c] minus
        // b gives [a, c]. If the name is absent, the method returns before any write or cleanup.
        int index= -1;
        for (int i= 0; i < accessorNames.size(); i++) {
          if (accessorNames.get(i)!=null && accessorNames.get(i).equals(accName)) {
            index= i;
            break;
          }
        }
        if (index == -1) {
          return;
        }
        accessorNames.remove(index);
        // Passing the empty array as the template makes toArray return a String[] sized to the
        // list, so an emptied list is stored as a zero-length array.
        parent.getBinding().setAccessorNamesArray(accessorNames.toArray(DTRTUtil.EMPTY_STRING_ARRAY));

        TreeBindingClosure owner= parent.getOwner();
        if (owner != null) {
          cleanupUnreferencedNodes(owner);
        }
      }
    }
  }

  /**
   * Method that will delete from the treeBindng all the nodes that are no longer refrenced
   * after removing an accessor element of the passed-in owner node.
   *
   * @param owner owner TreeBindingClosure
   */
  private void cleanupUnreferencedNodes(TreeBindingClosure owner) {
    ICtrlHier rootParent= owner.getParent();

    if (rootParent != null) {
      // The closure is fetched again from the root so that references reflect the accessor list
      // just written, not the owner's earlier state.
      TreeBindingClosure closure=
        TreeBindingUtil.INSTANCE.getClosure(rootParent);

      Collection<NodeInfo> nodes= closure.getNodes();
      for (NodeInfo node : nodes) {
        // The primary node is always kept. Every other node with an empty referenced-from set has
        // its binding removed from the root's node definitions.
        if (node != closure.getPrimary() && node.getReferencedFrom().isEmpty()) {
          rootParent.getNodeDefinitions().remove(node.getBinding());
        }
      }
    }
  }
}
