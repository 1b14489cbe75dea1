package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider;

/**
 * Abstract base class for wizard-models. A wizard-model manages that state that is
 * used in a wizard.
 *
 */
abstract class DataControlWizardModel
{
    /** Indicates whether we dispose the context. */
    private boolean disposeContext;

    /** Whether to show the data control manager button. */
    private boolean showDataControlManagerButton = true;

    /** Whether to show the modified files button. */
    private boolean showModifiedFilesButton = true;

    /** Whether the wizard shows the list of modified (and changed) files. */
    private boolean showModifiedFiles = true;

    /** Whether to open the data control manager on finish. */
    private boolean showDataControlManagerOnFinish = true;

    /**
     * The list of summary providers.
     * @see ISummaryProvider
     */
    private List<ISummaryProvider> summaryProviders;

    /** The context that is used by the wizard. */
    private IDataControlContext context;

    /**
     * Creates a new model.
     *
     * @param disposeContext Indicates whether to dispose the context on {@link #dispose()}.
     */
    public DataControlWizardModel(boolean disposeContext)
    {
        // When false, dispose only drops the reference and leaves the context to whoever owns it.
        this.disposeContext = disposeContext;
    }

    /**
     * Disposed this model. After this method has finished the model will not be usable.
     */
    public void dispose()
    {
        // Providers are dropped whether or not there is a context; the context itself is disposed
        // only if this model owns it.
        summaryProviders = null;

        if (context != null)
        {
            if (disposeContext)
            {
                context.dispose();
            }
            context = null;
        }
    }

    /**
     * Sets the context that should be used by this model. If the context changes, the
     * summary providers are discarded.
     *
     * @param context The context to use.
     */
    @SuppressWarnings("unchecked")
    public void setContext(IDataControlContext context)
    {
        // Setting the same context again keeps the providers; any different context, null
        // included, discards them.
        if (this.context != context)
        {
            summaryProviders = null;
            this.context = context;
        }
    }

    /**
     * @return The context that is used by the wizard.
     */
    public final IDataControlContext getContext()
    {
        return context;
    }

    /**
     * @return A command executor that should be used to execute modifying commands on the model.
     */
    public abstract ICommandExecutor<?> getCommandExecutor();

    /**
     * Sets whether the data control manager button should be shown. The default value is <code>true</code>.
     *
     * @param showStartButton <code>true</code> if the data control manager button should be shown.
     */
    public void setShowDataControlManagerButton(boolean showStartButton)
    {
        showDataControlManagerButton = showStartButton;
    }

    /**
     * @return <code>true</code> if the data control manager button should be shown.
     */
    public boolean isShowDataControlManagerButton()
    {
        return showDataControlManagerButton;
    }

    /**
     * Sets whether to show the modified files button. The default value is <code>true</code>.
     *
     * @param showModifiedFilesButton Flag set to <code>true</code> in order to show the modified files button.
     */
    public void setShowModifiedFilesButton(boolean showModifiedFilesButton)
    {
        this.showModifiedFilesButton = showModifiedFilesButton;
    }

    /**
     * @return Whether to show the modified files button or not.
     */
    public boolean isShowModifiedFilesButton()
    {
        return showModifiedFilesButton;
    }

    /**
     * Sets whether the wizard shows the modified files.
     * If set to <code>true</code> the wizard creates a SaveSummaryCollector to collect the save summaries
     * that occurred while finishing the wizard in order to display the data in the SaveSummaryDialog.
     *
     * @param showModifiedFiles Flag set to <code>true</code> if the wizard should show the modified files.
     */
    public final void setShowModifiedFiles(boolean showModifiedFiles)
    {
        this.showModifiedFiles = showModifiedFiles;
    }

    /**
     * @return Whether the wizard shows the modified files.
     */
    public final boolean isShowModifiedFiles()
    {
        return showModifiedFiles;
    }

    /**
     * Sets flag that indicates whether to open the data control manager on finish. Note that the
     * data control manager is only opened on finish if the data-control-manager-button is shown as well.
     *
     * @param openSecurityEditorOnFinish <code>true</code> if the data control manager should be opened; set to <code>false</code> otherwise.
     */
    public final void setShowDataControlManagerOnFinish(boolean openSecurityEditorOnFinish)
    {
        this.showDataControlManagerOnFinish = openSecurityEditorOnFinish;
    }

    /**
     * @return Whether to open the data control manager on finish.
     */
    public final boolean isShowDataControlManagerOnFinish()
    {
        return showDataControlManagerOnFinish;
    }

    /**
     * Adds a summary provider to the model.
     *
     * @param provider The provider that should be added.
     * @see #clearSummaryProviders()
     */
    public final void addSummaryProvider(ISummaryProvider provider)
    {
        // A provider added twice is kept only once, so rebuilding the pages cannot register
        // duplicates.
        if (!getSummaryProviders().contains(provider))
        {
            getSummaryProviders().add(provider);
        }
    }

    /**
     * Clears the list of summary providers of the receiver.
     *
     * @see #addSummaryProvider(ISummaryProvider)
     */
    public final void clearSummaryProviders()
    {
        // Leaves the list null if it was never created; getSummaryProviders creates it on demand.
        if (summaryProviders != null)
        {
            summaryProviders.clear();
        }
    }

    /**
     * Lazily creates and returns the list of summary providers of the receiver.
     *
     * @return The list of summary providers.
     */
    final List<ISummaryProvider> getSummaryProviders()
    {
        if (summaryProviders == null)
        {
            summaryProviders = new ArrayList<ISummaryProvider>(2);
        }
        return summaryProviders;
    }
}
