package oracle.eclipse.tools.adf.dtrt.vbundle.manager;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.PropertiesElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.w3c.dom.Document;

/**
 * This interface is used to track changes to the manager
 * descendant structures that contain classes used
 * to provide support for BC-based operations
 */
public interface IDTRTManager extends IDisposable
{
  /**
   * Callers should check this before using a manager that may have been disposed.
   */
  boolean isDisposed();
  
  void reset();
  
  /**
   * Returns an Eclipse project responsible for rendering and
   * executing an ADF application.
   *  
   * @return an Eclipse project  
   */
  public IProject getAssemblyProject();
  
  /**
   * Returns an Eclipse project in which this context resides   
   * 
   * @return Eclipse project  
   */
  public IProject getProject();
  
  public WebApplication getWebApplication();
  
  /**
   * Sets the Page Document for this manager instance
   * @param document
   */
  public void setViewPageDocument(Document document);
  
  /**
   * Gets the Page Document for this manager instance
   * @return the Document
   */
  public Document getViewPageDocument();
  
  
  /**
   * Sets the bound source for this manager instance
   * @param boundSource the bound source
   */
  public void setBoundSource(IPageDefinition.IBoundSource boundSource);
  /**
   * Gets the bound source fof this manager instance
   * @return the bound source
   */
  public IPageDefinition.IBoundSource getBoundSource();
  
  /**
   * Lets callers tell objects owned by this manager apart from foreign ones before asking for
   * their files or URIs.
   */
  public boolean isManagedElement(Object objectToCheck);
  public IFile getElementFile(Object bcElement);
  public boolean isAccessible(IFile file);
  
  public List<? extends IFileMarker> getAccessibleDeclarations(Object element);
  /**
   * Maps a recorded change back to the element it refers to.
   */
  public Object getElement(IElementChange eChange);

  /**
   * Returns flag specifying whether the client is
   * in the recording state i.e. there is an underlying
   * transaction in the manager storing all the changes.
   * The flag must be checked before performing a change
   * to any managed object. 
   * 
   * @return <b>true</b> if the adapter is within recording session
   *         <b>false</b> otherwise
   */
  public boolean isRecording();
  
  /**
   * Starts a new transaction and sets manager status to RECORDING.
   * 
   * @throws IllegalStateException if adapter is already in RECORDING state 
   */
  public void beginRecording() throws IllegalStateException;
  
  /**
   * Ends the previously started transaction and 
   * sets manager status back to WORKING.
   * 
   * @return a summary of all the changes carried out
   *         within the recording session
   * @throws InterruptedException
   *           on canceled operation
   */
  public IChangeSummary endRecording(IProgressMonitor progressMonitor)
      throws InterruptedException, CoreException;
 

  /**
   * Rolls back the changes recorded so far, deletes
   * newly created files and ends the recording,
   * returning the manager to the working state.
   */
  public void abortRecording();
  
  
  /**
   * Checks if the changes of a given magnitude can be applied 
   * without affecting the manager's functionality. Used to 
   * apply changes remotely in order not to affect the target bundle.
   * 
   * @param changeSummary a summary of all changes to be applied
   *           to this project
   *           
   * @return <b>true</b> if the adapter can perform all the changes 
   *         and <b>false</b> otherwise
   */
  public boolean canApply(IChangeSummary changeSummary);
  
  /**
   * Applies all the changes from the summary locally to this manager.
   * Used to apply changes remotely or temporarily revert changes.
   * 
   * @return a reverse summary of all the changes carried out
   *         within the application session
   */
  public IChangeSummary apply(IChangeSummary changeSummary)
    throws IllegalArgumentException, IllegalStateException;
  
  public void addListener(IManagerListener listener);
  public void removeListener(IManagerListener listener);
  
  /**
   * Saves to the underlying storage any changes in files, which
   * this context manager manages.
   * 
   * @param context
   *          an executable context
   * @param parts
   *          a list of context save participants
   * @param monitor
   *          a progress monitor 
   * @return an object containing information about saved files
   * @throws CoreException
   *           in case some error occurs while saving files.
   * @throws InterruptedException
   *           if the operation was canceled by the user.
   */
  public IOEPEExecutableContext.ISaveSummary save(IOEPEExecutableContext context,
      List<? extends IOEPEExecutableContext.IContextSaveParticipant> parts,
      IProgressMonitor monitor) throws CoreException, InterruptedException;

  
  /**
   * Returns {@code true} if this manager needs saving, i.e. if there
   * are files it manages that have unsaved changes.
   * 
   * @return a boolean
   */
  public boolean needsSaving();
  
  /**
   * Groups the managed files by state; getFiles() returns one set per kind.
   */
  public enum FileType 
  {
    MANAGED,
    DELETED,
    MONITORED,
    TO_BE_MANAGED
  }
  
  /**
   * Returns a map containing the kind of files this manager manages.
   * 
   * @return the kind of files, as a map
   */
  public Map<FileType, Set<IFile>> getFiles();
  
  /**
   * Computes a list of affected files
   * 
   * @param progressMonitor
   *          the progress monitor
   * @return a collection of affected files (never null)
   * @throws InterruptedException
   *           if the operation was canceled by the user.
   * @throws CoreException
   */
  public Set<IFile> computeAffectedFiles(IProgressMonitor progressMonitor) throws InterruptedException, CoreException;
  
  
  public URI getElementURI(Object element);
  
  /**
   * Returns the bound sources registered for the given page definition.
   */
  public List<? extends IPageDefinition.IBoundSource> computeRegisteredBoundSources
    (PageDefinition pageDefinition);  
  
  public Map<Application, List<IPageDefinition.IBoundSource>> getApplications(PageDefinition pageDefinition);
  
  /**
   * With createIfNeeded false a missing page definition is not created.
   */
  public PageDefinition getPageDefinition(boolean createIfNeeded);
  
  /**
   * These loaders may fail with any exception while reading the registered file.
   */
  PageDefinition loadRegisteredPageDefinition(IFile elementFile) 
    throws Exception;
  PageDefinition loadRegisteredPageDefinition(URI elementURI) 
    throws Exception;
  Application loadRegisteredApplication(IFile elementFile) 
    throws Exception;
  DataControl getDataControlByPath(String dataControlPath);
  public List<? extends DataControl> getDataControls();
  public List<? extends PageDefinition> getPageDefinitions();
  public List<? extends Application> getApplications();
  public List<? extends PageDefinition> getPageDefinitions(Application application);
  void registerUnknownElementObjectFactories(PageDefinition registeredPageDefinition);                
  
  
  /**
   * Returns whether the element was deleted.
   */
  public boolean delete(Object element)  throws Exception;
  
  /**
   * With createIfNonExistent false no configuration is created when none exists.
   */
  public Configuration getLocalConfiguration(boolean createIfNonExistent);
  
  /**
   * The flag decides whether a missing bean structure is created.
   */
  BeanStructure getBeanStructure(String fullName, boolean createIfNonExistent);
  
  /**
   * Returns a {@link ADFDesignTimeContext} instance of this manager.
   *  
   * @return an {@link ADFDesignTimeContext} instance
   */
  public ADFDesignTimeContext getADFDesignTimeContext();
  
  /**
   * Returns a {@link ITypeHelper} instance of this manager.
   *  
   * @return a {@link ITypeHelper} instance
   */
  public ITypeHelper getTypeHelper();

  /**
   * Checks if two BC elements are equivalent. Users should not compare elements
   * with equals method, use this method instead.
   * 
   * @param firstElement
   *          first BC element
   * @param secondElement
   *          second BC element
   * @return true if elements are equivalent, else false
   */
  public boolean areEqualElements(Object firstElement, Object secondElement);

  /**
   * Caches a value that is potentially expensive to compute and needs to persist
   * across API calls.
   * <p>
   * In order to avoid resetting cached values when the underlying resource rebinds, 
   * valid implementations do not put cached values in fields. Instead the cached
   * values are put in a map stored in the manager itself, and retrieved via identifier,
   * which is by default the related {@link IType} and another optional key object.
   * <p>
   * This method may therefore return the value passed in as argument if no value
   * was found in the cache with the same identifier.
   * <p>
   * Also since manager's cached values are indirectly bound to a specific API context, 
   * new cache entries are never weak-referenced. Implementations should avoid caching
   * too much data, for example when dealing with generic structures.
   * 
   * @param type
   *          an {@link IType} which is associated with the cached property
   * @param key
   *          an additional key (optional)
   * @param value
   *          the value to cache (optional)
   * @return the value stored in the manager.
   */
  public <T> T cacheValue(IType type, Object key, T value);

  /**
   * Retrieves a value from the underlying cache, if it still exists.
   * 
   * @param type
   *          an {@link IType} which is associated with the cached property
   * @param key
   *          an additional key, optional
   * @return the value stored in the manager, or null if none was found
   * 
   * @see #cacheValue(IType, Object, Object)
   */
  public Object getCachedValue(IType type, Object key);
  
  /**
   * Finds an Eclipse JDT type in the context of this manager.
   * 
   * @param fullName
   *          a fully qualified type name.
   * @return the requested type (non null) if available
   * @throws CoreException
   *           if the type could not be found
   *           
   * @see {@link IJavaProject#findType(String)}
   */
  public IType findType(String fullName) throws CoreException;
  
  /**
   * Supplies the data control structures; handleStructureLoading() tells listeners when they load.
   */
  public StructureProvider getStructureProvider();
  
  public void handleStructureLoading();
  
  
  /**
   * Checks if the current element is stale or not
   * @param element
   * @return true if is stale, false otherwise
   */
  public boolean isStale(Object element);
  
  /**
   * Reset Java Structures
   */
  public void resetStructures();
  

  /**
   * Maps an Eclipse-side name to the full name used to look up view objects and properties
   * elements.
   */
  public String computeViewObjectFullName(String eclipseName);


  /**
   * With create false the lookup does not create a missing view object.
   */
  public PDefViewObject getViewObject(String viewObjectFullName, boolean create);


  public PropertiesElement getPropertiesElement(String viewObjectFullName, boolean create);

  /**
   * Reports whether the manager is busy creating or deleting the local register.
   */
  public boolean isCreatingOrDeletingLocalRegister();

}
