/*
 * Supplies the rows of a list binding's attribute table. For an ICtrlList input it observes two
 * string-array features, the attribute names and the list attribute names, and wraps both in a
 * ValueToListMappingObservableList driven by the nested diff strategy. On each recalculation the
 * strategy gets the two arrays in that order and builds one row per index, pairing the values that
 * share that index. Rows are matched by position, so each index reports its old row, if any, as
 * removed and the new row as added. trimNewList then runs on the finished lists on either return
 * path.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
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
 * Lists attribute names of listBinding.
 */
public class ListBindingAttributeProvider extends InputOverridingObservableListContentProvider {
    
    @Override
    protected IObservableList createNewInput(Viewer viewer, Object oldInput, Object newInput) {
        // Any input that is not an ICtrlList yields null.
        if (newInput instanceof ICtrlList) {
            ICtrlList list = (ICtrlList) newInput;

            IObservableValue attrNameList = 
                    EMFObservables.observeValue(list, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES);
            IObservableValue listAttrNameList = 
                    EMFObservables.observeValue(list, ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES);

            // The order of this list is a contract: calculate reads element 0 as the attribute
            // names and element 1 as the list attribute names.
            List<IObservableValue> values = new ArrayList<IObservableValue>();
            values.add(attrNameList);
            values.add(listAttrNameList);
            return new ValueToListMappingObservableList(values, new ListAttributeMappingListDiffStrategy());
        }
        return null;
    }
    
    /**
     * Turns the pair of name arrays into AttributeRowValue rows, one per index up to the longer of
     * the two arrays.
     */
    public static class ListAttributeMappingListDiffStrategy extends ListDiffStrategy<String[]> {

        @Override
        public SimpleListDiff<AttributeRowValue> calculate(List<String[]> attrs,
                                                           List<AttributeRowValue> oldList) {
            // Expects exactly the two arrays that createNewInput registered, in the same order.
            assert(attrs.size() == 2);

            SimpleListDiff<AttributeRowValue> diff = new SimpleListDiff<>();

            List<AttributeRowValue> newList = diff.newList(4);
            int i = 0;
            String[] attrNames = attrs.get(0);
            String[] listAttrNames = attrs.get(1);
            // attribute names, paired with the list attribute name at the same index if there is one
            if (attrNames != null) {
                // Example: attrNames {"a","b"} with listAttrNames {"x"} gives rows ("a","x") at 0
                // and ("b", null) at 1, because the shorter array has no entry at index 1.
                for (i = 0; i < attrNames.length; ++i) {
                    String listAttrName = null;
                    if(listAttrNames != null && listAttrNames.length > i) {
                        listAttrName = listAttrNames[i];
                    }
                    addRowValue(oldList, diff, newList, attrNames[i], i, listAttrName);
                }

                // now take care of list attribute names without a matching attribute name
                if (listAttrNames != null) {
                    // Indices continue after the paired rows. For example, attrNames {"a"} with
                    // listAttrNames {"x","y","z"} adds ("","y") at 1 and ("","z") at 2. The loop
                    // does nothing when listAttrNames is not longer.
                    for (i = attrNames.length; i < listAttrNames.length; ++i) {
                        addRowValue(oldList, diff, newList, "", i, listAttrNames[i]);
                    }
                }
                trimNewList(newList, oldList, diff);

                return diff;
            }

            // With no attribute names at all, each list attribute name gets a row with an empty
            // attribute name.
            if (listAttrNames != null) {
                for (i = 0; i < listAttrNames.length; ++i) {
                    addRowValue(oldList, diff, newList, "", i, listAttrNames[i]);
                }
            }
            // When both arrays are null, no rows are built and only trimNewList runs.
            trimNewList(newList, oldList, diff);
            return diff;
        }


        /**
         * Builds one row at index i and records it in the diff, keeping newList and the diff in
         * step.
         */
        private void addRowValue(List<AttributeRowValue> oldList, SimpleListDiff<AttributeRowValue> diff,
                                 List<AttributeRowValue> newList, String attrNames, int i, String listAttrName) {
            // An existing old row at the same index is reported as removed before the new row is
            // added, so index i is replaced rather than shifted. Past the end of oldList, or when
            // oldList is null, the index is a pure addition.
            if (oldList != null && oldList.size() > i) {
                diff.removed(oldList.get(i), i);
            }
            List<Object> values = new ArrayList<Object>();
            // The row's values are positional: element 0 is the attribute name, which is "" for an
            // unpaired list name, and element 1 is the list attribute name, which may be null.
            values.add(attrNames);
            values.add(listAttrName);
            AttributeRowValue addedItem = new AttributeRowValue(values, i);
            newList.add(addedItem);
            diff.added(addedItem, i);
        }
    }
}
