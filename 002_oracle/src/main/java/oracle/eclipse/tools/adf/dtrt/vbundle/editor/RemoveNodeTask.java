/*
 * Runs against a selection captured at construction: if its first element is a node accessor, the
 * accessor's name is removed from the parent node binding's accessor names. Node definitions that
 * nothing references any more are then dropped from the control hierarchy. run does the removal
 * and calls cleanupUnreferencedNodes only after a name was actually removed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Removes the selected accessor from its parent node definition and drops node definitions no longer referenced.
 */
class RemoveNodeTask implements Runnable {
    final TreeBindingEditor.RemoveNodeRunnable runnable;

    RemoveNodeTask(final TreeBindingEditor.RemoveNodeRunnable runnable, final ISelection selection) {
        this.runnable = runnable;
        this.selection = selection;
    }

    @Override
    public void run() {
        // Only the first selected element is examined; any other selection type or element leaves
        // everything unchanged.
        if (selection instanceof IStructuredSelection) {
            final Object firstElement = ((IStructuredSelection)selection).getFirstElement();
            if (firstElement instanceof TreeBindingUtil.NodeAccessor) {
                final TreeBindingUtil.NodeAccessor nodeAccessor = (TreeBindingUtil.NodeAccessor)firstElement;
                final String accName = nodeAccessor.getAccDefinition().getName();
                final TreeBindingUtil.NodeInfo parent = nodeAccessor.getParent();
                // A null or missing parent means there is no binding to edit, so the task ends
                // without changes.
                if (parent == null || parent.isMissing()) {
                    return; // can't remove
                }
                final List<String> accessorNames =
                    DTRTUtil.trimNulls(parent.getBinding().getAccessorNamesArray());
                if (accessorNames == null) {
                    return;
                }
                // Stays -1 unless a name equal to the accessor's is found; only the first match is
                // removed, and null entries are skipped.
                int index = -1;
                for (int i = 0; i < accessorNames.size(); i++) {
                    if (accessorNames.get(i) == null) {
                        continue;
                    }
                    if (accessorNames.get(i).equals(accName)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    accessorNames.remove(index);
                    // The shortened list is written back as an array so the parent binding holds
                    // the reduced accessor names.
                    parent.getBinding().setAccessorNamesArray(accessorNames.toArray(new String[0]));
                    final TreeBindingUtil.TreeBindingClosure parentClosure = parent.getOwner();
                    if (parentClosure != null) {
                        cleanupUnreferencedNodes(parentClosure);
                    }
                }
            }
        }
    }

    private void cleanupUnreferencedNodes(final TreeBindingUtil.TreeBindingClosure parentClosure) {
        final ICtrlHier ctrlHier = parentClosure.getParent();
        if (ctrlHier == null) {
            return;
        }
        // The closure is fetched again from the control hierarchy here, after the accessor names
        // were written back, rather than reusing parentClosure.
        final TreeBindingUtil.TreeBindingClosure closure = TreeBindingUtil.INSTANCE.getClosure(ctrlHier);
        for (TreeBindingUtil.NodeInfo nodeInfo : closure.getNodes()) {
            if (nodeInfo == closure.getPrimary()) {
                continue; // we don't cascade primary elements
            }
            // Non-primary nodes with no incoming references are removed from the hierarchy's node
            // definitions while the closure's node collection is iterated.
            if (nodeInfo.getReferencedFrom().isEmpty()) {
                ctrlHier.getNodeDefinitions().remove(nodeInfo.getBinding());
            }
        }
    }

    private final ISelection selection;
}
