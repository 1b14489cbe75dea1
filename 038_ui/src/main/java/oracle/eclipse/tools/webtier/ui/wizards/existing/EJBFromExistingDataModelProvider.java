/*
 * Backs the wizard model for creating an EJB project from an existing source folder: it declares
 * the accepted property names, supplies defaults, normalizes values as they are set and validates
 * them by property name. Setting PROJECT_PATH derives both PROJECT_NAME (made unique against
 * existing projects) and PROJECT_PATH_FILE, so later checks read values produced by propertySet
 * rather than raw user input. Validating PROJECT_NAME also runs the PROJECT_PATH_FILE check,
 * because whether the location is checked depends on the name. The runtime and compliance
 * properties get descriptor lists for selection widgets, and getDefaultOperation hands this same
 * model to the operation that performs the creation.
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

public class EJBFromExistingDataModelProvider extends AbstractDataModelProvider implements
        IProjectFromExistingSourceDataModelProvider
{

    public IDataModelOperation getDefaultOperation()
    {

        return new EJBProjectFromExistingDataModelOperation(this.model);

    }

    public Object getDefaultProperty(final String propertyName)
    {

        // The superclass default wins when it has one; the local defaults apply only when it
        // returns null, e.g. PROJECT_CONTEXT_ROOT yields "/" and any other unhandled name yields
        // null.
        final Object property = super.getDefaultProperty(propertyName);

        if (property != null)
        {

            return property;

        }

        if (IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT.equals(propertyName))
        {

            return "/"; //$NON-NLS-1$

        }
        else if (IProjectFromExistingSourceDataModelProperties.PROJECT_COMPILER_COMPLIANCE.equals(propertyName))
        {

            // "1.5" is a key of mComplianceLevelToUserStringMap, so the default compliance shows
            // to the user as "5.0".
            return "1.5"; //$NON-NLS-1$

        }

        return null;

    }

    public Set<String> getPropertyNames()
    {

        // A new set is built on each call. The CREATED_* and WORKBENCH names are listed beside the
        // user inputs so the model also accepts values for them.
        final Set<String> set = new HashSet<String>();

        set.add( IProjectFromExistingSourceDataModelProperties.TARGET_RUNTIME);
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT);
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_NAME);
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_PATH);
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE);
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_COMPILER_COMPLIANCE);
        set.add( IProjectFromExistingSourceDataModelProperties.PROJECT_BUILD_PATH_PAGE);

        set.add( IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT);
        set.add( IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_NAME);
        set.add( IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_PATH);
        set.add( IProjectFromExistingSourceDataModelProperties.WORKBENCH);

        return set;

    }

    public IStatus validate(final String name)
    {


        if ( IProjectFromExistingSourceDataModelProperties.PROJECT_NAME.equals(name))
        {

            final String projectName = getStringProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_NAME);

            // A null or empty name fails at once, before any workspace lookup.
            if (projectName == null || projectName.length() == 0)
            {

                return new Status(Status.ERROR, "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectName,
                        null);

            }

            if ( isPropertySet( IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT)
                    && projectName.equals(getStringProperty(IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_NAME)))
            {

                // we have a cached project, we can skip validation checks.
            }
            else
            {

                // The name is checked first: the project lookup refuses a name of more than one
                // segment.
                final IStatus nameStatus = ResourcesPlugin.getWorkspace().validateName(projectName, IResource.PROJECT);

                if (!nameStatus.isOK())
                {

                    return nameStatus;

                }

                // A name already taken by a workspace project is an error, whether or not that
                // project is open.
                if  (ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).exists())
                {

                    return new Status(
                            Status.ERROR,
                            "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                            Messages.ProjectFromExistingSourceDataModelProvider_newProject_locationPage_projectExists,
                            null);

                }
                 // The location check runs here as well, so editing only the name still re-checks
                 // a directory whose acceptance depends on that name.
                 final  IStatus pathValidationStatus = validate( IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE);

                if ( pathValidationStatus!=null && !pathValidationStatus.isOK())
                {

                    return pathValidationStatus;

                }
            }

        }
        else if (IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE.equals(name))
        {

            // PROJECT_PATH_FILE is filled by propertySet from a non-blank PROJECT_PATH, so it is
            // null until a path has been entered.
            final File projectPath = (File) getProperty(IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE);

            // The folder must already exist as a readable directory; a file or a missing path
            // fails with the location message.
            if (projectPath == null || !projectPath.canRead() || !projectPath.isDirectory())
            {

                return new Status(Status.ERROR, "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectLocation,
                        null);
            }

            final String pathStr = projectPath.getPath();
            // Rejects path strings that Path does not accept as valid before they are turned into
            // an IPath below.
            if (!new Path("").isValidPath(pathStr))
            {

                return new Status(Status.ERROR, "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectLocation,
                        null);
            }

            final IPath projectIPath = new Path(pathStr);

            final String projectName = getStringProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_NAME);

            // Platform.getLocation is the workspace root location; it decides whether the folder
            // is the default spot for this project.
            final IPath platformPath = Platform.getLocation();

            // Only the default workspace location for this project name skips the location check
            if (!(platformPath.equals(projectIPath.removeLastSegments(1)) && projectIPath.lastSegment() != null && projectIPath
                    .lastSegment().equals(projectName)))
            {

                // Example: with workspace /ws and name "shop", /ws/shop skips this block, while
                // /data/shop goes through validateProjectLocation, which refuses locations
                // overlapping the workspace or another project.
                final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
                final IStatus locationStatus = ResourcesPlugin.getWorkspace()
                        .validateProjectLocation(project, projectIPath);
                if (!locationStatus.isOK())
                {

                    return locationStatus;

                }

            }

            final File dotProject = new File(projectPath, ".project"); //$NON-NLS-1$
            final File dotClasspath = new File(projectPath, ".classpath"); //$NON-NLS-1$

            // A folder holding both .project and .classpath is refused; a folder with only one of
            // the two passes this check.
            if (dotProject.exists() && dotClasspath.exists())
            {

                return new Status(
                        Status.ERROR,
                        "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectLocationIsEclipse,
                        null);

            }

            // A WEB-INF directory alone is accepted; only WEB-INF/web.xml directly under the
            // chosen folder produces the error.
            final File webInf = new File(projectPath, "WEB-INF"); //$NON-NLS-1$

            if (webInf.exists() && webInf.isDirectory())
            {

                final File webXml = new File(webInf, "web.xml"); //$NON-NLS-1$

                if (webXml.exists())
                {

                    return new Status(
                            Status.ERROR,
                            "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                            Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_projectLocationWebContentAtRoot,
                            null);

                }

            }

        }
        else if ( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT.equals(name))
        {

            final String projectContextRoot = getStringProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT);

            // propertySet turns a blank context root into null, so whitespace-only input also
            // lands in this error.
            if (projectContextRoot == null || projectContextRoot.length() == 0)
            {

                return new Status(Status.ERROR, "oracle.eclipse.tools.webtier.ui", -1, //$NON-NLS-1$
                        Messages.ProjectFromExistingSourceDataModelProvider_newProject_operation_validate_contextRoot,
                        null);

            }

        }

        // Names not handled above, and handled names that passed every check, get the superclass
        // result.
        return super.validate(name);

    }

    public DataModelPropertyDescriptor getPropertyDescriptor(final String propertyName)
    {

        if (IProjectFromExistingSourceDataModelProperties.TARGET_RUNTIME.equals(propertyName))
        {

            // A set runtime is labelled with its own name; the null value gets the same
            // resource-string label that getValidPropertyDescriptors uses for its last entry.
            final IRuntime runtime = (IRuntime) getProperty(propertyName);

            if (runtime != null)
            {

                return new DataModelPropertyDescriptor(runtime, runtime.getName());

            }
            else
            {

                return new DataModelPropertyDescriptor(null, WTPCommonPlugin
                        .getResourceString("44", null)); //$NON-NLS-1$

            }

        }
        else if (IProjectFromExistingSourceDataModelProperties.PROJECT_COMPILER_COMPLIANCE.equals(propertyName))
        {

            final String realCompilerLevel = getStringProperty(propertyName);
            // The label comes from the compliance map; a level that is not a key of the map gets a
            // null label.
            return new DataModelPropertyDescriptor(realCompilerLevel, mComplianceLevelToUserStringMap.get(realCompilerLevel));

        }
        else
        {

            return super.getPropertyDescriptor(propertyName);

        }

    }

    public DataModelPropertyDescriptor[] getValidPropertyDescriptors(final String propertyName)
    {

        if (IProjectFromExistingSourceDataModelProperties.TARGET_RUNTIME.equals(propertyName))
        {

            // Only runtimes for which RuntimeBridgeUtil.bridge returns non-null are offered; the
            // rest are dropped.
            Set<IRuntime> runtimes = RuntimeManager.getRuntimes();

            final List<IRuntime> serverRuntimes = new ArrayList<IRuntime>();
            for (IRuntime runtime : runtimes)
            {

                if (RuntimeBridgeUtil.bridge(runtime) != null)
                {

                    serverRuntimes.add(runtime);

                }

            }

            // The array has one more slot than there are bridged runtimes, so with no bridged
            // runtime it still holds the single null-valued entry.
            final DataModelPropertyDescriptor[] descriptors = new DataModelPropertyDescriptor[serverRuntimes.size() + 1];

            for (int i = 0; i < serverRuntimes.size(); i++)
            {

                final IRuntime runtime = serverRuntimes.get(i);
                descriptors[i] = new DataModelPropertyDescriptor(runtime, runtime.getName());

            }

            // Add the 'None' descriptor as the last one
            descriptors[descriptors.length - 1] = new DataModelPropertyDescriptor(null, WTPCommonPlugin
                    .getResourceString("44", null)); //$NON-NLS-1$

            return descriptors;

        }
        else if (IProjectFromExistingSourceDataModelProperties.PROJECT_COMPILER_COMPLIANCE.equals(propertyName))
        {

            // Normal compiler levels
            final Set<String> compilerLevels = mComplianceLevelToUserStringMap.keySet();
            // Entries follow HashMap key order, so the compliance choices are not guaranteed to
            // appear sorted.
            final DataModelPropertyDescriptor[] descriptors = new DataModelPropertyDescriptor[compilerLevels.size()];

            int i = 0;
            for (final String compilerLevel : compilerLevels)
            {

                descriptors[i++] = new DataModelPropertyDescriptor(compilerLevel, mComplianceLevelToUserStringMap
                        .get(compilerLevel));
            }

            return descriptors;

        }
        else
        {

            return super.getValidPropertyDescriptors(propertyName);

        }

    }

    public boolean propertySet(final String propertyName, final Object propertyValue)
    {

        if ( IProjectFromExistingSourceDataModelProperties.PROJECT_PATH.equals(propertyName))
        {

            final String projectPath = (String) propertyValue;

            // A null or blank path leaves PROJECT_NAME and PROJECT_PATH_FILE as they were.
            if (projectPath == null || projectPath.trim().length() == 0)
            {

            }
            else
            {

                // The name is the last path segment made unique: /src/shop gives "shop", or
                // "shop-2" if a "shop" project already exists. It is set before PROJECT_PATH_FILE.
                setProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_NAME, nonExistingProjectName(new Path(
                        projectPath).lastSegment()));
                setProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE, new File(projectPath));

            }

        }
        else if (IProjectFromExistingSourceDataModelProperties.PROJECT_NAME.equals(propertyName))
        {

            final String projectName = (String) propertyValue;

            if (projectName != null)
            {
                final String cleanedName = projectName.trim();
                // setProperty re-enters propertySet with the trimmed value, which equals its own
                // trim, so the re-entry stops after one level.
                if ( !projectName.equals(cleanedName))
                {
                    setProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_NAME, cleanedName);
                }
            }

        }
        else if ( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT.equals(propertyName))
        {

            final String contextRoot = (String) propertyValue;
            if (contextRoot != null)
            {
                final String cleanedContextRoot = contextRoot.trim();
                // Blank becomes null so that validate reports a missing context root; other values
                // are stored trimmed, e.g. " /app " becomes "/app".
                if (cleanedContextRoot.length() == 0)
                {
                    setProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT, null);
                }
                else if (!contextRoot.equals(cleanedContextRoot))
                {
                    setProperty( IProjectFromExistingSourceDataModelProperties.PROJECT_CONTEXT_ROOT, cleanedContextRoot);
                }
            }

        }

        // The superclass still receives the original value even when a cleaned value was set
        // above.
        return super.propertySet(propertyName, propertyValue);

    }

    /**
     * Appends -2, -3 and so on until the name is free: if "foo" and "foo-2" exist, the result is
     * "foo-3"; a free name is returned unchanged.
     */
    String nonExistingProjectName(String projectName)
    {

        String result = projectName;
        int i = 2;

        while (ProjectFromExistingSourceDataModelOperation.EclipseNewProjectController.projectExists(result))
        {

            result = projectName + '-' + i++;

        }

        return result;

    }

    /**
     * Maps a stored compliance level to the label shown to the user; both descriptor methods read
     * it, and it is wrapped as unmodifiable after being filled.
     */
    private static final Map<String,String> mComplianceLevelToUserStringMap;
    
    static
    {
        Map<String,String> modifiableComplianceLevelToUserStringMap = new HashMap<String,String>();
        modifiableComplianceLevelToUserStringMap.put("1.3","1.3"); //$NON-NLS-1$//$NON-NLS-2$
        modifiableComplianceLevelToUserStringMap.put("1.4","1.4"); //$NON-NLS-1$//$NON-NLS-2$
        // Only the 1.5 and 1.6 levels get a label that differs from the stored key.
        modifiableComplianceLevelToUserStringMap.put("1.5","5.0"); //$NON-NLS-1$//$NON-NLS-2$
        modifiableComplianceLevelToUserStringMap.put("1.6","6.0"); //$NON-NLS-1$//$NON-NLS-2$

        
        mComplianceLevelToUserStringMap = Collections.unmodifiableMap(modifiableComplianceLevelToUserStringMap);
    
    }
    
}
