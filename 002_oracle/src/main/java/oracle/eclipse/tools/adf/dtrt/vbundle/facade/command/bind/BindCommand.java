/*
 * Binds a widget to a web page as an undoable command whose edits to the page's document are
 * recorded so they can be replayed. Before execution, a helper is chosen from the widget's bind
 * operation type, and it supplies the bound document, for which a recorder is created. Execution
 * prepares the binding, records the helper's edits to that document and returns the page
 * definition as the single affected object. Undo and redo first call the matching helper hook,
 * then apply the recorded data to the document again. Helpers call back into the package-level
 * methods for options mapping, node formatting and change regions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind;

import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.ui.command.IUIProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.TaskFlowWidget;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IOptionsMapperProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.documentrecorder.DocumentRecorder;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.BindWizard;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ADFTagIdGenerationUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public final class BindCommand extends UndoableRunnableCommand implements IBindCommand {
    /**
     * Stored as IInternalWidget by setWidget; its bind operation type decides which helper is
     * created.
     */
    private IInternalWidget widget;
    private IBindCommandParticipant participant;
    private Document document;
    /**
     * Created in assertExecution for the bound document; dispose aborts recording on that
     * document, or resets the recorder if the document is unknown.
     */
    private DocumentRecorder documentRecorder;
    /**
     * Set only when the helper's bind returns true; each undo or redo replaces it with the value
     * apply returns, and undo and redo refuse to run while it is null.
     */
    private Object recordedData;
    /**
     * Regions are {offset, length} pairs set by the helpers through the package-level setters.
     */
    private int[] executeChangeRegion;
    private int[] undoChangeRegion;
    /**
     * Cached by getBindCommandHelper; disposed and cleared in dispose.
     */
    private IBindCommandHelper helper;

    public BindCommand(final IWebPageContext commandStack) {
        super(commandStack);
        setUndoInterruptedExecution(true);
    }

    @Override
    public void dispose() {
        this.widget = null;
        this.participant = null;
        this.recordedData = null;
        
        // The helper is disposed before the recorder is released.
        if (this.helper != null) {
            this.helper.dispose();
            this.helper = null;
        }
        
        if (this.documentRecorder != null) {
            if (this.document != null) {
                this.documentRecorder.abortRecording(this.document);
            } else {
                this.documentRecorder.resetRecording();
            }

            this.documentRecorder = null;
        }

        this.document = null;

        super.dispose();
    }

    private IBindCommandHelper getBindCommandHelper() {
        // Returns null while no widget is set; once created, the helper is kept for the life of
        // the command.
        if (this.helper == null && this.widget != null) {
            // CREATE gets a CreateBindingHelper, and every other operation type gets a BindHelper.
            this.helper = this.widget.getBindOperationType() == BindOperationType.CREATE ? 
                new CreateBindingHelper() : new BindHelper();
        }

        return this.helper;
    }

    @Override
    public IWebPageContext getCommandStack() {
        return (IWebPageContext) super.getCommandStack();
    }

    @Override
    public String getLabel() {
        final String label = DTRTUtil.getLabel(this.getWidget());
        // Returns null when no label is found for the widget, rather than a message with an empty
        // argument.
        return label != null ? NLS.bind(this.getLabelMessage(), label) : null;
    }

    private String getLabelMessage() {
        // Needs a widget to be set, since its operation type picks the message.
        switch (this.getWidget().getBindOperationType()) {
        case CREATE:
            return Messages.createBinding;
        case EDIT:
            return Messages.editBinding;
        default:
            return Messages.bind;
        }
    }

    @Override
    public BindCommand clone() {
        // Only the stack, widget and participant are copied; the helper, document, recorded data
        // and regions are not, so the copy starts with none of them.
        return new BindCommand(this.getCommandStack()).setWidget(this.getWidget()).setParticipant(this.getParticipant());
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<? extends IObject> getAffectedObjects() {
        return (List<? extends IObject>) super.getAffectedObjects();
    }

    @Override
    public BindCommand setWidget(final IWidget widget) {
        this.checkExecuted();
        this.widget = (IInternalWidget) widget;
        return this;
    }

    @Override
    public IInternalWidget getWidget() {
        return this.widget;
    }

    @Override
    public BindCommand setParticipant(final IBindCommandParticipant participant) {
        this.checkExecuted();
        this.participant = participant;
        return this;
    }

    @Override
    public IBindCommandParticipant getParticipant() {
        return this.participant;
    }

    public int[] getChangeRegion() {
        // After an undo this returns the undo region; after execute or redo, or before any run, it
        // returns the execute region.
        return this.getLastOperation() != ICommand.CommandOperation.UNDO ? 
            this.executeChangeRegion : this.undoChangeRegion;
    }

    /**
     * Must run before execution because it assigns the document and recorder that bind asserts on.
     * The checks run in order: manager, widget, widget type, helper, document, recorder.
     */
    protected void assertExecution() throws Exception {
        DTRTUtil.assertTrue(DTRTvContextUtil.getManager(this.getCommandStack()) != null, "Invalid context."); //$NON-NLS-1$
        DTRTUtil.assertTrue(this.getWidget() != null, "The widget of a create binding command cannot be null."); //$NON-NLS-1$
        
        DTRTUtil.assertTrue(this.getWidget() instanceof WidgetImpl || this.getWidget() instanceof TaskFlowWidget, 
            "Unknown widget type - " + this.getWidget());
        
        final IBindCommandHelper helper = this.getBindCommandHelper();
        DTRTUtil.assertTrue(helper != null, "Unknown widget."); //$NON-NLS-1$
        // Skipped when the helper is null, so no NullPointerException occurs here.
        if (helper != null) {
            helper.assertExecution(this);
        }
        
        // The helper decides which document the edits land in, and the recorder created below must
        // match its type.
        this.document = this.getBindCommandHelper().getBoundDocument(this);
        DTRTUtil.assertTrue(this.document != null, "The node to bind must belong to a document."); //$NON-NLS-1$
        this.documentRecorder = DocumentRecorder.createDocumentRecorder(this.document);
        DTRTUtil.assertTrue(this.documentRecorder != null, "Unknown document type: %s", //$NON-NLS-1$
            this.document);

        // A runnable set earlier is kept; only when none exists is this one installed, routing the
        // three-argument run to bind.
        if (this.getExecutionRunnable() == null) {
            this.setExecutionRunnable("command", new ICommandRunnable() { //$NON-NLS-1$
                        @Override
                        public void run() {
                            // Only the stack-aware run overload is expected to be called for this
                            // command.
                            throw new IllegalStateException("Should not be invoked"); //$NON-NLS-1$
                        }

                        @Override
                        public void dispose() {
                        }

                        @Override
                        public boolean isDisposed() {
                            return BindCommand.this.isDisposed();
                        }

                        @Override
                        public List<? extends IObject> run(final ICommandStack commandStack, final ICommand.CommandOperation operation, final IProgressMonitor monitor) throws Exception {
                            return Collections.singletonList((IObject) BindCommand.this.bind(monitor));
                        }
                    });
        }
    }

    /**
     * The recorder must be idle and hold no earlier data, so each command runs bind at most once.
     */
    private IPageDefinition bind(final IProgressMonitor monitor) throws Exception {
        assert this.document != null;
        assert this.documentRecorder != null;
        assert !this.documentRecorder.isRecording();
        assert this.recordedData == null;
        final IWebPageContext webPageContext = this.getCommandStack();
        final IDTRTManager manager = DTRTvContextUtil.getManager(webPageContext);

        final IPageDefinition.IBoundSource boundSource = manager.getBoundSource();
        assert boundSource != null;

        // Runs before the view page document is set and before recording starts.
        final Object preparedData = this.getBindCommandHelper().prepareBind(this, boundSource);

        try {
            // The document is exposed to the manager only while the helper binds; the finally
            // block clears it again.
            manager.setViewPageDocument(this.document);
            this.documentRecorder.beginRecording(this.document);
            if (this.getBindCommandHelper().bind(this, manager.getProject(), preparedData, monitor)) {
                // If the helper's bind returns false, nothing is kept and recordedData stays null.
                this.recordedData = this.documentRecorder.endRecording(this.document);
            }
        } finally {
            // Runs on every path, including after a successful endRecording, so the recorder is
            // left idle.
            this.documentRecorder.abortRecording(this.document);
            manager.setViewPageDocument(null);
        }

        final IPageDefinition pageDefinition = webPageContext.getPageDefinition();
        assert pageDefinition != null;
        // Runs only after bind succeeds, since an exception above skips it.
        WebApplication.configureForADFBindings(manager, true);
        return pageDefinition;
    }

    /**
     * A mapper offered by the participant wins; otherwise one is built from the widget cast to
     * WidgetImpl. If the mapper has options, the participant must handle them or an
     * IllegalStateException is thrown, and a cancelled wizard ends with an InterruptedException.
     */
    Pair<Widget<PatternOptions>, IOptionsMapper> getWidgetAndOptionsMapper() throws Exception {
        IOptionsMapper optionsMapper = null;
        if (this.getParticipant() instanceof IOptionsMapperProvider) {
            optionsMapper = ((IOptionsMapperProvider) this.getParticipant()).getOptionsMapper();
        }

        if (optionsMapper == null) {
            optionsMapper = WidgetImpl.createOptionsMapper((WidgetImpl) this.widget, this);
        }

        if (optionsMapper != null && optionsMapper.hasOptions()) {
            //This call can throw an Exception that must be handled for the command executing.
            if (!this.handleOptionsMapperModel(this.getCommandStack(), optionsMapper, this.getParticipant())) {
                throw new IllegalStateException("The binding command participant must provide a shell" + //$NON-NLS-1$
                    " for this type of options mapper"); //$NON-NLS-1$
            }
        }

        final IObjectTranslator translator = OEPEContextImpl.getTranslator(this.getCommandStack());
        // A widget that is an IObject is translated by the page context's translator; otherwise it
        // is unwrapped as a BaseDescribableDecorator.
        @SuppressWarnings("unchecked")
        final Widget<PatternOptions> dtrtWidget = (Widget<PatternOptions>) (this.widget instanceof IObject
            ? translator.toADFObject((IObject) this.widget)
            : ((oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator<?>) this.widget).getDecoratedObject());
        return new Pair<Widget<PatternOptions>, IOptionsMapper>(dtrtWidget, optionsMapper);
    }

    void formatNode(final Node node) {
        // IDs are generated before formatting, and only for elements when automatic ID generation
        // is on.
        if (node instanceof IDOMElement && ADFTagIdGenerationUtil.isAutoGenerateIds()) {
            ADFTagIdGenerationUtil.createIds((IDOMElement) node, node.getOwnerDocument());
        }

        // format the changed node
        try {
            new FormatProcessorXML().formatNode(node);
        } catch (final Exception exception) {
            // formatting failures are ignored
        }
    }

    /**
     * Example: a node spanning offsets 120 to 150 gives {120, 30}; an end offset before the start
     * gives a length of 0 instead of a negative one.
     */
    int[] computeRegion(final Node node) {
        if (!(node instanceof IDOMNode)) {
            return null;
        }
        // {offset, length} of the node's text in its structured document
        final IDOMNode domNode = (IDOMNode) node;
        final int start = domNode.getStartOffset();
        return new int[] { start, Math.max(0, domNode.getEndOffset() - start) };
    }

    /**
     * The region from the start of {@code first} to the end of {@code last} (null unless both are
     * SSE nodes).
     */
    int[] computeRegion(final Node first, final Node last) {
        final int[] start = computeRegion(first);
        final int[] end = computeRegion(last);
        if (start == null || end == null) {
            return null;
        }
        // Example: first {100, 20} and last {110, 40} give offset 100 and end max(120, 150) = 150,
        // so the result is {100, 50}.
        final int offset = Math.min(start[0], end[0]);
        return new int[] { offset, Math.max(start[0] + start[1], end[0] + end[1]) - offset };
    }

    @Override
    protected void assertUndo(final MultiStatus status) throws Exception {
        DTRTUtil.assertTrue(this.recordedData != null, "There is no information to undo " + //$NON-NLS-1$
            "the changes made to the bounded document."); //$NON-NLS-1$
        
        if (this.getBindCommandHelper().assertUndo(this)) {
            super.assertUndo(status);
        }
    }

    protected void afterUndo(final IProgressMonitor monitor) throws Exception {
        // The helper runs before the recorded data is applied to the document.
        this.getBindCommandHelper().afterUndo(this, monitor);
        this.applyRecordedData();
    }

    @Override
    protected void assertRedo(final MultiStatus status) throws Exception {
        // Mirrors assertUndo: recorded data is required, and the helper's answer decides whether
        // the base checks run.
        DTRTUtil.assertTrue(this.recordedData != null, "There is no information to redo " + //$NON-NLS-1$
            "the changes made to the bounded document."); //$NON-NLS-1$
        
        if (this.getBindCommandHelper().assertRedo(this)) {
            super.assertRedo(status);
        }
    }

    protected void afterRedo(final IProgressMonitor monitor) throws Exception {
        // As with undo, the helper runs first and the recorded data is applied after it.
        this.getBindCommandHelper().afterRedo(this, monitor);
        this.applyRecordedData();
    }

    /**
     * Does nothing when no data was recorded; otherwise the stored data is replaced by what apply
     * returns, ready for the next undo or redo.
     */
    private void applyRecordedData() {
        if (this.recordedData != null) {
            assert this.document != null;
            assert this.documentRecorder != null;
            this.recordedData = this.documentRecorder.apply(this.document, this.recordedData);
        }
    }

    /**
     * A participant that is an IUIProvider gets a wizard even if it is also an
     * IOptionsMapperProvider. Any dialog result other than CANCEL counts as handled; a participant
     * of neither kind returns false.
     */
    private boolean handleOptionsMapperModel(final IWebPageContext webPageContext, final IOptionsMapper optionsMapper, 
        final IBindCommandParticipant participant) throws Exception {
        if (participant instanceof IUIProvider) {
            final BindWizard wizard = new BindWizard(optionsMapper);
            final BindWizardDialog dialog = new BindWizardDialog(((IUIProvider) participant).getShell(), wizard);
            wizard.setWindowTitle(NLS.bind(Messages.bind, optionsMapper.getComponentName()));
            final int result = dialog.open();
            if (Window.CANCEL == result) {
                throw new InterruptedException();
            }
            return true;
        }
        if (participant instanceof IOptionsMapperProvider) {
            return ((IOptionsMapperProvider) participant).handleOptionsMapperModel(webPageContext, optionsMapper);
        }
        return false;
    }

    /**
     * Called by helpers to record the region their execution changed.
     */
    void setExecuteChangeRegion(final int[] executeChangeRegion) {
        this.executeChangeRegion = executeChangeRegion;
    }

    /**
     * Called by helpers to record the region their undo changed.
     */
    void setUndoChangeRegion(final int[] undoChangeRegion) {
        this.undoChangeRegion = undoChangeRegion;
    }

    /**
     * Wizard dialog that keeps its shell at least 500 by 500.
     */
    private static class BindWizardDialog extends WizardDialog {
        public BindWizardDialog(final Shell parentShell, final IWizard newWizard) {
            super(parentShell, newWizard);
        }

        @Override
        protected void initializeBounds() {
            // The minimum size is set before the base class computes the initial bounds, so those
            // bounds respect it.
            this.getShell().setMinimumSize(500, 500);
            super.initializeBounds();
        }
    }

    /**
     * Strategy for one kind of binding. Per command, assertExecution and getBoundDocument come
     * first, then prepareBind and bind once during execution, then the assert and after hooks on
     * each undo or redo, and dispose last.
     */
    interface IBindCommandHelper {
        void dispose();

        void assertExecution(BindCommand command) throws Exception;

        boolean assertUndo(BindCommand command) throws Exception;

        boolean assertRedo(BindCommand command) throws Exception;

        void afterUndo(BindCommand command, IProgressMonitor monitor) throws Exception;

        void afterRedo(BindCommand command, IProgressMonitor monitor) throws Exception;

        Document getBoundDocument(BindCommand command);

        Object prepareBind(BindCommand command, IPageDefinition.IBoundSource boundSource) throws Exception;

        /**
         * Returning true means the edits are kept as undoable recorded data; returning false keeps
         * nothing.
         */
        boolean bind(BindCommand command, IProject project, Object preparedData, IProgressMonitor monitor) throws Exception;
    }
}
