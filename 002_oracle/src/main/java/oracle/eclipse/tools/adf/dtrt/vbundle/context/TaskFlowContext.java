/*
 * Gives access to the page definitions behind the activities of one task flow, which it reaches
 * through an ITaskFlowProxy. initialize stores the proxy, sets up the manager for the task flow
 * file's project, and creates an empty cache keyed by activity id and type. A page definition
 * request first validates the activity, then checks the cache; on a miss or a stale entry it
 * points the manager at the activity as the bound source, loads the ADF page definition,
 * translates it and caches both as a pair. Dispose and reset dispose every cached translated page
 * definition, and find searches page definitions before data controls.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateTaskFlowActivityPageDefinitionCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.CreateTaskFlowActivityPageDefinitionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.Cache;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;

/**
 * TaskFlowContext.java
 *
 * ITaskFlowContext implementation.
 */
final class TaskFlowContext 
   extends DataControlProviderExecutableContext
   implements ITaskFlowContext
{
   ///////////////////////////////////////////////////////////////////////////

   private static class Messages
      extends NLS
   {
      /**
       * Localized texts filled by the static initializer from the bundle named after
       * TaskFlowContext; noType and unsupportedType are formatted with the activity id.
       */
      public static String noId;
      
      public static String noType;
      
      public static String unsupportedType;
      
      ///////////////////////////////////////////////
       
      static
      {
         // initialize resource bundle
         NLS.initializeMessages(TaskFlowContext.class.getName(), Messages.class);
      }
   } // Messages

   ///////////////////////////////////////////////////////////////////////////
   
   private static class ActivityKey
   {
      /**
       * Cache key that identifies an activity by its id and type; two keys are equal only when
       * both strings are equal.
       */
      private final String id;
      
      private final String type;
      
      /**
       * Reads both parts from the proxy. The constructor asserts they are non-null only when
       * assertions are enabled, which is why hashCode still tolerates nulls.
       */
      public static ActivityKey create(ITaskFlowProxy proxy, Object activity)
      {
         return new ActivityKey(proxy.getActivityId(activity),
            proxy.getActivityType(activity));
      }
      
      public ActivityKey(String id, String type)
      {
         super();
         assert(id != null);
         assert(type != null);
         this.id = id;
         this.type = type;
      }
      
      @Override
      public int hashCode()
      {
         final int prime = 31;
         int result = 1;
         result = prime * result + ((id == null) ? 0 : id.hashCode());
         result = prime * result + ((type == null) ? 0 : type.hashCode());
         return result;
      }
      
      @Override
      public boolean equals(Object obj)
      {
         if (this == obj) return true;
         // Comparing getClass rather than using instanceof keeps equals symmetric should a
         // subclass ever exist.
         if ((obj == null) || (this.getClass() != obj.getClass())) {
            return false;
         }
         final ActivityKey other = (ActivityKey)obj;
         if (DTRTUtil.equals(this.id, other.id) &&
             DTRTUtil.equals(this.type, other.type)) {
            return true;
         }
         return false;
      }
   } // ActivityKey
   
   ///////////////////////////////////////////////////////////////////////////
   
   private Cache<ActivityKey, Pair<PageDefinition, IPageDefinition>> pageDefinitionCache;
   
   // ITaskFlowProxy
   private ITaskFlowProxy taskFlow;

   ///////////////////////////////////////////////////////////////////////////

   TaskFlowContext()
   {
      super();
   } // TaskFlowContext.TaskFlowContext()

   ///////////////////////////////////////////////////////////////////////////
   
   @Override
   protected void doDispose()
   {
      // The null check covers a context that was never initialized. Each translated page
      // definition is disposed before the cache is dropped; the ADF halves of the pairs are not
      // disposed here.
      if (pageDefinitionCache != null) {
         for (Pair<?, IPageDefinition> pair : pageDefinitionCache.values()) {
            pair.getSecond().dispose();
         }
         pageDefinitionCache.clear();
         pageDefinitionCache = null;
      }
      
      taskFlow = null;
      
      super.doDispose();
   }    // TaskFlowContext.doDispose(...)
   
   @Override
   protected boolean doReset(IProgressMonitor monitor)
      throws InterruptedException, CoreException 
   {
      // Cached page definitions are disposed only when the cache has entries, and only then does
      // the superclass reset run. An empty cache returns false without calling it.
      if (!pageDefinitionCache.isEmpty()) {
         for (Pair<?, IPageDefinition> pair : pageDefinitionCache.values()) {
            pair.getSecond().dispose();
         }
         pageDefinitionCache.clear();
         
         return super.doReset(monitor);
      }
      
      return false;
   } // TaskFlowContext.doReset(...)
   
   ///////////////////////////////////////////////////////////////////////////

   @Override
   public TaskFlowContext initialize(final IProject assemblyProject,
      final ITaskFlowProxy taskFlow, final IProgressMonitor monitor) 
        throws InterruptedException, CoreException
   {
      // Once initialized, later calls return this at once. Of the 5 progress units, 1 is reported
      // after manager setup and the rest are closed by done.
      if (!isInitialized())
      {         
         ProgressMonitorUtil.beginTask(monitor, 5);

         try
         {
            this.taskFlow = taskFlow;
            initializeManager(assemblyProject, taskFlow.getTaskFlowFile().getProject());
            
            ProgressMonitorUtil.worked(monitor, 1);
            ProgressMonitorUtil.checkIfCanceled(monitor);
            
            // Create and initialize cache
            pageDefinitionCache = new Cache<ActivityKey, Pair<PageDefinition, IPageDefinition>>(false);
                                    
            ProgressMonitorUtil.done(monitor);

            return initialize(this);
         }
         catch (Exception ex)
         {
            // Every exception, InterruptedException included, is handed to
            // throwNotInitializedException.
            throwNotInitializedException(ex);
         }
      }

      return this;
   }	// TaskFlowContext.initialize

   ///////////////////////////////////////////////////////////////////////////
   
   public IProject getAssemblyProject()
   {
      // Returns null until initialize has set up the manager.
      return (getManager() != null) ? getManager().getAssemblyProject() : null;
   } // TaskFlowContext.getAssemblyProject(...)

   ///////////////////////////////////////////////////////////////////////////
   // ITaskFlowContext methods
   
   @Override
   public ITaskFlowProxy getTaskFlow()
   {
      return taskFlow;
   } // TaskFlowContext.getTaskFlow(...)
   
   @Override
   public boolean isValidBoundSourceActivity(Object activity)
   {
      // An activity is valid exactly when checkBoundSourceActivity throws nothing, and any
      // exception is turned into false.
      try {
         checkBoundSourceActivity(activity);
         return true;
      } catch (Exception ex) {
         // ignored
      }
      return false;
   } // TaskFlowContext.isValidBoundSourceActivity(...)

   @Override
   public IPageDefinition getPageDefinition(Object activity)
      throws IllegalStateException
   {
      // The initialization check and the activity check both run before the cache is touched, so
      // an invalid activity throws IllegalArgumentException instead of returning null.
      checkInitialized();
      checkBoundSourceActivity(activity);

      Pair<PageDefinition, IPageDefinition> pair = getOrCreatePair(activity);
      return (pair != null) ? pair.getSecond() : null;
   } // TaskFlowContext.getPageDefinition(...)

   public List<? extends IPageDefinition> getPageDefinitions()
      throws IllegalStateException
   {
      checkInitialized();
      
      // Invalid activities and activities without a page definition are skipped silently. When
      // none remain, the shared empty list is returned; otherwise callers get a read-only list.
      final List<?> activities = taskFlow.getActivities();
      final List<IPageDefinition> pageDefinitions = new ArrayList<IPageDefinition>();
      for (Object activity : activities) {
         if (isValidBoundSourceActivity(activity)) {
            Pair<PageDefinition, IPageDefinition> pair = getOrCreatePair(activity);
            // pair is null if the activity has no page definition
            if ((pair != null) && (pair.getSecond() != null)) {
               pageDefinitions.add(pair.getSecond());
            }
         }
      }
      
      return (pageDefinitions.isEmpty()) ? Collections.<IPageDefinition>emptyList() :
         Collections.unmodifiableList(pageDefinitions);
   } // TaskFlowContext.getPageDefinitions(...)

   ///////////////////////////////////////////////////////////////////////////
   
   private Pair<PageDefinition, IPageDefinition> getOrCreatePair(Object activity)
   {
      // Activities with the same id and type map to the same key and therefore share one cache
      // entry.
      final ActivityKey activityKey = ActivityKey.create(taskFlow, activity);
      // Retrieve page definition from cache
      
      Pair<PageDefinition, IPageDefinition> pair = pageDefinitionCache.get(activityKey);
      if ((pair != null) && !getManager().isManagedElement(pair.getFirst())) {
         // The cached ADF page definition is no longer managed; drop the stale entry and reload
         pair.getSecond().dispose();
         pageDefinitionCache.unset(activityKey);
         pair = null;
      }
      // A miss loads without creating a page definition (create is false). When loading or
      // translation yields null, nothing is cached, so the next call tries again.
      if (pair == null) {
         final PageDefinition adfPageDefinition = getADFPageDefinition(activity, false);
         final IPageDefinition pageDefinition = getPageDefinition(adfPageDefinition);
         if (pageDefinition != null) {
            pair = new Pair<PageDefinition, IPageDefinition>(adfPageDefinition, pageDefinition);
            pageDefinitionCache.set(activityKey, pair);
         }
      }
      
      return pair;
   } // TaskFlowContext.getOrCreatePair(...)

   
   private void checkBoundSourceActivity(Object activity)
   {
      // The checks run in order: a missing id, then a missing type, then a type that
      // BoundSourceUtil does not accept as bindable. The last two messages include the id.
      final String id = getTaskFlow().getActivityId(activity);
      if (id == null) {
         throw new IllegalArgumentException(Messages.noId);
      }
      final String type = getTaskFlow().getActivityType(activity);
      if (type == null) {
         throw new IllegalArgumentException(NLS.bind(Messages.noType, id));
      }
      if (!BoundSourceUtil.isBindableSource(type)) {
         throw new IllegalArgumentException(NLS.bind(Messages.unsupportedType, id));
      }
   } // TaskFlowContext.checkBoundSourceActivity(...)
   
   private PageDefinition getADFPageDefinition(Object activity, boolean create)
   {
      // Set bound Source in Manager
      try {
         // Setting the bound source is what makes the manager's following getPageDefinition call
         // refer to this activity, so these two calls must stay in this order. Checked exceptions
         // are wrapped in RuntimeException, and runtime exceptions pass through unchanged.
         getManager().setBoundSource(
            BoundSourceUtil.createTaskFlowBoundSource(taskFlow, activity));
      } catch (RuntimeException rex) {
         throw rex;
      } catch (Exception ex) {
         throw new RuntimeException(ex);
      }
      
      final PageDefinition adfPageDefinition = getManager().getPageDefinition(create);
      
      if (adfPageDefinition != null) {
         // Register unknown element object factories
         getManager().registerUnknownElementObjectFactories(adfPageDefinition);
      }
      
      return adfPageDefinition;
   } // TaskFlowContext.getADFPageDefinition(...)
   
   private IPageDefinition getPageDefinition(final PageDefinition adfPageDefinition)
   {
      if (adfPageDefinition != null) {
         // The translated object gets the manager attached when it is a PageDefinitionImpl; a null
         // ADF page definition returns null without translating.
         final IPageDefinition pageDefinition =
            getTranslator().fromADFObject(adfPageDefinition, IPageDefinition.class);
         if (pageDefinition instanceof PageDefinitionImpl) {
            ((PageDefinitionImpl)pageDefinition).setManager(getManager());
         }
         return pageDefinition;
      }
      
      return null;
   } // TaskFlowContext.getPageDefinition(...)
   
   public IFileMarker getAccessibleDeclaration(IDataControlObject dataControlObject)
   {
        // Find declaration
        List<? extends IFileMarker> markers = super.getAccessibleDeclarations(dataControlObject);
        
        // Returns the first declaration found for the data control object, or null when there is
        // none.
        return markers.isEmpty() ? null : markers.get(0);
    } // TaskFlowContext.getAccessibleDeclaration(...)
   
   
   ///////////////////////////////////////////////////////////////////////////
   
   @Override
   protected <T extends ICommand> T doCreateCommand(final Class<T> commandType)
   {
      // Only ICreateTaskFlowActivityPageDefinitionCommand is supported, matched by exact class,
      // and any other type yields null.
      final Object command = 
           (commandType == ICreateTaskFlowActivityPageDefinitionCommand.class) ?
              new CreateTaskFlowActivityPageDefinitionCommand(this) :
              null;
      return ((command != null) ? commandType.cast(command) : null);
   } // TaskFlowContext.doCreateCommand(...)
   
   public Collection<? extends IStructure> getLoadedStructures()
   {
      return DTRTvContextUtil.getLoadedStructures(this);
   } // TaskFlowContext.getLoadedStructures(...)
   
   @Override
   public void resetStructures(IProgressMonitor monitor) throws InterruptedException, CoreException
   {
      // Each cached facade page definition has its data control cache cleared before the
      // superclass resets structures. The fully qualified name is needed because the imported
      // PageDefinition is the ADF model class.
      if (pageDefinitionCache != null) {
         // Clear cached DC files in existing page definitions 
         for (Pair<?, IPageDefinition> pair : pageDefinitionCache.values()) {
            IPageDefinition def = pair.getSecond();
            if (def instanceof oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition) {
               ((oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition)def)
                  .clearDataControlCache();
            }
         }
      }
      super.resetStructures(monitor);
   } // TaskFlowContext.resetStructures(...)
   
   ///////////////////////////////////////////////////////////////////////////
   
   @Override
   protected IObject doFind(final URI objectURI) throws Exception
   {
      // Page definitions are searched first, which loads the page definitions of all valid
      // activities. Data controls are searched only when nothing is found there.
      IObject object = DTRTObjectUtil.find(getPageDefinitions(), objectURI);
      if (object == null) {
         object = DTRTObjectUtil.find(getDataControls(null), objectURI);
      }
      return object;
   } // TaskFlowContext.doFind(...)
 
   ///////////////////////////////////////////////////////////////////////////
}	// TaskFlowContext
