/*
 * Helper routines for ADF design-time tooling. They link view pages, page definition files, task
 * flows and application files, build task-flow descriptor XML fragments, and derive page
 * definition names, paths and unique usage ids. Most lookups follow one chain: get the default
 * IObjectLocator, resolve the assembly project for a file, ask the locator for the model object,
 * then map it back to a workspace file with getAccessibleFile. A null at any step yields null or
 * an empty set. The only shared state is the BindingsVariableCache singleton, which
 * getBindingsVariableForPagedef locks while it checks for and creates entries.
 */
package oracle.eclipse.tools.adf.view.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.locator.ObjectLocatorManager;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.view.internal.TraceOptions;
import oracle.eclipse.tools.adf.view.variables.BindingsVariable;
import oracle.eclipse.tools.adf.view.variables.BindingsVariableCache;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.services.util.DefaultUniqueIdGenerator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.PropertyDef;

public class ADFUtil
{
    /**
     * Appended to derived names, so a page "home" becomes "homePageDef", or "homePageDef.xml" as a
     * file name.
     */
    public static final String PAGE_DEF_SUFFIX = "PageDef";
    public static final String DEFAULT_DIR = "view";
    /**
     * Evaluates to "/view/pageDefs" and prefixes single-segment view paths in
     * getPageDefPathFromPagePath when the project is not a mobile one.
     */
    public static final String DEFAULT_PAGEDEFS_DIR = "/" + DEFAULT_DIR + "/pageDefs";
    public static final String DEFAULT_MOBILE_DIR = "mobile";
    /**
     * Evaluates to "/mobile/pageDefs" and is used in place of DEFAULT_PAGEDEFS_DIR when the
     * project has the "adf.mobile" technology.
     */
    public static final String DEFAULT_MOBILE_PAGEDEFS_DIR = "/" + DEFAULT_MOBILE_DIR + "/pageDefs";

    public static final String UNBOUNDED_TASK_FLOW_PAGE_PATH_PREFIX = "PageFlow#"; //$NON-NLS-1$

    /**
     * Result of getIdsFromPagedef: ids of valid binding objects split into three groups. When
     * built there, no list is null; an empty group is an empty immutable list.
     */
    public static class PageDefIdInfoForEL
    {
        public final List<String> bindingIds;
        public final List<String> executableIds;
        public final List<String> taskFlowIds;

        public PageDefIdInfoForEL
        (
            final List<String> bindingIds,
            final List<String> executableIds,
            final List<String> taskFlowIds
        )
        {
            // The given lists are stored as they are, so callers see the same list objects that
            // getIdsFromPagedef filled.
            this.bindingIds = bindingIds;
            this.executableIds = executableIds;
            this.taskFlowIds = taskFlowIds;
        }
    }

    /**
     * Builds one self-closing task-flow-descriptor element as a string. For example, location
     * "/x.xml" and a bounded flow with id "flow1", page fragments true and train false give
     * <task-flow-descriptor path="/x.xml" id="flow1" type="task-flow-definition"
     * uses-page-fragments="true" library-internal="false" train="false"/>. For an unbounded flow
     * the type attribute comes out empty (type="") and every flag is the literal false.
     */
    public static String computeTaskFlowDescriptorString( final String location, final ITaskFlow taskFlow )
    {
        final StringBuilder sb = new StringBuilder();
        sb.append( "<task-flow-descriptor path=\"" ); //$NON-NLS-1$
        sb.append( location );
        sb.append( "\" id=\"" ); //$NON-NLS-1$

        final boolean isBoundedTaskFlow = TaskFlowUtil.isBoundedTaskFlow( taskFlow );

        // Bounded flows are named by their task-flow id, unbounded ones by their element id. A
        // null id leaves the attribute as id="".
        final String id = isBoundedTaskFlow ? taskFlow.getTaskFlowId().content() : taskFlow.getId().content();
        if( id != null )
        {
            sb.append( id );
        }

        sb.append( "\" type=\"" ); //$NON-NLS-1$

        if( isBoundedTaskFlow )
        {
            sb.append( "task-flow-definition" ); //$NON-NLS-1$
            sb.append( "\" uses-page-fragments=\"" ); //$NON-NLS-1$
            sb.append( taskFlow.isUsePageFragments().content() );
            sb.append( "\" library-internal=\"false\" " ); //$NON-NLS-1$
            sb.append( "train=\"" ); //$NON-NLS-1$
            sb.append( taskFlow.isTrain().content() );
            sb.append( "\"/>" ); //$NON-NLS-1$
        }
        else
        {
            // The leading quote here closes the type attribute, so an unbounded flow gets an empty
            // type value.
            sb.append( "\" uses-page-fragments=\"false\" library-internal=\"false\" " ); //$NON-NLS-1$
            sb.append( "train=\"false\"/>" ); //$NON-NLS-1$
        }

        return sb.toString();
    }

    /**
     * Returns true only for an unbounded flow in which every enabled element property has no
     * content and every enabled list property is empty. Properties of other kinds are not checked.
     * A bounded flow always gives false.
     */
    public static boolean isEmptyUnboundedTaskFlow( final ITaskFlow taskFlow )
    {
        if( ! TaskFlowUtil.isBoundedTaskFlow( taskFlow ) )
        {
            // Walks the whole ITaskFlow metamodel and skips disabled properties. The first
            // property with content ends the loop with false.
            for( PropertyDef property : ITaskFlow.TYPE.properties() )
            {
                if( taskFlow.property( property ).enabled() )
                {
                    if( property instanceof ElementProperty )
                    {
                        final ElementHandle<Element> elementHandle = taskFlow.property( (ElementProperty) property );
                        if( elementHandle.content() != null )
                        {
                            return false;
                        }
                    }
                    else if( property instanceof ListProperty )
                    {
                        final List<?> list = taskFlow.property( (ListProperty) property );
                        if( list != null && ! list.isEmpty() )
                        {
                            return false;
                        }
                    }
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Returns the cached bindings variable for the page definition, rebuilding it when none is
     * cached or its type has no fields. usingFile appears only in trace messages. The result is
     * null when the page definition file is null or does not exist.
     */
    public static BindingsVariable getBindingsVariableForPagedef( final IFile pageDefFile, final IFile usingFile )
    {
        if( pageDefFile != null && pageDefFile.exists() )
        {
            // Holding the cache's monitor makes the lookup and the rebuild one atomic step.
            // Without it, two threads could each build and store a variable for the same file.
            // createBindingsVariable writes into the cache while this lock is held.
            synchronized( BindingsVariableCache.getInstance() )
            {
                BindingsVariable bindingsVar = BindingsVariableCache.getInstance().getBindingsVariable( pageDefFile );
                // Starts as true, so a cached variable whose type is null is treated as empty and
                // rebuilt.
                boolean fieldsEmpty = true;
                if( bindingsVar != null )
                {
                    if( TraceOptions.BINDINGS_VARIABLES ) TraceOptions.log( "reusing binding variable in " + usingFile ); //$NON-NLS-1$
                    final DataType dataType = bindingsVar.getType();
                    if( dataType != null )
                    {
                        // A field list that is null or empty marks a variable that is not yet
                        // populated, so it is replaced rather than reused.
                        final List<DataType.Field> fields = dataType.getFields( null );
                        fieldsEmpty = fields == null || fields.size() == 0;
                    }
                }
                if( bindingsVar == null || fieldsEmpty )
                {
                    if( TraceOptions.BINDINGS_VARIABLES ) TraceOptions.log( "creating new binding variable in " + usingFile ); //$NON-NLS-1$
                    // No progress is reported here, so a NullProgressMonitor stands in for the
                    // caller's monitor.
                    bindingsVar = ADFUtil.createBindingsVariable( pageDefFile.getProject(), pageDefFile, new NullProgressMonitor() );
                    if( TraceOptions.BINDINGS_VARIABLES ) TraceOptions.log( "done creating new binding variable in " + usingFile ); //$NON-NLS-1$
                }
                return bindingsVar;
            }
        }

        return null;
    }

    /**
     * Builds a fresh BindingsVariable for the page definition and stores it in the cache,
     * replacing any entry for that file. It takes no lock of its own;
     * getBindingsVariableForPagedef calls it under the cache lock. Returns null when the file is
     * null or missing.
     */
    public static BindingsVariable createBindingsVariable( final IProject proj,
                                                           final IFile pageDefFile,
                                                           final IProgressMonitor monitor )
    {
        if( pageDefFile != null && pageDefFile.exists() )
        {
            // Declares one unit of work. SubMonitor.convert also accepts a null monitor.
            final SubMonitor progress = SubMonitor.convert( monitor, 1 );

            try
            {
                // The project model comes from the proj argument, not from the page definition
                // file's own project.
                final Project project = proj.getAdapter( Project.class );
                progress.setTaskName( Messages.ADFUtil_createBindingVariableTaskName + pageDefFile.getFullPath() );
                final BindingsVariable bindingsVar = new BindingsVariable( project,
                                                                           pageDefFile,
                                                                           new ResourceLocation( pageDefFile, null ) );
                BindingsVariableCache.getInstance().setBindingsVariable( pageDefFile, bindingsVar );
                return bindingsVar;
            }
            finally
            {
                // The caller's monitor is marked done even if construction throws, so callers
                // cannot keep reporting work on it after this call.
                if( monitor != null )
                {
                    monitor.done();
                }
            }
        }

        return null;
    }

    /**
     * @param viewFile The view file.
     * @return The pagedef that is associated to the viewFile, or null if no such pagedef found.
     */
    public static IFile getPageDefFileForViewFile( final IFile viewFile )
    {
        // Resolves the view's page definition model first. A null there short-circuits before the
        // locator is fetched again.
        final IPageDefinition pageDefinition = getPageDefinitionForViewFile( viewFile );

        if( pageDefinition == null )
        {
            return null;
        }

        final IObjectLocator locator = ObjectLocatorManager.getDefault();

        // Maps the model object back to its workspace file. The result is null when no locator is
        // registered.
        return locator != null ? locator.getAccessibleFile( pageDefinition ) : null;
    }

    /**
     * @param viewFile The view file.
     * @return The pagedef that is associated to the viewFile, or null if no such pagedef found.
     */
    private static IPageDefinition getPageDefinitionForViewFile( final IFile viewFile )
    {
        // Null or nonexistent view files are rejected before any locator work.
        if( viewFile != null && viewFile.exists() )
        {
            final IObjectLocator locator = ObjectLocatorManager.getDefault();

            if( locator == null )
            {
                return null;
            }

            // The page definition is looked up within the assembly project that owns the view
            // file. Without one there is nothing to search.
            final IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject( locator, viewFile );

            if( assemblyProject == null )
            {
                return null;
            }

            return locator.getPageDefinitionForViewPage( assemblyProject, viewFile );
        }

        return null;
    }

    /**
     * @param pageDefinitionFile The pagedef file.
     * @return The set of taskflow files, whose activities are bound pagedefFile, may return empty set.
     */
    public static Set<IFile> getTaskflowFilesForPagedef( final IFile pageDefinitionFile )
    {
        // Keeps only bound sources of the task-flow-activity type. Like the other callers of
        // getBoundSourceFilesForPageDef, it returns null, not an empty set, when the file is null
        // or missing.
        return ADFUtil.getBoundSourceFilesForPageDef( pageDefinitionFile,
                                                      IPageDefinition.IBoundSource.BoundSourceType.TASK_FLOW_ACTIVITY,
                                                      null );
    }

    /**
     * @param pageDefinitionFile The pagedef file.
     * @return The set of view page files, that are bound to pagedefFile, may return empty set.
     */
    public static Set<IFile> getViewFilesForPagedef( final IFile pageDefinitionFile )
    {
        // The view page types are turned into an array to fill the varargs parameter, so any
        // view-page bound source matches.
        return ADFUtil.getBoundSourceFilesForPageDef( pageDefinitionFile,
                                                      IPageDefinition.IBoundSource.BoundSourceType.getViewPageTypes().toArray( new IPageDefinition.IBoundSource.BoundSourceType[ 0 ] ) );
    }

    /**
     * Gets the pagedef file backing the specified task flow activity.
     *
     * @param taskFlowProxy The task flow proxy, must not be null.
     * @param activityId The activity id, must not be null.
     * @return The IFile for the pagedef, if one is associated with the given activity, or null.
     */
    public static IFile getPagedefFileForTaskflowActivity( final ITaskFlowContext.ITaskFlowProxy taskFlowProxy, final String activityId )
    {
        // A null proxy gives null. activityId must not be null, because equals is called on it for
        // each activity.
        if( taskFlowProxy == null )
        {
            return null;
        }

        final IObjectLocator locator = ObjectLocatorManager.getDefault();

        if( locator == null )
        {
            return null;
        }

        // The assembly project is resolved from the file that holds the task flow, not from any
        // page definition.
        final IProject assemblyProject =
            DTRTApplicationUtil.getAssemblyProject( locator, taskFlowProxy.getTaskFlowFile() );

        if( assemblyProject == null )
        {
            return null;
        }

        final List<?> activities = taskFlowProxy.getActivities();

        if( activities != null )
        {
            // The first activity whose proxy id equals activityId decides the result. If no id
            // matches, the method returns null.
            for( Object activity : activities )
            {
                final String activityIdInProxy = taskFlowProxy.getActivityId( activity );

                if( activityId.equals( activityIdInProxy ) )
                {
                    final IPageDefinition pageDefinition =
                        locator.getPageDefinitionForTaskFlowActivity( assemblyProject, taskFlowProxy, activity );

                    // A matching activity with no page definition gives null rather than going on
                    // to later activities.
                    return pageDefinition != null ? locator.getAccessibleFile( pageDefinition ) : null;
                }
            }
        }

        return null;
    }

    /**
     * @param viewFile
     * @return The application file containing the given view file, may be null
     */
    public static IFile getApplicationForViewFile( final IFile viewFile )
    {
        // Finds an application that uses the view's page definition and lists this exact view file
        // as a view-page bound source. It returns the first such application in key-set order, or
        // null.
        final IObjectLocator locator = ObjectLocatorManager.getDefault();

        if( locator == null )
        {
            return null;
        }

        // Serves as an early exit. getPageDefinitionForViewFile resolves the assembly project
        // again on its own.
        final IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject( locator, viewFile );

        if( assemblyProject == null )
        {
            return null;
        }

        final IPageDefinition pageDefinition = getPageDefinitionForViewFile( viewFile );

        if( pageDefinition == null )
        {
            return null;
        }

        final Map<IApplication, List<IPageDefinition.IBoundSource>> appMap = locator.getApplications( pageDefinition );

        if( appMap != null )
        {
            for( IApplication application : appMap.keySet() )
            {
                final List<IPageDefinition.IBoundSource> boundSources = appMap.get( application );

                if( boundSources != null )
                {
                    for( IPageDefinition.IBoundSource boundSource : boundSources )
                    {
                        // Both checks are needed: an application's bound sources for a page
                        // definition can include task-flow activities or other view files that
                        // share it.
                        if( IPageDefinition.IBoundSource.BoundSourceType.isViewPageType( boundSource.getType() )
                            && boundSource.getFile().equals( viewFile ) )
                        {
                            return locator.getAccessibleFile( application );
                        }
                    }
                }
            }

            return null;
        }

        return null;
    }

    /**
     * @param pageDefinitionFile
     * @return The application file(s) that uses the given pagedef, may be empty
     */
    public static Set<IFile> getApplicationFilesForPagedefFile( final IFile pageDefinitionFile )
    {
        // Collects the files of every application that uses the page definition. Applications with
        // no accessible file are skipped. The LinkedHashSet removes duplicate files and keeps the
        // key-set order.
        final IObjectLocator locator = ObjectLocatorManager.getDefault();

        if( locator == null )
        {
            return Collections.<IFile>emptySet();
        }

        // A null or missing file, or one with no assembly project, gives no model and so an empty
        // set.
        final IPageDefinition pageDefinition = ADFUtil.getPageDefinition( pageDefinitionFile );

        if( pageDefinition != null )
        {
            final Map<IApplication, List<IPageDefinition.IBoundSource>> appMap = locator.getApplications( pageDefinition );

            if( appMap != null )
            {
                final Set<IFile> applicationFiles = new LinkedHashSet<IFile>();

                for( IApplication app : appMap.keySet() )
                {
                    final IFile appFile = locator.getAccessibleFile( app );

                    if( appFile != null )
                    {
                        applicationFiles.add( appFile );
                    }
                }

                return applicationFiles;
            }
        }

        return Collections.<IFile>emptySet();
    }

    /**
     * @param project
     * @return The application file(s) that the given ADF project is part of, may be empty
     */
    public static Set<IFile> getApplicationFilesForProject( final IProject project )
    {
        // Returns the files of the applications that include the given project within its
        // assembly. A missing locator, assembly project or application list gives an empty set.
        final IObjectLocator locator = ObjectLocatorManager.getDefault();

        if( locator == null )
        {
            return Collections.<IFile>emptySet();
        }

        // Uses the getAssemblyProject overload that takes only the project, not the locator.
        final IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject( project );

        if( assemblyProject == null )
        {
            return Collections.<IFile>emptySet();
        }

        // The locator filters the assembly's applications down to those that contain this project.
        final List<? extends IApplication> applications = locator.getApplications( assemblyProject, project );

        if( applications != null && applications.size() > 0 )
        {
            final Set<IFile> files = new LinkedHashSet<IFile>();

            for( IApplication application : applications )
            {
                final IFile file = locator.getAccessibleFile( application );

                if( file != null )
                {
                    files.add( file );
                }
            }

            return files;
        }

        return Collections.<IFile>emptySet();
    }

    /**
     * @param pageDefinitionFile
     * @param els
     * @return ids of the valid binding objects in the pagedef, grouped into bindings, executables and task flows
     */
    public static PageDefIdInfoForEL getIdsFromPagedef( final IFile pageDefinitionFile, final String... els )
    {
        // Gathers ids of binding objects among the page definition's children that match els and
        // pass locator validation. The result is null when the model, the locator or the child
        // list is missing.
        final IPageDefinition pageDefinition = ADFUtil.getPageDefinition( pageDefinitionFile );
        final IObjectLocator objectLocator = ObjectLocatorManager.getDefault();

        if( pageDefinition != null && objectLocator != null )
        {
            final List<? extends IPageDefinitionChild> children = pageDefinition.findChildren( els );

            if( children != null )
            {
                // The lists are created only when first needed. An unused group is replaced by an
                // empty immutable list when the result is built.
                List<String> bindingIds = null;
                List<String> executableIds = null;
                List<String> taskFlowIds = null;

                for( IPageDefinitionChild child : children )
                {
                    if( ! DTRTObjectUtil.isBindingObject( child ) )
                    {
                        // Children that are not binding objects, such as plain container elements,
                        // are ignored.
                        continue;
                    }
                    else
                    {
                        // A child is dropped only when validation returns a non-OK status. A null
                        // status counts as valid.
                        final IStatus status = objectLocator.validate( child, null );

                        if( status != null && ! status.isOK() )
                        {
                            continue;
                        }

                        final String id = child.getId();

                        // Binding object types other than the three named cases fall to default
                        // and are left out.
                        switch( child.getBindingObjectType() )
                        {
                            case BINDING:
                                if( bindingIds == null )
                                {
                                    bindingIds = new ArrayList<String>();
                                }
                                bindingIds.add( id );
                                break;
                            case EXECUTABLE:
                            case ITERATOR_BINDING:
                                // Executables and iterator bindings are split by type descriptor.
                                // Those with a null descriptor end up in no list.
                                final IDescriptor descriptor = child.getTypeDescriptor();

                                if( descriptor != null )
                                {
                                    // For example, an executable with id "region1" and descriptor
                                    // label "taskFlow" goes to taskFlowIds; one labelled anything
                                    // else goes to executableIds.
                                    if( descriptor.getLabel().equals( "taskFlow" ) ) //$NON-NLS-1$
                                    {
                                        if( taskFlowIds == null )
                                        {
                                            taskFlowIds = new ArrayList<String>();
                                        }
                                        taskFlowIds.add( id );
                                    }
                                    else
                                    {
                                        if( executableIds == null )
                                        {
                                            executableIds = new ArrayList<String>();
                                        }
                                        executableIds.add( id );
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                return
                new PageDefIdInfoForEL
                (
                    ( bindingIds == null ? Collections.<String>emptyList() : bindingIds ),
                    ( executableIds == null ? Collections.<String>emptyList() : executableIds ),
                    ( taskFlowIds == null ? Collections.<String>emptyList() : taskFlowIds )
                );
            }
        }

        return null;
    }

    /**
     * @param pageDefinitionFile
     * @param els
     * @return ids of all of the executable objects in the pagedef
     */
    public static List<String> getExecutableIds( final IFile pageDefinitionFile, final String... els )
    {
        // Unlike getIdsFromPagedef, this does no validation and no task-flow split. It keeps every
        // child for which EXECUTABLE.appliesTo holds. It returns an empty list, never null, when
        // the model or its children are missing.
        final IPageDefinition pageDefinition = ADFUtil.getPageDefinition( pageDefinitionFile );

        if( pageDefinition != null )
        {
            final List<? extends IPageDefinitionChild> children = pageDefinition.findChildren( els );

            if( children != null )
            {
                final List<String> executableIds = new ArrayList<String>();

                for( IPageDefinitionChild child : children )
                {
                    if( IPageDefinitionChild.BindingObjectType.EXECUTABLE.appliesTo( child ) )
                    {
                        executableIds.add( child.getId() );
                    }
                }

                return executableIds;
            }
        }

        return Collections.<String>emptyList();
    }

    /**
     * @param applicationFile
     * @param projectRelativePathofPage
     * @return unique id
     */
    public static String generateUniqueUsageId( final IFile applicationFile,
                                                final IPath projectRelativePathofPage )
    {
        // Builds a seed from the page path and makes it unique against the application's page
        // definition usage ids. For example, "public_html/folder/home.jspx" becomes "folder/home",
        // then "folder_home", then "folder_homePageDef". A single-segment page such as
        // "public_html/home.jspx" becomes "view_homePageDef", or "mobile_homePageDef" in a mobile
        // project.
        if( applicationFile != null && applicationFile.exists() )
        { // remove first segment since it's either the WEB-ROOT or mobile root
            // The first segment is dropped whatever its name, so the path must start with the web
            // or mobile root folder.
            IPath path = projectRelativePathofPage.removeFirstSegments( 1 );
            // remove extension
            path = path.removeFileExtension();

            // If it's a 1 segment path then there's no web root/mobile root prefix so use "view" path
            if( path.segmentCount() == 1 )
            {
                if( hasMobileTechExtension( applicationFile.getProject() ) )
                {
                    path = new Path( DEFAULT_MOBILE_DIR ).append( path );
                }
                else
                {
                    path = new Path( DEFAULT_DIR ).append( path );
                }
            }
            String seedId = path.toString();
            // Both separator styles are normalized, so the seed is the same on every platform.
            seedId = seedId.replace( "/", "_" ); //$NON-NLS-1$ //$NON-NLS-2$
            seedId = seedId.replace( "\\", "_" ); //$NON-NLS-1$ //$NON-NLS-2$
            // this will only happen if the path string started with a '/'
            if( seedId.startsWith( "_" ) ) { //$NON-NLS-1$
                seedId = seedId.substring( 1 );
            }
            seedId = seedId.concat( PAGE_DEF_SUFFIX );

            // The seed is computed before the locator check, but any missing locator, assembly
            // project or application still gives null.
            final IObjectLocator locator = ObjectLocatorManager.getDefault();

            if( locator == null )
            {
                return null;
            }

            final IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject( locator, applicationFile );

            if( assemblyProject == null )
            {
                return null;
            }

            final IApplication application = locator.getApplication( assemblyProject, applicationFile );

            if( application == null )
            {
                return null;
            }

            final Set<String> listOfIds = application.getPageDefinitionUsageIds();

            // Uniqueness is delegated to DefaultUniqueIdGenerator with the ids the application
            // already uses.
            return generateUniqueId( listOfIds, seedId );
        }

        return null;
    }

    /**
     * @param applicationFile
     * @param pageDefPath
     * @return unique id
     */
    public static String generateUniqueUsageIdFromPagedefPath( final IFile applicationFile,
                                                         final String pageDefPath,
                                                         final Project project )
    {
        // Takes a dot-qualified page definition path. A "view.pageDefs." prefix shrinks to
        // "view.", so "view.pageDefs.homePageDef" gives the seed "view_homePageDef". Other paths
        // keep every package part, so "mobile.pageDefs.aPageDef" gives "mobile_pageDefs_aPageDef".
        // pageDefPath must not be null.
        String seedId = ""; //$NON-NLS-1$
        final String webContentPageDefsStr = DEFAULT_DIR+".pageDefs."; //$NON-NLS-1$

        if( pageDefPath.startsWith( webContentPageDefsStr ) )
        {
            seedId += DEFAULT_DIR+".";
            seedId += pageDefPath.substring( webContentPageDefsStr.length() );
        }
        else
        {
            seedId += pageDefPath;
        }

        // Every dot becomes an underscore, so the seed has no package separators.
        seedId = seedId.replace( ".", "_" ); //$NON-NLS-1$ //$NON-NLS-2$

        // As in generateUniqueUsageId, a missing locator, assembly project or application gives
        // null.
        final IObjectLocator locator = ObjectLocatorManager.getDefault();

        if( locator == null )
        {
            return null;
        }

        final IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject( locator, applicationFile );

        if( assemblyProject == null )
        {
            return null;
        }

        final IApplication application = locator.getApplication( assemblyProject, applicationFile );

        if( application == null )
        {
            return null;
        }

        final Set<String> listOfIds = application.getPageDefinitionUsageIds();

        return generateUniqueId( listOfIds, seedId );
    }

    /**
     * @param viewPath
     *            View path like "welcomePage.jspx"
     * @return Associated dot-qualified pagedef path like "view.pageDefs.welcomePagePageDef"
     */
    public static String getPageDefPathFromPagePath( final IProject project, final String viewPath )
    {
        // Turns a page path into a dot-qualified page definition path. For example,
        // "welcomePage.jspx" becomes "welcomePage", then "/view/pageDefs/welcomePage", then
        // "/view/pageDefs/welcomePagePageDef", and finally "view.pageDefs.welcomePagePageDef". A
        // multi-segment path such as "folder/my-page.jspx" gets no prefix and gives
        // "folder.my_pagePageDef".
        IPath vPath = new Path( viewPath );
        vPath = vPath.removeFileExtension();

        // If it's a 1 segment path then there's no web root/mobile root prefix so use "view" path
        if( vPath.segmentCount() == 1 )
        {
            if( hasMobileTechExtension( project ) )
            {
                vPath = new Path( DEFAULT_MOBILE_PAGEDEFS_DIR ).append( vPath );
            }
            else
            {
                vPath = new Path( DEFAULT_PAGEDEFS_DIR ).append( vPath );
            }
        }

        String path = vPath.toString();

        // Strips one trailing dot so that it is not left just before the suffix.
        if( path.endsWith( "." ) )
        {
            path = path.substring( 0, path.length() - 1 );
        }
        // The suffix is added only once, so a page already named "homePageDef.jspx" gives
        // "homePageDef", not "homePageDefPageDef".
        if( !path.endsWith( PAGE_DEF_SUFFIX ) )
        {
            path += PAGE_DEF_SUFFIX;
        }

        path = path.replace( "/", "." );
        path = path.replace( "\\", "." );
        // Hyphens become underscores, matching sanitizePageDefName.
        path = path.replace( "-", "_" );

        // The leading slash from DEFAULT_PAGEDEFS_DIR or DEFAULT_MOBILE_PAGEDEFS_DIR turns into a
        // leading dot, which is removed here.
        if( path.startsWith( "." ) )
        {
            path = path.substring( 1 );
        }

        return path;
    }

    public static String getPageDefLocationFromPageDefDotQualifiedPath( final String pageDefnPath )
    {
        // For example, "view.pageDefs.homePageDef" becomes "/view/pageDefs/homePageDef.xml", and
        // then "adfmsrc/view/pageDefs/homePageDef.xml" once the "adfmsrc" prefix is added.
        final String pagePath = getPageDefPathFromPageDefPackage( pageDefnPath );
        final String path = "adfmsrc"+pagePath;
        return path;
    }

    public static String getPageDefFileNameFromPageFileName( final String pageFileName )
    {
        // Only the last extension is removed, so "a.b.jspx" gives "a.bPageDef.xml", "my-page.jspx"
        // gives "my_pagePageDef.xml", and a name with no dot is kept whole.
        final int lastIndex = pageFileName.lastIndexOf( '.' );
        String newNameWithoutExt = pageFileName;

        if( lastIndex != -1 )
        {
            newNameWithoutExt = pageFileName.substring( 0, lastIndex );
        }

        return sanitizePageDefName( newNameWithoutExt )+PAGE_DEF_SUFFIX+".xml";
    }

    public static String getResourcePathRelativeToWebContent( final IResource resource )
    {
        // Drops the first project-relative segment and forces a leading slash. For example,
        // "public_html/pages/home.jspx" becomes "/pages/home.jspx".
        IPath path = resource.getProjectRelativePath();
        path = path.removeFirstSegments( 1 ); // remove first segment that is WEB-ROOT/mobile root
        String sPath = path.toString().replace( "\\", "/" );

        if( ! sPath.startsWith( "/" ) )
        {
            sPath = "/" + sPath;
        }

        return sPath;
    }

    private static String getPageDefPathFromPageDefPackage( final String pageDefPath )
    {
        // Every dot is treated as a package separator, so the name part must not contain dots of
        // its own.
        String pdPath = pageDefPath.replace( ".", "/" );
        pdPath = "/" + pdPath + ".xml";
        return pdPath;
    }

    private static String sanitizePageDefName( final String nameThatMayHaveHyphens )
    {
        String nodeID = nameThatMayHaveHyphens.replace( "-", "_" );
        return nodeID;
    }

    /**
     * A new generator is made for each call, so no state is kept between id requests.
     */
    private static String generateUniqueId( final Collection<String> collectionOfIds, final String seedId )
    {
        final DefaultUniqueIdGenerator generator = new DefaultUniqueIdGenerator();
        return generator.generateUniqueId( collectionOfIds, seedId );
    }

    /**
     * Returns the files of bound sources whose type is one of boundSourceTypes. The set has no
     * duplicates and keeps the bound-source order. The result is null for a null or missing file
     * and an empty set when there is no model or no bound-source list.
     */
    private static Set<IFile> getBoundSourceFilesForPageDef( final IFile pageDefinitionFile,
                                                             final IPageDefinition.IBoundSource.BoundSourceType... boundSourceTypes )
    {
        if( pageDefinitionFile != null && pageDefinitionFile.exists() )
        {
            final IPageDefinition pageDefinition = ADFUtil.getPageDefinition( pageDefinitionFile );

            if( pageDefinition == null )
            {
                return Collections.<IFile>emptySet();
            }

            final List<? extends IPageDefinition.IBoundSource> boundSources = pageDefinition.getBoundSources();

            if( boundSources != null )
            {
                final Iterator<? extends IPageDefinition.IBoundSource> itr = boundSources.iterator();
                final Set<IFile> files = new LinkedHashSet<IFile>();

                while( itr.hasNext() )
                {
                    final IPageDefinition.IBoundSource boundSource = itr.next();

                    // An index of zero or more means the source's type is among the requested
                    // types.
                    if( DTRTUtil.indexOf( boundSourceTypes, boundSource.getType() ) >= 0 )
                    {
                        files.add( boundSource.getFile() );
                    }
                }

                return files;
            }

            return Collections.<IFile>emptySet();
        }

        return null;
    }

    /**
     * Shared model lookup for page definition files. It returns null when the file is null or
     * missing, no locator is registered, or the file has no assembly project.
     */
    private static IPageDefinition getPageDefinition( final IFile pageDefinitionFile )
    {
        if( pageDefinitionFile != null && pageDefinitionFile.exists() )
        {
            final IObjectLocator locator = ObjectLocatorManager.getDefault();

            if( locator == null )
            {
                return null;
            }

            final IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject( locator, pageDefinitionFile );

            return ( assemblyProject != null ? locator.getPageDefinition( assemblyProject, pageDefinitionFile ) : null );
        }

        return null;
    }

    /**
     * Find web content resource that is relative to WEB-ROOT or mobile root, may be null
     */
    public static IResource findViewContentResource( final IProject project, final String path )
    {
        // Asks the project's web-root resolver first. If that result is null or does not exist, it
        // searches below the web root container. The result is null when there is no resolver or
        // no root container, and findMember may also return null.
        final Project oepeProject = project.getAdapter( Project.class );
        final IWebRootResolver resolver = oepeProject.getAppService( IWebRootResolver.class );

        if( resolver != null )
        {
            IResource iResource = resolver.getResourceForPath( path );

            if( iResource != null && iResource.exists() )
            {
                return iResource;
            }
            // if we cant resolve using path resolver, just find the iresource from within web content
            final IContainer rootContainer = IWebRootResolver.Util.getRoot( project );

            if( rootContainer != null )
            {
                // The path is taken relative to the root container, as the resolver path was.
                return rootContainer.findMember( new Path( path ) );
            }
        }

        return null;
    }

    /**
     * Reports whether the project has the "adf.mobile" technology. It is false when the project
     * does not adapt to Project. The page definition path and id helpers use it to choose the
     * "mobile" prefix over "view".
     */
    public static boolean hasMobileTechExtension( final IProject project )
    {
        final Project proj = project.getAdapter( Project.class );

        if( proj == null )
        {
            return false;
        }

        return proj.hasTechnology( "adf.mobile", null ); //$NON-NLS-1$
    }
}
