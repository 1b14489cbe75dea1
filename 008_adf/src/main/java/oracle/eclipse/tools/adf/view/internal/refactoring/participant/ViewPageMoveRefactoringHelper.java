/*
 * Collects view pages that are being moved or renamed, together with their page definition files,
 * and builds the refactoring changes that go with them. These changes are edits to the application
 * CPX file, an edit to the Package attribute of each page definition, folder creation where
 * needed, and a move of each page definition file. Callers register pages through addElement,
 * which keeps only pages whose page definition exists. checkConditions then validates the
 * destinations and computes every text edit into instance fields, and createChange turns those
 * fields into one CompositeChange. The call order matters, because createChange reads only state
 * that checkConditions has filled in. Each participant shown creates its own helper, so the maps
 * build up across repeated addElement calls.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.model.ADFAppFileInfo;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.util.fileio.FolderUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.ResourceChangeChecker;
import org.eclipse.ltk.core.refactoring.resource.MoveResourceChange;
import org.eclipse.ltk.core.refactoring.resource.ResourceChange;
import org.eclipse.ltk.internal.core.refactoring.BasicElementLabels;
import org.eclipse.ltk.internal.core.refactoring.RefactoringCoreMessages;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Helper class for View Page Move Refactoring participant. Just added for
 * code modularity
 */
public class ViewPageMoveRefactoringHelper {
    /**
     * Maps each view page file to its existing page definition file. It is filled lazily by
     * determinePageDefFile and stays null until the first page with a page definition is added.
     * Its key set drives the loop in checkConditions.
     */
    private Map<IFile, IFile> viewFileToPageDefFileMap;

    /**
     * Maps each view page file to the container it is moving into. An entry is added only after
     * the page got an entry in viewFileToPageDefFileMap, so any key of that map finds a
     * destination here.
     */
    private Map<IFile, IContainer> viewPageToTargetContainerMap;

    /**
     * Replace edits for the CPX file, gathered for all pages in checkConditions and applied
     * through one text change in addAppFileReplaceChangeType. It stays null until checkConditions
     * reaches its first page.
     */
    private List<ReplaceEdit> cpxFileEdits = null;

    /**
     * Application CPX file resolved from the first view page in checkConditions; all pages share
     * it because they must come from one project.
     */
    private IFile cpxFile = null;

    /**
     * Holds at most one edit per page definition file, replacing the value of its Package
     * attribute. A page definition without that attribute gets no entry.
     */
    private Map<IFile, ReplaceEdit> pageDefEditsMap = null;

    /**
     * Maps each page definition file to the folder it will be moved into. createChange emits one
     * move per entry, so a page definition whose new path could not be computed stays where it is.
     */
    private Map<IFile, IContainer> newPageDefContainerMap = null;

    public ViewPageMoveRefactoringHelper() {
    }

    /**
     * Add element to the list of elements to move. Only view page files
     * are added. If the view page file does not have an associated page
     * def file then it is not added.
     * @param viewFile
     * @param destination
     * @return
     */
    boolean addElement(final IFile viewFile, IContainer destination) {
        // Check if the view page file has an associated page def file
        // Other elements are ignored.
        if (determinePageDefFile(viewFile)) {
            // Created on first use; a second call for the same view file replaces its earlier
            // destination.
            if (viewPageToTargetContainerMap == null) {
                viewPageToTargetContainerMap = new HashMap<IFile, IContainer>();
            }
            viewPageToTargetContainerMap.put(viewFile, destination);
            // True means the page was registered; determinePageDefFile has already recorded the
            // page definition as a side effect.
            return true;
        }
        return false;
    }

    /**
     * Reports whether any registered view page has a page definition. Participants return this
     * from initialize, so false keeps the participant out of the refactoring.
     */
    boolean hasPageDefFile() {
        if (viewFileToPageDefFileMap == null ||
            viewFileToPageDefFileMap.keySet().size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Called by eclipse so the participant can check validity of refactoring
     * before change is created
     * @param pm
     * @param context
     * @return
     * @throws OperationCanceledException
     */
    RefactoringStatus checkConditions(IProgressMonitor pm,
                                      CheckConditionsContext context) throws OperationCanceledException {

        // No page with a page definition was registered, so there is nothing to check and no
        // status is produced.
        if (viewFileToPageDefFileMap == null) {
            return null;
        }

        Set<IFile> viewFiles = viewFileToPageDefFileMap.keySet();
        if (viewFiles == null) {
            return null;
        }

        // Finish check and change creation operations
        SubMonitor sm = SubMonitor.convert(pm, viewFiles.size());
        sm.subTask(Messages.ViewPageMoveRefactoringHelper_checkConditionsSubTaskName);

        // The resource change checker gathers deltas for the files this refactoring will modify.
        // Each page definition is reported below, and the CPX file is reported once it has edits.
        ResourceChangeChecker checker = context.getChecker(ResourceChangeChecker.class);
        IResourceChangeDescriptionFactory deltaFactory =
            checker.getDeltaFactory();

        IProject project = null;

        for (IFile jspFile : viewFiles) {

            // Check if all jsp files are from same project
            if (project == null) {
                // The first page fixes the project and the CPX file and creates fresh edit
                // collections, so a repeated checkConditions run starts from empty lists instead
                // of adding to old edits.
                project = jspFile.getProject();
                cpxFile = ADFUtil.getApplicationForViewFile(jspFile);
                cpxFileEdits = new ArrayList<ReplaceEdit>();
                pageDefEditsMap = new HashMap<IFile, ReplaceEdit>();
                newPageDefContainerMap = new HashMap<IFile, IContainer>();
            } else if (project != jspFile.getProject()) {
                // A page from a second project fails the whole check, since one CPX file and one
                // set of edit fields are shared by all pages.
                return RefactoringStatus.createErrorStatus(Messages.ViewPageMoveRefactoringHelper_viewFilesShouldBeFromSameProj);
            }

            // The destination the view page is moved to
            IContainer targetContainer =
                viewPageToTargetContainerMap.get(jspFile);
            // Destinations outside the web root are rejected; the new page definition path below
            // is derived from the destination's path relative to web content.
            if (!isUnderWebContent(targetContainer)) {
                return RefactoringStatus.createErrorStatus(Messages.ViewPageMoveRefactoringHelper_destinationNotUnderWebcontentError);
            }

            IFile pageDefFile = viewFileToPageDefFileMap.get(jspFile);

            String newPageDefPath = null;
            if (cpxFile == null) {
                // cpxFile is set only by the first page, so this error can fire on the first
                // iteration or not at all.
                return RefactoringStatus.createErrorStatus(Messages.ViewPageMoveRefactoringHelper_projectMissingADFMExtension);
            } else {
                // Project-relative location the page definition should take once the page sits in
                // targetContainer. A null result skips the folder mapping, so no move is created
                // for this page definition.
                newPageDefPath =
                        getPageDefFilePathFromPageFile(jspFile, targetContainer);

                // check if the file already exists
                if (newPageDefPath != null) {
                    IFile file =
                        (IFile)jspFile.getProject().findMember(newPageDefPath);
                    // If a file already sits at that location, a unique name is tried once. If
                    // that name is also taken, the check fails instead of letting the move
                    // overwrite an existing page definition.
                    if (file != null && file.exists()) {
                        // Make the new file unique
                        newPageDefPath =
                                ViewPageRenameRefactoringParticipant.getUniquePageDefName(newPageDefPath,
                                                                                          pageDefFile.getParent());
                        file =
                                (IFile)jspFile.getProject().findMember(newPageDefPath);
                        if (file != null && file.exists()) {
                            return RefactoringStatus.createErrorStatus(Messages.ViewPageMoveRefactoringHelper_pageDefFileAlreadyExistsError1 +
                                                                       file.getName() +
                                                                       Messages.ViewPageMoveRefactoringHelper_pageDefFileAlreadyExistsError2);
                        }
                    }

                    // The parent of the new path becomes the move target; for example
                    // a/b/xPageDef.xml gives the project folder a/b.
                    IContainer newPageDefContainer =
                        project.getFolder(new Path(newPageDefPath).removeLastSegments(1));
                    newPageDefContainerMap.put(pageDefFile,
                                               newPageDefContainer);
                }
            }

            // Record the page def file as changed.
            deltaFactory.change(pageDefFile);

            // Determine the edits (Finish Create of change).
            try {
                // The edits are computed during the check. Any exception is logged and turned into
                // an error status that ends the loop, and edits from earlier pages remain in the
                // fields.
                determineReplaceEdits(jspFile, pageDefFile, targetContainer);
            } catch (Exception e) {
                ADFPlugin.logError(Messages.ViewPageMoveRefactoringHelper_errorDetermingReplaceEdits,
                             e);
                return RefactoringStatus.createErrorStatus(Messages.ViewPageMoveRefactoringHelper_errorDetermingReplaceEdits);
            }

            sm.worked(1);
        }

        // The CPX file is reported as changed only when at least one CPX edit was produced.
        if (cpxFileEdits != null && cpxFileEdits.size() > 0) {
            // Add cpx file to list
            deltaFactory.change(cpxFile);
        }

        // An empty status means OK; the per-page edits and target folders are now held in the
        // fields for createChange.
        return new RefactoringStatus();
    }

    /**
     * Called by Eclipse to get change
     * @param pm
     * @param refactoringParticipant
     * @return
     * @throws OperationCanceledException
     */
    Change createChange(IProgressMonitor pm,
                        RefactoringParticipant refactoringParticipant) throws OperationCanceledException {

        // Children run in the order they are added: the CPX text change, then the page definition
        // text changes, then the folder creations and moves. The page definition edits therefore
        // apply to each file at its old location, and a folder is created before the first move
        // into it.
        CompositeChange compositeChange = new CompositeChange(Messages.ViewPageMoveRefactoringHelper_compositeChangeName);

        // Finish check and change creation operations
        SubMonitor sm = SubMonitor.convert(pm, 2);

        if (cpxFile != null) {
            // Add change for the CPX file
            addAppFileReplaceChangeType(compositeChange,
                                        refactoringParticipant);
        }

        addPageDefFileReplaceChangeType(compositeChange,
                                        refactoringParticipant);

        sm.worked(1);


        // With no recorded target folders, null is returned and the text changes added above are
        // dropped as well.
        if (newPageDefContainerMap == null) {
            return null;
        }

        Set<IFile> pageDefFiles = newPageDefContainerMap.keySet();

        // Create folders if not present so that move can succeed.
        Set<IContainer> containers = new HashSet<IContainer>();
        for (IFile pageDefFile : pageDefFiles) {
            IContainer newPageDefContainer =
                newPageDefContainerMap.get(pageDefFile);
            // Each distinct folder is handled once, so several page definitions bound for the same
            // new folder produce at most one create change.
            if (!containers.contains(newPageDefContainer)) {
                containers.add(newPageDefContainer);
                // Existence is tested when the change is built; the create change tests again when
                // it is performed.
                if (!newPageDefContainer.exists()) {
                    compositeChange.add(new PageDefFolderCreateResourceChange(newPageDefContainer));
                }
            }
            compositeChange.add(new PageDefMoveResourceChange(pageDefFile,
                                                              newPageDefContainer));
        }

        sm.worked(1);

        return compositeChange;
    }

    /**
     * Add CPX file change if required
     * @param compositeChange
     * @param refactoringParticipant
     */
    private void addAppFileReplaceChangeType(CompositeChange compositeChange,
                                             RefactoringParticipant refactoringParticipant) {
        // Check if an existing text change. If so use it, otherwise create a new
        TextChange textChange =
            refactoringParticipant.getTextChange(cpxFile);
        // No text change for the CPX file exists yet in this refactoring, so a new one with an
        // empty MultiTextEdit root is added to the composite. Otherwise the edits join the
        // existing change and the composite gets nothing new.
        if (textChange == null) {
            textChange =
                    new TextFileChange(Messages.ViewPageMoveRefactoringHelper_cpxFileChangesName,
                                       cpxFile);
            MultiTextEdit multiTextEdit = new MultiTextEdit();
            textChange.setEdit(multiTextEdit);
            compositeChange.add(textChange);
        }
        // This is null only when checkConditions never reached a page.
        if (cpxFileEdits == null) {
            return;
        }
        // Each edit becomes a child of the root MultiTextEdit; overlapping edits are rejected by
        // the text edit tree.
        for (ReplaceEdit replaceEdit : cpxFileEdits) {
            textChange.addEdit(replaceEdit);
        }
    }

    /**
     * Add page def file package edits to the change if applicable
     * @param compositeChange
     * @param refactoringParticipant
     */
    private void addPageDefFileReplaceChangeType(CompositeChange compositeChange,
                                                 RefactoringParticipant refactoringParticipant) {
        // Precondition: checkConditions has run, since pageDefEditsMap is created there.
        Set<IFile> pageDefFiles = pageDefEditsMap.keySet();
        if (pageDefFiles == null) {
            return;
        }
        for (IFile pageDefFile : pageDefFiles) {
            ReplaceEdit pageDefEdit = pageDefEditsMap.get(pageDefFile);

            // Check if an existing text change. If so use it, otherwise create a new
            TextChange textChange =
                refactoringParticipant.getTextChange(pageDefFile);
            // The same sharing rule as for the CPX file applies: an existing text change for this
            // page definition, possibly from another participant, receives the edit instead of a
            // new change being created.
            if (textChange == null) {
                textChange =
                        new TextFileChange(Messages.ViewPageMoveRefactoringHelper_pageDefFileNameChange,
                                           pageDefFile);
                MultiTextEdit multiTextEdit = new MultiTextEdit();
                textChange.setEdit(multiTextEdit);
                compositeChange.add(textChange);
            }
            if (pageDefEdit != null) {
                textChange.addEdit(pageDefEdit);
            }
        }
    }

    /**
     * Computes, for one page moving into targetContainer, the CPX edits and the page definition
     * Package edit. Both are stored in fields as a side effect.
     */
    private void determineReplaceEdits(IFile jspFile, IFile pageDefFile,
                                       IContainer targetContainer) throws CoreException,
                                                                          IOException,
                                                                          ADFAppFileInfo.InvalidADFAppFileException {

        // Determine the new page def path and usage id
        String destContainerWebContentRelativePath =
            ADFUtil.getResourcePathRelativeToWebContent(targetContainer);

        // For example, if the destination's web-content-relative path is pages/sub and the page is
        // a.jspx, the result is pages/sub/a.jspx.
        IPath pathToNewJSPFileRelativeToWebContent =
            new Path(destContainerWebContentRelativePath).append(jspFile.getName());

        // Page definition path for the new page location. It is treated below as dot-separated,
        // with the text before the last dot as the package.
        String pageDefPath =
            ADFUtil.getPageDefPathFromPagePath(targetContainer.getProject(),
                                               pathToNewJSPFileRelativeToWebContent.toString());

        // The CPX edits use the absolute form of the web-content path, so pages/sub/a.jspx is
        // written as /pages/sub/a.jspx.
        if (cpxFile != null) {


            // The new usage id is generated from the page's project-relative path at its new
            // location. It is used for both the page map entry and the page definition usage
            // entry.
            IPath newjspProjectRelativePath =
                targetContainer.getProjectRelativePath().append(jspFile.getName());
            String newUsageId =
                ADFUtil.generateUniqueUsageId(cpxFile, newjspProjectRelativePath);

            // Compute replacement edits to correct paths and usage ids in
            // the CPX file.
            determineCPXFileReplaceEdits(jspFile, cpxFileEdits, newUsageId,
                                         pageDefPath, pathToNewJSPFileRelativeToWebContent.makeAbsolute().toString());
        }

        // The package is everything before the last dot; for example a.b.cPageDef gives a.b. With
        // no dot the package stays empty.
        int index = pageDefPath.lastIndexOf('.');
        String pageDefPkg = "";

        if (index != -1) {
            pageDefPkg = pageDefPath.substring(0, index);
        }

        // Detemine the replacement edits for the page def file (the xyzPageDef.xml
        // file that correspond to the page)
        determinePageDefReplaceEdits(pageDefPkg, pageDefFile);
    }

    /**
     * Reads the page definition as a read-only structured model and records one edit that replaces
     * the value of the root element's Package attribute with pageDefPkg. The model is released in
     * finally on every path, including errors.
     */
    private void determinePageDefReplaceEdits(String pageDefPkg,
                                              IFile pageDefFile) throws CoreException,
                                                                        IOException {
        IStructuredModel sm = null;
        try {

            sm =
StructuredModelManager.getModelManager().getModelForRead(pageDefFile);
            IDOMModel domModel = (IDOMModel)sm;
            IDOMElement element =
                (IDOMElement)domModel.getDocument().getDocumentElement();
            IDOMAttr pkgAttr =
                (IDOMAttr)element.getAttributeNode("Package"); //$NON-NLS-1$

            if (pkgAttr != null) {
                // The +1 skips the first character of the value region, the opening quote, so the
                // edit covers exactly the old value. For example, Package="a.b" becomes
                // Package="c.d".
                pageDefEditsMap.put(pageDefFile,
                                    new ReplaceEdit(pkgAttr.getValueRegionStartOffset() +
                                                    1,
                                                    pkgAttr.getValue().length(),
                                                    pageDefPkg));
            }
        } catch (CoreException ce) {
            // Errors are logged and rethrown so that checkConditions turns them into an error
            // status.
            ADFPlugin.logError(Messages.ViewPageMoveRefactoringHelper_errorProcessingPageDef,
                                 ce);
            throw ce;
        } catch (IOException ioe) {
            ADFPlugin.logError(Messages.ViewPageMoveRefactoringHelper_errorProcessingPageDef,
                                 ioe);
            throw ioe;
        } finally {
            if (sm != null) {
                sm.releaseFromRead();
            }
        }
    }

    /**
     * Determines if the view page file has an associated page def file (i.e
     * the xyzPageDef.xml page file )
     * @param jspFile
     * @return
     */
    private boolean determinePageDefFile(IFile jspFile) {
        IFile pageDefFile = ADFUtil.getPageDefFileForViewFile(jspFile);
        // Only a page definition that exists on disk counts; otherwise nothing is recorded and
        // addElement returns false.
        if (pageDefFile != null && pageDefFile.exists()) {
            if (viewFileToPageDefFileMap == null) {
                viewFileToPageDefFileMap = new HashMap<IFile, IFile>();
            }
            viewFileToPageDefFileMap.put(jspFile, pageDefFile);
            return true;
        }

        return false;
    }

    /**
     * Determines the replace edit that would correct the paths in the CPX file
     * @param jspFile
     * @param replaceEdits
     * @param newUsageId
     * @param pageDefPath
     * @param newPagePath the page's new path relative to the web content, from "/"
     * @throws CoreException
     * @throws IOException
     * @throws InvalidADFAppFileException
     */
    static void determineCPXFileReplaceEdits(IFile jspFile,
                                            List<ReplaceEdit> replaceEdits,
                                            String newUsageId,
                                            String pageDefPath,
                                            String newPagePath) throws CoreException,
                                                                       IOException,
                                                                       ADFAppFileInfo.InvalidADFAppFileException {
        try {
            // Any I/O, core or invalid application file error raised while reading the application
            // data is logged and rethrown to the caller.
            ADFAppFileInfo appFileInfo = new ADFAppFileInfo(jspFile);

            ADFAppFileInfo.MatchingPageSourceInformation pageSourceInfo =
                appFileInfo.getSourceInfoForMatchingPage();

            // When no entry in the application data matches this page, no edits are added.
            if (pageSourceInfo == null) {
                return;
            }
            ADFAppFileInfo.PageMapPageInfo pageMapInfo =
                pageSourceInfo.getPageMapPageInfo();

            if (pageMapInfo != null) {
                ADFAppFileInfo.AttrInfo usageIdAttrInfo =
                    pageMapInfo.getUsageIdAttrInfo();
                if (usageIdAttrInfo != null) {
                    String usageId = usageIdAttrInfo.getAttrValue();
                    // Each edit replaces exactly the old value's characters at its start offset,
                    // so all offsets refer to the CPX text before any edit is applied.
                    replaceEdits.add(new ReplaceEdit(usageIdAttrInfo.getValueStartOffset(),
                                                     usageId.length(),
                                                     newUsageId));
                }
                // The page map path names the page at its new place, for example /pages/a.jspx.
                ADFAppFileInfo.AttrInfo pagePathAttrInfo = pageMapInfo.getPathAttrInfo();
                if (pagePathAttrInfo != null) {
                    replaceEdits.add(new ReplaceEdit(pagePathAttrInfo.getValueStartOffset(),
                                                     pagePathAttrInfo.getAttrValue().length(),
                                                     newPagePath));
                }
            }

            // Without a new usage id, the page definition usage entry is not edited; edits already
            // added for the page map are kept.
            if (newUsageId == null) {
                return;
            }

            ADFAppFileInfo.PageDefnUsagePageInfo pageDefnUsagePageInfo =
                pageSourceInfo.getPageDefnUsagePageInfo();

            if (pageDefnUsagePageInfo == null) {
                return;
            }

            ADFAppFileInfo.AttrInfo idAttrInfo =
                pageDefnUsagePageInfo.getIdAttrInfo();
            if (idAttrInfo != null) {
                String id = idAttrInfo.getAttrValue();
                // The usage entry's id gets the same new usage id as the page map entry, so the
                // two entries still match.
                replaceEdits.add(new ReplaceEdit(idAttrInfo.getValueStartOffset(),
                                                 id.length(), newUsageId));
            }

            ADFAppFileInfo.AttrInfo pathAttrInfo =
                pageDefnUsagePageInfo.getPathAttrInfo();
            if (pathAttrInfo != null) {
                String path = pathAttrInfo.getAttrValue();
                // Its path becomes the new dot-separated page definition path computed by the
                // caller.
                replaceEdits.add(new ReplaceEdit(pathAttrInfo.getValueStartOffset(),
                                                 path.length(), pageDefPath));
            }
        } catch (IOException ioe) {
            ADFPlugin.logError(Messages.ViewPageMoveRefactoringHelper_errorProcessingCPXFile,
                                 ioe);
            throw ioe;
        } catch (CoreException ce) {
            ADFPlugin.logError(Messages.ViewPageMoveRefactoringHelper_errorProcessingCPXFile,
                                 ce);
            throw ce;
        } catch (ADFAppFileInfo.InvalidADFAppFileException iafe) {
            ADFPlugin.logError(Messages.ViewPageMoveRefactoringHelper_errorProcessingCPXFile,
                                 iafe);
            throw iafe;
        }
    }

    /**
     * Returns the path of the page definition file
     * @param jspFile
     * @param destContainer
     * @return
     */
    private static String getPageDefFilePathFromPageFile(IFile jspFile,
                                                         IContainer destContainer) {
        // Repeats the path derivation in determineReplaceEdits, then converts the page definition
        // name into a project-relative file location that checkConditions resolves with
        // findMember.
        String newContainerRelativePath =
            ADFUtil.getResourcePathRelativeToWebContent(destContainer);

        String newViewPath =
            new Path(newContainerRelativePath).append(jspFile.getName()).toString();

        String pageDefPath =
            ADFUtil.getPageDefPathFromPagePath(jspFile.getProject(),
                                               newViewPath);


        return ADFUtil.getPageDefLocationFromPageDefDotQualifiedPath(pageDefPath);
    }

    /*
     * Check if the specified container is under web content
     */
    private static boolean isUnderWebContent(IContainer container) {
        // Uses the component's root folder when the project yields a virtual component, and
        // otherwise falls back to the web root resolver. A project with neither answers false.
        IVirtualComponent vc =
            ComponentCore.createComponent(container.getProject());

        if (vc != null) {
            IVirtualFolder rootFolder = vc.getRootFolder();
            if (rootFolder != null) {
                // Prefix test on full workspace paths, so the root folder itself and anything
                // below it count as under web content.
                return rootFolder.getUnderlyingFolder().getFullPath().isPrefixOf(container.getFullPath());
            }
        } else {
            IContainer rootContainer =
                IWebRootResolver.Util.getRoot(container.getProject());
            if (rootContainer != null) {
                return rootContainer.getFullPath().isPrefixOf(container.getFullPath());
            }
        }
        return false;
    }

    /**
     * Move change whose label shows the full source and target paths; it keeps its own copies of
     * both resources to build that label.
     */
    private static class PageDefMoveResourceChange extends MoveResourceChange {
        /* File change consists of source and target */
        private final IResource source;
        private final IContainer target;

        public PageDefMoveResourceChange(IResource source, IContainer target) {
            super(source, target);
            this.source = source;
            this.target = target;
        }

        /*
         * Determine the name for File Change
         */
        public String getName() {
            return Messages.format(RefactoringCoreMessages.MoveResourceChange_name,
                                   new String[] { BasicElementLabels.getPathLabel(source.getFullPath(),
                                                                                  false),
                                                  BasicElementLabels.getPathLabel(target.getFullPath(),
                                                                                  false) });
        }
    }

    /**
     * Change that creates a page definition target folder, reporting the nearest existing ancestor
     * as the resource it modifies.
     */
    private static class PageDefFolderCreateResourceChange extends ResourceChange {

        private IContainer target;
        private IContainer existingParentContainer;

        PageDefFolderCreateResourceChange(IContainer target) {
            this.target = target;
            // The nearest existing ancestor is found once, at construction; if the target already
            // exists, the field stays null.
            if (!target.exists()) {
                existingParentContainer = getExistingParentContainer(target);
            }
        }

        protected IResource getModifiedResource() {
            return existingParentContainer;
        }

        public String getName() {
            return Messages.ViewPageMoveRefactoringHelper_createFolderChangeName +
                target.getFullPath() + "'"; //$NON-NLS-1$
        }

        public Change perform(IProgressMonitor pm) throws CoreException {
            // The folder may have appeared since the change was built, in which case nothing is
            // done; returning null means no undo change is offered.
            if (target.exists()) {
                // Nothing to do
                return null;
            }

            if (pm == null) {
                pm = new NullProgressMonitor();
            }
            pm.beginTask("", 1); //$NON-NLS-1$
            pm.setTaskName(Messages.ViewPageMoveRefactoringHelper_createNewFolderTaskName);

            try {
                // The cast needs the target to be a folder, which holds for containers built with
                // project.getFolder in checkConditions.
                FolderUtil.ensureFolder((IFolder)target, pm);
            } finally {
                pm.done();
            }
            return null;
        }

        private IContainer getExistingParentContainer(IContainer container) {
            // Walks up the parents until one exists; the workspace root exists, so the recursion
            // ends there at the latest.
            IContainer parent = container.getParent();
            if (parent.exists()) {
                return parent;
            }

            return getExistingParentContainer(parent);
        }
    }
}
