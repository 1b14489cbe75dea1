/*
 * Registers JSP files that are being moved together with their destination folders, keeping only
 * those that have an existing page definition file. checkConditions must run before createChange
 * because it creates the shared edit list and maps that createChange reads. For each JSP,
 * checkConditions works out where its page definition will go and rejects name clashes. It also
 * gathers text edits for the application (.cpx) file and for the page definition's Package
 * attribute, and reports every file it will touch to the resource change checker. createChange
 * then combines those edits with folder-creation and page-definition move changes into one
 * CompositeChange.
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
 * Helper class that is used to implement refactoring support for JSP move and rename
 * refactoring operations.
 */
public class JSPPageMoveRefactoringHelper
{
  /**
   * Edits to the application file gathered across all registered JSPs; checkConditions creates the
   * list anew when it handles its first JSP.
   */
  private List<ReplaceEdit> cpxFileEdits = null;
  /**
   * One Package-attribute edit per page definition file; a later put for the same file replaces
   * the earlier edit.
   */
  private Map<IFile, ReplaceEdit> pageDefEditsMap = null;

  /**
   * Filled by determinePageDefFile, so it holds only JSPs whose page definition exists; its keys
   * drive checkConditions.
   */
  private Map<IFile, IFile> jspFileToPageDefFileMap;
  /**
   * Destination per registered JSP; registering the same JSP again overwrites its destination.
   */
  private Map<IFile, IContainer> jspToTargetContainerMap;
  /**
   * Folder each page definition will be moved into, recorded only when a new page definition
   * location could be computed.
   */
  private Map<IFile, IContainer> newPageDefContainerMap = null;

  /**
   * Application file found for the first JSP checkConditions handles; the others share it because
   * all JSPs must come from the same project.
   */
  private IFile cpxFile;

  /**
   * The page definition map is filled before the destination map, so both maps end up with the
   * same keys. Returns false, and records nothing, when the JSP has no existing page definition.
   */
  boolean addElement(IFile jspFile, IContainer destination)
   {
    if ( determinePageDefFile(jspFile) ) 
    {
      if ( jspToTargetContainerMap == null )
        jspToTargetContainerMap = new HashMap<IFile, IContainer>();
      jspToTargetContainerMap.put(jspFile, destination);
      return true;
    }
    return false;
  }

  /**
   * Participants return this from initialize, so they take part only when at least one JSP was
   * registered.
   */
  boolean hasPageDefFile()
  {
    if ( jspFileToPageDefFileMap != null &&
         jspFileToPageDefFileMap.keySet().size() > 0  )
      return true;
    return false;
   }
  
  /**
   * Check if we require any refactoring for the given element.
   * This is called from the "checkConditions" method of the participant
   */
  RefactoringStatus checkConditions(IProgressMonitor pm,
                                    CheckConditionsContext context)
                      throws OperationCanceledException
  {
    // Null, not a status object, is returned when no JSP was ever registered.
    if ( this.jspFileToPageDefFileMap == null ) 
      return null;     // nothing to do

    Set<IFile> jspFiles = jspFileToPageDefFileMap.keySet();
    if ( jspFiles == null )
      return null;      // nothing to do
    
    // One unit of work per JSP.
    SubMonitor sm = SubMonitor.convert(pm, jspFiles.size());
    sm.subTask(Messages.JSPPageMoveRefactoringParticipant_checkConditionsSubTaskName);
    // Resources passed to the delta factory are reported as about to change, so validators can see
    // that the page definition and application files will be modified.
    ResourceChangeChecker checker =
    context.getChecker(ResourceChangeChecker.class);
 
    IResourceChangeDescriptionFactory deltaFactory =
                                 checker.getDeltaFactory();
    
    IProject project = null;
    for ( IFile jspFile : jspFiles ) 
    {
      // Per-run state is set up on the first JSP only; every later JSP must have the same project,
      // compared by reference.
      if ( project == null ) 
      {
        project = jspFile.getProject();
        this.cpxFile = ADFUtil.getApplicationForViewFile(jspFile);
        this.cpxFileEdits = new ArrayList<ReplaceEdit>();

        this.pageDefEditsMap = new HashMap<IFile, ReplaceEdit>();
        this.newPageDefContainerMap = new HashMap<IFile, IContainer>();  
      }
      else if ( project != jspFile.getProject() ) 
      {
        // JSP files are expected to be from the same project
        return RefactoringStatus.createErrorStatus(Messages.JSPPageMoveHelper_jspFilesShouldBeFromSameProj);
      }
      // Destination recorded by addElement for this JSP.
      IContainer targetContainer = jspToTargetContainerMap.get(jspFile);
      if ( !isUnderWebContent(targetContainer))
      {
        // Target folder is not under web content
        return RefactoringStatus
               .createErrorStatus(Messages.JSPPageMoveRefactoringParticipant_destinationNotUnderWebcontentError);
      }  
      IFile pageDefFile = jspFileToPageDefFileMap.get(jspFile);
      String newPageDefPath = null;
      // Checked for every JSP, but cpxFile is assigned only from the first, so a missing
      // application file fails on the first iteration.
      if ( this.cpxFile == null ) 
        return RefactoringStatus.createErrorStatus(Messages.JSPPageMoveRefactoringParticipant_projectMissingADFMExtension);

      // The new location follows from the destination folder, so the page definition's folder
      // layout mirrors the JSP's new place under web content.
      newPageDefPath = getPageDefFilePathFromPageFile(jspFile,
                                                      targetContainer);

      // Check if there is already a page def file present with that name 
      if ( newPageDefPath != null ) 
      {
        // findMember resolves the path against the project; a clash means another page definition
        // already uses that name.
        IFile file = (IFile) jspFile.getProject().findMember(newPageDefPath);
        if ( file != null && file.exists() ) 
        {
          // try a unique page def name instead
          newPageDefPath =
              ViewPageRenameRefactoringParticipant.getUniquePageDefName(newPageDefPath, 
                                                                       pageDefFile.getParent());

          file = (IFile) jspFile.getProject().findMember(newPageDefPath);
          if ( file != null && file.exists() )
          {
            return RefactoringStatus.createErrorStatus(Messages.JSPPageMoveRefactoringParticipant_pageDefFileAlreadyExistsError1 + 
                                                       file.getName() + 
                                                       Messages.JSPPageMoveRefactoringParticipant_pageDefFileAlreadyExistsError2);
            
          }
        }

        // Dropping the last segment gives the folder; for example
        // "src/view/pageDefs/mainPageDef.xml" yields the folder "src/view/pageDefs".
        IContainer newPageDefContainer =
          project.getFolder(new Path(newPageDefPath).removeLastSegments(1));
        
        this.newPageDefContainerMap.put(pageDefFile, newPageDefContainer);
      }
      
      // Record that the page definition file will change
      deltaFactory.change(pageDefFile);

      try
      {
        // Any failure is logged and turned into an error status, which ends the loop for the
        // remaining JSPs.
        determineReplaceEdits(jspFile, pageDefFile, targetContainer);
      } 
      catch (Exception e)
      {
        ADFPlugin.logError(Messages.JSPPageMoveRefactoringParticipant_errorDetermingReplaceEdits, 
                       e);
        return RefactoringStatus.createErrorStatus(Messages.JSPPageMoveRefactoringParticipant_errorDetermingReplaceEdits);
      } 
      sm.worked(1);
    }
    // The application file is reported as changing only when at least one edit was collected for
    // it.
    if ( cpxFileEdits != null && cpxFileEdits.size() > 0 )
      deltaFactory.change(this.cpxFile);    
    return new RefactoringStatus();
  }
  
  /**
   * Creates the changes to the .cpx file and the page definition files, plus
   * the moves of the page definition files, for the participant.
   */
  Change createChange(IProgressMonitor pm, 
                      RefactoringParticipant refactoringParticipant)
                  throws OperationCanceledException
  {
    // Children are added in order: application file edits, page definition edits, then for each
    // folder its create change ahead of its first move. Each page definition is therefore edited
    // before it is moved, and a missing folder exists before anything moves into it.
    CompositeChange compositeChange = new CompositeChange(Messages.JSPPageMoveRefactoringParticipant_compositeChangeName);
    
    SubMonitor sm = SubMonitor.convert(pm, 2);
    if ( this.cpxFile != null )
      addAppFileReplaceChangeType(compositeChange,
                                      refactoringParticipant);
  
    addPageDefFileReplaceChangeType(compositeChange, refactoringParticipant);
    sm.worked(1);
    
    // Add page def file move change type
    if ( this.newPageDefContainerMap == null ) 
      return null;   // nothing to do;
    
    Set<IFile> pageDefFiles =  newPageDefContainerMap.keySet();
    // Tracks folders already handled, so several page definitions moving into one new folder
    // produce a single create change.
    Set<IContainer> containers = new HashSet<IContainer>();
    for ( IFile pageDefFile : pageDefFiles )
    {
      IContainer newPageDefContainer =
                   newPageDefContainerMap.get(pageDefFile);
      if ( !containers.contains(newPageDefContainer) ) 
      {
        // Create the folder for the page defs if it does not exist yet
        containers.add(newPageDefContainer);
        // Existence is checked here when the change is built; the create change checks it again
        // when performed.
        if ( !newPageDefContainer.exists() ) 
        {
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
   * If another participant in the same refactoring already owns a text change for the application
   * file, the edits are added to it so that all edits to the file live in one change. Otherwise a
   * new file change with a MultiTextEdit root is created and added to the composite; a reused
   * change is not added again.
   */
  private void addAppFileReplaceChangeType(CompositeChange compositeChange, RefactoringParticipant refactoringParticipant)
  {
    TextChange textChange =
      refactoringParticipant.getTextChange(this.cpxFile);
    
    if ( textChange == null ) 
    {
      textChange = new TextFileChange(Messages.JSPPageMoveRefactoringParticipant_cpxFileChangesName,
                                      this.cpxFile);
      MultiTextEdit multiTextEdit = new MultiTextEdit();
      textChange.setEdit(multiTextEdit);
      compositeChange.add(textChange);
    }

    if ( cpxFileEdits != null ) 
    {
      for ( ReplaceEdit replaceEdit : cpxFileEdits )
        textChange.addEdit(replaceEdit);
    }
  }

  /**
   * Works like addAppFileReplaceChangeType, but once per page definition file, reusing an existing
   * text change for the file when one is registered.
   */
  private void addPageDefFileReplaceChangeType(CompositeChange compositeChange, 
                                               RefactoringParticipant refactoringParticipant)
  {
    // process page def files
    Set<IFile> pageDefFiles = pageDefEditsMap.keySet();
    if ( pageDefFiles == null )
      return;   // nothing to do
    
    for ( IFile pageDefFile : pageDefFiles )
    {
      ReplaceEdit pageDefEdit = pageDefEditsMap.get(pageDefFile);
      TextChange textChange =
        refactoringParticipant.getTextChange(pageDefFile);
      if ( textChange == null ) 
      {
        textChange = new TextFileChange(Messages.JSPPageMoveRefactoringParticipant_pageDefFileNameChange,
                                        pageDefFile);
        MultiTextEdit multiTextEdit = new MultiTextEdit();
        textChange.setEdit(multiTextEdit);
        compositeChange.add(textChange);
      }
      // A file can be a key only through a put with a non-null edit, so this check does not skip
      // anything in practice.
      if ( pageDefEdit != null ) 
        textChange.addEdit(pageDefEdit);
    }
  }

  /**
   * Builds the JSP's future path relative to web content and derives the page definition's
   * dot-qualified path from it. Application file edits are appended to cpxFileEdits, and the
   * Package edit is stored in pageDefEditsMap.
   */
  private void determineReplaceEdits(IFile jspFile,
                                     IFile pageDefFile,
                                     IContainer targetContainer)
          throws CoreException, IOException, ADFAppFileInfo.InvalidADFAppFileException
  {
    String destContainerWebContentRelativePath =
      ADFUtil.getResourcePathRelativeToWebContent(targetContainer);
    
    IPath pathToNewJSPFileRelativeToWebContent =
      new Path(destContainerWebContentRelativePath).append(jspFile.getName());
    
    // Compute new page def path
    String pageDefPath =
      ADFUtil.getPageDefPathFromPagePath(jspFile.getProject(), pathToNewJSPFileRelativeToWebContent.toString());
    
    String newPagePathStr = pathToNewJSPFileRelativeToWebContent.toString();
    newPagePathStr =
      !newPagePathStr.startsWith("/") ? "/" + newPagePathStr : newPagePathStr;

    if ( this.cpxFile != null )
    {
      // The new usage id is generated from the JSP's future path relative to the project, not from
      // its path relative to web content.
      IPath newjspProjectRelativePath =
        targetContainer.getProjectRelativePath().append(jspFile.getName());
      String newUsageId = ADFUtil.generateUniqueUsageId(this.cpxFile,
                                                        newjspProjectRelativePath);
      determineCPXFileReplaceEdits(jspFile, cpxFileEdits, newUsageId, pageDefPath);
    }
    
    // The package is everything before the last dot; for example "view.pageDefs.mainPageDef" gives
    // "view.pageDefs". A path with no dot leaves the package empty.
    int index = pageDefPath.lastIndexOf('.');
    String pageDefPkg = "";
    if ( index != -1 ) 
      pageDefPkg = pageDefPath.substring(0, index);
    determinePageDefReplaceEdits(pageDefPkg, 
                                 pageDefFile);
  }
  
  /**
   * Reads the page definition through a shared read-only structured model and finds the root
   * element's Package attribute. A replace edit for that attribute's value is stored, and nothing
   * is stored if the attribute is absent.
   */
  private void determinePageDefReplaceEdits(String pageDefPkg,
                                            IFile pageDefFile)
        throws CoreException, IOException  
  {
    IStructuredModel sm = null; 
    try {
      sm = StructuredModelManager.getModelManager().getModelForRead(pageDefFile);
      IDOMModel domModel = (IDOMModel) sm;
      
      IDOMElement element = (IDOMElement)domModel.getDocument().getDocumentElement();
      
      IDOMAttr pkgAttr = (IDOMAttr)element.getAttributeNode("Package");
      
      if ( pkgAttr != null ) 
      {
        // The value region starts at the opening quote, so +1 points at the first character of the
        // value. For example, Package="a.b" with its quote at offset 40 gives an edit over offsets
        // 41 to 43.
        pageDefEditsMap.put(pageDefFile, 
                            new ReplaceEdit(pkgAttr.getValueRegionStartOffset() + 1,
                                            pkgAttr.getValue().length(),
                                            pageDefPkg));
      }
    } 
    catch (CoreException ce)
    {
      ADFPlugin.logError(Messages.JSPPageMoveRefactoringParticipant_errorProcessingPageDef, 
                     ce);
      throw ce;
    }
    catch (IOException ioe)
    {
      ADFPlugin.logError(Messages.JSPPageMoveRefactoringParticipant_errorProcessingPageDef, 
                     ioe);
      throw ioe;
    } 
    finally
    {
      // Every getModelForRead must be paired with releaseFromRead, even on failure, or the model
      // stays held in the shared model manager.
      if ( sm != null )
        sm.releaseFromRead();
    }
  }

  
  /**
   * If there is an associated page definition file, return true
   */
  private boolean determinePageDefFile(IFile jspFile)
  {
    IFile pageDefFile = ADFUtil.getPageDefFileForViewFile(jspFile);
    if ( pageDefFile != null && pageDefFile.exists() ) 
    {
      if ( jspFileToPageDefFileMap == null )
        jspFileToPageDefFileMap = new HashMap<IFile, IFile>();
     
      jspFileToPageDefFileMap.put(jspFile,
                                  pageDefFile);
      return true;
    }
    return false;
  }
  
  /**
   * Appends up to three edits to the given list: the page map usage id, then the page definition
   * usage id and path. The last two are added only when a new usage id is supplied. Returns
   * without edits when the application file has no entry matching this JSP. Every failure is
   * logged and rethrown.
   */
  static void determineCPXFileReplaceEdits(IFile jspFile,
                                            List<ReplaceEdit> replaceEdits,
                                            String newUsageId,
                                            String pageDefPath)
          throws CoreException, IOException, ADFAppFileInfo.InvalidADFAppFileException
  {
    try {
      ADFAppFileInfo appFileInfo = new ADFAppFileInfo(jspFile);
      
      ADFAppFileInfo.MatchingPageSourceInformation pageSourceInfo = appFileInfo.getSourceInfoForMatchingPage();
      if ( pageSourceInfo == null )
        return;
      
      ADFAppFileInfo.PageMapPageInfo pageMapInfo = pageSourceInfo.getPageMapPageInfo();
      if ( pageMapInfo != null ) 
      {
        ADFAppFileInfo.AttrInfo usageIdAttrInfo = pageMapInfo.getUsageIdAttrInfo(); 
        if ( usageIdAttrInfo != null ) 
        {
          String usageId = usageIdAttrInfo.getAttrValue();
          // Each edit replaces the whole old attribute value, starting at its value offset and
          // spanning its length.
          replaceEdits.add(new ReplaceEdit(usageIdAttrInfo.getValueStartOffset(),
                                           usageId.length(),
                                           newUsageId));
        }
      }
      
      if ( newUsageId != null )
      {
        ADFAppFileInfo.PageDefnUsagePageInfo pageDefnUsagePageInfo = 
                      pageSourceInfo.getPageDefnUsagePageInfo();
        
        if ( pageDefnUsagePageInfo != null ) 
        {
          ADFAppFileInfo.AttrInfo idAttrInfo = pageDefnUsagePageInfo.getIdAttrInfo();
          if ( idAttrInfo != null )
          {
            String id = idAttrInfo.getAttrValue();
            replaceEdits.add(new ReplaceEdit(idAttrInfo.getValueStartOffset(),
                                             id.length(),
                                             newUsageId));          
          }
          
          ADFAppFileInfo.AttrInfo pathAttrInfo = pageDefnUsagePageInfo.getPathAttrInfo();
          if ( pathAttrInfo != null )
          {
            String path = pathAttrInfo.getAttrValue();
            replaceEdits.add(new ReplaceEdit(pathAttrInfo.getValueStartOffset(),
                                             path.length(),
                                             pageDefPath));          
          }
        }
      }
    }
    catch (IOException ioe)
    {
      ADFPlugin.logError(Messages.JSPPageRenameRefactoringParticipant_errorProcessingCPXFile, 
                     ioe);
      throw ioe;
    }
    catch (CoreException ce)
    {
      ADFPlugin.logError(Messages.JSPPageRenameRefactoringParticipant_errorProcessingCPXFile, 
                     ce);
      throw ce;
    }
    catch (ADFAppFileInfo.InvalidADFAppFileException iafe)
    {
      ADFPlugin.logError(Messages.JSPPageRenameRefactoringParticipant_errorProcessingCPXFile, 
                     iafe);
      throw iafe;
    }
  }
 
  /**
   * Returns the location where the page definition would live once the JSP sits in destContainer;
   * checkConditions resolves it against the project with findMember and getFolder.
   */
  private static String getPageDefFilePathFromPageFile(IFile jspFile, 
                                                IContainer destContainer)
  {
    // Compute new page def file name
    String newContainerRelativePath = 
                ADFUtil.getResourcePathRelativeToWebContent(destContainer);
    
    String newViewPath = 
      new Path(newContainerRelativePath).append(jspFile.getName()).toString();
    String pageDefPath = 
      ADFUtil.getPageDefPathFromPagePath(jspFile.getProject(), newViewPath);
    
    return ADFUtil.getPageDefLocationFromPageDefDotQualifiedPath(pageDefPath);
  }
    
  /**
   * A container counts as under web content when the full path of the web module's root folder is
   * a prefix of its own full path, including the root itself. A project with no virtual component
   * yields false.
   */
  private static boolean isUnderWebContent(IContainer container)
  {
    IVirtualComponent vc =
      ComponentCore.createComponent(container.getProject());

    if (vc != null)
    {
      IVirtualFolder rootFolder = vc.getRootFolder();
      if ( rootFolder != null ) 
      {
        return rootFolder.getUnderlyingFolder().getFullPath().isPrefixOf(container.getFullPath());
      }
    }
    return false;
  }
  
  /**
   * Creates a missing page definition folder when performed. The nearest existing ancestor is
   * recorded at construction and reported as the modified resource, because the target itself does
   * not exist yet.
   */
  private static class PageDefFolderCreateResourceChange extends ResourceChange
  {
    private IContainer target;
    private IContainer existingParentContainer;
    
    PageDefFolderCreateResourceChange(IContainer target)
    {
      this.target = target;
      if (!target.exists()) 
        existingParentContainer = getExistingParentContainer(target);
    }
    
    protected IResource getModifiedResource()
    {
      return existingParentContainer;
    }

    public String getName()
    {
      return Messages.JSPPageMoveRefactoringParticipant_createFolderChangeName + target.getFullPath() + "'"; //$NON-NLS-1$
    }

    public Change perform(IProgressMonitor pm) throws CoreException
    {
      // Does nothing if the folder appeared meanwhile; null is returned in every case, so no undo
      // change is offered.
      if (target.exists())
        return null;
      if (pm == null)
        pm = new NullProgressMonitor();
      pm.beginTask("", 1); //$NON-NLS-1$
      pm.setTaskName(Messages.JSPPageMoveRefactoringParticipant_createNewFolderTaskName);
      try
      {
        FolderUtil.ensureFolder((IFolder) target, pm);
      } 
      finally 
      {
        pm.done();
      }
      return null;
    }
    
    /**
     * Climbs parent by parent until it reaches one that exists.
     */
    private IContainer getExistingParentContainer(IContainer container)
    {
      IContainer parent = container.getParent();
      if ( parent.exists())
        return parent;
      return getExistingParentContainer(parent);
    }
  }
    
  /**
   * Moves a page definition file and keeps its source and target so that it can build its display
   * name from their full paths.
   */
  private static class PageDefMoveResourceChange extends MoveResourceChange
  {
      private final IResource  source;
      private final IContainer target;
      
      public PageDefMoveResourceChange(IResource source, IContainer target) 
      {
        super(source, target);
        this.source= source;
        this.target = target;
      }

      public String getName() 
      {
        return Messages.format(RefactoringCoreMessages.MoveResourceChange_name,
                               new String[] { 
                                 BasicElementLabels.getPathLabel( source.getFullPath(), false),
                                 BasicElementLabels.getPathLabel( target.getFullPath(), false)});
      }
  }
}
