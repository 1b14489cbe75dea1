/*
 * Lists the attribute names of one node of a tree binding. For a NodeInfo input it observes the
 * type bindings feature of the ICtrlHier given to the constructor and wraps it in a
 * ValueToListMappingObservableList whose strategy is bound to that node. Other inputs yield null.
 * The observed value serves only as a trigger. On each recalculation the strategy ignores the
 * values it is handed and reads the names directly from the node's binding, building one
 * single-column row per name and replacing old rows index by index.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.InputOverridingObservableListContentProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.ListDiffStrategy;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.SimpleListDiff;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.ValueToListMappingObservableList;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists attribute names of treeBinding.
 */
public class TreeBindingAttributeProvider extends InputOverridingObservableListContentProvider {
    /**
     * The hierarchy whose type bindings feature is observed for every node input.
     */
    private final ICtrlHier iCtrlHier;
    
    public TreeBindingAttributeProvider(ICtrlHier iCtrlHier) {
        super();
        this.iCtrlHier = iCtrlHier;
    }
    
    @Override
    protected IObservableList createNewInput(Viewer viewer, Object oldInput, Object newInput) {
        if (newInput instanceof TreeBindingUtil.NodeInfo) {
            TreeBindingUtil.NodeInfo nodeInfo = (TreeBindingUtil.NodeInfo) newInput;
            // Any change to the type bindings triggers a recalculation, even though the rows are
            // read from the node rather than from this value.
            IObservableValue attrNameList = 
                    EMFObservables.observeValue(iCtrlHier, ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS);
            
            TreeBindingListDiffStrategy listDiffStrategy = new TreeBindingListDiffStrategy(iCtrlHier, nodeInfo);
            IObservableList curList =
                    new ValueToListMappingObservableList(Collections.singletonList(attrNameList), listDiffStrategy);
            return curList;
        }
        return null;
    }

    /**
     * Row strategy tied to one node; the observed lists passed to calculate are not read.
     */
    public static class TreeBindingListDiffStrategy extends ListDiffStrategy<ArrayList> {
        
        /**
         * Fixed for the strategy's lifetime, so each new node input gets a new strategy.
         */
        private final TreeBindingUtil.NodeInfo nodeInfo;

        public TreeBindingListDiffStrategy(ICtrlHier iCtrlHier, TreeBindingUtil.NodeInfo nodeInfo) {
            super();
            this.nodeInfo = nodeInfo;
        }

        @Override
        public SimpleListDiff<AttributeRowValue> calculate(List<ArrayList> attrNamesList,
                                                           List<AttributeRowValue> oldList) {
            SimpleListDiff<AttributeRowValue> diff = new SimpleListDiff<>();
            
            ICtrlHierTypeBinding iCtrlHierTypeBinding = nodeInfo.getBinding();
            // Requires a non-null array, since its length sizes the new list and bounds the loop.
            String[] attrNames = iCtrlHierTypeBinding.getAttrNames();
            List<AttributeRowValue> newList = diff.newList(attrNames.length);
            for (int i = 0; i < attrNames.length; i++) {
                String attrName = attrNames[i];
                // Example: with three old rows and names {"id","name"}, indices 0 and 1 each
                // report a removal followed by an addition. Index 2 is not touched by this loop.
                if (oldList != null && oldList.size() > i) {
                    diff.removed(oldList.get(i), i);
                }
                // Each row holds a single value, the attribute name.
                AttributeRowValue rowValue = new AttributeRowValue(Collections.singletonList(attrName), i);
                newList.add(rowValue);
                diff.added(rowValue, i);
            }
            trimNewList(newList, oldList, diff);

            return diff;
        }
        
    }
}
