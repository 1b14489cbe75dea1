/*
 * Adds a new validator entry to a project's faces config file through a modal edit dialog.
 * selectionChanged must first record a project, and run then looks up the faces config file name
 * for that project. run seeds a writable model with a fresh ValidatorType and opens a
 * CustomEditDialog. The dialog's advisor gets three mediators over that model, plus the validator
 * ids already known to the project. The entry is written only when the dialog closes with OK and
 * the model still holds a ValidatorType. updateFacesConfigFile then opens the file for write,
 * appends the validator, saves and disposes the edit.
 */
package oracle.eclipse.tools.webtier.jsf.ui.validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsf.ui.util.JsfUiUtil;
import oracle.eclipse.tools.xml.edit.ui.propeditor.CustomEditDialog;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractDialogEditorCreationAdvisor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.AbstractValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultDeferredValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.IJSFAppConfigManager;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The action for adding default validator data to the config file.
 * 
 */
@SuppressWarnings("restriction")
public class NewValidatorAction extends Action
{

    /**
     * Represents the current project.
     */
    private IProject project;

    /**
     * The help ID for action
     */
    private static final String HELPID = "oracle.eclipse.tools.webtier.jsf.ui.NewValidatorDialog"; //$NON-NLS-1$

    /**
     * Constructor.
     */
    public NewValidatorAction()
    {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run()
    {

        // should never happen
        if (project == null)
        {
            // The project is set only by selectionChanged, so run fails here if no tree selection
            // rooted at an IProject has been seen yet.
            throw new IllegalArgumentException(
                    "Was expecting a valid non-null project");
        }
        String facesConfigFilename;
        try
        {
        	// An IllegalArgumentException from the lookup ends the action quietly, the same as a
        	// missing file: no dialog is shown and nothing is written.
        	facesConfigFilename = JsfUiUtil.getFacesConfigFile(project, null);
        }
        catch (IllegalArgumentException iae)
        {
            return;
        }

        // this can happen if the faces config file does not exist.
        if (facesConfigFilename == null)
        {
            return;
        }

        // The shell is looked up once, so the anonymous IShellProvider and the creation advisor
        // both hand out the same instance.
        Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();

        // create the model
        final DataBindingContext context = new DataBindingContext();
        // This single writable value, typed to ValidatorType, is wrapped by both the user and the
        // intermediate mediators; after OK it is read back as the validator to store.
        final WritableValue userModel = new WritableValue(
                ComputedUIValue.createValidator(), ValidatorType.class);

        // create the dialog
        CustomEditDialog dialog = new CustomEditDialog(
                new IShellProvider()
                {

                    public Shell getShell()
                    {
                        return shell;
                    }
                }, new JsfValidatorDialogCreationAdvisor(shell, project,
                        context,
                        Messages.NewValidatorDialog_NewValidatorDialogTitle,
                        new AbstractDialogEditorCreationAdvisor.MessageSourceObservableValue(""), //$NON-NLS-1$
                        new UserDataMediator(userModel),
                        new IntermediateDataMediator(userModel),
                        new SelectionDataMediator(project,
                                getExistingValidatorIds(project))));
        // open the dialog
        dialog.setStatusLineAboveButtons(true);
        // Help is attached to the dialog's own shell, created here ahead of open.
        dialog.create();
        PlatformUI.getWorkbench().getHelpSystem().setHelp(dialog.getShell(), HELPID);
        // open() blocks until the dialog closes; any return other than Window.OK, such as a
        // cancel, falls out of the switch and leaves the config file untouched.
        switch (dialog.open())
        {
            case Window.OK:
            {
                Object newValidator = userModel.getValue();
                // The instanceof test also rejects null, so an OK close that left no ValidatorType
                // in the model writes nothing.
                if (newValidator instanceof ValidatorType)
                {
                    updateFacesConfigFile(facesConfigFilename,
                        (ValidatorType) newValidator);
                }
            }
            break;
        }
    }

    /**
     * A special mediator that 1) delegates all of its value binding methods to
     * the default implementation of DefaultDeferredValueBindingMediator and 2)
     * overrides getTargetUpdateValidators to supply a view data validator.
     * 
     * 
     */
    @SuppressWarnings("nls")
    public static class SelectionDataMediator
        extends
            DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy>
    {
        /**
         * Both fields are passed unchanged to a new ViewDataValidator each time
         * getTargetUpdateValidators is called.
         */
        private final IProject _project;
        private final List<String> _list;

        /**
         * Create with a project
         * 
         * @param proj
         * @param list
         */
        public SelectionDataMediator(final IProject proj, final List<String> list)
        {
            // The two strategies go to the base class in this order: one direction of the binding
            // never updates, and the other updates automatically on every change.
            super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER),
                    new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
            _project = proj;
            _list = list;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected List<AbstractValueBindingMediator.ValidatorDescriptor> getTargetUpdateValidators()
        {
            // add a validator
            AbstractValueBindingMediator.ValidatorDescriptor desc = new AbstractValueBindingMediator.ValidatorDescriptor(
                    new ViewDataValidator(_project, _list),
                    AbstractValueBindingMediator.ValidatorDescriptor.EValidatorRuntime.AfterGetValidator);
            // Exactly one descriptor is returned, wrapping a ViewDataValidator built from the
            // project and the existing-id list and run at the AfterGetValidator stage;
            // singletonList makes the returned list unmodifiable.
            return Collections.singletonList(desc);
        }

    }

    /**
     * A mediator giving us complete control of the target value. This class
     * will be responsible for updating the actual target value only on
     * request.<br>
     * <br>
     * 
     * 
     */
    private static final class UserDataMediator
        extends
            DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy>
    {

        /**
         * Constructor.
         * 
         * @param userModel
         */
        public UserDataMediator(final IObservableValue userModel)
        {
            // Both directions use POLICY_ON_REQUEST, so values pass between the dialog and the
            // user model only when an update is asked for explicitly, never as the user types.
            super(userModel, new UpdateValueStrategy(
                    UpdateValueStrategy.POLICY_ON_REQUEST),
                    new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
        }

    }

    /**
     * Keeps the user's model in sync with the observer on request. For reverse
     * syncing, NEVER is employed.
     * 
     * 
     */
    private static final class IntermediateDataMediator
        extends
            DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy>
    {
        /**
         * Constructor.
         * 
         * @param userModel
         */
        public IntermediateDataMediator(final IObservableValue userModel)
        {
            // One direction is POLICY_NEVER and the other POLICY_ON_REQUEST, so data moves one way
            // only, and only when an update is requested.
            super(userModel, new UpdateValueStrategy(
                    UpdateValueStrategy.POLICY_NEVER),
                    new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST));
        }
    }

    /**
     * Set the project to which the new validator will be added. The project
     * must be set before #run is called.
     * 
     * @param selection
     */
    public void selectionChanged(ISelection selection)
    {
        // not our problem
        if (!(selection instanceof TreeSelection))
        {
            // A selection that is not a tree selection leaves the stored project as it was, so a
            // later run uses whatever project was recorded last.
            return;
        }
        TreeSelection treeSelection = (TreeSelection) selection;
        TreePath[] treePaths = treeSelection.getPaths();
        if (treePaths == null || treePaths.length <= 0)
        {
            return;
        }

        // Only the first segment of the first path is read; with several items selected, the
        // project comes from the first one, and a root that is not an IProject keeps the old
        // value.
        Object firstSegment = treePaths[0].getFirstSegment();
        if (firstSegment instanceof IProject)
        {
            this.project = (IProject) firstSegment;
        }
    }

    /**
     * @param facesConfigFilename
     * @param validator
     */
    private void updateFacesConfigFile(String facesConfigFilename,
            ValidatorType validator)
    {
        FacesConfigArtifactEdit facesConfigEdit = null;
        try
        {
            // The edit is opened for write on the named file; the finally block disposes it
            // whether adding or saving succeeds or throws.
            facesConfigEdit = FacesConfigArtifactEdit
                    .getFacesConfigArtifactEditForWrite(this.project,
                            facesConfigFilename);
            // Only the first description is read, and get(0) needs the validator's description
            // list to hold at least one entry.
            DescriptionType description = validator
                    .getDescription().get(0);
            String descriptionString = description.getTextContent();
            // A description that is null or only whitespace, such as three spaces, is removed
            // completely, so no empty description element is written with the validator.
            if (descriptionString == null
                    || descriptionString.trim().length() == 0)
            { // description has nil value, clear it.
                validator.getDescription().clear();
            }
            // The ValidatorType object from the dialog's model is itself appended to the
            // faces-config model, and JsfUiUtil.save then persists the change.
            facesConfigEdit.getFacesConfig().getValidator().add(validator);
            JsfUiUtil.save(facesConfigEdit);
        }
        finally
        {
            if (facesConfigEdit != null)
            {
                facesConfigEdit.dispose();
                facesConfigEdit = null;
            }
        }
    }

    /**
     * 
     * @param proj
     * @return existing validator ids
     */
    private List<String> getExistingValidatorIds(final IProject proj)
    {
        // Returns an empty but modifiable list when the project is null or has no app config
        // manager, so callers always get a non-null list.
        List<String> existingValidatorIds = new ArrayList<String>();
        if (proj != null)
        {
            IJSFAppConfigManager appConfigManager = JSFAppConfigManagerFactory
                    .getJSFAppConfigManagerInstance(proj);
            if (appConfigManager != null)
            {
                List<ValidatorType> validatorObjs = appConfigManager
                        .getValidators();
                // Each entry is type-checked before the cast; validators that have no id element,
                // or whose id has no text, are skipped.
                for (Object validatorObj : validatorObjs)
                {
                    if (validatorObj instanceof ValidatorType)
                    {
                        ValidatorIdType validatorIdType = ((ValidatorType) validatorObj)
                                .getValidatorId();
                        if (validatorIdType != null)
                        {
                            String validatorId = validatorIdType
                                    .getTextContent();
                            if (validatorId != null)
                            {
                                // Ids are trimmed, so an id stored with surrounding spaces
                                // compares equal to the same id typed without them.
                                existingValidatorIds.add(validatorId.trim());
                            }
                        }
                    }
                }
                return existingValidatorIds;
            }
        }
        return existingValidatorIds;
    }
}
