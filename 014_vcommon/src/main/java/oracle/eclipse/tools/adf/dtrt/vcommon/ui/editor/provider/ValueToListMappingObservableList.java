package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.observable.list.AbstractObservableList;
import org.eclipse.core.databinding.observable.list.ListDiff;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.IValueChangeListener;
import org.eclipse.core.databinding.observable.value.ValueChangeEvent;

/**
 * Creates  list content changes for list or table content from a one to one {attribute value} <-> {list, table value}
 * map. Each attribute value has a corresponding entry which the associated list/table position
 * is automatically derived from.
 * 
 */
public class ValueToListMappingObservableList<T> extends AbstractObservableList {
    private List<IObservableValue> valuesToMap;
    
    /**
     * List of mapped values in the same order as the content provider
     * that is using this list
     */
    protected List<AttributeRowValue> mappingList = Collections.emptyList();
    
    /**
     * Any change to any mapped value recalculates the whole mapping and fires the resulting diff.
     */
    private IValueChangeListener changeListener = new IValueChangeListener() {
        
        @Override
        public void handleValueChange(ValueChangeEvent event) {
             fireListChange(calculate());
        }
    };
    private ListDiffStrategy<T> listDiffStrategy;
    
    public ValueToListMappingObservableList(List<IObservableValue>attrNames,
            ListDiffStrategy<T> listDiffStrategy) {
        // Listeners are added before the strategy is assigned, so a value change during this loop
        // would reach calculate while listDiffStrategy is still null.
        this.valuesToMap = attrNames;   
        for(IObservableValue value : this.valuesToMap) {
            value.addValueChangeListener(changeListener);
        }
        this.listDiffStrategy = listDiffStrategy;
        // The first calculation only fills mappingList; the resulting diff is not fired.
        calculate();
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.core.databinding.observable.list.AbstractObservableList#dispose()
     */
    @Override
    public synchronized void dispose() {
        super.dispose();
        // Removes the listeners added in the constructor, so the observed values no longer refer
        // to this list after disposal.
        for(IObservableValue value : this.valuesToMap) {
            value.removeValueChangeListener(changeListener);
        }
    }


    protected ListDiff calculate() {
        // Raw type so the collected values can be passed as the strategy's List<T>. The values
        // keep the same order as valuesToMap.
        List values = new ArrayList<Object>();
        for(IObservableValue value : valuesToMap) {
            values.add(value.getValue());
        }
        
        SimpleListDiff<AttributeRowValue> simpleListDiff = this.listDiffStrategy.calculate(values, mappingList);
        // The strategy's new list replaces the mapping. If the strategy never calls newList, this
        // becomes null, which doGetSize and get treat as empty.
        mappingList = simpleListDiff.getNewList();
        
        return simpleListDiff;
        
    }
  
    @Override
    public Object getElementType() {
        return AttributeRowValue.class;
    }

    @Override
    protected int doGetSize() {
       return mappingList != null ? mappingList.size() : 0;
    }
    
    @Override
    public AttributeRowValue get(int index) {
        return mappingList != null ? mappingList.get(index) : null;
    }


    
}
