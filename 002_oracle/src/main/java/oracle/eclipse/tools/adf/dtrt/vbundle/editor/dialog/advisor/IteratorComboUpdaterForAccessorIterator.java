/*
 * Computes the iterator choices for a combo when the triggering model holds a data control
 * accessor. calculate reads the triggering model's value and checks that it is an
 * IDataControlObject needing an iterator and of accessor definition type. If so, it scans the page
 * definition's executables for IteratorBinding entries that pass the FilterIdMatcher and are valid
 * parents for that accessor, and wraps each one in an IteratorSelection.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.Definition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.FilterIdMatcher;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.IteratorComboUpdater;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Updater class that populates the list of valid iterators that describe a child of an iterator
 * and using FilterIdMatcher to match and filter the list correctly based on the existing steps in an
 * accessor path. 
 */
public class IteratorComboUpdaterForAccessorIterator extends IteratorComboUpdater {

    /**
     * Applied to every executable in calculate before the parent check; it is stored exactly as
     * the caller passes it.
     */
    private final FilterIdMatcher matcher;
    
    public IteratorComboUpdaterForAccessorIterator( Realm realm, IObservableValue triggeringModel,
                                                    IPageDefinition pageDef, FilterIdMatcher filterIdMatcher ) {
                                                    
        super( realm, triggeringModel, pageDef );
        matcher = filterIdMatcher;
       }
    
    /**
     * Binds to whatever Realm.getDefault() returns at the time of construction.
     */
    public IteratorComboUpdaterForAccessorIterator( IObservableValue triggeringModel, IPageDefinition pageDef, FilterIdMatcher filterIdMatcher ) {
        this( Realm.getDefault(), triggeringModel, pageDef, filterIdMatcher ); 
    }
    
    @SuppressWarnings("unchecked")
    protected List<?> calculate() {
        // This immutable empty list is the result whenever the value is not an IDataControlObject
        // or needs no iterator. It is replaced by a mutable list before anything is added.
        List<IteratorSelection> newList = Collections.emptyList();
        Object value = getTriggeringModel().getValue();
        if (value instanceof IDataControlObject && ObjectImplUtil.needsIterator( (IStructuredTypeObject)(IDataControlObject)value )) {
            newList = new ArrayList<IteratorSelection>( 2 );
            IDataControlObject dataControlObject = (IDataControlObject)value;
            // Computed once per calculation rather than once per executable; only the accessor
            // type can lead to additions.
            int definitionType = ObjectImplUtil.getDefinition( dataControlObject );
            for (IPageDefinitionChild executable : getPageDef().getChildren( IPageDefinitionChild.BindingObjectType.EXECUTABLE )) {
                if (executable instanceof IteratorBinding && matcher.matches( executable )) {
                    IDataControlObject iteratorDataControlObject = executable.getDataControlObject();
                    boolean useIterator = false;
                    // Only TYPE_ACCESSOR can add an iterator here, and only when the iterator
                    // is a valid parent for an accessor on the child.
                    switch (definitionType) {
                    case Definition.TYPE_ACCESSOR:
                        useIterator = ObjectImplUtil.isValidIteratorParentForAccessorOnChild( iteratorDataControlObject, dataControlObject );
                        break;
                    }
                    // Each qualifying iterator becomes its own IteratorSelection, added in the
                    // order the page definition returns its executables.
                    if (useIterator) {
                        newList.add( new IteratorSelection( (IteratorBinding)executable ));
                    }
                }
            }
        }
        return newList;
    }

    /**
     * Reports IteratorSelection as the element type, matching the objects that calculate places in
     * the list.
     */
    public Object getElementType() {
        return IteratorSelection.class;
    }
}
