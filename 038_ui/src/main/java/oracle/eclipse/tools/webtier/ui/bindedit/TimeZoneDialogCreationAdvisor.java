/*
 * Supplies the data binding side of the time zone dialog: three mediators that link a time zone id
 * in the user model, a TimeZoneNode intermediate value, and the tree selection, with a node check
 * on the selection. The user mediator converts ids to nodes and the intermediate mediator converts
 * nodes back to ids. doCreateEditingArea builds nothing and returns parent, because TimeZoneDialog
 * builds the tree itself. TimeZoneDialog then calls setUiInitialized and sets the selection state
 * model.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.resource.internal.IdToTimeZoneNodeConverter;
import oracle.eclipse.tools.webtier.ui.resource.internal.TimeZoneNodeObservableValue;
import oracle.eclipse.tools.webtier.ui.resource.internal.TimeZoneNodeToIdConverter;
import oracle.eclipse.tools.webtier.ui.resource.internal.TimeZoneNodeValidator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ReadOnlyMessageObservable;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class TimeZoneDialogCreationAdvisor 
  extends AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy>
{
  /**
   * Protected, so only this package or subclasses can create one, as TimeZoneDialog.getDialog
   * does.
   */
  protected TimeZoneDialogCreationAdvisor(DataBindingContext context,
                                          IObservableValue userModel) {
    super(context, Messages.TimeZoneDialogCreationAdvisor_TimeZoneSelection_Title, new ReadOnlyMessageObservable(""),
          new UserDataMediator(userModel), new IntermediateDataMediator(), new SelectionDataMediator());
  }

  @Override
  protected Control doCreateEditingArea(Composite parent) {
    return parent;
  }

  /**
   * Always false, which matches the single-selection observable that TimeZoneDialog binds.
   */
  public boolean getAllowMultipleSelection() {
    return false;
  }
  
  /**
   * Lets TimeZoneDialog set UI_INITIALIZED from doCreateTreeViewer before it sets the selection
   * state model.
   */
  public void setUiInitialized() {
    setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);
  }
  
  /**
   * Reads the caller's model on request and never writes back; IdToTimeZoneNodeConverter turns the
   * stored id into a node.
   */
  private static final class UserDataMediator
    extends DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy>
  {
    public UserDataMediator(IObservableValue userModel) {
      super(userModel, new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
    }

    @Override
    protected IConverter getModelUpdateConverter() {
      return new IdToTimeZoneNodeConverter();
    }
  }

  /**
   * Holds the chosen TimeZoneNode and updates on request both ways; TimeZoneNodeToIdConverter
   * turns the node back into an id.
   */
  private static final class IntermediateDataMediator
    extends DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy>
  {
    public IntermediateDataMediator() {
      super(new TimeZoneNodeObservableValue(),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
    }

    @Override
    protected IConverter getTargetUpdateConverter() {
      return new TimeZoneNodeToIdConverter();
    }
  }

  /**
   * Deferred until TimeZoneDialog supplies the tree's selection observable; values flow one way
   * only, and TimeZoneNodeValidator checks each value after it is read.
   */
  private static final class SelectionDataMediator
    extends DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy>
  {
    public SelectionDataMediator() {
      super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
    }

    @Override
    protected List<AbstractValueBindingMediator.ValidatorDescriptor> getTargetUpdateValidators() {
      return Collections.singletonList(new AbstractValueBindingMediator.ValidatorDescriptor(new TimeZoneNodeValidator(), 
                                                                                            AbstractValueBindingMediator.ValidatorDescriptor.EValidatorRuntime.AfterGetValidator));
    }
  }
}
