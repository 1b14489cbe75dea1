package oracle.eclipse.tools.weblogic.ui.ejb.properties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.ejb.EJBProjectProperties;
import oracle.eclipse.tools.weblogic.ui.ejb.EJBProjectUIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 *
 * EJBProjectPropertyPage.java
 * <br>
 * The property page is used for EJB Project related properties.
 *
 */
public final class EJBProjectPropertyPage extends PropertyPage {

    /**
     * EJB project.
     */
    private IProject _project;

    /**
     * Contains old properties, for comparison with any new properties to
     * determine if the property page has changed the properties
     */
    private Map<String, String> oldProps;

    /**
     * Map containing selectable properties
     */
    private final Map<String, EJBGenProperty> _propertyMap = new LinkedHashMap<String, EJBGenProperty>();
    private static final String NAME = "name";
    private static final String HELP_CONTEXT_ID
            = ".weblogic_ejb_properties_context";

    /**
     * Constructor
     */
    public EJBProjectPropertyPage() {
        super();
    }

    /**
     * Validates the property page values based on what the user has selected
     */
    protected synchronized void validateAllProperties()
    {
        // Stops at the first ERROR and leaves any earlier warning shown under it; iteration order
        // is the insertion order from init, so the first property added wins.
        Set<String> keySet = _propertyMap.keySet();
        Iterator<String> propertyIterator = keySet.iterator();

        while (propertyIterator.hasNext())
        {
            String propertyName = propertyIterator.next();
            EJBGenProperty property = _propertyMap.get(propertyName);

            IStatus status = property.validate();

            if (status.getSeverity() == IStatus.ERROR) {
                LoggingService.logDebug("oracle.eclipse.tools.weblogic.ui",
                        "EJB property invalid " + status.getMessage());

                setErrorMessage(status.getMessage());
                setValid(false);
                return;
            }
            else if (status.getSeverity() == IStatus.WARNING) {
                // A later warning overwrites an earlier one, so only the last warning is shown.
                setMessage(status.getMessage(), IMessageProvider.WARNING);
            }
        }

        // Reached only when no property reported an error; the warning set in the loop is cleared
        // here too, so a warning never stays visible while the page is valid.
        setErrorMessage(null);
        setMessage(null, IMessageProvider.WARNING);
        setValid(true);
    }

    /**
     * Add EJB properties for users to select values from
     *
     * @return true if properties are added succesfully
     */
    protected boolean init() {
        assert (_project != null);

        EJBGenProperty property;

        property = new EJBGenProperty("ejbc.flags", "", true);
        _propertyMap.put("ejbc.flags", property);

        property = new EJBGenProperty("jar.settings.create.tables",
                "UNSPECIFIED", true);
        String[] validValues = { "UNSPECIFIED", "CREATE_ONLY", "DISABLED",
                "DROP_AND_CREATE", "DROP_AND_CREATE_ALWAYS",
                "ALTER_OR_CREATE" };
        property.setValidValues(validValues);
        // The map key differs from the label key: the map key is what is written to and read from
        // the properties file and used as the control's identifier suffix, while the label key
        // only selects the resource string for the label.
        _propertyMap.put("jarSettings.createTables", property);

        property = new EJBGenProperty("jar.settings.ejb.client.jar", "",
                true);
        _propertyMap.put("jarSettings.ejbClientJar", property);

        property = new EJBGenProperty(
                "jar.settings.enable.bean.class.redeploy", "UNSPECIFIED",
                true);
        String[] validValues2 = { "UNSPECIFIED", "TRUE", "FALSE" };
        property.setValidValues(validValues2);
        _propertyMap.put("jarSettings.beanClassRedeploy", property);

        property = new EJBGenProperty("jar.settings.disable.warning", "",
                true);
        _propertyMap.put("jarSettings.disableWarning", property);

        // Only keys that match a map key and carry a non-empty value turn off "use default";
        // unknown keys in the file are ignored here, and empty values leave the property on its
        // default.
        try {
            oldProps = EJBProjectProperties.readProperties(_project);
        }
        catch (CoreException e) {
            LoggingService.logException("oracle.eclipse.tools.weblogic.ui", e);
            return false;
        }

        Iterator<String> iter = oldProps.keySet().iterator();

        while (iter.hasNext()) {
            String key = iter.next();

            EJBGenProperty ejbProp = _propertyMap.get(key);

            if (ejbProp != null) {
                String currentValue = oldProps.get(key);

                if (!StringUtil.isEmpty(currentValue)) {
                    ejbProp.setUseDefault(false);
                    // No check against the valid values happens here; a combo property whose
                    // stored value is not one of its valid values shows the first item, because
                    // addToUI falls back to index 0.
                    ejbProp.setValue(currentValue);
                }
            }
        }

        return true;
    }

    /**
     * @see org.eclipse.ui.dialogs.PropertyPage#createContents()
     */
    protected Control createContents(Composite parent)
    {
        IAdaptable element = getElement();

        // The page works only on projects; init and performOk rely on _project being set here.
        if (element instanceof IProject)
        {
            _project = (IProject) element;
        }
        else
        {
            throw new IllegalStateException();
        }

        Composite composite = new Composite(parent, SWT.NONE);

        // init always returns true, so the property controls are always built.
        if (init())
        {
            GridLayout layout = new GridLayout();
            layout.marginHeight = 0;
            layout.marginWidth = 0;
            // Three columns match addToUI, which adds a label, a value control and a checkbox for
            // each property.
            layout.numColumns = 3;
            layout.verticalSpacing = 10;
            composite.setLayout(layout);

            GridData data = new GridData(GridData.FILL_BOTH
                    | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
            composite.setLayoutData(data);

            Set<String> keySet = _propertyMap.keySet();
            Iterator<String> propertyIterator = keySet.iterator();

            while (propertyIterator.hasNext()) {
                String propertyName = propertyIterator.next();
                EJBGenProperty property = _propertyMap.get(propertyName);
                property.addToUI(composite, propertyName);
            }

            // Create a wrapping description at the bottom of the field editors.
            Text text = new Text(composite, SWT.WRAP | SWT.READ_ONLY
                    | SWT.LEFT);
            data = new GridData(GridData.FILL_HORIZONTAL);
            // Spans all three columns so the description sits below the property rows.
            data.horizontalSpan = 3;
            data.verticalSpan = 1;
            text.setLayoutData(data);
            text.setText(EJBProjectUIPlugin
                    .getResourceString("ejb-settings-description"));
        }

        return composite;
    }

    /**
     * @see org.eclipse.jface.preference.IPreferencePage#createControl(Composite)
     */
    public void createControl(Composite parent)
    {
        // create the top level container for the page
        super.createControl(parent);

        getDefaultsButton()
                .setText(EJBProjectUIPlugin.getResourceString("restore-defaults"));

        IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
        // The help context id is the plug-in id followed by HELP_CONTEXT_ID, which starts with a
        // dot.
        help.setHelp(parent, "oracle.eclipse.tools.weblogic.ui" + HELP_CONTEXT_ID);
    }

    /**
     * Resets all field editors to their default values
     */
    protected void performDefaults()
    {
        super.performDefaults();

        Set<String> keySet = _propertyMap.keySet();

        Iterator<String> propertyIterator = keySet.iterator();

        while (propertyIterator.hasNext())
        {
            String propertyName = propertyIterator.next();
            EJBGenProperty property = _propertyMap.get(propertyName);
            // Only updates the widgets; nothing is saved until performOk compares the new values
            // with the ones read from the file.
            property.setToDefault();
        }
    }

    /**
     * Returns a map reflecting the current page properties
     * @return Map representing the current set of property values 
     */
    private Map<String, String> getCurrentProps()
    {
        Map<String, String> currentProps = new HashMap<String, String>();

        Set<String> keySet = _propertyMap.keySet();
        Iterator<String> propertyIterator = keySet.iterator();

        while (propertyIterator.hasNext())
        {
            String propertyName = propertyIterator.next();
            EJBGenProperty property = _propertyMap.get(propertyName);

            if (!property.isDefaultSelected())
            {
                // The value is trimmed before saving, while validation runs on the untrimmed
                // control text.
                currentProps.put(propertyName, property.getControlValue()
                        .trim());
            }
            else
            {
                // use null to indicate default value
                currentProps.put(propertyName, null);
            }
        }

        return currentProps;
    }

    /**
     * If the (@link EJBProjectProperties) file has changed, this schedules a
     * background job to write out the properties.
     * 
     */
    public boolean performOk()
    {
        // _project is set only in createContents, so null here means the page contents were never
        // created.
        if (_project == null)
        {
            // error page
            return false;
        }

        Map<String, String> currentProps = getCurrentProps();

        // Each absent or defaulted property maps to null in currentProps, so this equals only
        // holds when the file holds exactly the same keys with the same non-null values; any null
        // entry in currentProps makes it differ from a map read from the file that lacks that key.
        if (!oldProps.equals(currentProps))
        {
            // the properties are changed, write it to the properties file
            WritePropertiesJob job = new WritePropertiesJob(_project,
                    currentProps);
            job.setUser(true);
            // The build rule keeps the write and the clean build from running at the same time as
            // other builds.
            job.setRule(ResourcesPlugin.getWorkspace().getRuleFactory()
                    .buildRule());
            job.schedule();
        }
        else
        {
            LoggingService.logDebug("oracle.eclipse.tools.weblogic.ui",
                    "not saving WebLogic EJB properties");
        }

        return true;
    }

    /**
     * Contains utility class for a background job for write out the property
     * file.
     * 
     */
    private static final class WritePropertiesJob extends WorkspaceJob
    {
        private final IProject _project;
        private final Map<String, String> _currentProps;

        WritePropertiesJob(IProject project, Map<String, String> currentProps)
        {
            super(EJBProjectUIPlugin.getString("save-ejb-project-props-job"));

            _project = project;
            _currentProps = currentProps;
        }

        public IStatus runInWorkspace(IProgressMonitor monitor)
                throws CoreException
        {
            // A cancel before the job starts leaves the properties file unwritten.
            if (monitor.isCanceled())
            {
                return Status.CANCEL_STATUS;
            }

            try
            {
                monitor.beginTask(EJBProjectUIPlugin
                        .getString("save-ejb-project-props-job"), 2);

                // update the properties file
                try
                {
                    EJBProjectProperties.writeProperties(_project,
                            _currentProps);
                    // The write is counted as one of the two work units given to beginTask; the
                    // clean build is the second.
                    monitor.worked(1);

                    // rebuild
                    _project.build(IncrementalProjectBuilder.CLEAN_BUILD,
                            new SubProgressMonitor(monitor, 1));
                    monitor.worked(1);
                }
                catch (CoreException ce)
                {
                    String msg = EJBProjectUIPlugin
                            .getString("error-saving-properties");
                    LoggingService.logException(
                            "oracle.eclipse.tools.weblogic.ui", ce, msg);
                    // A failed write or build returns an error status instead of throwing, so the
                    // job ends with that status shown to the user; monitor.done still runs in the
                    // finally block.
                    return new Status(IStatus.ERROR,
                            "oracle.eclipse.tools.weblogic.ui", 0, msg, ce);
                }
            }
            finally
            {
                monitor.done();
            }

            return Status.OK_STATUS;
        }

        /**
         * Checks whether this job belongs to the group manual build.
         * 
         * @return boolean
         * 
         */
        public boolean belongsTo(Object family)
        {
            // Joining the manual build family lets code that waits for or cancels manual builds
            // treat this save-and-rebuild as one of them.
            if (ResourcesPlugin.FAMILY_MANUAL_BUILD == family)
            {
                return true;
            }
            return false;
        }
    }

    /**
     * An individual property, which may have a set of valid values
     * 
     */
    protected class EJBGenProperty implements SelectionListener, ModifyListener
    {
        private String _labelKey = null;
        private String _value = null;
        private boolean _useDefault;
        private boolean _allowEmpty;
        private Control _control;
        private Button _checkbox;
        private String[] _validValues = null;

        protected EJBGenProperty(String propLabelKey, String propValue,
                boolean propUseDefault)
        {
            // Empty values are rejected by default; only the four-argument constructor can allow
            // them.
            this(propLabelKey, propValue, propUseDefault, false);
        }

        /**
         * Constructor.
         * @param propLabelKey 
         * @param propValue 
         * @param propUseDefault 
         * @param allowEmpty 
         */
        protected EJBGenProperty(String propLabelKey, String propValue,
                boolean propUseDefault, boolean allowEmpty)
        {
            _labelKey = propLabelKey;
            _value = propValue;
            _useDefault = propUseDefault;
            _allowEmpty = allowEmpty;
        }

        /**
         * Returns if the use default checkbox
         * @return the control representing the check box
         */
        protected Button getCheckbox()
        {
            return _checkbox;
        }

        /**
         * Returns the control representing the property value
         * @return the control for the user to enter property values
         */
        protected Control getControl()
        {
            return _control;
        }

        /**
         * Returns the label key
         * @return label key into the resource bundle
         */
        protected String getLabelKey()
        {
            return _labelKey;
        }

        /**
         * Sets the label key
         * @param propLabelKey new label key to associate with property
         */
        protected void setLabelKey(String propLabelKey)
        {
            _labelKey = propLabelKey;
        }

        /**
         * Returns if the default checkbox should be checked by default
         * @return true if default value should be used
         */
        protected boolean isUseDefault()
        {
            return _useDefault;
        }

        /**
         * Sets flag indicating whether or not to use default value
         * @param propUseDefault
         */
        protected void setUseDefault(boolean propUseDefault)
        {
            _useDefault = propUseDefault;
        }

        /**
         * Returns the current value of the property
         * @return current value of the property
         */
        protected String getValue()
        {
            return _value;
        }

        /**
         * Sets the property value
         * @param propValue new value for the property
         */
        protected void setValue(String propValue)
        {
            _value = propValue;
        }

        /**
         * Sets the valid values for this property
         * @param validValues valid values for this property
         */
        protected void setValidValues(String[] validValues)
        {
            _validValues = validValues;
        }

        /**
         * Returns a collection of all valid values for this property
         * @return array of Strings containing the valid values for this prop
         */
        protected String[] getValidValues()
        {
            return _validValues;
        }

        /**
         * Checks to see if string value is one of the valid values declared
         * for this property.  This is used for properties whose values are
         * determined via a combo box
         * @param value String value to compare to the set of valid values
         * @return true if value is valid property value
         */
        protected boolean isValid(String value)
        {
            if (_validValues == null)
                return true;

            // With a valid-value list, null is never valid; without one, every value, even null,
            // is valid.
            if (value == null)
                return false;

            for (String valid : _validValues)
            {
                if (valid.equals(value))
                {
                    return true;
                }
            }

            return false;
        }

        /**
         * Returns the value of the text control
         * @return null if no control exists, otherwise the text control value
         */
        protected String getControlValue()
        {
            if (_control == null)
                return null;

            if (_control instanceof Text)
            {
                return ((Text) _control).getText();
            }
            else
            {
                Combo combo = (Combo) _control;
                // Assumes a combo always has a selection; addToUI and setToDefault always select
                // an item, and the combo is read-only.
                return combo.getItem(combo.getSelectionIndex());
            }
        }

        /**
         * Checks to see if the default value checkbox is selected
         * @return true if default value should be used
         */
        protected boolean isDefaultSelected()
        {
            // No checkbox means addToUI has not run, so the property is treated as default.
            if (_checkbox == null)
            {
                // there is no checkbox. use default.
                return true;
            }
            else
            {
                return _checkbox.getSelection();
            }
        }

        /**
         * Sets the default value for a property
         */
        protected void setToDefault()
        {
            if (_checkbox != null)
            {
                _checkbox.setSelection(true);
            }

            if (_control != null)
            {
                _control.setEnabled(false);
                if (_control instanceof Text)
                {
                    ((Text) _control).setText("");
                }
                else
                {
                    ((Combo) _control).select(0);
                }
            }
        }

        /**
         * Checks to see if an "Empty State" is allowed
         * @return true if empty state is allowed
         */
        protected boolean allowsEmpty()
        {
            return _allowEmpty;
        }

        /**
         * Validates the property value.  If the associated control's value is
         * empty then <code>allowsEmpty()</code> returns true, this will be
         * treated as success.
         * @return IStatus instance stating whether or not the property
         * is valid by returning an appropriate severity for the IStatus
         */
        protected IStatus validate()
        {
            String setting = null;

            // A property on its default is never checked, so an empty disabled text field is
            // always accepted.
            if ((_control == null) || isDefaultSelected())
                return Status.OK_STATUS;
            
            setting = getControlValue();

            // This is the only check: a combo value is never checked against the valid values.
            if (!allowsEmpty() && (setting == null || setting.length() == 0))
            {
                return new Status(IStatus.ERROR,
                        "oracle.eclipse.tools.weblogic.ui", 0,
                        EJBProjectUIPlugin.getString("empty-property",
                                EJBProjectUIPlugin
                                        .getResourceString(_labelKey)), null);
            }

            return Status.OK_STATUS;
        }

        /**
         * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
         */
        public void modifyText(ModifyEvent e)
        {
            validateAllProperties();
        }

        /**
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent e)
        {
            validateAllProperties();
        }

        /**
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent e)
        {
            validateAllProperties();
        }

        /**
         * Adds the property to the UI
         * @param composite parent for UI
         * @param propertyName name of property
         */
        protected void addToUI(Composite composite, String propertyName)
        {
            GridData data;

            Label label = new Label(composite, SWT.WRAP);
            label.setText(EJBProjectUIPlugin.getResourceString(getLabelKey()));
            data = new GridData(GridData.HORIZONTAL_ALIGN_END);
            label.setLayoutData(data);

            if (_validValues != null)
            {
                Combo combo = new Combo(composite, SWT.DROP_DOWN
                        | SWT.READ_ONLY);

                combo.setItems(_validValues);

                // select the current selection

                String selectedValue = getValue();
                int selectedIndex = 0;

                // If the value is missing from the list, or null, the first item stays selected.
                for (int i = 0; i < _validValues.length; i++)
                {
                    if (_validValues[i].equals(selectedValue))
                    {
                        selectedIndex = i;
                        break;
                    }
                }

                combo.select(selectedIndex);
                data = new GridData(GridData.FILL_HORIZONTAL);
                combo.setLayoutData(data);
                _control = combo;
                combo.addSelectionListener(this);
            }
            else
            {
                Text text = new Text(composite, SWT.BORDER);
                // The text gets the stored value; the defaults given in init are empty strings, so
                // the field starts empty.
                text.setText(getValue());
                data = new GridData(GridData.FILL_HORIZONTAL);
                text.setLayoutData(data);
                _control = text;
                text.addModifyListener(this);
            }

            _checkbox = new Button(composite, SWT.CHECK);
            _checkbox
                    .setText(EJBProjectUIPlugin.getResourceString("use.default"));
            _checkbox.setSelection(isUseDefault());
            data = new GridData(GridData.HORIZONTAL_ALIGN_END);
            _checkbox.setLayoutData(data);
            // This listener revalidates the page; the CheckboxListener added next turns the value
            // control on or off. Both react to the same click.
            _checkbox.addSelectionListener(this);
            _checkbox.addSelectionListener(
                    new CheckboxListener(_control));

            if (isUseDefault())
            {
                // The control begins disabled when the default is used, in line with the checkbox
                // state set above.
                _control.setEnabled(false);
            }

            // associate identifiers with the controls

            label.setData(NAME, "oracle.eclipse.tools.weblogic.ui" + "_label_" //$NON-NLS-1$//$NON-NLS-2$
                    + propertyName);
            // The "_text_" identifier is used for combos as well as text fields.
            _control.setData(NAME, "oracle.eclipse.tools.weblogic.ui" + "_text_" //$NON-NLS-1$//$NON-NLS-2$
                    + propertyName);
            _checkbox.setData(NAME, "oracle.eclipse.tools.weblogic.ui" + "_checkbox_" //$NON-NLS-1$//$NON-NLS-2$
                    + propertyName);
        }
    }

    /**
     * Sub class with validation for property that require valid Java identifier.
     * The identifers can be used for prefix or postfix
     *
     */
    protected class EJBGenIdentifierProperty extends EJBGenProperty {
        // indicate whether it is used as prefix or postfix.
        private boolean prefix;

        protected EJBGenIdentifierProperty(String propLabelKey, String propValue,
                boolean propUseDefault, boolean prefix) {
            super(propLabelKey, propValue, propUseDefault, false);
            this.prefix = prefix;
        }

        protected EJBGenIdentifierProperty(String propLabelKey, String propValue,
                boolean propUseDefault, boolean allowEmpty, boolean prefix) {
            super(propLabelKey, propValue, propUseDefault, allowEmpty);
            this.prefix = prefix;
        }

        protected IStatus validate() {

            // if no ccontrol or default use for this field, it's always valid.
            if ((getControl() == null) || isDefaultSelected())
            {
                return Status.OK_STATUS;
            }

            IStatus status = super.validate();
            if (status.getSeverity() == IStatus.ERROR) {
                return status;
            }

            boolean validIdentifer = true;

            // The value is trimmed first, so leading or trailing spaces never make an identifier
            // invalid, and an all-blank value that passed the empty check counts as valid.
            String value = getControlValue().trim();

            for (int i = 0; i < value.length(); i++) {
                // For a prefix, the first character must be allowed to start a Java identifier;
                // "1abc" fails as a prefix but passes as a postfix, where every character need
                // only be an identifier part.
                if (i == 0 && prefix) {
                    // for prefix, it can contain valid java identifier,
                    // or $_
                    if (!Character.isJavaIdentifierStart(value.charAt(0))) {
                        validIdentifer = false;
                        break;
                    }
                }

                if (!Character.isJavaIdentifierPart(value.charAt(i))) {
                    validIdentifer = false;
                    break;
                }
            }

            if (!validIdentifer) {
                String propName = "invalid-prefix";
                if (!prefix) {
                    propName = "invalid-postfix";
                }

                // The message key depends on the prefix flag, and the trimmed value is passed to
                // the message.
                return new Status(IStatus.ERROR,
                        "oracle.eclipse.tools.weblogic.ui", 0,
                        EJBProjectUIPlugin.getString(propName, value), null);
            }

            return Status.OK_STATUS;
        }
    }

    /**
     * The checkbox's listener
     * 
     */
    protected static class CheckboxListener implements SelectionListener
    {
        private Control _propertyControl = null;

        /**
         * Associate this listener with a property
         * @param control property control to associate with listener
         */
        protected CheckboxListener(Control control)
        {
            _propertyControl = control;
        }

        /**
         * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetSelected(SelectionEvent e)
        {
            handleEvent(e);
        }

        /**
         * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
         */
        public void widgetDefaultSelected(SelectionEvent e)
        {
            handleEvent(e);
        }

        /**
         * Properly fires event based on whether the source of the event is
         * selected or unselected
         * @param e Event intended for listener
         */
        protected void handleEvent(SelectionEvent e)
        {
            Button checkbox = (Button) e.widget;
            // The value control is enabled only while "use default" is cleared; clearing it also
            // moves focus to the control so the user can type at once.
            _propertyControl.setEnabled(!checkbox.getSelection());

            if (!checkbox.getSelection())
            {
                _propertyControl.setFocus();
            }
        }
    }
}
