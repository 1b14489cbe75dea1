package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import oracle.eclipse.tools.xml.edit.ui.Messages;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Validator dialog creation advisor.
 */
public class ValidatorSelectionDialogCreationAdvisor extends AbstractDialogEditorValueCreationAdvisor<IObservableValue, UpdateValueStrategy> {

    private final IProject _iProject;
    private final boolean _multipleSelection;

    /**
     * A writable value for a ValidatorInfo instance
     */
    public final static class ValidatorInfoObservableValue extends WritableValue {

        public ValidatorInfoObservableValue() {
            // Starts with no value and accepts only ValidatorInfo.
            super(null, ValidatorInfo.class);
        }
    }

    /**
     * Create the ValidatorSelectionDialogCreationAdvisor
     *
     * @param dbc
     *              data binding context
     * @param iProject
     *            iProject that holds validators
     * @param multipleSelection
     *              multiple selection or not
     * @param userModel
     *              user model
     */
    public ValidatorSelectionDialogCreationAdvisor(final DataBindingContext dbc, final IProject iProject, final boolean multipleSelection,
            final IObservableValue userModel) {
        // The message observable is read-only and starts empty.
        super(dbc, Messages.ValidatorSelectionDialogCreationAdvisor_title, new ReadOnlyMessageObservable(""), new UserDataMediator(userModel),
                new IntermediateDataMediator(), new SelectionDataMediator());
        this._iProject = iProject;
        this._multipleSelection = multipleSelection;
    }

    /**
     * Set the UI initialized state of this advisor.
     * 
     * <p>
     * Called by the editor creator when the UI is initialized.
     * </p>
     */
    public void setUiInitialized() {
        // Marks this advisor as having a ready UI; the editor creator calls it once the UI exists.
        setInitState(AbstractDialogEditorCreationAdvisor.InitState.UI_INITIALIZED);
    }

    /**
     * No editing area is built, so the parent composite itself is returned.
     */
    @Override
    protected Control doCreateEditingArea(final Composite parent) {
        // no separate editing area; the parent itself is returned
        return parent;
    }

    /**
     * @return iProject
     */
    public IProject getIProject() {
        return _iProject;
    }

    /**
     * @return whether multiple selection is allowed
     */
    public boolean getMulipleSelection() {
        return _multipleSelection;
    }

    /**
     * The UserDataMediator class maps a ValidatorInfo object to and from a
     * String implementation of User Data.
     * 
     * <p>
     * NOTE: because of the way in which the user data binding is performed with
     * regard to both the editor update strategy and the dialog, the model to
     * target conversion should never be called.
     * <p>
     */

    /* package local */static final class UserDataMediator extends DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

        /**
         * @param userModel
         *            the user model
         */
        public UserDataMediator(final IObservableValue userModel) {
            // Model to target is never updated, matching the note above; target to model runs only
            // when requested explicitly.
            super(userModel, new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST), new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
        }

        @Override
        protected IConverter getModelUpdateConverter() {
            // convert from String to ValidatorInfo
            return new Converter(String.class, ValidatorInfo.class) {
                @Override
                public Object convert(final Object fromObject) {
                    // Non-String input, including null, gives null instead of failing.
                    if (!(fromObject instanceof String)) {
                        return null;
                    }

                    String validatorId = (String) fromObject;
                    // Surrounding whitespace is trimmed, so a blank or whitespace-only id gives
                    // null rather than an info with an empty id.
                    validatorId = validatorId.trim();
                    if (validatorId.length() == 0) {
                        return null;
                    }
                    // A typed-in id carries no class name, and the "current selection" message
                    // sits in the class name slot; display name and description stay null.
                    return new ValidatorInfo(validatorId, Messages.ValidatorSelectionDialogCreationAdvisor_currentSelection, null, null);
                }
            };
        }

    }

    /* package local */static final class IntermediateDataMediator extends
            DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

        public IntermediateDataMediator() {
            // Holds a ValidatorInfo, starting null; both directions update only on explicit
            // request.
            super(new ValidatorInfoObservableValue(), new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST), new UpdateValueStrategy(
                    UpdateValueStrategy.POLICY_ON_REQUEST));
        }

        @Override
        protected IConverter getTargetUpdateConverter() {
            // Convert from ValidatorInfo to string
            return new Converter(ValidatorInfo.class, String.class) {
                @Override
                public Object convert(final Object fromObject) {
                    // Non-ValidatorInfo input, including null, converts to null.
                    if (!(fromObject instanceof ValidatorInfo)) {
                        return null;
                    }
                    ValidatorInfo info = (ValidatorInfo) fromObject;
                    // get the id
                    return info.getId();

                }
            };
        }
    }

    private static final class SelectionDataMediator extends
            DefaultDeferredValueBindingMediator<IObservableValue, UpdateValueStrategy> {

        public SelectionDataMediator() {
            // The selection never updates its target; changes flow only toward the model.
            super(new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy(UpdateValueStrategy.POLICY_UPDATE));
        }
    }

    /**
     * Immutable encapsulation of a Validator Id, class name, display name, and
     * description identifiers
     */
    public static class ValidatorInfo {
        private final String _id;
        private final String _className;
        private final String _displayName;
        private final String _description;

        /**
         * Create an validator info object
         * 
         * @param id
         *            the id of the validator
         * @param className
         *            the class name of the validator
         * @param displayName
         *            the display name of the validator
         * @param description
         *            the description of the validator
         */
        public ValidatorInfo(final String id, final String className, final String displayName, final String description) {
            this._id = id;
            this._className = className;
            this._displayName = displayName;
            this._description = description;
        }

        /**
         * @return the id of the validator
         */
        public String getId() {
            return this._id;
        }

        /**
         * @return the class name of the validator
         */
        public String getClassName() {
            return this._className;
        }

        /**
         * @return the display name of the validator
         */
        public String getDisplayName() {
            return this._displayName;
        }

        /**
         * @return the description of the validator
         */
        public String getDescription() {
            return this._description;
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ValidatorInfo)) {
                return false;
            }
            final ValidatorInfo that = (ValidatorInfo) obj;
            // note equality based only on id
            return (this.getId() == null ? that.getId() == null : this.getId().equals(that.getId()));
        }

        @Override
        public int hashCode() {
            // hash on id
            return this.getId() == null ? 0 : this.getId().hashCode();
        }

        @Override
        public String toString() {
            final StringBuilder stringBuilder = new StringBuilder();
            // Gives the simple class name plus the id-based hash, so equal infos show the same hex
            // value.
            stringBuilder.append(this.getClass().getSimpleName());
            stringBuilder.append('@');
            stringBuilder.append(Integer.toHexString(this.hashCode()));
            stringBuilder.append('[');

            stringBuilder.append("id="); //$NON-NLS-1$
            stringBuilder.append(this.getId());

            stringBuilder.append(", className="); //$NON-NLS-1$
            stringBuilder.append(this.getClassName());

            stringBuilder.append(", displayName="); //$NON-NLS-1$
            stringBuilder.append(this.getDisplayName());

            stringBuilder.append(", descriptrion="); //$NON-NLS-1$
            stringBuilder.append(this.getDescription());

            stringBuilder.append(']');
            return stringBuilder.toString();
        }
    }
}
