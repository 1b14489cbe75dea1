/*
 * Editor page of the page definition editor that shows a page definition's bindings through an
 * outline block and an outline view. It owns a BindingObjectUsageManager that is built from the
 * page's context and released in dispose. Detail pages read that manager through getUsageManager.
 * validateObjects validates the page definition's binding objects and hands the resulting
 * object-to-status map to the editor. A preference change starts a new validation asynchronously,
 * and markers are resolved to binding objects for navigation.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import java.net.URI;
import java.util.Map;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineView;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.PageDefinitionMarkerManager;
import oracle.eclipse.tools.adf.dtrt.usage.BindingObjectUsageManager;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Bindings page.
 */
class BindingPage extends EditorPage<IPageDefinitionContext> {

    /** Defines the dialog settings section name. */
    private static final String DIALOG_SETTINGS_SECTION_NAME = "PageDefinitionDialogSettings"; //$NON-NLS-1$

    /** Binding usage manager. */
    private BindingObjectUsageManager _usageManager = new BindingObjectUsageManager(getContext());

    /**
     * Constructor.
     *
     * @param editor Page definition editor.
     */
    public BindingPage(PageDefinitionEditor editor) {
        // The field initializers run after this super call returns, so the usage manager's
        // getContext() call comes after the superclass constructor has finished.
        super(editor, "Bindings", editor.getPageTitle()); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.forms.editor.FormPage#dispose()
     */
    @Override
    public void dispose() {
        // The null check lets dispose run more than once. After dispose, getUsageManager returns
        // null.
        if (_usageManager != null) {
            _usageManager.dispose();
            _usageManager = null;
        }

        // The page's own usage manager is released before the superclass disposal.
        super.dispose();
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPart#getContext()
     */
    @Override
    public IPageDefinitionContext getContext() {
        // Narrows the inherited context to the page-definition type that this page is
        // parameterized with.
        return (IPageDefinitionContext)super.getContext();
    }

    /**
     * Returns the binding usage manager.
     *
     * @return Binding usage manager.
     */
    public BindingObjectUsageManager getUsageManager() {
        return _usageManager;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPart#getPageImage()
     */
    @Override
    protected Image getPageImage() {
        // Use page definition image.
        return DTRTUIUtil.getImage(getContext().getPageDefinition());
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.forms.editor.FormPage#applyEditorHelpContext(org.eclipse.swt.widgets.Control)
     */
    @Override
    protected void applyEditorHelpContext(Control control) {
        // Applies the page definition editor's help context to the control the form passes in.
        HelpContext.PAGE_DEFINITION_EDITOR.apply(control);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPart#getDialogSettingsSectionName()
     */
    @Override
    protected String getDialogSettingsSectionName() {
        // This name keys the dialog settings section where this page's persisted UI state is
        // stored.
        return DIALOG_SETTINGS_SECTION_NAME;
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage#createOutlineBlock()
     */
    @Override
    protected PageDefinitionOutlineBlock createOutlineBlock() {
        return new PageDefinitionOutlineBlock(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPart#createOutlineView(org.eclipse.ui.forms.widgets.FormToolkit)
     */
    @Override
    protected OutlineView<IPageDefinitionContext> createOutlineView(FormToolkit toolkit) {
        // The anonymous subclass only decides which outline the view hosts: a
        // PageDefinitionOutline tied to this page.
        return new OutlineView<IPageDefinitionContext>(this, toolkit) {
            @Override
            protected PageDefinitionOutline createOutline() {
                return new PageDefinitionOutline(BindingPage.this, "PageDefinitionOutline.OutlineView"); //$NON-NLS-1$
            }
        };
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage#validateObjects(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected void validateObjects(IProgressMonitor monitor) {
        // The map pairs each validated object with its status; CategoryDetailPage later reads it
        // from the editor to count valid, invalid and questionable objects.
        Map<IObject, IStatus> validationMap = DTRTObjectUtil.validateBindingObjects(getContext(),
            getContext().getPageDefinition(), monitor);

        getEditor().updateValidationMap(validationMap);
    }


    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage#handlePreferenceChange(org.eclipse.core.runtime.preferences.IEclipsePreferences.PreferenceChangeEvent)
     */
    @Override
    protected void handlePreferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
        // Validation may be triggered with binding category properties change.
        asyncValidate(null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage#getObject(org.eclipse.core.resources.IMarker)
     */
    @Override
    protected IObject getObject(IMarker marker) {
        // A null result means no object matched the marker.
        IObject binding = null;

        // Get binding object from id.
        String id = AdfDebugModel.getBindingId(marker);

        if (id != null) {
            // The first lookup goes by the binding id stored on the marker, searched in the
            // outline's current objects.
            binding = getOutlineBlock().getOutline().getObject(id);
        }

        // If there is no id, or the id isn't in the outline, the code falls back to the object URI
        // recorded on the marker and resolves it against the context.
        if (binding == null) {
            // Try to find binding with URI.
            URI bindingURI = PageDefinitionMarkerManager.getObjectURI(marker);

            if (bindingURI != null) {
                binding = DTRTObjectUtil.find(getContext(), bindingURI);
            }
        }

        return binding;
    }
}
