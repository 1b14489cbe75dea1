/*
 * Lists rows for one feature of an element object. For an IBaseElementObject input it observes the
 * first configured feature and hands that single value to a ValueToListMappingObservableList. The
 * rows themselves come from an IteratorAttributeListDiffStrategy built with the same object and
 * the second feature. Other inputs yield null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.InputOverridingObservableListContentProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.ValueToListMappingObservableList;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFObservables;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provider for bindings among iterators
 */
public class NamedDefinitionContentProvider extends InputOverridingObservableListContentProvider {
    /**
     * The feature whose value is observed; any change to it drives recalculation.
     */
    private EStructuralFeature feature;
    /**
     * Passed unchanged to the diff strategy created for each new input.
     */
    private EStructuralFeature bindingFeature;

    public NamedDefinitionContentProvider(EStructuralFeature feature, EStructuralFeature bindingFeature) {
        this.feature = feature;
        this.bindingFeature = bindingFeature;
    }
    
    @Override
    protected IObservableList createNewInput(Viewer viewer, Object oldInput, Object newInput) {
        if (newInput instanceof IBaseElementObject) {
            IObservableValue attrNameList = EMFObservables.observeValue((IBaseElementObject) newInput, feature);        
            // A new strategy is created per input, so it is bound to that input object only.
            IteratorAttributeListDiffStrategy listDiffStrategy = new IteratorAttributeListDiffStrategy((IBaseElementObject) newInput, this.bindingFeature);
            IObservableList newInputList = 
                    new ValueToListMappingObservableList(Collections.singletonList(attrNameList), listDiffStrategy);
            return newInputList;
        }
        return null;
    }
    
}
