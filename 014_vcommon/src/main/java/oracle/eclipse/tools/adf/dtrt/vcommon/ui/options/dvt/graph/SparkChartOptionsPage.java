package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ISparkChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Options page for the following dvt components: sparkChart sparkAreaChart
 * sparkBarChart
 */
public class SparkChartOptionsPage
    extends AbstractWizardPage
    implements PropertyChangeListener {
  // Main options panel that handles changes to all the widgets on the page.
  private ModelChangeComposite<ISparkChartOptionsModel> _optionsComposite;

  private final IOptionsMapper _optionsMapper;

  /** Whether the page is complete */
  private boolean _isComplete = false;

  /**
   * Constructs a new SparkChart Options Page.
   * 
   * @param pageName
   *          Name of the page
   * @param helpContextID
   *          Help context ID to use for the page.
   * @param optionsMapper
   *          Options model mapper that holds all the models in the wizard.
   */
  public SparkChartOptionsPage(String pageName,
      String helpContextID,
      IOptionsMapper optionsMapper) {
    super(pageName, helpContextID);
    _optionsMapper = optionsMapper;
    // Title and description are read from the model here, before any control exists, and read
    // again in setVisible so that later model changes show when the page is displayed.
    setTitle(getPageTitle());
    setDescription(getPageDescription());
  }

  /**
   * Get the data model from the model mapper
   * 
   * @return - The sparkChart data model.
   */
  protected ISparkChartOptionsModel getModel() {
    // The mapper must hold a spark chart model, or this cast throws ClassCastException.
    return (ISparkChartOptionsModel)_optionsMapper.getModel();
  }

  /**
   * Get the title for the wizard page. It is based on the layout variation
   * name of the model.
   * 
   * @return The page title.
   */
  private String getPageTitle() {
    String titleParam = getModel().getLayoutVariationName();
    if (titleParam == null || titleParam.isEmpty()) {
      // A null layout variation name is bound as an empty string, so the title never contains the
      // word "null".
      titleParam = ""; //$NON-NLS-1$
    }
    return NLS.bind(Messages.SparkChartOptionsPage_title, titleParam);
  }

  /**
   * Returns the page description for the bar, area or line chart type.
   * 
   * @return Page description text.
   */
  protected String getPageDescription() {
    // Bar and floating bar both get the bar description; otherwise area gets the area text and
    // anything else falls back to the line text.
    return (!getModel().isBar() && !getModel().isFloatingBar()) ? 
        getModel().isArea() ? 
            Messages.SparkChartOptionsPage_descriptionArea :
              Messages.SparkChartOptionsPage_descriptionLine :
              Messages.SparkChartOptionsPage_descriptionBar;
  }

  /**
   * Creates the wizard options page user interface. This is the call-back
   * method that is automatically called by the wizard when our page needs to
   * create its UI.
   * 
   * @param parent
   *          Parent window or composite
   */
  @Override
  public void createControl(Composite parent) {
    _optionsComposite = new SparkChartOptionsComposite(parent,
        SWT.NONE,
        getModel());
    _optionsComposite.addPropertyChangeListener(this);
    setControl(_optionsComposite);
    // The page is complete only if the validator reports no error.
    IStatus status = _optionsMapper.validateModel();
    // A null status counts as valid, so with no validator result the page starts complete.
    if (status == null || status.getSeverity() != IStatus.ERROR) {
      _isComplete = true;
    }
    // helpContextID is inherited from the base page; help is only registered when one was
    // supplied.
    if (helpContextID != null) {
      IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
      help.setHelp(_optionsComposite, helpContextID);
    }

  }

  /**
   * Method called when the page visibility changes.
   * 
   * @param visible
   *          True if the page is becoming visible, false otherwise.
   */
  @Override
  public void setVisible(boolean visible) {
    if (visible) {
      // Update layout before showing the page.
      _optionsComposite.updateLayout();
      setTitle(getPageTitle());
      setDescription(getPageDescription());
    }
    super.setVisible(visible);
  }

  /**
   * Returns whether the Next button should be enabled for this wizard page.
   * 
   * @return false - Last page of wizard
   */
  @Override
  public boolean canFlipToNextPage() {
    // This is the last page, so Next stays disabled whatever the completion state.
    return false;
  }

  /**
   * Returns the status object for this page and updates the page completion
   * state from it.
   * 
   * @return Status object instance. May return null. An instance with
   * validation error blocks this page from completion.
   */
  @Override
  protected IStatus getStatus() {
    // Validation runs on every status request and overwrites any value set through
    // setPageComplete.
    IStatus status = _optionsMapper.validateModel();
    // The page is complete only if the validator reports no error.
    if (status != null && status.getSeverity() == IStatus.ERROR) {
      _isComplete = false;
    } else {
      _isComplete = true;
    }
    return status;
  }

  /**
   * Returns whether the page is complete.
   * 
   * @return True if page has all required data, false otherwise.
   */
  @Override
  public boolean isPageComplete() {
    // This returns the cached flag, which only changes through createControl, getStatus or
    // setPageComplete.
    return _isComplete;
  }

  /**
   * Sets this page's completion status.
   * 
   * @param complete
   *          - The page completion status
   */
  @Override
  public void setPageComplete(boolean complete) {
    _isComplete = complete;

  }

  /**
   * Dispose method. Cleans up listener for the page content composite.
   */
  @Override
  public void dispose() {
    // Only the listener is removed here; the composite itself is not disposed in this method.
    _optionsComposite.removePropertyChangeListener(this);
  }

  /**
   * Updates the page status when the content model changes.
   * 
   * @param evt
   *          Property change event instance.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Any change fired by the composite triggers revalidation through the base page's status
    // update.
    updateStatus();
  }

  /**
   * Component box composite for spark chart options wizard.
   */
  static class SparkChartOptionsComposite
      extends ModelChangeComposite<ISparkChartOptionsModel> {

    private static final int NO_SELECTION = -1;
    private Label _dataValueLabel;
    /**
     * Both lists show the same names, so either index can be used with _dataValueNames.
     */
    List _dataValuesWidget;
    String[] _dataValueNames;
    /**
     * NO_SELECTION (-1) matches the value List.getSelectionIndex returns when nothing is selected.
     */
    int _dataValueIndex = NO_SELECTION;
    private Label _floatValueLabel;
    List _floatValuesWidget;
    int _floatValueIndex = NO_SELECTION;

    /**
     * Constructs a new instance of the spark chart options composite.
     * 
     * @param parent
     *          The wizard page that includes this composite.
     * @param style
     *          The widget style.
     * @param model
     *          The spark chart data model.
     */
    public SparkChartOptionsComposite(Composite parent,
        int style,
        ISparkChartOptionsModel model) {
      super(parent, style, model);
      setFont(parent.getFont());
      // Layout data for the composite.
      setLayoutData(new GridData(GridData.FILL,
          GridData.FILL,
          true,
          true));
      // One column for the widgets.
      GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      setLayout(layout);

      // The widgets must exist before addListeners runs, since it registers listeners on both
      // lists.
      createAttributeSelectionComposite(this);

      // Add listeners.
      addListeners();
    }

    /**
     * Creates the data value and float value selection widgets.
     */
    private void createAttributeSelectionComposite(Composite parent) {
      // Layout data for the composite.
      Composite dataValueComposite = new Composite(parent, SWT.NONE);
      dataValueComposite.setLayoutData(new GridData(GridData.FILL,
          GridData.FILL,
          true,
          true));
      // Two columns: data value on the left, float value on the right. All
      // columns have equal size.
      GridLayout layout = new GridLayout(2, true);
      layout.horizontalSpacing = 10;
      layout.marginWidth = 0;
      dataValueComposite.setLayout(layout);
      // Label for the Data Value list.
      _dataValueLabel = new Label(dataValueComposite, SWT.LEFT);
      // The initial label is always the floating-bar height text; updateLayout replaces it with
      // the text for the actual chart type.
      _dataValueLabel.setText(Messages.SparkChartOptionsPage_valueLabelBarHeight); // Bar
                                                                                   // height
                                                                                   // in
                                                                                   // floating
                                                                                   // chart
      GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
      _dataValueLabel.setLayoutData(data);
      
      if(_dataValueNames == null) {
        // The names are fetched only once and kept for the life of the composite; updateLayout
        // reuses them and never reloads attributes from the model.
        _dataValueNames = getItemsForWidget();
      }
      _floatValueLabel = new Label(dataValueComposite, SWT.LEFT);
      _floatValueLabel.setText(Messages.SparkChartOptionsPage_valueLabelBarFloat);
      data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
      _floatValueLabel.setLayoutData(data);
      // List for selecting the Data Value attribute
      _dataValuesWidget = new List(dataValueComposite, SWT.BORDER | SWT.SINGLE
          | SWT.V_SCROLL | SWT.FLAT);
      _dataValuesWidget.setLayoutData(new GridData(SWT.FILL,
          SWT.FILL,
          true,
          true));
      
      _dataValuesWidget.setItems(_dataValueNames);
      // Initialize the selection of the Data Value list.
      if (getModel().getValue() != null) {
        // A model value that is not among the names leaves the list unselected and the index at
        // NO_SELECTION.
        _dataValueIndex = getSelectionIndex(_dataValueNames,
            getModel().getValue());
        if (_dataValueIndex != NO_SELECTION) {
          _dataValuesWidget.setSelection(_dataValueIndex);
        }
      }
      
      _floatValuesWidget = new List(dataValueComposite, SWT.BORDER | SWT.SINGLE
          | SWT.V_SCROLL | SWT.FLAT);
      _floatValuesWidget.setLayoutData(new GridData(SWT.FILL,
          SWT.FILL,
          true,
          true));
      
      _floatValuesWidget.setItems(_dataValueNames);
      // Initialize the selection of the Float Value list.
      if (getModel().getFloatValue() != null) {
        _floatValueIndex = getSelectionIndex(_dataValueNames,
            getModel().getFloatValue());
        if (_floatValueIndex != NO_SELECTION) {
          _floatValuesWidget.setSelection(_floatValueIndex);
        }
      }
      // The float widgets are hidden rather than left out, so the two-column grid keeps its shape
      // and updateLayout can show them again.
      if(!getModel().isFloatingBar()) {
        _floatValueLabel.setVisible(false);
        _floatValuesWidget.setVisible(false);
      }
    }

    private int getSelectionIndex(String[] names, String value) {
      // Null or empty names and a null value all give NO_SELECTION. With duplicate names the first
      // match wins.
      if (value != null && names != null && names.length > 0) {
        for (int i = 0; i < names.length; i++) {
          if (value.equals(names[i])) {
            return i;
          }
        }
        return NO_SELECTION;
      } else {
        return NO_SELECTION;
      }
    }

    private String getDataValueLabelText() {
      return getModel().isBar() ? 
          Messages.SparkChartOptionsPage_valueLabelBar :
          getModel().isFloatingBar() ?
              Messages.SparkChartOptionsPage_valueLabelBarHeight :
              getModel().isArea() ? Messages.SparkChartOptionsPage_valueLabelArea :
                                    Messages.SparkChartOptionsPage_valueLabelLine;
    }

    /**
     * Adds listeners to the attribute-selection controls.
     */
    private void addListeners() {
      _dataValuesWidget.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          if (_dataValueNames != null && _dataValueNames.length > 0) {
            // With SWT.SINGLE there is at most one selection, so this index maps straight into
            // _dataValueNames.
            _dataValueIndex = _dataValuesWidget.getSelectionIndex();
            if (_dataValueIndex != NO_SELECTION) {
              // The model holds the attribute name, not the index; firePropertyChange lets the
              // page revalidate.
              getModel().setValue(_dataValueNames[_dataValueIndex]);
              firePropertyChange();
            }
          }
        }
      });
      _floatValuesWidget.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          if (_dataValueNames != null && _dataValueNames.length > 0) {
            _floatValueIndex = _floatValuesWidget.getSelectionIndex();
            if (_floatValueIndex != NO_SELECTION) {
              getModel().setFloatValue(_dataValueNames[_floatValueIndex]);
              firePropertyChange();
            }
          }
        }
      });
    }

    private String[] getItemsForWidget() {
      ArrayList<String> items =
          new ArrayList<String>(getModel().getAllAttributes());
      // The copy keeps the model's iteration order, so list positions follow getAllAttributes.
      return items.toArray(new String[items.size()]);
    }
    
    /**
     * Refreshes the lists, their selections, the value label and the
     * visibility of the float value widgets from the model.
     */
    @Override
    public void updateLayout() {
      // Set the attribute names in the Data Value list.
      _dataValuesWidget.setItems(_dataValueNames);
      
      _dataValueLabel.setText(getDataValueLabelText());
      // Set up configured Data Value index.
      if (getModel().getValue() != null) {
        _dataValueIndex = getSelectionIndex(_dataValueNames,
            getModel().getValue());
        if (_dataValueIndex != NO_SELECTION) {
          _dataValuesWidget.setSelection(_dataValueIndex);
        }
      }
      
      _floatValuesWidget.setItems(_dataValueNames);
      
      if (getModel().getFloatValue() != null) {
        _floatValueIndex = getSelectionIndex(_dataValueNames,
            getModel().getFloatValue());
        if (_floatValueIndex != NO_SELECTION) {
          _floatValuesWidget.setSelection(_floatValueIndex);
        }
      }
      if(getModel().isFloatingBar()) {
        _floatValueLabel.setVisible(true);
        _floatValuesWidget.setVisible(true);
      } else {
        _floatValueLabel.setVisible(false);
        _floatValuesWidget.setVisible(false);       
      }
      // The base layout update runs last, after the visibility changes, so it sees the final
      // widget state.
      super.updateLayout();
    }
  }
}
