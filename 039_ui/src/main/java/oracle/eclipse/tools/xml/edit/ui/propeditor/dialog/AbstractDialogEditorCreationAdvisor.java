/*
 * Drives a dialog editor that links three mediated models (user, intermediate and selection)
 * through a DataBindingContext. init stores them, createEditingArea builds the controls and marks
 * the UI initialized, and bindData binds user to intermediate and intermediate to selection.
 * bindData also forwards the aggregate validation status to a status updater and the message text
 * to a destination. computeResult writes the edited intermediate state back to the user model and
 * then pushes any extra unset bindings. bindData must follow createEditingArea or setInitialized,
 * because binding the selection model reads it through the guarded getter.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.AggregateValidationStatus;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class AbstractDialogEditorCreationAdvisor<T extends IObservable, S> 
{    
    /**
     * Receives each aggregate validation status computed over all bindings in the context.
     */
    public interface IStatusUpdater
    {
        void updateStatus(IStatus status);
    }
    
    public enum InitState
    {
        CONSTRUCTED,
        UI_INITIALIZED;
        
        private boolean isUIInitialized()
        {
            if (this == UI_INITIALIZED)
                return true;
            
            return false;
        }
    }
    
    /**
     * String-typed writable holding the dialog message; init rejects one whose value is null.
     */
    public static class MessageSourceObservableValue extends WritableValue
    {
        public MessageSourceObservableValue()
        {
            super(null, String.class);
        }
        
        public MessageSourceObservableValue(String value)
        {
            super(value, String.class);
        }
    }
    
    protected AbstractDialogEditorCreationAdvisor()
    {
        
    }
    
    protected AbstractDialogEditorCreationAdvisor(DataBindingContext context, String title, MessageSourceObservableValue messageObservableValue,
            AbstractBindingMediator<T, S> userModel, AbstractBindingMediator<T, S> intermediateModel, AbstractBindingMediator<T, S> selectionModel)
    {
        init(context, title, messageObservableValue, userModel, intermediateModel, selectionModel);
    }
    
    /**
     * Asserts that title, context and the message value are non-null, and resets the state to
     * CONSTRUCTED, so after a repeated init getSelectionModel refuses again until the UI is
     * initialized.
     */
    protected void init(DataBindingContext context, String title, MessageSourceObservableValue messageObservableValue,
            AbstractBindingMediator<T, S> userModel, AbstractBindingMediator<T, S> intermediateModel, AbstractBindingMediator<T, S> selectionModel)
    {
      Assert.isNotNull(title);
      Assert.isNotNull(context);
      Assert.isNotNull(messageObservableValue.getValue(), "The value of the message observable must not be null");
      
      _title = title;      
      _messageObservable = messageObservableValue;
      _userModel = userModel;
      _intermediateModel = intermediateModel;
      _selectionModel = selectionModel;
      _initState = InitState.CONSTRUCTED;
      _context = context;

    }
    
    /**
     * Replaces the stored list rather than appending to it; a null argument keeps the previous
     * list, which starts empty.
     */
    public final void addUnsetBindings(List<Binding> unsetBindings)
    {
      if (unsetBindings != null)
        _unsetBindings = unsetBindings;
    }
    
    /**
     * @return an unmodifiable view of the list passed to addUnsetBindings
     */
    public final List<Binding> getUnsetBindings()
    {
      return Collections.unmodifiableList(_unsetBindings);
    }
    
    public DataBindingContext getContext()
    {
      return _context;
    }
    
    public final String getTitle()
    {
        return _title;
    }
    
    public final Binding getInitBinding()
    {
      return _initBinding;
    }
    
    protected void setInitBinding(Binding initBinding)
    {
      _initBinding = initBinding;
    }
    
    public final Binding getUpdateModelBinding()
    {
      return _updateModelBinding;
    }
    
    protected void setUpdateModelBinding(Binding updateModelBinding)
    {
      _updateModelBinding = updateModelBinding;
    }
    
    /**
     * The state changes only after doCreateEditingArea returns, so if that throws,
     * getSelectionModel keeps refusing.
     */
    public final Control createEditingArea(Composite parent)
    {
      Control returnValue = doCreateEditingArea(parent);
      
      _initState = InitState.UI_INITIALIZED;
      
      return returnValue;
    }
    
    /**
     * Throws while no init has run and the state is still null; otherwise UI_INITIALIZED is the
     * only accepted new state.
     */
    protected final void setInitState(InitState newState)
    {
      if (_initState != InitState.CONSTRUCTED && _initState != InitState.UI_INITIALIZED)
        throw new IllegalStateException();
      
      Assert.isTrue(newState == InitState.UI_INITIALIZED);
      _initState = newState;
    }

    /**
     * Lets a subclass that builds its UI elsewhere unlock getSelectionModel without calling
     * createEditingArea.
     */
    public final void setInitialized()
    {
        setInitState(InitState.UI_INITIALIZED);
    }
    
    protected abstract Control doCreateEditingArea(Composite parent);
    
    /**
     * Pushes each unset binding's target value into its model, in list order.
     */
    protected final void triggerUnsetBindings()
    {
      List<Binding> bindings = getUnsetBindings();
      for (Binding binding : bindings)
      {
        binding.updateTargetToModel();
      }
    }
    
    /**
     * The UI must already be initialized, since the intermediate-to-selection step calls
     * getSelectionModel. The user binding is made first so the intermediate model already holds
     * user data when it is copied into the selection model.
     */
    public void bindData(IObservableValue messageDestinationObservableValue, final IStatusUpdater statusUpdater)
    {
        bindUserToIntermediateModel();
        bindIntermediateToSelectionModel();

        /* 
         * Finally, trigger the update of the message-only observable value.
         * Note that the value will *never* write back into the underlying message model, we are only using
         * the machinery of the databind to perform the push of the current validation status of all bindings.
         * Note also that we only write the message's destination value upon event of the update of this value,
         * so the first update is triggered manually.
         */
        _context.bindValue(getCommitStatusModel(statusUpdater), new AggregateValidationStatus(_context, AggregateValidationStatus.MAX_SEVERITY),
                           new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
        // Target-to-model is UPDATE and the reverse is NEVER, so message changes flow only from
        // this advisor's message observable into the destination; the trailing call copies the
        // current message once.
        _context.bindValue(_messageObservable, messageDestinationObservableValue, new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER)).updateTargetToModel();
    }

    protected abstract void bindIntermediateToSelectionModel();

    /**
     * Copies the intermediate state into the selection model again through the binding stored by
     * setInitBinding; bindData must have run first, because that binding is null until then.
     */
    protected void reinitializeIntermediateToSelectionModelBinding() 
    {
        _initBinding.updateModelToTarget();
    }

    protected abstract void bindUserToIntermediateModel();
    
    public final MessageSourceObservableValue getMessageObservable()
    {
        return _messageObservable;
    }

    public final AbstractBindingMediator<T, S> getUserModel()
    {
        return _userModel;
    }

    public final AbstractBindingMediator<T, S> getIntermediateModel()
    {
        return _intermediateModel;
    }

    /**
     * Throws IllegalStateException while the state is still CONSTRUCTED.
     */
    public final AbstractBindingMediator<T, S> getSelectionModel()
    {
        if (!_initState.isUIInitialized())
            throw new IllegalStateException("It is illegal to call getSelectionModel before createEditingArea");
        
        return _selectionModel;
    }
    
    /**
     * Each call returns a new writable that reports every value set on it to the updater. bindData
     * binds one to AggregateValidationStatus with MAX_SEVERITY, so the worst status across all
     * bindings reaches the updater.
     */
    public final IObservableValue getCommitStatusModel(final IStatusUpdater statusUpdater)
    {
        return new WritableValue(Status.OK_STATUS, IStatus.class)
        {
            @Override
            public void doSetValue(Object value)
            {               
                super.doSetValue(value);
                statusUpdater.updateStatus((IStatus) value);
            }
        };
    }
    
    /**
     * Disposes the context passed to init, together with every binding made in it.
     */
    public void dispose()
    {
        _context.dispose();  
    }
    
    /**
     * Writes the intermediate model back into the user model through the binding made in
     * bindUserToIntermediateModel, then runs the unset bindings; bindData must have run first.
     */
    public void computeResult()
    {
        getUpdateModelBinding().updateTargetToModel();
        triggerUnsetBindings();
    }
    
    private String _title;
    private MessageSourceObservableValue _messageObservable;
    private AbstractBindingMediator<T, S> _userModel;   
    private AbstractBindingMediator<T, S> _intermediateModel;
    private AbstractBindingMediator<T, S> _selectionModel;
    
    private DataBindingContext _context;

    private Binding _initBinding;
    private Binding _updateModelBinding;
    private InitState _initState;

    private List<Binding> _unsetBindings = Collections.<Binding>emptyList();
}
