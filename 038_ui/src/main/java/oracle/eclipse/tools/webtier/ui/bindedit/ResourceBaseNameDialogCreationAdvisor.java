/*
 * Configures the dialog that picks a resource bundle base name. It supplies the title, a prompt
 * naming the document's project, the document as tree input, single selection, and three
 * mediators. The user mediator converts the user model's string into a base name on request. The
 * intermediate mediator holds a base name and converts it back to a string. The selection mediator
 * validates the tree selection before it updates. No widgets are created here; the dialog builds
 * the tree and calls setUiInitialized.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBaseNameObservableValue;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBaseNameToStringConverter;
import oracle.eclipse.tools.webtier.ui.resource.internal.ResourceBaseNameValidator;
import oracle.eclipse.tools.webtier.ui.resource.internal.StringToResourceBaseNameConverter;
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
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Creation advisor for the dialog that chooses a resource bundle base name. The
 * selected base name is held in an intermediate model until it has been
 * validated and converted, at which point it is written back to the model.
 */
public class ResourceBaseNameDialogCreationAdvisor extends
	AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy> {

    /**
     * Used as the tree input and by the string-to-base-name converter.
     */
    private final IDocument _iDocument;

    /**
     * Returns null when there is no document or when its project has no Eclipse project. The
     * document's getProject() result is assumed to be non-null.
     */
    private static String getProjectName(IDocument iDocument) {
	if (iDocument == null) {
	    return null;
	}
	IProject iProject = iDocument.getProject().getEclipseProject();
	if (iProject == null) {
	    return null;
	}
	return iProject.getName();

    }

    /**
     * @param userModel
     *            user model to model user data entered into this editor.
     */
    public ResourceBaseNameDialogCreationAdvisor(DataBindingContext dataBindingContext,
	    IObservableValue userModel, IDocument iDocument) {
	// With no project name, the prompt is the empty string; otherwise the name is bound into the
	// label message. The name is looked up twice.
	super(dataBindingContext, Messages.ResourceBaseNameDialogCreationAdvisor_ChooseResourceBundle_Title,
		new ReadOnlyMessageObservable(getProjectName(iDocument) == null ? "" : Messages.bind(//$NON-NLS-1$
			Messages.ResourceBaseNameDialogCreationAdvisor_ResourceBundleBaseName_Label,
			getProjectName(iDocument))), new UserDataMediator(userModel, iDocument),
		new IntermediateDataMediator(),
		new SelectionDataMediator());
	this._iDocument = iDocument;
    }

    public IDocument getIDocument() {
	return _iDocument;
    }

    /**
     * The dialog passes this value to setAllowMultiple, so the tree always allows only one
     * selection.
     */
    public boolean getAllowMultipleSelection() {
	return false;
    }

    /**
     * Public so the dialog can mark initialization when it creates the tree, since
     * doCreateEditingArea builds nothing.
     */
    public void setUiInitialized() {
	setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);
    }

    /**
     * Do not create an editing area
     */
    @Override
    protected Control doCreateEditingArea(Composite parent) {
	// Returns the parent unchanged.
	return parent;
    }

    private static final class UserDataMediator extends
	    DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {
	private final IDocument _iDocument;

	/**
	 * Updates in one direction only on request and never in the other. The document is kept so the
	 * converter can resolve names against it.
	 */
	public UserDataMediator(IObservableValue userModel, IDocument iDocument) {
	    super(userModel, //
		    new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST), //
		    new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
	    this._iDocument = iDocument;
	}

	@Override
	protected IConverter getModelUpdateConverter() {
	    // A new converter is built on each call, bound to this mediator's document.
	    return new StringToResourceBaseNameConverter(_iDocument);
	}

    }

    private static final class IntermediateDataMediator extends
	    DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

	public IntermediateDataMediator() {
	    // Starts from an empty base name value, with updates in both directions only when
	    // requested.
	    super(new ResourceBaseNameObservableValue(null), new UpdateValueStrategy(
		    UpdateValueStrategy.POLICY_ON_REQUEST), new UpdateValueStrategy(
		    UpdateValueStrategy.POLICY_ON_REQUEST));
	}

	@Override
	protected IConverter getTargetUpdateConverter() {
	    // Turns the held base name back into a string for the target side.
	    return new ResourceBaseNameToStringConverter();
	}
    }

    /**
     * Mediates updates from the tree selection to the final observable value.
     */
    private static final class SelectionDataMediator extends
	    DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy> {

	/**
	 * One direction never updates, and the other updates on every tree selection change.
	 */
	public SelectionDataMediator() {
	    super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy(
		    UpdateValueStrategy.POLICY_UPDATE));
	}

	@Override
	protected List<AbstractValueBindingMediator.ValidatorDescriptor> getTargetUpdateValidators() {
	    // Runs after the value is read from the tree, so an invalid selection is stopped before it
	    // is converted or stored.
	    return Collections.singletonList(new AbstractValueBindingMediator.ValidatorDescriptor(
		    new ResourceBaseNameValidator(),
		    AbstractValueBindingMediator.ValidatorDescriptor.EValidatorRuntime.AfterGetValidator));
	}
    }
}
