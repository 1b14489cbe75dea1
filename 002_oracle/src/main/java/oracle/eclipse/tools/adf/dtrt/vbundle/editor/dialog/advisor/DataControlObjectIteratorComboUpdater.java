package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.advisor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.Definition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor.IteratorComboUpdater;
import oracle.eclipse.tools.common.services.util.AbstractMatcher;
import oracle.eclipse.tools.common.services.util.IMatcher;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * Updater class that populates the list of valid iterators that describe the selection 
 * of the top-level iterator or local value for this particular data control
 */
public class DataControlObjectIteratorComboUpdater extends IteratorComboUpdater {

    /**
     * Shared factory handed to the selection advisors; each call creates a new updater with no
     * matcher, so every iterator binding is considered.
     */
    public static final IteratorComboUpdateFactory FACTORY_INSTANCE = new IteratorComboUpdateFactory() {
        
        public IteratorComboUpdater create( IObservableValue triggeringModel, IPageDefinition pageDef ) {
            return new DataControlObjectIteratorComboUpdater( triggeringModel, pageDef );
        }
        
    };
    private final IMatcher<IPageDefinitionChild> matcher;
    
    /**
     * With no matcher, the match-all default is used.
     */
    public DataControlObjectIteratorComboUpdater( IObservableValue triggeringModel, IPageDefinition pageDef ) {
        this( triggeringModel, pageDef, null );
    }
    
    public DataControlObjectIteratorComboUpdater( IObservableValue triggeringModel, IPageDefinition pageDef, IMatcher<IPageDefinitionChild> matcher ) {
        this( Realm.getDefault(), triggeringModel, pageDef, matcher ); 
    }
    
    public DataControlObjectIteratorComboUpdater( Realm realm, IObservableValue triggeringModel, IPageDefinition pageDef, IMatcher<IPageDefinitionChild> matcher ) {
        super( realm, triggeringModel, pageDef );
        if (null != matcher) { 
            this.matcher = matcher;
        } else {
            // A null matcher is replaced with one that matches everything, so calculate() never
            // has to check matcher for null.
            this.matcher = new AbstractMatcher<IPageDefinitionChild>() {
                public boolean matches(IPageDefinitionChild testMe) { return true; }
            };
        }
    }
    
    @SuppressWarnings("unchecked")
    protected List<?> calculate() {
        // Stays the immutable empty list when nothing needs an iterator; an ArrayList is created
        // only when entries can be added.
        List<IteratorSelection> newList = Collections.emptyList();
        Object value = getTriggeringModel().getValue();
        // Only structured objects that need an iterator produce choices; null or any other value
        // yields an empty combo.
        if (value instanceof IStructuredTypeObject && ObjectImplUtil.needsIterator( (IStructuredTypeObject)value )) {
            newList = new ArrayList<IteratorSelection>( 2 );
            IStructuredTypeObject<?> structuredTypeObject = (IStructuredTypeObject<?>)value;
            if (structuredTypeObject instanceof IDataControlObject) {
                processDataControlObject(newList, (IDataControlObject)structuredTypeObject);
            } else if (structuredTypeObject instanceof IVariable) {
                processVariableObject(newList, (IVariable)structuredTypeObject);
            }
        }
        return newList;
    }

    private void processVariableObject(List<IteratorSelection> newList,
            IVariable structuredTypeObject) {
        // Variables can only be offered the page definition's variables iterator, which exists
        // only on a PageDefinition; otherwise the list stays empty.
        if (getPageDef() instanceof PageDefinition) {
            IVariablesIterator variablesIterator = ((PageDefinition)getPageDef()).getVariablesIterator();
            if (null != variablesIterator) {
                newList.add( new IteratorSelection(variablesIterator));
            }
        }
    }

    private void processDataControlObject(List<IteratorSelection> newList,
            IDataControlObject dataControlObject) {
        // The definition type chooses the matching rule below; a type with no case adds no
        // iterator.
        int definitionType = ObjectImplUtil.getDefinition( dataControlObject );

        
        final List<? extends IPageDefinitionChild> children = getPageDef().getChildren( IPageDefinitionChild.BindingObjectType.EXECUTABLE );        
        for (IPageDefinitionChild executable : children) {
            if (executable instanceof IteratorBinding && matcher.matches( executable )) {
                IDataControlObject  iteratorDataControlObject = executable.getDataControlObject();
                boolean useIterator = false;
                switch (definitionType) {
                case Definition.TYPE_ATTRIBUTE:
                    // For an attribute, just need iterator whose parent iterator's datacontrol matches
                    // the attribute's data control parent (and have to do the reverse mapping to add it
                    // as otherwise two iterators might add the same attribute and not work
                    useIterator = ObjectImplUtil.isValidChild( iteratorDataControlObject, dataControlObject ); 
                    break;
                // The accessor case has no break and falls through, so accessors and collections
                // share the path-and-type comparison.
                case Definition.TYPE_ACCESSOR:
                    // add an iterator that matches the accessor's data control directly
                case Definition.TYPE_METHODRETURN:
                    // add an iterator that whose data control child matches the
                    // collection's data control parent partially (but not exactly since
                    // otherwise you will not be able to select one level deeper)
                    useIterator = ObjectImplUtil.arePathsAndTypesSame( iteratorDataControlObject, dataControlObject );
                    break;
                case Definition.TYPE_OPERATION:
                    // add an iterator on whose data control the operation is valid
                    useIterator = ObjectImplUtil.isValidOperation( iteratorDataControlObject, dataControlObject );
                    break;
                }
                if (useIterator) {
                    newList.add( new IteratorSelection( (IteratorBinding)executable ));
                }
            }
        }
    }

    /**
     * The combo elements are always IteratorSelection instances.
     */
    public Object getElementType() {
        return IteratorSelection.class;
    }
    
}
