/*
 * Builds the editing area of a dialog for picking a resource bundle key for one feature of an EMF
 * object, and wires the three value mediators that the base advisor binds together. The user
 * mediator supplies a converter from a stored key to a bundle/key pair. The intermediate mediator
 * holds that pair and converts it back to a key. The selection mediator links the tree's single
 * selection to the pair after a key-set check. doCreateEditingArea must run before the selection
 * mediator gets its state model, because it creates the viewer that the selection observable
 * wraps. A toolbar button opens a nested dialog that creates a new key.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.resource.internal.KeyToResourceBundleKeyPairConverter;
import oracle.eclipse.tools.webtier.ui.resource.internal.NewResourceKeyDialogCreationAdvisor;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBundleKeyPairObservableValue;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBundleKeyPairToKeyConverter;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceFlatTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceFlatTreeKeyLabelProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceFlatTreeValueLabelProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceKeySetValidator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.CustomEditDialog;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorValueCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.ReadOnlyMessageObservable;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.databinding.EObjectObservableValue;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;

public class ResourceKeyDialogCreationAdvisor extends AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy>
{
  /**
   * Label providers are static, so every instance of this advisor shares them; the view changer
   * swaps between the two on the one tree viewer.
   */
  private static final ILabelProvider KEY_LABEL_PROVIDER = 
    new ResourceFlatTreeKeyLabelProvider();
  private static final ILabelProvider VALUE_LABEL_PROVIDER = 
    new ResourceFlatTreeValueLabelProvider();
  /**
   * Read from the user model in the constructor; they locate the project for the content provider
   * and the localization bundle for the new-key button.
   */
  private final EObject _eObject;
  private final EStructuralFeature _eFeature;
  private TreeViewer _keyViewer;
  private ToolItem _newKeyToolItem;
  /**
   * Null when no bundle is found for the object and feature; the new-key button is then disabled
   * and the viewer gets a null input.
   */
  private IResourceBundleExt _bundleExt;
  /**
   * Kept so the nested new-key dialog can take its shell from the editing area.
   */
  private Composite _parent;


  /**
   * The user model's observed object must be an EObject and its value type an EStructuralFeature,
   * or the casts below throw ClassCastException; the message observable starts with empty text.
   */
  public ResourceKeyDialogCreationAdvisor(DataBindingContext context, EObjectObservableValue userModel) {
    super(context, Messages.ResourceKeyDialog_ChooseResourceTitle, new ReadOnlyMessageObservable(""),
          new UserDataMediator(userModel), new IntermediateDataMediator(), new SelectionDataMediator());
    _eObject = (EObject)userModel.getObserved();
    _eFeature = (EStructuralFeature)userModel.getValueType();
  }

  /**
   * Lays out a two-column panel: the first row holds the instructions and view changer in one cell
   * and the new-key toolbar in the other, and the tree below spans both columns.
   */
  protected Control doCreateEditingArea(Composite parent) {
    _parent = parent;
    Composite panel = new Composite(parent, SWT.NONE);
    GridLayout panelLayout = new GridLayout(2, false);
    panel.setLayout(panelLayout);
    GridData panelData = new GridData(GridData.FILL_BOTH);
    panel.setLayoutData(panelData);
    
    Composite topPanel = new Composite(panel, SWT.NONE);
    GridLayout topLayout = new GridLayout(2, false);
    topLayout.marginHeight = 0;
    topLayout.marginWidth = 0;
    topPanel.setLayout(topLayout);
    GridData topData = new GridData(GridData.FILL_BOTH);
    topData.verticalAlignment = SWT.CENTER;
    topPanel.setLayoutData(topData);
    
    Label label = new Label(topPanel, SWT.HORIZONTAL);
    GridData labelData = new GridData();
    labelData.grabExcessHorizontalSpace = true;
    labelData.minimumWidth = 4;
    label.setLayoutData(labelData);
    label.setText(Messages.ResourceKeyDialog_ResourceInstructionsLabel);

    // The initial view, RESOURCE_KEYS, matches the key label provider set on the tree further
    // down, so the first toggle goes to values.
    AbstractViewChanger viewChanger =
      new AbstractViewChanger(topPanel, AbstractViewChanger.View.RESOURCE_KEYS) {
      public void changeView(View oldView, View newView) {
        if (newView == View.RESOURCE_KEYS) {
          _keyViewer.setLabelProvider(KEY_LABEL_PROVIDER);
        } else if (newView == View.RESOURCE_VALUES) {
          _keyViewer.setLabelProvider(VALUE_LABEL_PROVIDER);
        }
      }};
    GridData viewChangerData = new GridData();
    viewChangerData.horizontalAlignment = SWT.END;
    viewChanger.getControl().setLayoutData(viewChangerData);
    
    // The toolbar takes the panel's second column beside topPanel and sits at the bottom of that
    // row.
    ToolBar toolBar = new ToolBar(panel, SWT.FLAT);
    _newKeyToolItem = new ToolItem(toolBar, SWT.PUSH);
    _newKeyToolItem.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_ADD));
    _newKeyToolItem.setToolTipText(Messages.ResourceKeyDialog_NewKeyTooltip);
    GridData toolBarData = new GridData();
    toolBarData.verticalAlignment = SWT.BOTTOM;
    toolBar.setLayoutData(toolBarData);
    _newKeyToolItem.addSelectionListener(new NewKeyButtonListener());

    Tree tree = new Tree(panel, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
    _keyViewer = new TreeViewer(tree);
    ColumnViewerToolTipSupport.enableFor(_keyViewer);
    _keyViewer.setLabelProvider(KEY_LABEL_PROVIDER);
    ResourceFlatTreeContentProvider contentProvider = 
      new ResourceFlatTreeContentProvider(ResourceBundleUtil.INSTANCE.getProject(_eObject));
    _keyViewer.setContentProvider(contentProvider);
    // Creating a key needs a bundle that can be modified; when the bundle is missing or its
    // modification status is not OK, the button is disabled, and the status message replaces the
    // tooltip to say why.
    _bundleExt = ResourceBundleUtil.INSTANCE.getBundleExtFromLocalizationContext(_eObject, _eFeature);
    if (_bundleExt == null) {
      _newKeyToolItem.setEnabled(false);
    } else {
      IStatus status = _bundleExt.getModificationStatus();
      if (!status.isOK()) {
        _newKeyToolItem.setEnabled(false);
        _newKeyToolItem.setToolTipText(status.getMessage());
      }
    }
    _keyViewer.setInput(_bundleExt);

    GridData keyViewerData = new GridData();
    keyViewerData.horizontalSpan = 2;
    keyViewerData.grabExcessHorizontalSpace = true;
    keyViewerData.grabExcessVerticalSpace = true;
    keyViewerData.horizontalAlignment = GridData.FILL;
    keyViewerData.verticalAlignment = GridData.FILL;
    keyViewerData.minimumWidth = 250;
    keyViewerData.minimumHeight = 250;
    keyViewerData.widthHint = 250;
    keyViewerData.heightHint = 225;
    _keyViewer.getControl().setLayoutData(keyViewerData);
    
    // The cast holds because the constructor always passes an IntermediateDataMediator, whose
    // model update strategy is a KeyViewerUpdateValueStrategy.
    IntermediateDataMediator intermediate = (IntermediateDataMediator)this.getIntermediateModel();
    // Hand the newly created tree viewer to the model update strategy so the
    // intermediate model's value can be shown as the viewer selection.
    KeyViewerUpdateValueStrategy strategy = 
      (KeyViewerUpdateValueStrategy)intermediate.getModelUpdateStrategy();
    strategy.setTreeViewer(_keyViewer);
    
    // Monitor changes to the viewer and update the model
    IObservableValue selectionModel = ViewersObservables.observeSingleSelection(_keyViewer);
    // The init state is set to UI_INITIALIZED before the selection state model is attached, so the
    // base class sees a finished UI when the selection observable arrives.
    this.setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);
    this.getSelectionModel().setStateModel(selectionModel);
    return panel;
  }

  /**
   * Pressing Enter on the item (default selection) is handled exactly like a click.
   */
  private final class NewKeyButtonListener implements SelectionListener {
    public void widgetDefaultSelected(SelectionEvent e) {
      widgetSelected(e);
    }

    /**
     * A temporary binding copies each new pair from the nested dialog's model into the
     * intermediate state (POLICY_UPDATE one way, POLICY_NEVER back). After the dialog closes, the
     * intermediate-to-selection binding is rebuilt so the tree can show the new key. The finally
     * block disposes the temporary binding even if the dialog throws, so it does not outlive this
     * click.
     */
    public void widgetSelected(SelectionEvent e) {
      Binding binding = null;
      try {
        ResourceBundleKeyPairObservableValue userModel = new ResourceBundleKeyPairObservableValue();
        binding =
            getContext().bindValue(userModel, getIntermediateModel().getStateModel(),
                                   new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE),
                                   new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        NewResourceKeyDialogCreationAdvisor advisor =
          new NewResourceKeyDialogCreationAdvisor(new DataBindingContext(), userModel,
                                                    _bundleExt);
        CustomEditDialog dialog =
          new CustomEditDialog(new IShellProvider() {
            public Shell getShell() {
              return _parent.getShell();
            }
          }, advisor);
        dialog.open();
        reinitializeIntermediateToSelectionModelBinding();
      } finally {
        if (binding != null && !binding.isDisposed()) {
          binding.dispose();
          binding = null;
        }
      }
    }
  }

  /**
   * Wraps the EMF user model with an on-request strategy one way and a never strategy the other,
   * so values cross this link only when the base advisor asks for them.
   */
  private static final class UserDataMediator
    extends DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy>
  {
    public UserDataMediator(EObjectObservableValue userModel) {
      super(userModel, new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
    }

    /**
     * Builds a new converter on each call from the state model's current object and feature, which
     * keys are resolved against.
     */
    protected IConverter getModelUpdateConverter() {
      EObjectObservableValue userModel = 
        (EObjectObservableValue)getStateModel();
      return new KeyToResourceBundleKeyPairConverter((EObject)userModel.getObserved(), 
                                                     (EStructuralFeature)userModel.getValueType());
    }
  }

  /**
   * Its state is a bundle/key pair observable that starts at null, and both directions update only
   * on request. The model strategy is the custom KeyViewerUpdateValueStrategy that
   * doCreateEditingArea gives the tree viewer.
   */
  private static final class IntermediateDataMediator
    extends DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy>
  {
    public IntermediateDataMediator() {
      // The model update strategy also drives the key tree viewer's selection.
      super(new ResourceBundleKeyPairObservableValue(null), 
            new KeyViewerUpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST), 
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
    }
    
    protected IConverter getTargetUpdateConverter() {
      return new ResourceBundleKeyPairToKeyConverter();
    }

    /**
     * Returns the superclass strategy unchanged; doCreateEditingArea relies on it being the
     * KeyViewerUpdateValueStrategy passed to the constructor.
     */
    @Override
    public UpdateValueStrategy getModelUpdateStrategy() {
      return super.getModelUpdateStrategy();
    }
  }

  /**
   * Deferred: it has no state model until doCreateEditingArea supplies the tree's selection
   * observable; values flow one way only (never, then update).
   */
  private static final class SelectionDataMediator
    extends DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy>
  {
    public SelectionDataMediator() {
      super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
    }

    /**
     * ResourceKeySetValidator is the only check, run after the value is read from the selection,
     * so an invalid pick is flagged instead of being passed on.
     */
    @Override
    protected List<AbstractValueBindingMediator.ValidatorDescriptor> getTargetUpdateValidators() {
      return Collections.singletonList(new AbstractValueBindingMediator.ValidatorDescriptor(new ResourceKeySetValidator(), 
                                                                                            AbstractValueBindingMediator.ValidatorDescriptor.EValidatorRuntime.AfterGetValidator));
    }
  }
}
