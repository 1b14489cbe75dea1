package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.advisor;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.ComputedList;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * A list of iterators that can be used for updating a combo box of iterators for 
 * the various dialogs. 
 *
 */
public abstract class IteratorComboUpdater extends ComputedList
{
    private final IPageDefinition pageDef;
    private final IObservableValue triggeringModel;
    
    /**
     * Lets dialogs create an updater for a given triggering model and page definition without
     * naming the concrete subclass.
     */
    public abstract static class IteratorComboUpdateFactory
    {
        public abstract IteratorComboUpdater create(IObservableValue triggeringModel, IPageDefinition pageDef);
    }
    
    /**
     * Uses the default realm.
     * @param triggeringModel
     * @param pageDef
     */
    public IteratorComboUpdater(IObservableValue triggeringModel, IPageDefinition pageDef)
    {
        this.triggeringModel = triggeringModel;
        this.pageDef = pageDef;
    }  
    
    /**
     * Uses the given realm, for cases where no default realm is available.
     * @param realm
     * @param triggeringModel
     * @param pageDef
     */
    public IteratorComboUpdater(Realm realm, IObservableValue triggeringModel, IPageDefinition pageDef)
    {
        super(realm);
        this.triggeringModel = triggeringModel;
        this.pageDef = pageDef;
    }  
    
    /**
     * Subclasses build the iterator list here; ComputedList reruns it when observables read during
     * calculation change, such as the triggering model.
     */
    protected abstract List<?> calculate();
    
    protected IObservableValue getTriggeringModel()
    {
        return this.triggeringModel;
    }

    protected IPageDefinition getPageDef()
    {
        return this.pageDef;
    }
}
