/*
 * Appends the accessor chosen in a tree-binding editor selection to a node rule's accessor list.
 * When the tree binding has no node definition yet for the accessor's target structure, it also
 * creates one. All the work happens in run(), which reads the node and the accessor from the
 * selection. It writes both into the node's own binding and into the tree binding held by the
 * AddNodeRunnable.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Iterator;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.TreeBindingEditor.AddNodeRunnable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeAccessor;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil.NodeInfo;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Runnable to add the selected node
 */
class AddNodeSelectionRunnable implements Runnable {
  /**
   * Supplies the tree binding whose node definitions are searched and, when no match exists,
   * extended with a new rule.
   */
  final AddNodeRunnable addNodeRunnable;

  private final ISelection selection;

  AddNodeSelectionRunnable(final AddNodeRunnable runnable, final ISelection selection) {
    super();
    this.addNodeRunnable = runnable;
    this.selection = selection;
  }

  public void run() {
    if (selection instanceof IStructuredSelection) {
      Object firstElement=
        ((IStructuredSelection)selection).getFirstElement();
      if (firstElement instanceof NodeInfo) {
        Iterator iterator=
          ((IStructuredSelection)selection).iterator();
        // The selection must hold a NodeInfo followed by a NodeAccessor. Only the first element's
        // type is checked before both are read in that order.
        NodeInfo nodeInfo= (NodeInfo)iterator.next();
        NodeAccessor nodeAccessor= (NodeAccessor)iterator.next();
        String[] accessorNames=
          nodeInfo.getBinding().getAccessorNamesArray();
        if (accessorNames == null)
          accessorNames= new String[0];

        // The old names are copied into an array one slot longer so the new accessor goes last.
        // For example, {"a","b"} becomes {"a","b","c"} for accessor "c", and a null array counts
        // as empty and gives {"c"}.
        String[] newAccessorNames=
          new String[accessorNames.length + 1];
        System.arraycopy(accessorNames, 0, newAccessorNames, 0,
                         accessorNames.length);
        String accessorTypeName=
          nodeAccessor.getAccDefinition().getName();
        newAccessorNames[accessorNames.length]= accessorTypeName;
        String fullName=
          nodeAccessor.getAccDefinition().getStructure().getFullName();
        nodeInfo.getBinding().setAccessorNamesArray(newAccessorNames);
        // The accessor's target structure full name is the lookup key. A new CtrlHierTypeBinding
        // is built on the raw CtrlHier and added only when no existing definition matches, so
        // adding accessors that point at the same structure does not create duplicate rules.
        ICtrlHierTypeBinding matchBinding=
          TreeBindingUtil.INSTANCE.findNodeDefinition(fullName,
                                                      addNodeRunnable.getBinding());
        if (matchBinding == null) {
          CtrlHierTypeBinding newRule=
            TreeBindingUtil.INSTANCE.createRawCtrlHierTypeBinding((CtrlHier)addNodeRunnable.getBinding().getDecoratedObject(),
                                                                  fullName);
          ICtrlHierTypeBinding typeBinding=
            TreeBindingUtil.INSTANCE.createICtrlHierTypeBinding(addNodeRunnable.getBinding(),
                                                                newRule);
          addNodeRunnable.getBinding().getNodeDefinitions().add(typeBinding);
        }
      }
    }
  }
}
