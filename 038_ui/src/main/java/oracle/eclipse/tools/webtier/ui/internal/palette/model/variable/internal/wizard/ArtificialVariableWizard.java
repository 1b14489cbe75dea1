/*
 * Collects a name and a Java type for an artificial variable on a single wizard page and writes
 * them straight into the bean passed to the constructor. The bean is wrapped in a WritableValue.
 * The page binds its two text fields to the bean's name and type properties through detail
 * observables, and copies a value from a widget to the bean only when that field's validator
 * passes. WizardPageSupport reports the current validation status on the page. By the time Finish
 * is pressed the bean is already up to date. init must run before the wizard is shown, because it
 * is what creates and adds the page.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.internal.wizard;

import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.NewArtificalVariableAction;
import oracle.eclipse.tools.webtier.ui.utils.TypeUtils;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.databinding.validation.ValidationStatus;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.wizard.WizardPageSupport;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * New artificial variable wizard
 * 
 */
public class ArtificialVariableWizard extends Wizard implements INewWizard {

    /**
     * Created in init, so it is null until the workbench calls init.
     */
    private NewArtificialVariablePage _page;
    /**
     * Bean handed in by the caller; the bindings edit this object in place.
     */
    private NewArtificalVariableAction.ArtificialVarBean _var;
    /**
     * Observable holding the bean; the page's name and type observables are detail values of it,
     * so they read and write this bean's properties.
     */
    private IObservableValue _model;
    /**
     * Project used both by the type browser and by the check that the typed type is known.
     */
    private IProject _project;
    
    public ArtificialVariableWizard (NewArtificalVariableAction.ArtificialVarBean var, IProject project) {
        _var = var;
        _model = new WritableValue(_var, NewArtificalVariableAction.ArtificialVarBean.class);
        _project = project;
    }

    @Override
    public void init(
            IWorkbench workbench, 
            IStructuredSelection selection) {
        
        setWindowTitle(Messages.ArtificialVariableWizard_title);
        
        // The page is built here rather than in the constructor, so the page is only added once
        // the workbench calls init.
        _page = new NewArtificialVariablePage();
        addPage(_page);
    }
    
    
    @Override
    public boolean performFinish() {
        // Nothing to save here, since each valid edit was already pushed into the bean by the
        // bindings as the user typed.
        return true;
    }
    
    @Override
    public boolean needsPreviousAndNextButtons() {
        // There is only one page, so Back and Next are hidden.
        return false;
    }

    
    /**
     * The only page of the wizard; it uses the enclosing wizard's _model and _project rather than
     * holding its own copies.
     */
    private class NewArtificialVariablePage extends WizardPage {
        
        private Text typeText;
        private Text nameText;

        /**
         * Created in bindData during createControl and released in dispose.
         */
        private DataBindingContext _context;
        
        public NewArtificialVariablePage() {
            super ("NewArtificialVariablePage"); //$NON-NLS-1$
            setTitle(Messages.ArtificialVariableWizard_pagetitle);
            setDescription(Messages.ArtificialVariableWizard_desc);
        }

        @Override
        public void createControl(Composite parent) {
            Composite c = new Composite(parent, SWT.NONE);
            // Three-column grid: in the name row the text spans the second and third columns,
            // while the type row uses them for the text and the Browse button.
            GridLayout gl = new GridLayout (3, false);
            c.setLayout(gl);
            Label nameLabel = new Label(c, SWT.NONE);
            nameLabel.setText(Messages.ArtificialVariableWizard_name);
            nameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
            nameText = new Text (c, SWT.BORDER);
            GridData gd1 = new GridData(SWT.FILL, SWT.CENTER, true, false);
            gd1.horizontalSpan = 2;
            nameText.setLayoutData(gd1);
            Label typeLabel = new Label(c, SWT.NONE);
            typeLabel.setText(Messages.ArtificialVariableWizard_type);
            typeLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
            typeText = new Text (c, SWT.BORDER);
            typeText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            Button browseType = new Button (c, SWT.PUSH);
            browseType.setText(Messages.ArtificialVariableWizard_browse);
            browseType.setToolTipText(Messages.ArtificialVariableWizard_browseTooltip);
            browseType.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
            browseType.addSelectionListener(new SelectionListener() {

                @Override
                public void widgetDefaultSelected(SelectionEvent event) {
                    // N/A
                }

                @Override
                public void widgetSelected(SelectionEvent event) {
                    // Open a type selection dialog to select the data type for this variable
                    String initialName = typeText.getText();
                    String typeName = TypeUtils.chooseType(getProject(), initialName, null, 
                            IJavaElementSearchConstants.CONSIDER_TYPES);
                    // A null or empty result, such as a cancelled dialog, returns early so the
                    // field keeps its text; otherwise the setText below fires SWT.Modify, which
                    // runs the type validator and updates the bean.
                    if (typeName == null || typeName.length() == 0) {
                        return;
                    }
                    // Set the new type name back to the text field
                    typeText.setText(typeName);
                }
                
            });
            // Binding needs both text widgets to exist, so it runs after they are created and
            // before the composite is handed to setControl.
            bindData();
            setControl(c);
        }
        
        @SuppressWarnings("unchecked")
        private void bindData() {
            _context = new DataBindingContext();
            IObservableValue nameModel = BeansObservables.observeDetailValue(_model, 
                    "name", String.class); //$NON-NLS-1$
            IObservableValue typeModel = BeansObservables.observeDetailValue(_model, 
                    "type", String.class); //$NON-NLS-1$
            IObservableValue nameControl = SWTObservables.observeText(nameText, SWT.Modify);
            IObservableValue typeControl = SWTObservables.observeText(typeText, SWT.Modify);
            // Values flow only from the widgets to the bean; the model-to-target side is
            // POLICY_NEVER, so the bean's current name and type are never pushed into the fields.
            _context.bindValue(nameControl, nameModel, getNameUpdateValueStrategy(), 
                    new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
            _context.bindValue(typeControl, typeModel, getTypeUpdateValueStrategy(), 
                    new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
            // Shows the context's validation status as the page message and ties page completion
            // to it, so Finish stays disabled while either field fails validation.
            WizardPageSupport.create(this, _context);
        }
        
        /**
         * Checks the name before it is set on the bean: it must be a legal Java identifier at
         * source and compliance level 1.3, so a value such as 2abc is rejected and the bean keeps
         * its previous name.
         */
        private UpdateValueStrategy getNameUpdateValueStrategy() {
            UpdateValueStrategy strategy = new UpdateValueStrategy();
            strategy.setBeforeSetValidator(new IValidator() {

                public IStatus validate(Object value) {
                    // Utilize JavaConventions to verify the identifier
                    return JavaConventions.validateIdentifier((String)value, "1.3", "1.3"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            });
            return strategy;
        }
        
        /**
         * Rejects an empty type outright, then asks the project's data type provider to resolve
         * the text; a type reported as unknown is rejected with its name in the message, and only
         * an OK status lets the value reach the bean.
         */
        private UpdateValueStrategy getTypeUpdateValueStrategy() {
            UpdateValueStrategy strategy = new UpdateValueStrategy();
            strategy.setBeforeSetValidator(new IValidator() {

                public IStatus validate(Object value) {
                    final String type = (String) value;
                    if (type.equals("")) { //$NON-NLS-1$
                        return ValidationStatus.error(Messages.ArtificialVariableWizard_noEmptyType);
                    }
                    // The type must be known to the project's data type provider
                    final Project project = getProject().getAdapter(Project.class);
                    DataType dt = project.getAppService(IDatatypeProvider.class).getDataType(type, null);
                    
                    if (dt.isUnknown()) {
                        return ValidationStatus.error(NLS.bind(Messages.ArtificialVariableWizard_unknownType, type));
                    }
                    
                    return Status.OK_STATUS;
                }
            });
            return strategy;
        }

        @Override
        public void dispose() {
            // Releases the bindings and their listeners before the page's own disposal.
            _context.dispose();
            super.dispose();
        }
        
        
    }


    /**
     * Used by the page's type browser and type validator.
     */
    private IProject getProject() {
        return _project;
    }
}
