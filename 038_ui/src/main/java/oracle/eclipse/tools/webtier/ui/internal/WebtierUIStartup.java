/*
 * Startup hook for the webtier UI plug-in that wires listeners into the workbench and applies
 * one-time workspace settings. It registers a design-time locale listener that, on the display
 * thread, tells the models of open WebtierEditorPart editors about the change, and it attaches one
 * shared WPEUpdateListener to editors already open and to the part services of current and later
 * windows. On the first run only, tracked by a preference key, it makes the Page Designer editor
 * the default for JSP, JSP fragment, HTML and jsff file extensions and persists those
 * associations. It also hides the preview page for two content types and adds an exclusion filter
 * for three staging JSON files to the workspace JSON validator, then revalidates all projects.
 */
package oracle.eclipse.tools.webtier.ui.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.eclipse.tools.application.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.wpe.WPEUpdateListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jst.pagedesigner.ui.preferences.PDPreferences;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IFileEditorMapping;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.registry.EditorDescriptor;
import org.eclipse.ui.internal.registry.EditorRegistry;
import org.eclipse.ui.internal.registry.FileEditorMapping;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.validation.IMutableValidator;
import org.eclipse.wst.validation.MutableWorkspaceSettings;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.wst.validation.internal.ValidatorMutable;
import org.eclipse.wst.validation.internal.model.FilterGroup;
import org.eclipse.wst.validation.internal.model.FilterRule;
import org.osgi.service.prefs.BackingStoreException;

public class WebtierUIStartup implements IStartup {

    /**
     * Receives locale change events and does all editor work inside Display.asyncExec, because
     * workbench windows, pages and editors must be touched on the UI thread.
     */
    static class DesignTimeLocaleListener implements IDesignTimeLocaleService.ICurrentLocaleListener {

        private DesignTimeLocaleListener() {}

        public void localeChanged(IDesignTimeLocaleService.CurrentLocaleUpdateEvent event) {
            final IProject project = event.getAffectedProject();
            final IWorkbench workbench = PlatformUI.getWorkbench();
            workbench.getDisplay().asyncExec(new Runnable() {

                        @Override
                        public void run() {
                            /**
                             * If a project is specified, check that editors on that
                             * project are up to date.  Otherwise, check all editors.
                             */
                            for (IWorkbenchWindow w : workbench.getWorkbenchWindows()) {
                                for (IWorkbenchPage p :  w.getPages()) {
                                    for (IEditorReference r :  p.getEditorReferences()) {
                                        // Passing false does not restore editors that have not
                                        // been created yet; those return null, fail the instanceof
                                        // test and are left alone.
                                        IEditorPart e = r.getEditor(false);
                                        if (e instanceof WebtierEditorPart) {
                                            IResource res;
                                            // Only editors backed by a workspace file are checked,
                                            // since the file is needed to find the owning project.
                                            if ( e.getEditorInput() instanceof FileEditorInput)
                                            {
	                                            res = ((FileEditorInput) e.getEditorInput()).getFile();

	                                            // A null affected project means the change applies
	                                            // everywhere, so every file-backed webtier editor is
	                                            // updated.
	                                            if (project == null || res.getProject().equals(project)) {
                                                    IModelHandles handles = ((WebtierEditorPart)e).getModel();
                                                    handles.updatedForDesigntimeLocaleChange();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    private static final String CTYPE_JSPSOURCE = "org.eclipse.jst.jsp.core.jspsource";//$NON-NLS-1$
    private static final String CTYPE_JSPFRAGMENTSOURCE = "org.eclipse.jst.jsp.core.jspfragmentsource";//$NON-NLS-1$
    private static final String PAGE_DESIGNER_EDITOR_ID = "org.eclipse.jst.pagedesigner.PageDesignerEditor";//$NON-NLS-1$

    private static final String MADE_WPE_DEFAULT_EDITOR_KEY = "madeWPEDefaultEditor";//$NON-NLS-1$

    @Override
    public void earlyStartup() {

        IDesignTimeLocaleService.GlobalLocaleListeners.addGlobalLocaleListener(new DesignTimeLocaleListener());

        // One listener instance is shared by all windows, so windowClosed can remove exactly the
        // instance that windowOpened or the initial loop added.
        final WPEUpdateListener listener = new WPEUpdateListener();

        // add the update listener to any existing windows
        PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {

            @Override
            public void run() {
                for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
                    for (IWorkbenchPage page : window.getPages()) {
                        for (IEditorReference reference : page.getEditorReferences()) {
                            // The part listener only sees events that happen after it is added, so
                            // editors that are already open are offered to maybeAdd directly.
                            listener.maybeAdd(reference);
                        }
                    }

                    window.getPartService().addPartListener(listener);
                }

                // and add the update listener to any windows opened while we're running
                PlatformUI.getWorkbench().addWindowListener(new IWindowListener(){
                    @Override
                    public void windowActivated(IWorkbenchWindow window) {}

                    @Override
                    public void windowDeactivated(IWorkbenchWindow window) {}

                    @Override
                    public void windowClosed(IWorkbenchWindow window) {
                        window.getPartService().removePartListener(listener);
                    }

                    @Override
                    public void windowOpened(IWorkbenchWindow window) {
                        window.getPartService().addPartListener(listener);
                    }});
            }
        });

        // Make JSP files open in Page Designer by default.
        makeWPEDefaultEditor();

        // Registers the two mobile page content types so that the Page Designer preview page is
        // hidden for them.
        PDPreferences.addHiddenPreviewPageContentType("oracle.adf.mobile.amx");
        PDPreferences.addHiddenPreviewPageContentType("oracle.adf.mobile.amxf");

        excludeMAFBuildFilesFromJSONValidation();

    }

    /**
     * Make WPE the default editor.
     */
    private void makeWPEDefaultEditor() {

        // A null lookup order searches the default scopes; the false default lets a fresh
        // workspace proceed, and the flag stored at the end of the runnable stops later startups.
        IPreferencesService service = Platform.getPreferencesService();
        boolean alreadyChanged =
            service.getBoolean("oracle.eclipse.tools.webtier.ui", MADE_WPE_DEFAULT_EDITOR_KEY, false, null);

        if (!alreadyChanged) {

            // Set the default JSP editor to Page Designer, asynchronously.
            final IWorkbench workbench = PlatformUI.getWorkbench();
            // With no workbench the work is skipped and the flag is not stored, so the change is
            // tried again on the next start.
            if (workbench != null)
            {
                workbench.getDisplay().asyncExec(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            // Runs before the JSP fragment call below so that the jsff extension
                            // is already part of that content type's file specs and also receives
                            // the default editor. A failure is only logged, and the remaining
                            // steps still run.
                            associateJsffFileExtensionWithWpe();
                        } catch (CoreException exc) {
                            // Log the error.
                            LoggingService.logError("oracle.eclipse.tools.webtier.ui", exc.getLocalizedMessage());
                        }

                        setDefaultEditorForExt(CTYPE_JSPSOURCE);
                        setDefaultEditorForExt(CTYPE_JSPFRAGMENTSOURCE);
                        setDefaultEditorForExt(ContentTypeIdForHTML.ContentTypeID_HTML);

                        // Saves once after all three content types have been remapped rather than
                        // after each one.
                        saveDefaultEditors();

                        // Set a key in our preference store saying that we've done this so that
                        // it won't happen again after the first time.
                        IEclipsePreferences prefs = InstanceScope.INSTANCE.getNode("oracle.eclipse.tools.webtier.ui");
                        // Stored after every step has run, whether or not an earlier step logged
                        // an error, so the defaults are applied only once per workspace.
                        prefs.putBoolean(MADE_WPE_DEFAULT_EDITOR_KEY, true);

                        try {
                            prefs.flush();
                        } catch (BackingStoreException bse) {
                            LoggingService.logException(Activator.getDefault(), bse);
                        }
                    }

                    // Uses only extension specs, not full file names; an extension "jsp" becomes
                    // the pattern "*.jsp" mapped to the Page Designer editor id. Throws
                    // NullPointerException if the content type id is not registered.
                    private void setDefaultEditorForExt(String contentTypeId) {

                        IContentTypeManager contentTypeManager = Platform.getContentTypeManager();
                        IContentType contentType = contentTypeManager.getContentType(contentTypeId);

                        String[] fileSpecs = contentType.getFileSpecs(IContentType.FILE_EXTENSION_SPEC);
                        IEditorRegistry editorRegistry = workbench.getEditorRegistry();

                        for (String fileSpec : fileSpecs) {
                            editorRegistry.setDefaultEditor("*." + fileSpec, PAGE_DESIGNER_EDITOR_ID);//$NON-NLS-1$
                        }
                    }

                    /** Persists default editor associations. */
                    private void saveDefaultEditors() {

                        // Setting the registry's own mappings back on it and calling
                        // saveAssociations writes the current defaults to the store; flushing the
                        // workbench preference node then pushes them to disk.
                        EditorRegistry editorRegistry = (EditorRegistry) workbench.getEditorRegistry();
                        FileEditorMapping[] remappedType = (FileEditorMapping[]) editorRegistry.getFileEditorMappings();
                        editorRegistry.setFileEditorMappings(remappedType);
                        editorRegistry.saveAssociations();

                        IEclipsePreferences preferences =
                            InstanceScope.INSTANCE.getNode("org.eclipse.ui.workbench");//$NON-NLS-1$

                        try {
                            preferences.flush();
                        } catch (BackingStoreException bse) {
                            LoggingService.logException(Activator.getDefault(), bse);
                        }
                    }

                    // Adds jsff to the JSP fragment content type, builds a jsff mapping whose
                    // default is the Page Designer editor, and appends it as the last entry of a
                    // copy of the existing mappings, one longer than the original. The whole array
                    // is then set and saved.
                    private void associateJsffFileExtensionWithWpe() throws CoreException {

                        IContentType jsff =
                                Platform.getContentTypeManager().getContentType("org.eclipse.jst.jsp.core.jspfragmentsource");
                        jsff.addFileSpec("jsff", IContentType.FILE_EXTENSION_SPEC);

                        // set the default editor
                        EditorRegistry er = (EditorRegistry) PlatformUI.getWorkbench().getEditorRegistry();
                        IEditorDescriptor wpe = er.findEditor(PAGE_DESIGNER_EDITOR_ID);
                        FileEditorMapping newType = new FileEditorMapping("jsff");
                        setDefaultEditor(newType, (EditorDescriptor) wpe);
                        IFileEditorMapping[] oldMap = er.getFileEditorMappings();
                        FileEditorMapping[] newMap = new FileEditorMapping[oldMap.length + 1];
                        for (int i = 0; i < oldMap.length; i++) {
                            newMap[i] = (FileEditorMapping) oldMap[i];
                        }
                        newMap[oldMap.length] = newType;
                        er.setFileEditorMappings(newMap);
                        er.saveAssociations();
                    }

                    // getDeclaredMethod looks only at methods declared on the runtime class of
                    // type, so both parameter types are tried: IEditorDescriptor first, then
                    // EditorDescriptor. If both fail, the two messages are logged together.
                    private void setDefaultEditor(FileEditorMapping type, EditorDescriptor editorDesc) {
                        // findEditor returns null when the editor id is not registered; in that
                        // case the jsff mapping is still added, only without a default editor.
                        if (type != null && editorDesc != null) {
                            try {
                                Method m = type.getClass().getDeclaredMethod("setDefaultEditor", IEditorDescriptor.class);

                                m.invoke(type, editorDesc);
                            } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                                try {
                                    Method m = type.getClass().getDeclaredMethod("setDefaultEditor", EditorDescriptor.class);

                                    m.invoke(type, editorDesc);
                                } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex1) {
                                    LoggingService.logError("oracle.eclipse.tools.webtier.ui",
                                                            "(\n"+ex.getLocalizedMessage()+"\n&&\n"+ex1.getLocalizedMessage()+"\n)");
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks for the validator with the JSON id among the workspace validators. If any of its
     * filter groups is already an exclude group, the search stops and nothing is added; otherwise
     * one exclude group with three file rules is added to it. Any exception along the way is
     * logged and ends the method.
     */
    private void excludeMAFBuildFilesFromJSONValidation() {
        ValidationFramework vFWk = ValidationFramework.getDefault();
        MutableWorkspaceSettings settings = null;
        try {
            settings = vFWk.getWorkspaceSettings();
            IMutableValidator[] workSetValidators = settings.getValidators();
            boolean excludeFilterAlreadySet = false;
            if (workSetValidators != null) {
                jsonExclusion:
                for (IMutableValidator val : workSetValidators) {
                    if (val.getId().equals("org.eclipse.wst.json.core.json") && val instanceof ValidatorMutable) {
                        ValidatorMutable jsonVal = (ValidatorMutable) val;
                        FilterGroup[] filters = jsonVal.getGroups();
                        if (filters != null) {
                            for (FilterGroup curFilter : filters) {
                                if (curFilter.isExclude()) {
                                    excludeFilterAlreadySet = true;
                                    // The labeled break leaves the outer validator loop, not just
                                    // the filter loop, so no second group is added.
                                    break jsonExclusion;
                                }
                            }
                            if (!excludeFilterAlreadySet) {
                                FilterGroup excludeFilter = FilterGroup.create(true, new FilterRule[] {
                                                                               FilterRule.createFile("android-staging.json",
                                                                                                     true,
                                                                                                     1),
                                                                               FilterRule.createFile("ios-staging.json",
                                                                                                     true,
                                                                                                     1),
                                                                               FilterRule.createFile("windows-staging.json",
                                                                                                     true,
                                                                                                     1)});
                                jsonVal.add(excludeFilter);
                            }
                        }
                        // Only the first validator with the JSON id is examined, even when it has
                        // no filter groups.
                        break;
                    }
                }
            }
            // Runs on every startup, even when no filter was added, so all workspace projects are
            // revalidated each time.
            vFWk.applyChanges(settings, true);
            vFWk.validate(ResourcesPlugin.getWorkspace().getRoot().getProjects(), true, false,
                          new NullProgressMonitor());
        } catch (Exception ex) {
            LoggingService.logError("oracle.eclipse.tools.webtier.ui", ex.getLocalizedMessage());
        }

    }

}
