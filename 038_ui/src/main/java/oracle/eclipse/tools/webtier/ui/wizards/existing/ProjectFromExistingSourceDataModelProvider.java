/*
 * Backs a data model for creating a workspace project from an existing source directory: it
 * declares the model's properties, supplies defaults, offers choices with display labels for the
 * runtime and compliance properties, and validates values. Setting the source path derives a free
 * project name and a File for the directory, and incoming name and context-root values are checked
 * for surrounding whitespace here. Validating the name also runs the directory checks, except when
 * the name is that of the project this model itself created. The default operation is given the
 * same model, so it sees whatever values these hooks have settled.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class ProjectFromExistingSourceDataModelProvider extends AbstractDataModelProvider implements
        IProjectFromExistingSourceDataModelProvider
{
    /**
     * Maps each stored compliance value to the label shown for it, e.g. stored "1.5" is shown as
     * "5.0"; both descriptor methods read it, so adding an entry here adds a choice.
     */
    private static final Map<String, String> mComplianceLevelToUserStringMap;

    static
    {
        final Map<String, String> modifiableComplianceLevelToUserStringMap = new HashMap<String, String>();
        modifiableComplianceLevelToUserStringMap.put( "1.3", "1.3" );  //$NON-NLS-2$
        modifiableComplianceLevelToUserStringMap.put( "1.4", "1.4" );  //$NON-NLS-2$
        modifiableComplianceLevelToUserStringMap.put( "1.5", "5.0" );  //$NON-NLS-2$
        modifiableComplianceLevelToUserStringMap.put( "1.6", "6.0" );  //$NON-NLS-2$
        // Wrapped as unmodifiable because this one static map is shared by every provider instance
        // and its key set is handed out for iteration.
        mComplianceLevelToUserStringMap = Collections.unmodifiableMap( modifiableComplianceLevelToUserStringMap );
    }

    @Override
    public IDataModelOperation getDefaultOperation()
    {
        return new ProjectFromExistingSourceDataModelOperation( this.model );
    }

    @Override
    public Object getDefaultProperty(final String propertyName)
    {
        // The base class's default wins; the fallbacks below apply only when it yields null,
        // giving a context root of "/" and a compliance of "1.5", which displays as "5.0".
        final Object property = super.getDefaultProperty( propertyName );

        if ( property != null )
        {
            return property;
        }

        if ( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT.equals( propertyName ) )
        {
            return "/";
        }
        if ( IProjectFromExistingSourceDataModelProperties.PROJECT_COMPILER_COMPLIANCE.equals( propertyName ) )
        {
            return "1.5";
        }

        return null;
    }

    @Override
    public Set<String> getPropertyNames()
    {
        // A fresh set is built on each call; every property that the hooks below read, set or
        // validate appears in it.
        final Set<String> set = new HashSet<String>();
        set.add( IProjectFromExistingSourceDataModelProperties.TARGET_RUNTIME );
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT );
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_NAME );
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_PATH );
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE );
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_COMPILER_COMPLIANCE );
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_BUILD_PATH_PAGE );
        set.add( IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT );
        set.add( IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_NAME );
        set.add( IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_PATH );
        set.add( IProjectFromExistingSourceDataModelProperties.WORKBENCH );

        return set;
    }

    @Override
    public IStatus validate(final String name)
    {
        // Checks run in a fixed order, each returning on its first failure: empty name, name
        // syntax, existing project, then the source directory.
        if ( IProjectFromExistingSourceDataModelProperties.PROJECT_NAME.equals( name ) )
        {
            final String projectName = getStringProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_NAME );

            if ( projectName == null || projectName.length() == 0 )
            {
                return new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                        -1,
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectName, null );
            }

            if (isPropertySet( IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT ) &&
                    projectName.equals( getStringProperty( IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_NAME ) ))
            {
                // It's the project that the datamodel itself created, so it
                // obviously won't pass the "project doesn't exist yet"
                // existing concerns below.
            }
            else
            {
                // Name syntax is checked before existence, as the project lookup refuses a name of
                // more than one segment; an existing project's name passes it and reports "exists".
                final IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);

                if (! nameStatus.isOK())
                {
                    return nameStatus;
                }

                if ( ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).exists() )
                {
                    return new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                            -1,
                            Messages.ProjectFromExistingSourceDataModelProvider_newProject_locationPage_projectExists, null );
                }

                // Reuses the directory branch below, so editing the name also re-checks the
                // location, whose default-location test depends on the name.
                final IStatus pathValidationStatus = validate(IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE);
                if (pathValidationStatus != null && ! pathValidationStatus.isOK())
                {
                    return pathValidationStatus;
                }
            }
        }
        else if ( IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE.equals( name ) )
        {
            // This File is set by propertySet whenever a non-blank PROJECT_PATH is stored.
            final File projectPath = ( File ) getProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE );

            // A missing path, an unreadable one and a plain file all report the same location
            // error.
            if ( projectPath == null || !projectPath.canRead() || !projectPath.isDirectory() )
            {
                return new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                        -1,
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectLocation,
                        null );
            }

            final String pathStr = projectPath.getPath();

            // Check that it's a reasonable file system path
            if ( ! ( new Path("") ).isValidPath(pathStr)) //$NON-NLS-1$
            {
                return new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                        -1,
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectLocation, null );
            }

            final IPath projectIPath = new Path(pathStr);
            final String projectName = getStringProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_NAME );

            // Only check the location when it is not the project's default
            // location inside the workspace.
            final IPath platformPath = Platform.getLocation();
            // The location check is skipped only when the directory is exactly the workspace
            // location plus a last segment equal to the project name; with workspace /ws and name
            // foo, /ws/foo skips it, while /ws/bar or /src/foo are checked. A root path has no
            // last segment and is always checked.
            if (( ! platformPath.equals(projectIPath.removeLastSegments(1)) ) ||
                    ( projectIPath.lastSegment() == null ) ||
                    ( ! projectIPath.lastSegment().equals(projectName) ))
            {
                // Only a project handle is obtained here, so the workspace can judge the chosen
                // location for a project of this name.
                final IProject project =
                        ResourcesPlugin.getWorkspace().getRoot().getProject( projectName );
                final IStatus locationStatus =
                        ResourcesPlugin.getWorkspace().validateProjectLocation(project, projectIPath );

                if (! locationStatus.isOK())
                    return locationStatus;
            }

            final File dotProject = new File( projectPath, ".project" );
            final File dotClasspath = new File( projectPath, ".classpath" );

            // Only the pair counts: a directory holding just one of .project or .classpath passes
            // this check.
            if ( dotProject.exists() && dotClasspath.exists() )
            {
                return new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                        -1,
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectLocationIsEclipse, null );
            }

            final File webInf = new File( projectPath, "WEB-INF" );

            // A WEB-INF directory without web.xml does not trigger this error.
            if ( webInf.exists() && webInf.isDirectory() )
            {
                final File webXml = new File( webInf, "web.xml" );
                if ( webXml.exists() )
                {
                    // The chosen directory is itself a web content root
                    // (it contains WEB-INF/web.xml).
                    return new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                            -1,
                            Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectLocationWebContentAtRoot,
                            null );
                }
            }
        }
        else if ( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT.equals( name ) )
        {
            String projectContextRoot = getStringProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT );

            // Because propertySet stores null for a blank context root, an all-whitespace entry
            // also ends up failing here.
            if ( projectContextRoot == null || projectContextRoot.length() == 0 )
            {
                return new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                        -1,
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_contextRoot, null );
            }
        }

        // Properties without a branch above, and those that pass all of their checks, fall through
        // to the base class.
        return super.validate(name);
    }

    @Override
    public DataModelPropertyDescriptor getPropertyDescriptor( final String propertyName )
    {
        // A null runtime gets the same label that getValidPropertyDescriptors uses for its null
        // choice, so a current value of none matches that entry.
        if (TARGET_RUNTIME.equals( propertyName ))
        {
            final IRuntime runtime = (IRuntime) getProperty(propertyName);

            if (runtime != null)
            {
                return new DataModelPropertyDescriptor(runtime, runtime.getName());
            }
            else
            {
                return new DataModelPropertyDescriptor
                    (null, WTPCommonPlugin.getResourceString("44", null));
            }
        }
        else if (PROJECT_COMPILER_COMPLIANCE.equals( propertyName ))
        {
            final String realCompilerLevel = getStringProperty( propertyName );
            // A stored level that is not a key in the map gets a null label.
            return new DataModelPropertyDescriptor( realCompilerLevel, mComplianceLevelToUserStringMap.get( realCompilerLevel ) );
        }

        return super.getPropertyDescriptor( propertyName );
    }

    @Override
    public DataModelPropertyDescriptor[] getValidPropertyDescriptors( final String propertyName )
    {
        if (TARGET_RUNTIME.equals( propertyName ))
        {
            // Only runtimes for which RuntimeBridgeUtil.bridge returns non-null are offered.
            final Set<IRuntime> runtimes = RuntimeManager.getRuntimes();
            final List<IRuntime> serverRuntimes = new ArrayList<IRuntime>();

            for(final IRuntime runtime : runtimes)
            {
                if (RuntimeBridgeUtil.bridge(runtime) != null)
                {
                    serverRuntimes.add( runtime );
                }
            }

            // One slot more than the filtered runtimes, for the null choice; with three runtimes
            // of which two bridge, the array has length 3: two runtimes at 0 and 1, then the null
            // choice at 2.
            final DataModelPropertyDescriptor [] descriptors =
                new DataModelPropertyDescriptor[serverRuntimes.size() + 1];

            for (int i = 0; i < serverRuntimes.size(); i++)
            {
                final IRuntime runtime = serverRuntimes.get(i);
                descriptors[i] = new DataModelPropertyDescriptor(runtime, runtime.getName());
            }

            // Add "None" as a choice
            descriptors[descriptors.length - 1] = new DataModelPropertyDescriptor
                (null, WTPCommonPlugin.getResourceString("44", null));

            return descriptors;
        }
        else if ( PROJECT_COMPILER_COMPLIANCE.equals( propertyName ) )
        {
            // Choices come out in HashMap key order, which is not necessarily ascending by level.
            final Set<String> compilerLevels = mComplianceLevelToUserStringMap.keySet();
            final DataModelPropertyDescriptor [] descriptors = new DataModelPropertyDescriptor[ compilerLevels.size() ];
            int i = 0;
            for ( String compilerLevel : compilerLevels )
            {
                descriptors[ i++ ] = new DataModelPropertyDescriptor( compilerLevel, mComplianceLevelToUserStringMap.get( compilerLevel ) );
            }

            return descriptors;
        }

        return super.getValidPropertyDescriptors(propertyName);
    }

    @Override
    public boolean propertySet( final String propertyName, final Object propertyValue )
    {
        if ( PROJECT_PATH.equals( propertyName ) )
        {
            // A null or blank path changes nothing here beyond the base call below.
            final String projectPath = (String) propertyValue;

            if ( projectPath != null && projectPath.trim().length() != 0 )
            {
                // Takes the directory's last segment as the name; setting PROJECT_NAME re-enters
                // this method through its PROJECT_NAME branch.
                setProperty( PROJECT_NAME, nonExistingProjectName( new Path( projectPath ).lastSegment() ) );
                setProperty( PROJECT_PATH_FILE, new File( projectPath ) );
            }
        }
        else if ( PROJECT_NAME.equals( propertyName ) )
        {
            final String projectName = (String) propertyValue;

            // A name with leading or trailing whitespace is neither trimmed nor re-set here; only
            // a name trim leaves unchanged is set again.
            if (projectName != null)
            {
                final String cleanedName = projectName.trim();
                if (projectName.equals(cleanedName))
                {
                    // It went through trim unscathed, everything's good ...
                    setProperty(PROJECT_NAME, cleanedName);
                }
            }
        }
        else if ( PROJECT_CONTEXT_ROOT.equals( propertyName))
        {
            final String contextRoot = (String)propertyValue;
            if (contextRoot != null)
            {
                final String cleanedContextRoot = contextRoot.trim();
                // Setting null re-enters this method, where the null check skips all work.
                if (cleanedContextRoot.length() == 0)
                {
                    // Differentiate between "this is an empty String" and "I 
                    // unset this property" in case a listener is waiting for 
                    // the property to be actually set to something non-empty.
                    setProperty(PROJECT_CONTEXT_ROOT, null);
                } else if (! contextRoot.equals(cleanedContextRoot))
                {
                    // Store the trimmed value
                    setProperty(PROJECT_CONTEXT_ROOT, cleanedContextRoot);
                }

            }
        }
        // Whatever the branches above did, the result is always the base class's answer for the
        // original value.
        return super.propertySet( propertyName, propertyValue );
    }

    /**
     * Returns the name unchanged if no project by it exists, otherwise appends -2, -3 and so on;
     * with "shop" and "shop-2" both taken, the loop checks shop, then shop-2, and returns
     * "shop-3".
     */
    String nonExistingProjectName(String projectName) {
        String result = projectName;
        int i = 2;
        // Existence is decided by the operation's controller, so this suggestion and that check
        // share one rule.
        while (ProjectFromExistingSourceDataModelOperation.EclipseNewProjectController.projectExists(result)) {
            result = projectName + '-' + (i++);
        }
        return result;
    }
}
