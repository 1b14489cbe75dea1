/*
 * Shows a preference page with two checkboxes and a push button, keeps an
 * ArtifactValidationPreferences model in step with them through JFace data binding, and writes the
 * model out on Apply or OK. The model is built on the page's preference store while the page is
 * being constructed, and it is loaded in the constructor before any widget exists. createContents
 * then builds the widgets and binds them to the model. The run-now button checks the model for
 * unsaved edits before it validates the workspace.
 */
package oracle.eclipse.tools.adf.dtrt.ui.internal;

import oracle.eclipse.tools.adf.dtrt.ui.util.PageDefinitionMarkerManager;
import oracle.eclipse.tools.adf.dtrt.ui.validation.ArtifactValidationPreferences;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeanProperties;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.WidgetProperties;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * 
 *  Preference page for Page Definition Validation.
 */
public class ArtifactValidationPreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{
    
  private Button _disableValidation;
  private Button _makeErrorsWarnings;
  private Button _runNow; 
  private DataBindingContext _context;
  
  /**
   * Field initializers run before the constructor body, so getPreferenceStore() here reaches
   * doGetPreferenceStore() and fills _preferenceStore. That field has no initializer of its own,
   * so the value set during this call is kept.
   */
  private ArtifactValidationPreferences _prefs = new ArtifactValidationPreferences(getPreferenceStore());
  private IPersistentPreferenceStore _preferenceStore;
  
  public ArtifactValidationPreferencePage() {
    super();
    // Reads the stored values into the model so the bindings made later start from them.
    _prefs.load();
  }

  @Override
  protected Control createContents(Composite parent) {
    Composite comp = new Composite(parent, SWT.NONE);
    comp.setLayout(new GridLayout(1, false));
    this._disableValidation = new Button(comp, SWT.CHECK);
    this._disableValidation.setText(Messages.LABEL_DISABLE_VALIDATION);
    this._makeErrorsWarnings = new Button(comp, SWT.CHECK);
    this._makeErrorsWarnings.setText(Messages.LABEL_REDUCE_SEVERITY);
    this._makeErrorsWarnings.setToolTipText(Messages.TOOLTIP_REDUCE_SEVERITY);
    
    // spacer
    new Label(comp, SWT.NONE);
    this._runNow = new Button(comp, SWT.PUSH);
    this._runNow.setText(Messages.LABEL_RUN_NOW);
    this._runNow.setToolTipText(Messages.TOOLTIP_RUN_NOW);
    this._runNow.addSelectionListener(new SelectionAdapter() {

      @Override
      public void widgetSelected(SelectionEvent e) {
        // Unsaved edits bring up a question. Answering yes saves the model and returns without
        // calling validateWorkspace. Answering no, or having a clean model, goes on to validate.
        if (_prefs.isDirty()) {
          boolean response = MessageDialog.openQuestion(getShell(), Messages.SAVE_PREFS_TITLE, 
                                          Messages.SAVE_PREFS_DESCRIPTION);
          if (response) {
            _prefs.save();
            return;
          }
        }
        PageDefinitionMarkerManager.validateWorkspace();
      }
    });
    
    // Binding needs the buttons created above, so it must stay after them.
    setupBinding();
    
    return comp;
  }
  
  @Override
  protected IPreferenceStore doGetPreferenceStore() {
    // Creates the store once; later calls return the same object.
    if (_preferenceStore == null) {
      _preferenceStore = new UIValidationPreferencesHelper().getPreferencesStore();
    }
    return _preferenceStore;
  }

  private void setupBinding() {
    
    this._context = new DataBindingContext();
    
    IObservableValue validationUITarget = WidgetProperties.selection().observe(this._disableValidation);
    IObservableValue validationModel = 
      BeanProperties.value(ArtifactValidationPreferences.class, "validationDisabled")
                    .observe(this._prefs);
    // Two-way binding between the checkbox selection and the model's validationDisabled property.
    this._context.bindValue(validationUITarget, validationModel);
    
    IObservableValue makeWarningsUiTarget = WidgetProperties.selection().observe(this._makeErrorsWarnings);
    IObservableValue makeWarningsModel = 
      BeanProperties.value(ArtifactValidationPreferences.class, "makeErrorsWarnings")
    .observe(_prefs);
    this._context.bindValue(makeWarningsUiTarget, makeWarningsModel);
    
    IObservableValue makeWarningsUiDisablementTarget = WidgetProperties.enabled().observe(this._makeErrorsWarnings);
    // Binds the severity checkbox's enabled state to validationDisabled. The model-to-target
    // strategy negates the value, so validationDisabled true gives enabled false and greys the
    // checkbox out.
    this._context.bindValue(makeWarningsUiDisablementTarget, validationModel,
                            new UpdateValueStrategy(),
                            new UpdateValueStrategy().setConverter(new Converter(Boolean.class,Boolean.class) {
                                public Object convert(Object fromObject) {
                                  return !((Boolean)fromObject).booleanValue();
                                }
                              }));
    
    IObservableValue runNowUITarget = WidgetProperties.visible().observe(this._runNow);
    // Ties the run-now button's visibility to the severity checkbox's enabled state. With
    // validationDisabled true, both become false and the button is hidden.
    this._context.bindValue(runNowUITarget, makeWarningsUiDisablementTarget);
  }

  
  public void init(IWorkbench workbench) {
  }


  public String getDescription() {
    return Messages.PREF_PAGE_DESCRIPTION;
  }

  public void dispose() {
    super.dispose();
    // The context exists only once createContents has run, so it may still be null here.
    if (this._context != null) {
      this._context.dispose();
    }
  }

  @Override
  protected void performApply() {
    this._prefs.save();
  }

  @Override
  public boolean performOk() {
    // OK saves through performApply before the base class handling runs.
    performApply();
    return super.performOk();
  }

  @Override
  protected void performDefaults() {
    this._prefs.resetToDefaults();
  }
  
  private static class Messages extends NLS {
    /**
     * NLS looks up the bundle by the page's fully qualified class name and fills each public
     * static String field from the key of the same name.
     */
    private static final String BUNDLE_NAME = ArtifactValidationPreferencePage.class.getName();
    
    public static String LABEL_DISABLE_VALIDATION;
    public static String LABEL_REDUCE_SEVERITY;
    public static String LABEL_RUN_NOW;
    public static String TOOLTIP_REDUCE_SEVERITY;
    public static String TOOLTIP_RUN_NOW;
    public static String PREF_PAGE_DESCRIPTION;
    public static String SAVE_PREFS_TITLE;
    public static String SAVE_PREFS_DESCRIPTION;
    
    static {
      // initialize resource bundle
      NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
  }
}
