package oracle.eclipse.tools.webtier.common.services.facet.libraryprovider;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import oracle.eclipse.tools.webtier.common.services.Activator;
import oracle.eclipse.tools.webtier.common.services.facet.Messages;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jst.common.project.facet.core.libprov.user.KeyClassesValidator;
import org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig;
import org.eclipse.osgi.util.NLS;

/**
 * Validates a user library chosen for a facet: the library must hold the class identifying
 * the implementation jar, and that jar's manifest version must start with the version of the
 * facet being installed.
 */
public class UserLibraryVersionValidator extends KeyClassesValidator
{
    private final String _classFileIdentifyingJar;

    /**
     * @param classFileIdentifyingJar  the path of a class file in the implementation jar, such
     *        as "javax/servlet/jsp/jstl/core/LoopTag.class"
     */
    public UserLibraryVersionValidator(final String classFileIdentifyingJar)
    {
        _classFileIdentifyingJar = classFileIdentifyingJar;
        init(Collections.singletonList(classFileIdentifyingJar.replaceFirst("\\.class$", "").replace('/', '.'))); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Override
    public IStatus validate(final UserLibraryProviderInstallOperationConfig config)
    {
        final IStatus status = super.validate(config);
        if (!status.isOK())
        {
            return status;
        }
        final String facetVersion = config.getProjectFacetVersion().getVersionString();
        for (IClasspathEntry entry : config.resolve())
        {
            // a jar of the workspace is named by its workspace path
            final IResource member = ResourcesPlugin.getWorkspace().getRoot().findMember(entry.getPath());
            final File file = member != null && member.getLocation() != null ? member.getLocation().toFile() : entry.getPath().toFile();
            if (!file.isFile())
            {
                continue;
            }
            try (JarFile jar = new JarFile(file))
            {
                if (jar.getEntry(_classFileIdentifyingJar) == null)
                {
                    continue;
                }
                final String libraryVersion = getVersion(jar.getManifest());
                if (libraryVersion == null)
                {
                    return new Status(IStatus.WARNING, Activator.PLUGIN_ID,
                        NLS.bind(Messages.UserLibraryVersionValidator_cannotReadLibraryVersion, file.getName()));
                }
                if (!libraryVersion.startsWith(facetVersion))
                {
                    return new Status(IStatus.ERROR, Activator.PLUGIN_ID,
                        NLS.bind(Messages.UserLibraryVersionValidator_versionMismatch, libraryVersion, facetVersion));
                }
                return Status.OK_STATUS;
            }
            catch (IOException e)
            {
                return new Status(IStatus.WARNING, Activator.PLUGIN_ID,
                    NLS.bind(Messages.UserLibraryVersionValidator_cannotReadLibraryVersion, file.getName()), e);
            }
        }
        return Status.OK_STATUS;
    }

    /**
     * @return the specification version of the manifest, else its implementation version,
     *         else its bundle version; null when it names none
     */
    static String getVersion(final Manifest manifest)
    {
        if (manifest == null)
        {
            return null;
        }
        final Attributes attributes = manifest.getMainAttributes();
        for (String name : new String[] { "Specification-Version", "Implementation-Version", "Bundle-Version" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        {
            final String value = attributes.getValue(name);
            if (value != null && value.trim().length() > 0)
            {
                return value.trim();
            }
        }
        return null;
    }
}
