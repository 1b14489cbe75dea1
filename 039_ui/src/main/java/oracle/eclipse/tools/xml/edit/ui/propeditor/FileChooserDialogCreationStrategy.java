package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.xml.edit.ui.Messages;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.DefaultValueBindingMediator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.dialog.FileChooserDialog;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * DialogCreationStrategy for opening FileChooserDialogs for resource selection.
 */
public class FileChooserDialogCreationStrategy extends AbstractDialogCreationStrategy {

    /**
     * Used when the current file may not be chosen and the caller gives no message of its own.
     */
    private static final String CURRENT_FILE_VALIDATION_MSG = Messages.FileChooserDialogCreationStrategy_CurrentFileValidationMsg;

    /**
     * Not final: openDialog replaces it with the observable passed in, disposing the old one.
     */
    protected IObservableValue _modelValue;

    protected final IProject _iProject;
    protected final IContentType _contentType;
    protected final String _title;
    protected final String _treeLabel;
    protected final boolean _multipleSelection;
    protected final String _validationMsg;
    protected final boolean _allowCurrentFileSelection;
    protected final IFile _currentFile;
    protected final String _currentFileValidationMsg;

    protected final IConverter _toResourceConverter;
    protected final IConverter _toUriConverter;

    /**
     * @param modelValue - an IObservableValue<IFile> that represents the
     *            model-context to bind
     * @param iProject
     * @param contentTypeId - the ID of the contentType for the target
     *            resource, or null.
     * @param title
     * @param treeLabel
     * @param multipleSelection
     * @param validationMsg
     * @param allowCurrentFileSelection - true if the currently-edited file
     *            may be selected as a target
     * @param currentFile - the currently-edited file
     * @param currentFileValidationMsg - the message to display to user if
     *            an attempt is made to select the currently edited file.
     *            Ignored if allowCurrentFileSelection is true. If not set (
     *            == null), a default message will be provided
     * @param toResourceConverter - an IConverter to convert from the raw
     *            user-model value (a Uri) to the eclipse IFile resource used
     *            by the editor
     * @param toUriConverter - an IConverter to the reverse conversion
     */
    public FileChooserDialogCreationStrategy(IObservableValue modelValue, IProject iProject, String contentTypeId,
        String title, String treeLabel, boolean multipleSelection, String validationMsg,
        boolean allowCurrentFileSelection, IFile currentFile, String currentFileValidationMsg,
        IConverter toResourceConverter, IConverter toUriConverter) {
        super();
        _modelValue = modelValue;
        _iProject = iProject;
        IContentTypeManager contentTypeManager = Platform.getContentTypeManager();
        // A null or unknown id yields a null content type, which is passed on to the dialog as is.
        _contentType = contentTypeManager.getContentType(contentTypeId);
        _title = title;
        _treeLabel = treeLabel;
        _multipleSelection = multipleSelection;
        _validationMsg = validationMsg;

        _allowCurrentFileSelection = allowCurrentFileSelection;
        // The current file is needed only to block its selection, so it is required only when
        // selection of it is not allowed.
        if (!allowCurrentFileSelection) {
            Assert.isNotNull(currentFile);
        }
        _currentFile = currentFile;
        // The default message is filled in only when the current file is blocked; otherwise a null
        // message is kept as given.
        _currentFileValidationMsg =
            (!allowCurrentFileSelection && currentFileValidationMsg == null) ? CURRENT_FILE_VALIDATION_MSG :
                currentFileValidationMsg;
        _toResourceConverter = toResourceConverter;
        _toUriConverter = toUriConverter;
    }

    /**
     * Constructor wrapper using the default current-file validation message.
     */
    public FileChooserDialogCreationStrategy(IObservableValue modelValue, IProject iProject, String contentTypeId,
        String title, String treeLabel, boolean multipleSelection, String validationMsg,
        boolean allowCurrentFileSelection, IFile currentFile, IConverter toResourceConverter,
        IConverter toUriConverter) {
        // Passes the default message explicitly, so the null-to-default rule in the main
        // constructor is never reached from here.
        this(modelValue, iProject, contentTypeId, title, treeLabel, multipleSelection, validationMsg,
            allowCurrentFileSelection, currentFile, CURRENT_FILE_VALIDATION_MSG, toResourceConverter,
            toUriConverter);

    }

    /**
     * Constructor wrapper that allows selection of any file.
     */
    public FileChooserDialogCreationStrategy(IObservableValue modelValue, IProject iProject, String contentTypeId,
        String title, String treeLabel, boolean multipleSelection, String validationMsg,
        IConverter toResourceConverter, IConverter toUriConverter) {
        // Allows selection of the current file, so a null current file passes the assertion in the
        // main constructor.
        this(modelValue, iProject, contentTypeId, title, treeLabel, multipleSelection, validationMsg, true, null,
            CURRENT_FILE_VALIDATION_MSG, toResourceConverter, toUriConverter);
    }

    /**
     * @see AbstractDialogCreationStrategy#createToolItem(ToolBar,
     *      WidgetAdapter)
     */
    @Override
    public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter) {
        return createToolItem(parent, widgetAdapter, LABEL_PROVIDER);
    }

    /**
     * @see DialogCreationStrategy#getToolItemImage()
     */
    @Override
    public Image getToolItemImage() {
        return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
    }

    /**
     * @see DialogCreationStrategy#openDialog(Control,
     *      org.eclipse.core.databinding.observable.value.IObservableValue)
     */
    public void openDialog(final Control parent, IObservableValue modelObservable) {
        // The dialog is opened on the shell of the given control.
        final IShellProvider provider = new IShellProvider() {
            // Resolved lazily, so the shell is that of the control at the time the dialog is
            // created.
            public Shell getShell() {
                return parent.getShell();
            }
        };

        // A null observable keeps the value from the constructor or from an earlier call.
        if (modelObservable != null) {
            // The old value is disposed only when a different observable replaces it; passing the
            // same one again leaves it live.
            if (_modelValue != null && _modelValue != modelObservable) {
                //Dispose the previous model value
                _modelValue.dispose();
            }
            _modelValue = modelObservable;
        }

        // Bind an observable value that should be used when the dialog is
        // OK'ed.
        // In a sense it's the output ObservableValue from a user's
        // perspective.
        // Internally a mediator will convert this ObservableValue into a
        // ResourceObservableValue prior to calling converter.
        // Start the process by opening the dialog.
        FileChooserDialog.FileChooserDialogCreationAdvisor advisor =
            FileChooserDialog.FileChooserDialogCreationAdvisor.getAdvisor(new DataBindingContext(), _title, _treeLabel,
                _multipleSelection, _validationMsg, _allowCurrentFileSelection, _currentFile,
                _currentFileValidationMsg, _contentType, _iProject,
                new UserDataMediator(_modelValue, _toResourceConverter), new IntermediateDataMediator(
                    _toUriConverter));
        // A new DataBindingContext and new mediators are made on each call, so no binding state is
        // carried between openings.
        FileChooserDialog dialog = new FileChooserDialog(provider.getShell(), advisor);
        dialog.open();

    }

    //Wraps the ObservableValue model provided by the user.
    //Applies an UpdateValueStrategy for copying the data from the model
    //on request only, and never back to it.
    private static final class UserDataMediator extends
        DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

        /**
         * Converts the user's Uri value into the IFile the dialog works with.
         */
        private final IConverter _toResourceConverter;

        public UserDataMediator(IObservableValue userModel, IConverter toResourceConverter) {
            // The dialog reads from the user model only on request and never writes back through
            // this mediator; the write goes through IntermediateDataMediator.
            super(userModel, new UpdateValueStrategy(UpdateValueStrategy.POLICY_ON_REQUEST),
                new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER));
            _toResourceConverter = toResourceConverter;
        }

        //Apply the converter to the Resource valueType when updating the
        //mediator model.
        @Override
        protected IConverter getModelUpdateConverter() {
            return _toResourceConverter;
        }
        
    }

    /**
     * Holds the dialog's intermediate resource value, starting empty, and converts it back to a
     * Uri when the target is updated.
     */
    private static final class IntermediateDataMediator extends
        DefaultValueBindingMediator<IObservableValue, UpdateValueStrategy> {

        private final IConverter _toUriConverter;

        public IntermediateDataMediator(IConverter toUriConverter) {
            // Both directions update only on request, so values move only when the dialog asks for
            // them.
            super(new ResourceObservableValue(null), new UpdateValueStrategy(
                UpdateValueStrategy.POLICY_ON_REQUEST), new UpdateValueStrategy(
                UpdateValueStrategy.POLICY_ON_REQUEST));
            _toUriConverter = toUriConverter;
        }

        @Override
        protected IConverter getTargetUpdateConverter() {
            return _toUriConverter;
        }
    }

}
