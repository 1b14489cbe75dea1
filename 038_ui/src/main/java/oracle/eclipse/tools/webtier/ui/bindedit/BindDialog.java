package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceObservableValue;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.RefreshingValueReferenceTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.NewResourceKeyDialogCreationAdvisor;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBundleKeyPairObservableValue;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBundleKeyPairToBundleConverter;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBundleKeyPairToValueReferenceConverter;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceFlatTreeContentProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceFlatTreeKeyLabelProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceFlatTreeValueLabelProvider;
import oracle.eclipse.tools.webtier.ui.resource.internal.ValueReferenceToResourceBundleKeyPairConverter;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;
import oracle.eclipse.tools.xml.edit.ui.propeditor.CustomEditDialog;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditorDialog;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.ComputedValue;
import org.eclipse.core.databinding.observable.value.DecoratingObservableValue;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * 
 *         This control provides a dialog for a user to select a variable from a
 *         list.
 * 
 */
public class BindDialog extends PropertyEditorDialog {

  // Default layout sizes

  private static final int DEFAULT_WIDTH_HINT = 425;

  /**
   * These hints size either the tab folder or a lone variables tree, whichever is the outer
   * control.
   */
  private static final int DEFAULT_HEIGHT_HINT = 250;

  private static final int DEFAULT_MIN_WIDTH = 200;

  private static final int DEFAULT_MIN_HEIGHT = 150;

  /**
   * The document affected by this dialog.
   */
  private IDocument _doc;

  /**
   * The variables tree viewer.
   */
  private TreeViewer _viewer;

  /**
   * Content provider for the resource bundle viewer.
   */
  private IStructuredContentProvider _bundleContentProvider;

  /**
   * Resource bundles.
   */
  private IResourceBundleExt[] _bundleExts;

  /**
   * Resource bundle viewer.
   */
  private TableViewer _bundleViewer;

  /**
   * Resource keys viewer.
   */
  private TreeViewer _keyViewer;

  /**
   * The binding context that allows a user to create variables and resource
   * bundle key-value pairs.
   */
  private final IElBindingContext _elBindingCtx;

  /**
   * The default tab to show when the dialog is launched.
   */
  private IElBindingContext.BindingContextTab _defaultTab;

  /**
   * The "Variables" tab.
   */
  private TabItem _varsTab;

  /**
   * <code>true</code> if the bindings for the "Variables" tab have been
   * initialized.
   */
  private boolean _varsBindingsInitialized = false;

  /**
   * The "Resources" tab.
   */
  private TabItem _rscsTab;

  /**
   * <code>true</code> if the bindings for the "Resources" tab have been
   * initialized.
   */
  private boolean _rscsBindingsInitialized = false;

  /**
   * The currently selected tab.
   */
  private TabItem _currentTab;

  /**
   * Toolbar item that allows a user to add a new resource key-value pair.
   */
  private ToolItem _newKeyToolItem;

  /**
   * Intermediate model between the document model and the selection models.
   */
  private IObservableValue _intermediateModel;

  /**
   * Selection model of the variables viewer.
   */
  private IObservableValue _varsSelectionModel;

  /**
   * Selection model of the resources tab.
   */
  private IObservableValue _rscsSelectionModel;

  /**
   * The binding that will update the value of the "pseudo model" that is bound
   * to the user's selection in the resource bundle combo viewer.
   */
  private Binding _selectionBundleBinding;

  /**
   * A {@link IObservableValue} representing the current selection in the
   * resource keys viewer.
   */
  private IObservableValue _selectionKey;

  /**
   * A {@link IObservableValue} that updates the values representing the current
   * service selection.
   */
  private Binding _selectionKeyBinding;

  /**
   * Binding between the resources selection model and the key selection.
   */
  private Binding _selectionBinding;

  /**
   * A {@link IObservableValue} that updates the status of the dialog when the
   * user selects a value that is potentially problematic.
   */
  private Binding _statusBinding;

  /**
   * The offset in the document.
   */
  private final int _offset;

  private static ImageDescriptor VARS_TAB_IMG_DESC = null;

  private static ImageDescriptor RSCS_TAB_IMG_DESC = null;

  /**
   * The label provider used to create labels for the key column in the resource
   * keys viewer.
   */
  private static final ILabelProvider KEY_LABEL_PROVIDER = new ResourceFlatTreeKeyLabelProvider();

  /**
   * The label provider used to create labels for the value column in the
   * resource keys viewer.
   */
  private static final ILabelProvider VALUE_LABEL_PROVIDER = new ResourceFlatTreeValueLabelProvider();

  private static final String HELPID = "oracle.eclipse.tools.webtier.ui.ChooseBindingDialog";

  static {
    // The tab images are resolved once, when the class is loaded, and shared by every dialog
    // instance.
    VARS_TAB_IMG_DESC = Activator.Images.VARS_TAB_ICON.getImageDescriptor();
    RSCS_TAB_IMG_DESC = Activator.Images.RSCS_TAB_ICON.getImageDescriptor();
  }

  // ###################### Methods ############################
  /**
   * Constructor.
   * 
   * @param parentShell
   *          The parent shell.
   * @param target
   *          The target value. Can be null.
   * @param validator
   *          The validator used to validate the target. Can be null.
   */
  public BindDialog(final Shell parentShell,
      final IObservableValue target,
      final IValidator validator,
      final IDocument baseDoc,
      final Integer offset,
      final IElBindingContext bindingContext) {
    super(parentShell,
        "", //$NON-NLS-1$
        null,
        target,
        validator);
    this._doc = baseDoc;
    // A missing offset is treated as position 0.
    this._offset = offset == null ? 0
        : offset.intValue();
    this._elBindingCtx = bindingContext;
    // the status line is placed above the buttons
    setStatusLineAboveButtons(true);
  }

  @Override
  protected void configureShell(final Shell shell) {
    super.configureShell(shell);
    PlatformUI
        .getWorkbench()
        .getHelpSystem()
        .setHelp(shell,
            HELPID);
    shell.setText(this._elBindingCtx.getDialogTitle());
  }

  /**
   * This override makes sure the message area is not created if there is
   * no message.
   */
  @Override
  protected Label createMessageArea(final Composite composite) {
    // overriding this method allows the message for the dialog to be set to null
    // and thus the header
    // area won't be shown at all
    setMessage(this._elBindingCtx.getDialogInstructions());
    // Returning null when the context gives no instructions suppresses the whole header area.
    return getMessage() == null ? null
        : super.createMessageArea(composite);
  }

  /**
   * Creates the content of the editor area.
   * 
   * @param parent
   *          The parent composite.
   * @return The control.
   */
  @Override
  public Control createEditingArea(final Composite parent) {
    // Without a document, only an error label is built. No viewers exist, and bindData stops
    // early.
    final boolean isDocValid = this._doc != null;
    Control result = null;
    if (isDocValid) {
      final List<IElBindingContext.BindingContextTab> tabsToShow = this._elBindingCtx.getTabs();
      // All tabs get a folder only when the context lists as many tabs as the enum has values. The
      // check counts entries only. Any shorter list gets a single panel, and the resources panel
      // is preferred when listed.
      if (tabsToShow.size() == IElBindingContext.BindingContextTab.values().length) {
        final TabFolder folder = new TabFolder(parent,
            SWT.TOP);
        this._varsTab = new TabItem(folder,
            SWT.NONE);
        this._varsTab.setText(Messages.BindDialog_VariablesTabLabel);
        this._varsTab.setImage(CommonImages.createImage(VARS_TAB_IMG_DESC));
        this._varsTab.setControl(createVariablesPanel(folder,
            true));
        this._rscsTab = new TabItem(folder,
            SWT.NONE);
        this._rscsTab.setText(Messages.BindDialog_ResourcesTabLabel);
        this._rscsTab.setImage(CommonImages.createImage(RSCS_TAB_IMG_DESC));
        this._rscsTab.setControl(createResourcesPanel(folder));
        GridData data = new GridData();
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = true;
        data.horizontalAlignment = SWT.FILL;
        data.verticalAlignment = SWT.FILL;
        data.minimumWidth = BindDialog.DEFAULT_MIN_WIDTH;
        data.minimumHeight = BindDialog.DEFAULT_MIN_HEIGHT;
        data.widthHint = BindDialog.DEFAULT_WIDTH_HINT;
        data.heightHint = BindDialog.DEFAULT_HEIGHT_HINT;
        folder.setLayoutData(data);
        // This runs before the listener is attached. bindData sets up the default tab's bindings,
        // and the listener only handles later tab switches.
        setDefaultTab(folder,
            this._varsTab,
            this._rscsTab);
        folder.addSelectionListener(new TabListener());
        result = folder;
      } else if (tabsToShow.contains(IElBindingContext.BindingContextTab.RESOURCES)) {
        setDefaultTab();
        result = createResourcesPanel(parent);
      } else if (tabsToShow.contains(IElBindingContext.BindingContextTab.VARIABLES)) {
        setDefaultTab();
        result = createVariablesPanel(parent,
            false);
      } else { // unlikely scenario, but we need to do something!
        setDefaultTab();
        result = createVariablesPanel(parent,
            false);
      }
    } else {
      final Label errorLabel = new Label(parent,
          SWT.WRAP | SWT.HORIZONTAL);
      errorLabel.setText(Messages.BindDialog_NullDocErrorLabel);
      final GridData data = new GridData();
      data.grabExcessHorizontalSpace = true;
      data.minimumWidth = DEFAULT_MIN_WIDTH;
      errorLabel.setLayoutData(data);
      result = errorLabel;
    }
    return result;
  }

  /**
   * A tab listener to trigger updates in the binding framework once a tab is
   * selected.
   * 
   */
  private class TabListener implements SelectionListener {
    @Override
    public void widgetDefaultSelected(final SelectionEvent e) {
    }

    // Trigger updates to SelectionBinding/ValidationBinding
    @Override
    public void widgetSelected(final SelectionEvent event) {
      // The first visit to a tab builds its bindings. Later visits reuse the stored selection
      // model and rebuild only the validation-related bindings.
      BindDialog.this._currentTab = (TabItem) event.item;
      if (BindDialog.this._currentTab == BindDialog.this._rscsTab) {
        if (BindDialog.this._rscsBindingsInitialized) {
          reinitResourcesBindings(BindDialog.this._rscsSelectionModel,
              BindDialog.this._intermediateModel);
        } else {
          initResourcesBindings(BindDialog.this._intermediateModel);
        }
      } else if (BindDialog.this._currentTab == BindDialog.this._varsTab) {
        if (BindDialog.this._varsBindingsInitialized) {
          reinitVariablesBindings(BindDialog.this._varsSelectionModel,
              BindDialog.this._intermediateModel);
        } else {
          initVariablesBindings(BindDialog.this._intermediateModel);
        }
      }
    }
  }

  /**
   * Sets the default tab to that requested by the binding context.
   * 
   */
  private void setDefaultTab() {
    this._defaultTab = this._elBindingCtx.getDefaultTab();
  }

  /**
   * Sets the default tab to that requested by the binding context.
   * 
   * @param folder
   * @param varsTab
   * @param rscsTab
   */
  private void setDefaultTab(final TabFolder folder,
      final TabItem varsTab,
      final TabItem rscsTab) {
    this._defaultTab = this._elBindingCtx.getDefaultTab();
    if (this._defaultTab == IElBindingContext.BindingContextTab.RESOURCES) {
      folder.setSelection(rscsTab);
      this._currentTab = rscsTab;
    } else {
      this._currentTab = varsTab;
    }
  }

  /**
   * Creates and populates the resources panel.
   * 
   * @param parent
   *          The parent composite.
   * @return The control representing the resources panel.
   */
  Control createResourcesPanel(final Composite parent) {
    // Get the model/content/label providers from the binding context
    final Object model = this._elBindingCtx.getModel(IElBindingContext.BindingContextTab.RESOURCES);
    this._bundleContentProvider = this._elBindingCtx.getContentProvider(IElBindingContext.BindingContextTab.RESOURCES);
    this._bundleExts = (IResourceBundleExt[]) this._bundleContentProvider.getElements(model);
    // only build the panel if resource bundles exist
    final boolean bundlesExist = this._bundleExts.length > 0;
    if (bundlesExist) {
      // bundle viewer becomes available if there is a choice between multiple
      // bundles
      final boolean showBundles = this._bundleExts.length > 1;
      // create panel with appropriate number of columns
      final Composite panel = new Composite(parent,
          SWT.NONE);
      final GridLayout panelLayout = new GridLayout();
      if (showBundles) {
        // The two columns put the bundle label above the bundle table on the left, and the key
        // toolbar above the key tree on the right.
        panelLayout.numColumns = 2;
      } else {
        panelLayout.numColumns = 1;
      }
      panel.setLayout(panelLayout);
      if (showBundles) {
        // add resource bundle label
        final Label bundleLabel = new Label(panel,
            SWT.NONE);
        bundleLabel.setText(Messages.BindDialog_ResourceBundlesLabel);
        bundleLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      }
      // The three columns hold the instruction label, the key/value view switch and the new-key
      // toolbar.
      final Composite controlPanel = createPanel(panel,
          3,
          false,
          false);
      controlPanel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      final Label keyLabel = new Label(controlPanel,
          SWT.HORIZONTAL);
      keyLabel.setText(Messages.ResourceKeyDialog_ResourceInstructionsLabel);
      final GridData data = new GridData();
      data.grabExcessHorizontalSpace = true;
      // A tiny minimum lets the label shrink so the view switch and toolbar stay visible.
      data.minimumWidth = 4;
      keyLabel.setLayoutData(data);
      final AbstractViewChanger viewChanger = new AbstractViewChanger(controlPanel,
          AbstractViewChanger.View.RESOURCE_KEYS) {
        @Override
        public void changeView(final View oldView,
            final View newView) {
          if (newView == View.RESOURCE_KEYS) {
            // The same tree is reused. Switching view only swaps which column's text the shared
            // label provider shows.
            BindDialog.this._keyViewer.setLabelProvider(KEY_LABEL_PROVIDER);
          } else if (newView == View.RESOURCE_VALUES) {
            BindDialog.this._keyViewer.setLabelProvider(VALUE_LABEL_PROVIDER);
          }
        }
      };
      GridData data1 = new GridData();
      data1.horizontalAlignment = GridData.END;
      viewChanger.getControl().setLayoutData(data1);
      final ToolBar newKeyToolBar = new ToolBar(controlPanel,
          SWT.FLAT);
      this._newKeyToolItem = new ToolItem(newKeyToolBar,
          SWT.PUSH);
      this._newKeyToolItem.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_ADD));
      this._newKeyToolItem.setToolTipText(Messages.ResourceKeyDialog_NewKeyTooltip);
      GridData data2 = new GridData();
      data2.horizontalAlignment = GridData.END;
      newKeyToolBar.setLayoutData(data2);
      this._newKeyToolItem.addSelectionListener(new NewKeyToolItemListener());
      // add a viewer if necessary to show available bundles
      if (showBundles) {
        this._bundleViewer = new TableViewer(panel);
        ColumnViewerToolTipSupport.enableFor(this._bundleViewer);
        this._bundleViewer.setLabelProvider(this._elBindingCtx.getLabelProvider(IElBindingContext.BindingContextTab.RESOURCES));
        this._bundleViewer.setContentProvider(this._bundleContentProvider);
        addFilters(this._bundleViewer,
            this._elBindingCtx.getFilters(IElBindingContext.BindingContextTab.RESOURCES));
        addSorting(this._bundleViewer,
            this._elBindingCtx.getSorter(IElBindingContext.BindingContextTab.RESOURCES));
        this._bundleViewer.setInput(model);
        this._bundleViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH
            | GridData.GRAB_HORIZONTAL));
      }
      final Tree tree = new Tree(panel,
          SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
      this._keyViewer = new TreeViewer(tree);
      ColumnViewerToolTipSupport.enableFor(this._keyViewer);
      this._keyViewer.setLabelProvider(KEY_LABEL_PROVIDER);
      final ITreeContentProvider contentProvider = new ResourceFlatTreeContentProvider(
          this._doc.getProject());
      this._keyViewer.setContentProvider(contentProvider);
      this._keyViewer.getControl().setLayoutData(
          new GridData(GridData.FILL_BOTH
              | GridData.GRAB_HORIZONTAL));
      this._keyViewer.addDoubleClickListener(new IDoubleClickListener() {
        @Override
        public void doubleClick(final DoubleClickEvent event) {
          final ISelection selection = event.getSelection();
          if (selection instanceof IStructuredSelection) {
            final IStructuredSelection ssel = (IStructuredSelection) selection;
            final Object item = ssel.getFirstElement();
            if (item instanceof ResourceBundleKeyPair) {
              // Double-click confirms only on a fully OK status. This is stricter than the OK
              // button, which also accepts warnings and info. Any element that is not a key pair
              // toggles its expansion by one level instead.
              if (BindDialog.this.validationBinding != null) {
                final Object validationStatus = BindDialog.this.validationBinding.getValidationStatus().getValue();
                if (validationStatus instanceof IStatus) {
                  final IStatus status = (IStatus) validationStatus;
                  if (status.isOK()) {
                    okPressed();
                  }
                }
              }
            } else {
              final boolean expandState = BindDialog.this._keyViewer.getExpandedState(item);
              if (expandState) {
                BindDialog.this._keyViewer.collapseToLevel(item,
                    1);
              } else {
                BindDialog.this._keyViewer.expandToLevel(item,
                    1);
              }
            }
          }
        }
      });
      return panel;
    } else {
      // if the bundle viewer was not made available
      return new Composite(parent,
          SWT.NONE);
    }
  }

  /**
   * Opens a dialog that lets the user create a new resource key.
   */
  private final class NewKeyToolItemListener extends SelectionAdapter {
    @Override
    public void widgetDefaultSelected(final SelectionEvent e) {
      // Default selection, such as pressing Enter, acts the same as a click.
      widgetSelected(e);
    }

    // Trigger updates to SelectionBinding/ValidationBinding
    @Override
    public void widgetSelected(final SelectionEvent e) {
      Binding binding = null;
      try {
        final ResourceBundleKeyPairObservableValue userModel = new ResourceBundleKeyPairObservableValue();
        // This is a temporary link from the new-key dialog's model into the intermediate model.
        // Changes flow in as soon as they happen, and nothing flows back, so the sub-dialog starts
        // empty.
        binding = BindDialog.this.context.bindValue(userModel,
            BindDialog.this._intermediateModel,
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE).setConverter(new ResourceBundleKeyPairToValueReferenceConverter()),
            new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        final NewResourceKeyDialogCreationAdvisor advisor = new NewResourceKeyDialogCreationAdvisor(
            new DataBindingContext(),
            userModel,
            (IResourceBundleExt) BindDialog.this._keyViewer.getInput());
        final CustomEditDialog dialog = new CustomEditDialog(new IShellProvider() {
          @Override
          public Shell getShell() {
            return BindDialog.this.getShell();
          }
        },
            advisor);
        dialog.open();
        // After the sub-dialog closes, the intermediate value is pushed out in a fixed order. It
        // goes first to the resource selection model, then to the bundle table, then to the key
        // tree, so that a newly created key ends up selected. This needs the resource bindings to
        // exist already.
        BindDialog.this.validationBinding.updateModelToTarget();
        if (BindDialog.this._selectionBundleBinding != null) {
          BindDialog.this._selectionBundleBinding.updateModelToTarget();
        }
        BindDialog.this._selectionKeyBinding.updateModelToTarget();
      } finally {
        // The binding is disposed in finally, even if the dialog throws. Otherwise later edits of
        // the user model would keep overwriting the intermediate model.
        if (binding != null && !binding.isDisposed()) {
          binding.dispose();
          binding = null;
        }
      }
    }
  }

  private Composite createPanel(final Composite parent,
      final int numColumns,
      final boolean equalWidth,
      final boolean addMargins) {
    return createPanel(parent,
        numColumns,
        equalWidth,
        addMargins,
        false);
  }

  private Composite createPanel(final Composite parent,
      final int numColumns,
      final boolean equalWidth,
      final boolean addMargins,
      final boolean noSpacing) {
    final Composite panel = new Composite(parent,
        SWT.NONE);
    GridLayout layout = null;
    if (addMargins) {
      layout = GridLayoutFactory.fillDefaults().margins(5,
          5).create();
    } else {
      layout = GridLayoutFactory.fillDefaults().margins(0,
          0).create();
    }
    layout.numColumns = numColumns;
    layout.makeColumnsEqualWidth = equalWidth;
    // Despite the name, only horizontal spacing is removed. Rows keep 3 pixels between them.
    if (noSpacing) {
      layout.verticalSpacing = 3;
      layout.horizontalSpacing = 0;
    }
    panel.setLayout(layout);
    panel.setLayoutData(new GridData(GridData.FILL_BOTH));
    applyDialogFont(panel);
    return panel;
  }

  /**
   * Creates and populates the variables panel.
   * 
   * @param parent
   *          The parent composite.
   * @param showInstructions
   *          <code>true</code> if instructions should be shown for the
   *          variables panel.
   * @return The control representing the variables panel.
   */
  Control createVariablesPanel(final Composite parent,
      final boolean showInstructions) {
    // Nest if necessary within a panel
    Composite panel = parent;
    if (showInstructions) {
      // Margins are added only when the panel sits inside a tab folder.
      final boolean hasAdditionalTabs = this._elBindingCtx.getTabs().size() == IElBindingContext.BindingContextTab.values().length;
      panel = createPanel(parent,
          1,
          true,
          hasAdditionalTabs);
      final Label instructions = new Label(panel,
          SWT.WRAP);
      instructions.setText(this._elBindingCtx.getTabInstructions(IElBindingContext.BindingContextTab.VARIABLES));
      final GridData data = new GridData();
      data.grabExcessHorizontalSpace = true;
      data.horizontalAlignment = GridData.FILL;
      instructions.setLayoutData(data);
    }
    // Get the model/content/label providers from the binding context
    final Object model = this._elBindingCtx.getModel(IElBindingContext.BindingContextTab.VARIABLES);
    final Tree tree = new Tree(panel,
        SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
    this._viewer = new TreeViewer(tree);
    this._viewer.setLabelProvider(this._elBindingCtx.getLabelProvider(IElBindingContext.BindingContextTab.VARIABLES));
    this._viewer.setContentProvider(this._elBindingCtx.getContentProvider(IElBindingContext.BindingContextTab.VARIABLES));
    // Labels are compared with String.compareTo, so the order is case-sensitive. A comparator from
    // the context set later by addSorting replaces this sorter.
    this._viewer.setSorter(new ViewerSorter() {
      @Override
      public int compare(final Viewer viewer,
          final Object e1,
          final Object e2) {
        final IBaseLabelProvider lp = BindDialog.this._elBindingCtx.getLabelProvider(IElBindingContext.BindingContextTab.VARIABLES);
        if (lp instanceof ILabelProvider) {
          final String e1Label = ((ILabelProvider) lp).getText(e1);
          final String e2Label = ((ILabelProvider) lp).getText(e2);
          return e1Label.compareTo(e2Label);
        }
        return super.compare(viewer,
            e1,
            e2);
      }
    });
    ColumnViewerToolTipSupport.enableFor(this._viewer);
    // Level 2 shows the top-level groups with their direct children already expanded.
    this._viewer.setAutoExpandLevel(2);
    addFilters(this._viewer,
        this._elBindingCtx.getFilters(IElBindingContext.BindingContextTab.VARIABLES));
    addSorting(this._viewer,
        this._elBindingCtx.getSorter(IElBindingContext.BindingContextTab.VARIABLES));
    this._viewer.setInput(model);
    GridData data = new GridData();
    data.grabExcessHorizontalSpace = true;
    data.grabExcessVerticalSpace = true;
    data.horizontalAlignment = SWT.FILL;
    data.verticalAlignment = SWT.FILL;
    // if we're NOT showing multiple tabs, we need some default min/max/hints
    if (this._elBindingCtx.getTabs().size() != IElBindingContext.BindingContextTab.values().length) {
      data.minimumWidth = DEFAULT_MIN_WIDTH;
      data.minimumHeight = DEFAULT_MIN_HEIGHT;
      data.widthHint = DEFAULT_WIDTH_HINT;
      data.heightHint = DEFAULT_HEIGHT_HINT;
    }
    this._viewer.getControl().setLayoutData(data);
    this._viewer.addDoubleClickListener(new IDoubleClickListener() {
      @Override
      public void doubleClick(final DoubleClickEvent event) {
        final ISelection selection = event.getSelection();
        if (selection instanceof IStructuredSelection) {
          final IStructuredSelection ssel = (IStructuredSelection) selection;
          final Object item = ssel.getFirstElement();
          // This applies the same rule to variables. A ValueReference with OK status confirms the
          // dialog, and other nodes toggle their expansion.
          if (item instanceof ValueReference) {
            if (BindDialog.this.validationBinding != null) {
              final Object validationStatus = BindDialog.this.validationBinding.getValidationStatus().getValue();
              if (validationStatus instanceof IStatus) {
                final IStatus status = (IStatus) validationStatus;
                if (status.isOK()) {
                  okPressed();
                }
              }
            }
          } else {
            final boolean expandState = BindDialog.this._viewer.getExpandedState(item);
            if (expandState) {
              BindDialog.this._viewer.collapseToLevel(item,
                  1);
            } else {
              BindDialog.this._viewer.expandToLevel(item,
                  1);
            }
          }
        }
      }
    });
    // When instructions are shown, the wrapping panel is returned. Otherwise the bare tree control
    // is returned.
    return showInstructions ? panel
        : this._viewer.getControl();
  }

  /**
   * Adds the supplied filters to the binding context's viewer.
   * 
   * @param viewer
   * @param filters
   */
  private void addFilters(final StructuredViewer viewer,
      final List<ViewerFilter> filters) {
    for (final ViewerFilter filter : filters) {
      viewer.addFilter(filter);
    }
  }

  /**
   * Adds the supplied sorter to the binding context's viewer.
   * 
   * @param viewer
   * @param sorter
   */
  private void addSorting(final StructuredViewer viewer,
      final ViewerComparator sorter) {
    // A null sorter leaves the viewer's current ordering in place.
    if (sorter != null) {
      viewer.setComparator(sorter);
    }
  }

  /**
   * Invoked by the setup() to set and initialize the bindings used by this
   * dialog.
   */
  @Override
  public void bindData() {
    // create binding between the superclass' property editor observable and the
    // jsp tag model
    // binding conversion/updating depends which tab is shown when dialog opens
    this._intermediateModel = new ValueReferenceObservableValue(null);
    createUpdateModelBinding(this._intermediateModel);
    // Without a document there is no update binding. In that case the error is shown and no tab
    // bindings are built, so validationBinding stays null and OK stays disabled.
    if (updateModelBinding == null) {
      (getStatusObservableValue()).setValue(new Status(IStatus.ERROR,
          "oracle.eclipse.tools.webtier.ui",
          Messages.BindDialog_NullUpdateModelBindingErrorLabel));
      return;
    }

    // The document's current value is pulled into the intermediate model first. The tab bindings
    // created next can then show it as the initial selection.
    updateModelBinding.updateTargetToModel();

    // test to see if the default tab is variables
    if (this._defaultTab == IElBindingContext.BindingContextTab.VARIABLES) {
      initVariablesBindings(this._intermediateModel);
    } else {
      initResourcesBindings(this._intermediateModel);
    }
  }

  /**
   * Creates the binding that updates the status and associates it to
   * {@link #_statusBinding}.
   */
  private void createStatusBinding() {
    // Any earlier status binding is disposed, so the status line follows only the current
    // validation binding.
    if (this.validationBinding == null) {
      return;
    }
    if (this._statusBinding != null) {
      this._statusBinding.dispose();
      this._statusBinding = null;
    }
    this._statusBinding = this.context.bindValue(getStatusObservableValue(),
        new ComputedValue(this.context.getValidationRealm(),
            IStatus.class) {
          @Override
          protected Object calculate() {
            return BindDialog.this.validationBinding.getValidationStatus().getValue();
          }
        },
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
        null);
  }

  /**
   * Clears the validation binding, if needed.
   */
  private void clearValidationBinding() {
    if (this.validationBinding != null) {
      this.validationBinding.dispose();
      this.validationBinding = null;
    }
  }

  /**
   * Initializes the variables bindings.
   * 
   * @param intermediate
   *          The intermediary model.
   */
  private void initVariablesBindings(final IObservableValue intermediate) {
    this._varsSelectionModel = ViewersObservables.observeSingleSelection(this._viewer);
    // Only one validation binding exists at a time. Switching tabs replaces it, so the
    // intermediate model is driven only by the visible tab's selection.
    clearValidationBinding();
    createVarsValidationBinding(this._varsSelectionModel,
        intermediate);
    // Ordering rule. The intermediate value is pushed to the selection first, so an existing
    // binding wins. The default first-item selection is applied only if that left the selection
    // empty. The status binding comes last so it reflects the final validation status.
    this.validationBinding.updateModelToTarget();
    makeDefaultVariablesSelection();
    createStatusBinding();
    this._varsBindingsInitialized = true;
  }

  /**
   * Re-initializes the variable bindings, if needed.
   * 
   * @param selection
   *          The selection model.
   * @param intermediate
   *          The intermediary model.
   */
  private void reinitVariablesBindings(final IObservableValue selection,
      final IObservableValue intermediate) {
    clearValidationBinding();
    // create the validation binding
    createVarsValidationBinding(selection,
        intermediate);
    this.validationBinding.updateModelToTarget();
    makeDefaultVariablesSelection();
    createStatusBinding();
  }

  /**
   * Makes the default variables selection.
   */
  private void makeDefaultVariablesSelection() {
    // force a default selection
    IStructuredSelection sel = (IStructuredSelection) this._viewer.getSelection();
    // The first top-level item is selected only when nothing is selected and the tree is not
    // empty.
    if (sel.isEmpty() && this._viewer.getTree().getItemCount() > 0) {
      Object data = this._viewer.getTree().getItem(0).getData();
      this._viewer.setSelection(new StructuredSelection(data));
    }
  }

  /**
   * Creates the validation binding for the variables tab.
   * 
   * @param selection
   *          The selection model.
   * @param intermediate
   *          The intermediary model.
   */
  private void createVarsValidationBinding(final IObservableValue selection,
      final IObservableValue intermediate) {
    this.validationBinding = this.context.bindValue(selection,
        intermediate,
        new UpdateValueStrategy()
            .setAfterGetValidator(this._elBindingCtx.getValidator(IElBindingContext.BindingContextTab.VARIABLES)),
        new MyTreeViewerUpdateStrategy(UpdateValueStrategy.POLICY_ON_REQUEST,
            this._viewer,
            this._doc));
  }

  /**
   * A simple derivative of {@link WritableValue} that allows enablement of a
   * {@link ToolItem} to be observed.
   * 
   */
  private final static class SimpleToolItemEnablementObservable extends WritableValue {
    // ############################## Members ##############################################
    private final ToolItem _toolItem;

    // ############################## Constructors #########################################
    public SimpleToolItemEnablementObservable(final ToolItem toolItem) {
      // The observable starts from the item's current enabled state. Each later value is applied
      // to the item before it is stored.
      super(toolItem.getEnabled(),
          Boolean.class);
      this._toolItem = toolItem;
    }

    // ############################## Implementation Methods ###############################
    @Override
    public void doSetValue(final Object value) {
      // Values must be Booleans.
      this._toolItem.setEnabled(((Boolean) value).booleanValue());
      super.doSetValue(value);
    }
  }

  /**
   * Initializes the resources bindings.
   * 
   * @param intermediate
   *          The intermediary model.
   */
  private void initResourcesBindings(final IObservableValue intermediate) {
    this._rscsSelectionModel = new ResourceBundleKeyPairObservableValue();
    clearValidationBinding();
    // Without resource bundles the panel is empty and there is nothing to bind.
    if (this._keyViewer == null) {
      return;
    }
    createRscsValidationBinding(this._rscsSelectionModel,
        intermediate);
    this.validationBinding.updateModelToTarget();
    // The bundle table exists only when there is more than one bundle. It follows the resource
    // model, on request, through the bundle of the selected key.
    IObservableValue selectionBundle = null;
    if (this._bundleViewer != null) {
      selectionBundle = ViewersObservables.observeSingleSelection(this._bundleViewer);
      this._selectionBundleBinding = this.context.bindValue(selectionBundle,
          this._rscsSelectionModel,
          new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
          new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST).setConverter(new ResourceBundleKeyPairToBundleConverter()));
    } else {
      // Without a bundle viewer, the single bundle is held in a plain
      // observable so that the target of the binding is not null
      selectionBundle = new WritableValue(this._bundleExts[0],
          IResourceBundleExt.class);
    }
    final IObservableValue viewerInput = ViewersObservables.observeInput(this._keyViewer);
    final IObservableValue keyViewerInput = new ViewerInputObservableValue(viewerInput,
        this._keyViewer);
    // Only the bundle side drives the key tree. A bundle chosen in the table, or the single fixed
    // bundle, becomes the key viewer's input. Through ViewerInputObservableValue, this also clears
    // the key selection first.
    this.context.bindValue(keyViewerInput,
        selectionBundle,
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
        new UpdateValueStrategy());
    // The new-key button's enablement follows the key viewer input. It is disabled when there is
    // no input. For a bundle whose modification status is not OK, it is disabled and the status
    // message becomes the tooltip. It is enabled for any other input.
    this.context.bindValue(new SimpleToolItemEnablementObservable(this._newKeyToolItem),
        new ComputedValue() {
          @Override
          protected Object calculate() {
            final Object value = keyViewerInput.getValue();
            if (value == null) {
              return Boolean.FALSE;
            } else if (value instanceof IResourceBundleExt) {
              final IStatus status = ((IResourceBundleExt) value).getModificationStatus();
              if (status.isOK()) {
                BindDialog.this._newKeyToolItem.setToolTipText(Messages.ResourceKeyDialog_NewKeyTooltip);
                return Boolean.TRUE;
              } else {
                BindDialog.this._newKeyToolItem.setToolTipText(status.getMessage());
                return Boolean.FALSE;
              }
            } else {
              return Boolean.TRUE;
            }
          }
        },
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
    this._selectionKey = ViewersObservables.observeSingleSelection(this._keyViewer);
    // Target-to-model is never: this binding only pushes the resource model into the key viewer,
    // and only on request. The other direction, from key viewer to resource model, is handled by
    // createSelectionBinding. Both are needed for a two-way link.
    this._selectionKeyBinding = this.context.bindValue(this._selectionKey,
        this._rscsSelectionModel,
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
        new KeyViewerUpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST,
            this._keyViewer));
    // Required to update the target of the binding
    if (this._selectionBundleBinding != null) {
      this._selectionBundleBinding.updateModelToTarget();
    }
    this._selectionKeyBinding.updateModelToTarget();
    // force selections to exist in the viewers
    makeDefaultResourcesSelection();
    createSelectionBinding(this._rscsSelectionModel,
        this._selectionKey);
    createStatusBinding();
    this._rscsBindingsInitialized = true;
  }

  /**
   * Re-initializes the resources bindings.
   * 
   * @param intermediate
   *          The intermediary model.
   * @param selection
   *          The selection model.
   */
  private void reinitResourcesBindings(final IObservableValue selection,
      final IObservableValue intermediate) {
    clearValidationBinding();
    // The selection binding is disposed before the validation binding is rebuilt. Otherwise the
    // old copy would keep writing into the selection model alongside the new one.
    if (this._selectionBinding != null) {
      this._selectionBinding.dispose();
      this._selectionBinding = null;
    }
    // create the validators
    createRscsValidationBinding(selection,
        intermediate);
    this.validationBinding.updateModelToTarget();
    // Required to update the target of the binding
    if (this._selectionBundleBinding != null) {
      this._selectionBundleBinding.updateModelToTarget();
    }
    this._selectionKeyBinding.updateModelToTarget();
    // force selections to exist in the viewers
    makeDefaultResourcesSelection();
    createSelectionBinding(selection,
        this._selectionKey);
    createStatusBinding();
  }

  private void makeDefaultResourcesSelection() {
    // force a default selection in the resource bundles viewer
    if (this._bundleViewer != null) {
      IStructuredSelection sel = (IStructuredSelection) this._bundleViewer.getSelection();
      if (sel.isEmpty()) {
        // This is reached only when a bundle table was built, which means more than one bundle.
        Object data = this._bundleViewer.getTable().getItem(0).getData();
        this._bundleViewer.setSelection(new StructuredSelection(data));
      }
    }
    // force default selection in the rsrc keys viewer
    IStructuredSelection sel = (IStructuredSelection) this._keyViewer.getSelection();
    // The same default applies to keys. It is skipped when the selected bundle has no keys.
    if (sel.isEmpty() && this._keyViewer.getTree().getItemCount() > 0) {
      Object data = this._keyViewer.getTree().getItem(0).getData();
      this._keyViewer.setSelection(new StructuredSelection(data));
    }
  }

  private void createRscsValidationBinding(final IObservableValue selection,
      final IObservableValue intermediate) {
    this.validationBinding = this.context.bindValue(selection,
        intermediate,
        new UpdateValueStrategy().setConverter(new ResourceBundleKeyPairToValueReferenceConverter()).setAfterConvertValidator(this._elBindingCtx.getValidator(IElBindingContext.BindingContextTab.RESOURCES)),
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST).setConverter(new ValueReferenceToResourceBundleKeyPairConverter(
            new FilePositionContext(this._offset,
                this._doc.getFile()))));
  }

  /**
   * Observable of the viewer input that clears the viewer's selection before
   * the input changes.
   */
  private static final class ViewerInputObservableValue extends DecoratingObservableValue {
    private final TreeViewer _viewer;

    public ViewerInputObservableValue(final IObservableValue viewerInputObservable,
        final TreeViewer viewer) {
      super(viewerInputObservable,
          true);
      this._viewer = viewer;
    }

    @Override
    public void setValue(final Object value) {
      checkRealm();
      // The selection is cleared before the input changes. This stops a key from the previous
      // bundle from staying selected and being written back into the resource model against the
      // new bundle.
      this._viewer.setSelection(StructuredSelection.EMPTY);
      super.setValue(value);
    }
  }

  private void createSelectionBinding(final IObservableValue selection,
      final IObservableValue selectionKey) {
    // The roles are swapped here. The resource model is the target and the key selection is the
    // model, so every key the user picks is written into the resource model automatically. From
    // there the validation binding carries it to the intermediate model.
    this._selectionBinding = this.context.bindValue(selection,
        selectionKey,
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
        new UpdateValueStrategy());
  }

  /**
   * Creates the binding between the model observable and the intermediate
   * model, using the document's binders provider.
   */
  private void createUpdateModelBinding(final IObservableValue intermediateObservableValue) {
    if (this._doc != null) {
      // A previous update binding is disposed before a new one is created. This prevents two
      // bindings from writing the same model.
      if (this.updateModelBinding != null && !this.updateModelBinding.isDisposed()) {
        this.updateModelBinding.dispose();
      }
      // The binding between the property model and the intermediate model is supplied by the
      // document's binders provider. This requires the document to adapt to that type.
      final IDocumentBindersProvider dbp = this._doc.getAdapter(IDocumentBindersProvider.class);
      this.updateModelBinding = dbp.createBinding(this.context,
          (IObservableValue) this.modelObservable,
          intermediateObservableValue);
    }
  }

  /**
   * Provides support for showing the selection within the tree of missing or
   * multiple possible bindings
   */
  private static final class MyTreeViewerUpdateStrategy extends UpdateValueStrategy {
    // ############################## Members ##############################################
    private final TreeViewer _treeViewer;

    private final IDocument _document;

    // ############################## Constructors #########################################
    /**
     * @param updatePolicy
     * @param treeViewer
     */
    public MyTreeViewerUpdateStrategy(final int updatePolicy,
        final TreeViewer treeViewer,
        final IDocument document) {
      super(updatePolicy);
      this._treeViewer = treeViewer;
      this._document = document;
    }

    // ############################## Implementation Methods ###############################
    @Override
    protected IStatus doSet(final IObservableValue observableValue,
        final Object value) {
      if (value instanceof ValueReference) {
        final ValueReference valueReference = (ValueReference) value;
        final RefreshingValueReferenceTreeContentProvider contentProvider = (RefreshingValueReferenceTreeContentProvider) this._treeViewer.getContentProvider();
        final Object[] elements = contentProvider.getElements(this._treeViewer.getInput());
        final List<VariableGroup> possiblePaths = new ArrayList<VariableGroup>();
        // Note this assumes they all have unique names.
        for (final Object element : elements) {
          if ((element instanceof VariableGroup) && (((VariableGroup) element).mayContain(valueReference))) {
            possiblePaths.add((VariableGroup) element);
          }
        }
        if (possiblePaths.size() > 0) {
          if (possiblePaths.size() > 1) {
            // Every top-level group that may contain the reference is collected. More than one
            // match is treated as a broken tree, not as a choice, because the selection path must
            // be unique.
            throw new IllegalStateException("Should only be one matching variable in the tree");
          }
          final VariableGroup selectionRoot = possiblePaths.get(0);
          final List<Object> path = selectionRoot.getPath(valueReference,
              new FilePositionContext(
                  this._document.getFile()));
          // The result is compared by identity with the group's no-path value. When they match,
          // the viewer is not touched and OK is returned, so the previous selection stays as it
          // was.
          if (path != selectionRoot.getNoPath()) {
            // The viewer input is put at the front because the tree is rooted there. Expanding
            // each element one level, in order, then opens every ancestor of the target. This
            // relies on getPath returning a list that can be changed.
            path.add(0,
                this._treeViewer.getInput());
            for (final Object selection : path) {
              this._treeViewer.expandToLevel(selection,
                  1);
            }
            return super.doSet(observableValue,
                value);
          }
        }
      } else if (value == null) {
        // A null reference clears the tree selection. Any other type that is not a ValueReference
        // throws.
        return super.doSet(observableValue,
            null);
      } else {
        throw new IllegalArgumentException("value must be a value reference");
      }
      return Status.OK_STATUS;
    }
  }

  /**
   * Binds the OK button to the status line.
   * 
   * @param okButton
   *          The OK button.
   */
  @Override
  protected void bindOkButton(final Button okButton) {
    this.context.bindValue(SWTObservables.observeEnabled(okButton),
        new ComputedValue(this.context.getValidationRealm(),
            Boolean.class) {
          @Override
          protected Object calculate() {
            if (BindDialog.this.validationBinding == null) {
              // OK stays disabled until a tab has created its validation binding.
              return Boolean.valueOf(false);
            }
            final Object value = BindDialog.this.validationBinding.getValidationStatus().getValue();
            if (!(value instanceof IStatus)) {
              return null;
            }
            final IStatus status = (IStatus) value;
            // WARNING and INFO still enable OK. A non-IStatus value yields null rather than a
            // Boolean.
            final boolean isOk = status.isOK() || status.matches(IStatus.WARNING) || status.matches(IStatus.INFO);
            return isOk;
          }
        },
        new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
        null);
  }

  @Override
  protected void performModelBindingUpdate() {
    // The intermediate value is written back through the document's update binding before any
    // unset bindings are triggered.
    this.updateModelBinding.updateModelToTarget();
    triggerUnsetBindings();
  }
}
