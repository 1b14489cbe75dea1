/*
 * Turns a collection of resolved LOV sources into a JFace tree of DescribableTreeElement nodes for
 * a tree viewer. getElements rebuilds the whole tree from the input on each call: one pass walks
 * each view instance up to its top structure and creates or reuses a node per ancestor, and a
 * second pass hangs each LOV's list attribute under its view instance node. The navigation methods
 * then just read parents and children from those nodes. Static helpers unwrap a selected node into
 * its structure object and build a detached node chain for one resolved LOV.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil.ResolvedLOV;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ResolvedLOVContentProvider implements ITreeContentProvider {

    /**
     * Accepts either a tree node or a raw object and returns the structure object behind it, or
     * null for anything else.
     */
    public static IStructureObject getStructureObject(Object selection) {
        if (selection instanceof DescribableTreeElement) {
            selection = ((DescribableTreeElement) selection).getDescribable();
        }
        return selection instanceof IStructureObject ? (IStructureObject) selection : null;
    }

    public static DescribableTreeElement toTreeElement(ResolvedLOV resolvedLOV) {
        // Returns the deepest node of a fresh chain (structure, view instance, then list attribute
        // if present); these nodes are newly created, not taken from any tree getElements built.
        if (resolvedLOV == null || resolvedLOV.getViewInstance() == null) {
            return null;
        }
        IStructure structure = DTRTObjectUtil.getStructure(resolvedLOV.getViewInstance());
        DescribableTreeElement structureElement = new DescribableTreeElement(structure);
        DescribableTreeElement instanceElement = new DescribableTreeElement(structureElement, resolvedLOV.getViewInstance());
        if (resolvedLOV.getListAttribute() != null) {
            instanceElement = new DescribableTreeElement(instanceElement, resolvedLOV.getListAttribute());
        }
        return instanceElement;
    }

    public ResolvedLOVContentProvider() {
        super();
    }

    public void dispose() {}

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

    public Object[] getElements(Object inputElement) {
        // Any input other than a Collection yields an empty tree; members that are not ResolvedLOV
        // are ignored in both passes.
        if (inputElement instanceof Collection) {
            Collection<?> coll = (Collection<?>) inputElement;
            Map<Object, DescribableTreeElement> map = new HashMap<Object, DescribableTreeElement>();
            Set<DescribableTreeElement> root = new HashSet<DescribableTreeElement>();
            for (Iterator<?> it = coll.iterator(); it.hasNext();) {
                Object next = it.next();
                if (next instanceof ResolvedLOV) {
                    List<IStructureObject> branch = new LinkedList<IStructureObject>();
                    for (IStructureObject structureObject = ((ResolvedLOV) next).getViewInstance(); structureObject != null; structureObject =
                        structureObject.getParent()) {
                        // Inserting at the front reverses the upward walk, so the branch runs from
                        // the top structure down to the view instance.
                        branch.add(0, structureObject);
                    }
                    assert !branch.isEmpty();
                    assert branch.get(0) instanceof IStructure;
                    DescribableTreeElement parentElement = null;
                    for (IStructureObject structureObject : branch) {
                        // The map is shared across all branches, so getDescribableTreeElement can
                        // hand back the node already made for an ancestor seen earlier; each node
                        // is looked up under the previous node of the branch.
                        parentElement = DescribableTreeElement.getDescribableTreeElement(map, parentElement, structureObject, true);
                    }
                    // root is a set, so a top node returned for several branches is listed once.
                    root.add(map.get(branch.get(0)));
                }
            }
            for (Iterator<?> it = coll.iterator(); it.hasNext();) {
                Object next = it.next();
                if (next instanceof ResolvedLOV) {
                    ResolvedLOV resolvedLOV = (ResolvedLOV) next;
                    if (resolvedLOV.getListAttribute() != null) {
                        IStructureChild toCompare = resolvedLOV.getViewInstance();
                        DescribableTreeElement viewInstanceElement = map.get(toCompare);
                        // When the view instance is not a direct key, fall back to keys that are
                        // Pairs and match on their second element.
                        if (viewInstanceElement == null) {
                            for (Object key : map.keySet()) {
                                if (key instanceof Pair) {
                                    Pair<?, ?> pair = (Pair<?, ?>) key;
                                    if (toCompare.equals(pair.getSecond())) {
                                        viewInstanceElement = map.get(key);
                                        break;
                                    }
                                }
                            }
                        }
                        // A list attribute whose view instance has no node is dropped.
                        if (viewInstanceElement != null) {
                            DescribableTreeElement listAttributeElement =
                                new DescribableTreeElement(viewInstanceElement, ((ResolvedLOV) next).getListAttribute());
                            viewInstanceElement.addChild(listAttributeElement);
                        }
                    }
                }
            }
            return root.toArray();
        }
        return DTRTUtil.EMPTY_ARRAY;
    }

    public Object getParent(Object element) {
        return element instanceof DescribableTreeElement ? ((DescribableTreeElement) element).getParent() : null;
    }

    @Override
    public boolean hasChildren(Object element) {
        // Only tree nodes can have children; anything else is a leaf with no parent.
        return element instanceof DescribableTreeElement && !((DescribableTreeElement) element).getChildren().isEmpty();
    }

    public Object[] getChildren(Object parentElement) {
        return parentElement instanceof DescribableTreeElement ? ((DescribableTreeElement) parentElement).getChildren().toArray() : DTRTUtil.EMPTY_ARRAY;
    }

}
