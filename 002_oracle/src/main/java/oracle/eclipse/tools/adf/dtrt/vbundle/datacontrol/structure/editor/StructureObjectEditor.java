/*
 * Builds the form page that edits a customizable structure child, with a UI hints section (label
 * and tool tip text) and a list of values (LOV) section. The two text fields are bound through
 * JFace data binding to observable values that read the feature from the object's customization
 * and write it by executing a set command on the data control context. The LOV section is torn
 * down and rebuilt on every refresh and after each LOV create, edit or delete, which runs a
 * StructureObjectSetCommand. refresh binds the widget observables that addControls creates, so
 * addControls is expected to run first. Expandable composite adapters are shared per context
 * through a static handler and disposed with their context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand.CommandOperation;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicStructureObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil.ExpandableCompositeAdapter;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener;
import oracle.eclipse.tools.adf.dtrt.util.ContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.SetableFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil.ResolvedLOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command.StructureObjectSetCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard.StructureObjectSetCommandLOVWizardParticipant;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.AbstractObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.layout.LayoutConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

class StructureObjectEditor extends BasicStructureObjectEditor
  implements IDescribableViewerListener {
  /**
   * Shared by every editor instance and created on the first addControls call; it hands out one
   * adapter per context.
   */
  private static ExpandableCompositeHandler expandableCompositeHandler;

  private IDataControlContext context;
  
  private ExpandableCompositeAdapter expandableCompositeAdapter;
  /**
   * Created on the first refresh; while it is null, no bindings exist yet, and dispose sets it
   * back to null.
   */
  private DataBindingContext dataBindingContext;
  
  private FormToolkit toolkit;
  
  /**
   * Each model observable below pairs with the widget observable after it, and the pair is bound
   * in refresh.
   */
  private CustomizationFeatureObservableValue labelModelObservableValue;
  private ISWTObservableValue labelTextObservableValue;
  private CustomizationFeatureObservableValue toolTipTextModelObservableValue;
  private ISWTObservableValue toolTipTextTextObservableValue;
  /**
   * LOV of the current customization, or null when the object is not customized or has no LOV;
   * recomputed by updateLOV and passed as the command value for create and edit.
   */
  private LOV lov;
  
  /**
   * Its children are disposed and rebuilt by updateLOVControls; it also supplies the shell for
   * dialogs.
   */
  private Composite lovParent;

  public StructureObjectEditor(IDataControlContext context, IStructureChild object) {
    super(object);
    this.context = context;
  }

  /**
   * Disposes the binding context and the observable values created
   * during this editor's lifetime and releases the held references.
   */
  public void dispose() {
    // The binding context is disposed before the observables it binds.
    if (dataBindingContext != null) {
      dataBindingContext.dispose();
      dataBindingContext = null;
    }
    if (labelTextObservableValue != null) {
      labelTextObservableValue.dispose();
      labelTextObservableValue = null;
    }
    if (toolTipTextTextObservableValue != null) {
      toolTipTextTextObservableValue.dispose();
      toolTipTextTextObservableValue = null;
    }
    if (labelModelObservableValue != null) {
      labelModelObservableValue.dispose();
      labelModelObservableValue = null;
    }
    if (toolTipTextModelObservableValue != null) {
      toolTipTextModelObservableValue.dispose();
      toolTipTextModelObservableValue = null;
    }
    lov = null;
    context = null;
    expandableCompositeAdapter = null;
    toolkit = null;
    lovParent = null;

    super.dispose();
  }

  /**
   * Provides a specific structure object typed object.
   * 
   * @return the structure object for the editor.
   */
  public IStructureChild getObject() {
    return (IStructureChild) super.getObject();
  }

  protected void addControls(IManagedForm managedForm, FormToolkit toolkit, Composite parent) {
    super.addControls(managedForm, toolkit, parent);
    
    this.toolkit = toolkit;
          
    // The adapter is resolved once per editor instance, so a second addControls call keeps the
    // first adapter.
    if (expandableCompositeAdapter == null) {
      if (expandableCompositeHandler == null) {
        expandableCompositeHandler = new ExpandableCompositeHandler();
      }
      expandableCompositeAdapter = expandableCompositeHandler.getExpandableCompositeAdapter(managedForm, context);
    }
    
    createUIHintControls(toolkit, parent);
    createLOVParent(toolkit, parent);
  }
  
  private void createUIHintControls(FormToolkit toolkit, Composite parent) {
    ExpandableComposite expandableComposite =
      DTRTUIUtil.createSectionExpandableComposite(toolkit, parent, Messages.uiHints, expandableCompositeAdapter);
    
    GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
    // The section spans two columns of the parent grid and sits 5 pixels below the previous row.
    gridData.horizontalSpan = 2;
    gridData.verticalIndent = 5;
    
    Composite expandableCompositeClient = (Composite) expandableComposite.getClient();
    
    DTRTUIUtil.createSectionLabel(toolkit, expandableCompositeClient, Messages.labelLabel);
    
    Text labelText = toolkit.createText(expandableCompositeClient, null);
    labelText.setToolTipText(Messages.toolTipTextToolTipText);
    DTRTUIUtil.applyGrabHorizontallyGridData(labelText);
    
    // A change reaches the binding, and so the model's set command, only after 3000 ms without
    // further modify events, rather than on each keystroke.
    labelTextObservableValue = WidgetProperties.text(SWT.Modify).observeDelayed(3000, labelText);
    
    DTRTUIUtil.createSectionLabel(toolkit, expandableCompositeClient, Messages.toolTipTextLabel);
    
    Text toolTipTextText = toolkit.createText(expandableCompositeClient, null);
    toolTipTextText.setToolTipText(Messages.toolTipTextToolTipText);
    DTRTUIUtil.applyGrabHorizontallyGridData(toolTipTextText);

    toolTipTextTextObservableValue = WidgetProperties.text(SWT.Modify).observeDelayed(3000, toolTipTextText);
  }
  
  private void createLOVParent(FormToolkit toolkit, Composite parent) {
    ExpandableComposite expandableComposite =
      DTRTUIUtil.createSectionExpandableComposite(toolkit, parent, Messages.lov, expandableCompositeAdapter);
    
    GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(expandableComposite);
    gridData.horizontalSpan = 2;
    gridData.verticalIndent = 5;
    
    Composite expandableCompositeClient = (Composite) expandableComposite.getClient();
    
    lovParent = toolkit.createComposite(expandableCompositeClient, SWT.NONE);
    // Two columns, label and value, with horizontal spacing 3 pixels wider than the default.
    GridLayoutFactory.fillDefaults().numColumns(2).spacing(
      LayoutConstants.getSpacing().x + 3,
      LayoutConstants.getSpacing().y).applyTo(lovParent);
    DTRTUIUtil.applyGrabAllGridData(lovParent).horizontalSpan = 2;
  }
  
  /**
   * Applies the customization of the structure object to the UI and
   * focuses the control of the feature changed by a handled set command.
   */
  public void refresh() {
    super.refresh();
    
    // The first refresh creates the bindings, which copy the model values into the text fields;
    // later refreshes only pull model values into the existing fields through updateTargets.
    if (dataBindingContext == null) {
      dataBindingContext = new DataBindingContext();
      
      labelModelObservableValue =
        new CustomizationFeatureObservableValue(
          context, getObject(), StructureObjectCustomization.SetableFeature.LABEL);
      dataBindingContext.bindValue(labelTextObservableValue, labelModelObservableValue);
      
      toolTipTextModelObservableValue =
        new CustomizationFeatureObservableValue(
          context, getObject(), StructureObjectCustomization.SetableFeature.TOOL_TIP_TEXT);
      dataBindingContext.bindValue(toolTipTextTextObservableValue, toolTipTextModelObservableValue);
    }
    else {
      dataBindingContext.updateTargets();
    }
    
    updateLOV();
    
    ICommand command = getHandledCommand();
    // Focus moves only when the handled set command's last operation was not an execution, so the
    // field whose value changed is shown to the user.
    if ((command instanceof ISetCommand) && (command.getLastOperation() != CommandOperation.EXECUTION)) {
      Object property = ((ISetCommand) command).getProperty(); 
      if (property instanceof SetableFeature) {
        switch ((SetableFeature) property) {
        case LABEL:
        case TOOL_TIP_TEXT:
          // Picks the text field of the changed feature; selecting its whole content makes the new
          // value visible at once.
          Text text =
            (property == SetableFeature.LABEL)? (Text) labelTextObservableValue.getWidget() :
              (Text) toolTipTextTextObservableValue.getWidget();
          text.selectAll();
          text.setFocus();
          break;
        case LOVFeature:
          lovParent.setFocus();
          break;
        }
      }
    }
  }
  
  private void updateLOV() {
    lov = null;
    // lov stays null when there is no object, it is not customized, or no customization is found.
    if ((getObject() != null) && getObject().isCustomized()) {
      StructureObjectCustomization customization = StructureUtil.getCustomization(getObject());
      if (customization != null) {
        lov = customization.getLOV();
      }
    }
    
    updateLOVControls();
  }
  
  private void updateLOVControls() {
    // disposeChildren returns how many controls it removed; a count above zero means old controls
    // are being replaced and need a relayout at the end.
    boolean hadChildren = DTRTUIUtil.disposeChildren(lovParent) > 0;
    
    if (lov != null) {
      DTRTUIUtil.createSectionLabel(toolkit, lovParent, Messages.listNameLabel);
      
      LOVNameDescribable describable = new LOVNameDescribable();
      describable.addListener(this);
      
      // lovStatus stays null when there is no client or no validation status, and a null status
      // shows no problem marker in the name viewer.
      IStatus lovStatus = null;
      if (getClient() != null) {
        IStatus status = getClient().getValidationStatus(getObject());
        if (status != null) {
          // prefers an error status and falls back to a warning status
          lovStatus = DTRTUtil.getStatus(status, IStatus.ERROR, 202);
          if (lovStatus == null) {
            lovStatus = DTRTUtil.getStatus(status, IStatus.WARNING, 202);
          }
        }
      }
      DTRTUIUtil.applyGrabHorizontallyGridData(describable.createControl(toolkit, lovParent, lov.getName(), lovStatus));

      // The toolkit is shared, so its border style is turned off only while the read-only source
      // fields are created and is restored in finally, even if creation throws.
      int defaultBorderStyle = toolkit.getBorderStyle();
      toolkit.setBorderStyle(SWT.NONE);
      try {
        DTRTUIUtil.createSectionLabel(toolkit, lovParent, Messages.sourceLabel);
  
        Text lovViewInstanceText = toolkit.createText(lovParent, lov.getViewInstanceName());
        lovViewInstanceText.setEditable(false);
        DTRTUIUtil.applyGrabHorizontallyGridData(lovViewInstanceText);
    
        // The source attribute row appears only when the LOV names a list attribute.
        if (lov.getListAttributeName() != null) {
          DTRTUIUtil.createSectionLabel(toolkit, lovParent, Messages.sourceAttributeLabel);
          
          Text lovListAttributeText = toolkit.createText(lovParent, lov.getListAttributeName());
          lovListAttributeText.setEditable(false);
          DTRTUIUtil.applyGrabHorizontallyGridData(lovListAttributeText);
        }
      }
      finally {
        toolkit.setBorderStyle(defaultBorderStyle);
      }
      
      // Opens the resolved LOV dialog for the LOV shown at the time of the click.
      final Hyperlink showLOVSourcesHyperlink = toolkit.createHyperlink(lovParent, Messages.showLOVSources, SWT.WRAP);
      DTRTUIUtil.applyGrabHorizontallyGridData(showLOVSourcesHyperlink).horizontalSpan = 2;
      
      showLOVSourcesHyperlink.addHyperlinkListener(
        new HyperlinkAdapter() {
          public void linkActivated(HyperlinkEvent e) {
            showResolvedLOVs();
          }
        });
    }
    else {
      // Without an LOV, only the list name row is built, with no name and no status.
      DTRTUIUtil.createSectionLabel(toolkit, lovParent, Messages.listNameLabel);

      LOVNameDescribable describable = new LOVNameDescribable();
      describable.addListener(this);
      DTRTUIUtil.applyGrabHorizontallyGridData(describable.createControl(toolkit, lovParent, null, null));
    }

    // A first build needs no relayout, while a rebuild must relayout and repaint so the new
    // controls replace the disposed ones on screen.
    if (hadChildren) {
      DTRTUIUtil.controlChanged(lovParent);

      lovParent.redraw();
      lovParent.update();
    }
  }
  
  /**
   * Turns a name viewer action into an LOV set command: BROWSE (sent by the delete link) becomes
   * DELETE, CREATE becomes CREATE, and any other type, including the null sent by the edit link,
   * becomes EDIT. The command runs only if the context reports it can be executed; otherwise the
   * leaf status message is shown. After a successful run the LOV controls are rebuilt.
   */
  public void handleEvent(IDescribable describable, ActionType type) {
    StructureObjectSetCommand command =
      this.context.createCommand(StructureObjectSetCommand.class);
    command.setObject(getObject());
    command.setProperty(SetableFeature.LOVFeature);

    StructureObjectSetCommandLOVWizardParticipant participant = null;
    if (type == ActionType.BROWSE) {
      command.setLOVSetOperation(StructureObjectSetCommand.LOVSetOperation.DELETE);
    }
    else {
      // For CREATE, lov may be null when no LOV exists yet.
      command.setValue(lov);
      command.setLOVSetOperation(
        (type == ActionType.CREATE) ? StructureObjectSetCommand.LOVSetOperation.CREATE
                                    : StructureObjectSetCommand.LOVSetOperation.EDIT);

      // Only create and edit get a wizard participant, and the finally block disposes it whether
      // execution succeeds, is interrupted or fails.
      participant = new StructureObjectSetCommandLOVWizardParticipant(getShell());
      command.setParticipant(participant);
    }

    this.context.setExecuteCommand(command);
    IStatus status = this.context.canExecute();
    if (DTRTUtil.canPerformOperation(status)) {
      try {
        this.context.execute(null);

        // Rebuilds the LOV section right away so it reflects the command's result.
        updateLOV();
      }
      catch (InterruptedException ie) {
        // no error
      }
      catch (Exception e) {
        // handles in standard way
        UIExceptionHandler exceptionHandler = new UIExceptionHandler();
        exceptionHandler.setShell(getShell());
        exceptionHandler.handleException(e);
      }
      finally {
        if (participant != null) {
          participant.dispose();
        }
      }
    }
    else {
      // Shows why the command cannot run, using the innermost status message.
      MessageDialog.openInformation(
        getShell(),
        Messages.commandExecutionProblemTitle,
        DTRTUtil.getLeafStatus(status).getMessage());
    }
  }
  
  private void showResolvedLOVs() {
    Collection<? extends ResolvedLOV> resolvedLOVs = StructureUtil.resolveLOV(getObject(), lov);
    // With no resolved sources, a message appears instead of an empty dialog.
    if (resolvedLOVs.isEmpty()) {
      MessageDialog.openInformation(
        getShell(), NLS.bind(Messages.showSourcesDialogTitle, lov.getName()), Messages.noResolvedLOV);
    }
    else {
      ResolvedLOVDialog dialog = new ResolvedLOVDialog(getShell(), getObject(), resolvedLOVs);
      DTRTUIUtil.centerDialog(getShell(), dialog);
      dialog.getShell().setText(NLS.bind(Messages.showSourcesDialogTitle, lov.getName()));
      
      // Only an OK close with a non-null selection notifies the selection listeners; the dialog is
      // disposed in both cases.
      if (dialog.open() == Window.OK) {
        ISelection selection = dialog.getSelection();
        if (selection != null) {
          notifyObjectSelectionListeners(selection);
        }
      }
      dialog.dispose();
    }
  }
  
  /**
   * Depends on lovParent, so it works only between createLOVParent and dispose, which sets
   * lovParent to null.
   */
  private Shell getShell() {
    return lovParent.getShell();
  }
  
  /**
   * Model side of a UI hint binding for one feature. Reads return the feature's value from the
   * object's customization, or null when there is none, and writes execute a new set command on
   * the context, so the customization is never changed directly. Errors from execution go to the
   * default exception handler.
   */
  private static class CustomizationFeatureObservableValue extends AbstractObservableValue {
    private IDataControlContext context;
    private IStructureObject structureObject;
    private SetableFeature feature;
    
    public CustomizationFeatureObservableValue(
      IDataControlContext context,
      IStructureObject structureObject,
      SetableFeature feature) {
      this.context = context;
      this.structureObject = structureObject;
      this.feature = feature;
    }
    
    public synchronized void dispose() {
      this.context = null;
      this.structureObject = null;
      this.feature = null;
      
      super.dispose();
    }
    
    public Object getValueType() {
      return feature.getType();
    }
    
    protected Object doGetValue() {
      // An object that is not customized, or has no customization, yields null, which the bound
      // text field shows as empty.
      if (structureObject.isCustomized()) {
        StructureObjectCustomization customization = StructureUtil.getCustomization(structureObject);
        if (customization != null) {
          return customization.getValue(feature);
        }
      }
      
      return null;
    }
    
    protected void doSetValue(Object value) {
      // A new command is created for each write, carrying the object, the feature and the new
      // value.
      ISetCommand command = context.createCommand(ISetCommand.class);
      command.setObject(structureObject);
      command.setProperty(feature);
      command.setValue(value);
      context.setExecuteCommand(command);
      
      try {
        context.execute(null);
      }
      catch (Exception exception) {
        UIExceptionHandler.DEFAULT.handleException(exception);
      }
    }
  }
  
  /**
   * Caches one ExpandableCompositeAdapter per context and listens for context disposal, so the
   * adapter is disposed and dropped together with its context.
   */
  private static class ExpandableCompositeHandler extends ContextAdapter {
    private Map<IDataControlContext, ExpandableCompositeAdapter> expandableCompositeAdapterMap;
    
    public ExpandableCompositeAdapter getExpandableCompositeAdapter(IManagedForm managedForm, IDataControlContext context) {
      if (expandableCompositeAdapterMap == null) {
        // Keyed by identity, so two contexts that are equal but are different objects get separate
        // adapters.
        expandableCompositeAdapterMap = new IdentityHashMap<>();
      }
      
      ExpandableCompositeAdapter expandableCompositeAdapter = expandableCompositeAdapterMap.get(context);
      if (expandableCompositeAdapter == null) {
        expandableCompositeAdapter = new ExpandableCompositeAdapter(managedForm);
        expandableCompositeAdapterMap.put(context, expandableCompositeAdapter);

        // The handler registers with a context only once, when that context's adapter is first
        // created.
        context.addListener(this);
      }

      return expandableCompositeAdapter;
    }
    
    public void handleDispose(IOEPEContext context) {
      if (expandableCompositeAdapterMap != null) {
        ExpandableCompositeAdapter expandableCompositeAdapter = expandableCompositeAdapterMap.remove(context);
        if (expandableCompositeAdapter != null) {
          expandableCompositeAdapter.dispose();
        }

        // The map is released once empty and recreated on the next request.
        if (expandableCompositeAdapterMap.isEmpty()) {
          expandableCompositeAdapterMap = null;
        }
      }
    }
  }

  /**
   * Name viewer for the LOV, with an edit link, and a delete link in place of the creation link
   * when a name is shown.
   */
  static class LOVNameDescribable extends DescribableViewer {
    private LOVNameDescribable() {
      super();
    }
    
    public Control createControl(FormToolkit toolkit, Composite parent, String text, IStatus status) {
      setNullString(text);
      setStatus(status);
      // The first flag is true only when a name exists, and the last only when a status is present
      // and not OK.
      return createControl(toolkit, parent, text != null, true, (status != null) && !status.isOK());
    }
    
    protected ImageHyperlink createBrowseHyperlink(FormToolkit toolkit, Composite parent) {
      ImageHyperlink imageHyperlink = toolkit.createImageHyperlink(parent, SWT.CENTER);
      imageHyperlink.setToolTipText(Messages.editLOV);
      imageHyperlink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_EDIT));
      imageHyperlink.addHyperlinkListener(
        new HyperlinkAdapter() {
          public void linkActivated(HyperlinkEvent e) {
            // A null action type is neither BROWSE nor CREATE, and
            // StructureObjectEditor.handleEvent treats it as an edit.
            handleEvent(null);
          }
        });
      
      return imageHyperlink;
    }
    
    protected ImageHyperlink createCreationHyperlink(FormToolkit toolkit, Composite parent) {
      // When a name is set, the creation link becomes a delete link that sends BROWSE, which
      // handleEvent maps to a DELETE operation.
      if (getNullString() != null) {
        ImageHyperlink imageHyperlink = toolkit.createImageHyperlink(parent, SWT.CENTER);
        imageHyperlink.setToolTipText(Messages.deleteLOV);
        imageHyperlink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_DELETE));
        imageHyperlink.addHyperlinkListener(
          new HyperlinkAdapter() {
            public void linkActivated(HyperlinkEvent e) {
              handleEvent(ActionType.BROWSE);
            }
          });
        
        return imageHyperlink;
      }
 
      return super.createCreationHyperlink(toolkit, parent);
    }
  }
  
}
