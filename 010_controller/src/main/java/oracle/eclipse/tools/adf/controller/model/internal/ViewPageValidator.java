/*
 * Validates a page path value: it warns when no path is set, reports an error naming the path when
 * no file exists at its absolute location, and otherwise returns OK. On initialization it adapts
 * the context element to its IProject, picks the page file extensions to watch from the project
 * type, and registers a workspace listener. The listener walks each post-change delta below that
 * project and calls refresh() when a file with a watched extension is added or removed, so the
 * status is recomputed when the referenced page appears or disappears. dispose() unregisters the
 * listener, so every initialized instance must be disposed.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.RelativePathService;
import org.eclipse.sapphire.services.ValidationService;

public class ViewPageValidator extends ValidationService {

    /**
     * Project that owns the validated element; if the adapt call yields null, the listener ignores
     * every event.
     */
    private IProject project;
    private ResourceChangeListener resourceChangeListener;
    /**
     * Extensions without a leading dot, the form IFile.getFileExtension() returns, e.g. "jsff" for
     * a file named a.jsff.
     */
    private Set<String> validFileExtensions;

    @Override
    protected void initValidationService() {
        this.project = context(Element.class).adapt(IProject.class);

        final DTRTApplicationProjectType projType =
            DTRTApplicationProjectType.getApplicationProjectType(this.project);
        
        this.validFileExtensions = new HashSet<String>();
        
        // Mobile application projects watch only amx files; any other project, including one whose
        // type is null, watches the five web page extensions below.
        if(projType != null && projType.isMobileApplicationProject()) {
            this.validFileExtensions.add("amx");
        } else {
            this.validFileExtensions.add("jsff");
            this.validFileExtensions.add("jsf");
            this.validFileExtensions.add("jsp");
            this.validFileExtensions.add("jspx");
            this.validFileExtensions.add("xhtml");
        }

        // The workspace holds this listener until dispose() removes it.
        this.resourceChangeListener = new ResourceChangeListener();
        ResourcesPlugin.getWorkspace().addResourceChangeListener(
                this.resourceChangeListener);            
    }

    @Override
    protected Status compute() {
        final Value<?> value = context(Value.class);

        // A disposed value skips all checks and falls through to OK.
        if (!value.disposed()) {
            // An empty value is only a warning, not an error.
            if (value.content() == null) {
                return Status.createStatus(Status.Severity.WARNING,
                        Resources.pageMissingMsg);
            }
            /*
             * Check if file exist
             */
            final Path location = (Path) value.content();
            if (location != null) {
                final RelativePathService relativePathService =
                        value.service(RelativePathService.class);
                // The stored path may be relative; it is resolved to an absolute one and checked
                // with java.io.File, so existence is tested on the file system.
                final Path absPath =
                        relativePathService.convertToAbsolute(location);
                final File file = absPath.toFile();

                if (!file.exists()) {
                    String locStr = location.toPortableString();

                    // Drops one leading slash for display, e.g. "/pages/home.jsf" becomes
                    // "pages/home.jsf" in the message.
                    if (locStr.startsWith("/")) {
                        locStr = locStr.substring(1);
                    }

                    final String msg =
                            NLS.bind(Resources.fileNotExist, locStr);

                    return Status.createErrorStatus(msg);
                }
            }
        }
        
        return Status.createOkStatus();
    }
    
    @Override
    public void dispose() {
        super.dispose();
        // Clearing the field makes a second dispose() call a no-op.
        if(this.resourceChangeListener != null) {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(
                    this.resourceChangeListener);
            this.resourceChangeListener = null;
        }
    }

    /**
     * NLS fills pageMissingMsg and fileNotExist from the message bundle named after
     * ViewPageValidator's fully qualified class name.
     */
    private final static class Resources extends NLS {

        public static String pageMissingMsg;
        public static String fileNotExist;

        static {
            initializeMessages(ViewPageValidator.class.getName(), Resources.class);
        }
    }

    private class ResourceChangeListener implements IResourceChangeListener {
        public void resourceChanged(IResourceChangeEvent event) {
            final IResourceDelta delta = event.getDelta();

            if (delta != null && project != null) {
                // Only POST_CHANGE events are handled, and findMember limits the walk to this
                // project's subtree, so changes in other projects never trigger a refresh.
                if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
                    final IResourceDelta docDelta =
                            delta.findMember(project.getFullPath());

                    if (docDelta != null) {
                        IResourceDeltaVisitor visitor =
                                new IResourceDeltaVisitor() {

                            @Override
                            public boolean visit(final IResourceDelta delta) {
                                IResource resource = delta.getResource();

                                // Folders and projects are not checked themselves, but the visitor
                                // still descends into them.
                                if (resource.getType() == IResource.FILE) {
                                    switch (delta.getKind()) {
                                    // Only additions and removals matter, because content edits
                                    // leave existence unchanged; a delta with several matching
                                    // files calls refresh() once per file.
                                    case IResourceDelta.ADDED:
                                    case IResourceDelta.REMOVED:
                                        IFile changedFile =
                                            (IFile) resource;
                                        String fileExt =
                                                changedFile.getFileExtension();

                                        if (fileExt != null &&
                                                validFileExtensions
                                                .contains(fileExt)) {
                                            refresh();
                                        }

                                        break;
                                    }
                                }

                                return true;
                            }
                        };

                        // A failure during the walk is logged rather than rethrown.
                        try {
                            docDelta.accept(visitor);
                        } catch (CoreException e) {
                            LoggingService.logException(
                                    ADFControllerPlugin.getDefault(), e);
                        }
                    }
                }
            }
        }
    };    
}
