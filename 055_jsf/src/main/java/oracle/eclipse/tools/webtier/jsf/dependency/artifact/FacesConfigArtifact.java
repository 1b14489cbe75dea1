package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.webtier.javawebapp.config.WebAppConfigurator;
import oracle.eclipse.tools.webtier.javawebapp.resource.WebRootUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

/**
 * The faces configuration of a web application: the files that configure JSF in it, which are
 * WEB-INF/faces-config.xml and the files the context parameter javax.faces.CONFIG_FILES of the
 * deployment descriptor lists. Owned by the deployment descriptor's artifact.
 */
public class FacesConfigArtifact extends AbstractVirtualArtifact {
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "faces-config"; //$NON-NLS-1$

    /** The default faces configuration file, relative to the web root. */
    public static final String DEFAULT_FACES_CONFIG = "WEB-INF/faces-config.xml"; //$NON-NLS-1$

    /** The context parameter listing further faces configuration files. */
    public static final String CONFIG_FILES_PARAM = "javax.faces.CONFIG_FILES"; //$NON-NLS-1$

    public static final Factory FACTORY = new Factory();

    private final transient IProject project;

    private final IArtifact owner;

    private FacesConfigArtifact(final IProject project, final IArtifact owner, final ResourceLocation location) {
        super(location, null);
        this.project = project;
        this.owner = owner;
    }

    public String getName() {
        return TYPE;
    }

    public String getType() {
        return TYPE;
    }

    public IArtifact getOwner() {
        return this.owner;
    }

    @Override
    public IProject getProject() {
        return this.project;
    }

    public boolean isMissing() {
        return false;
    }

    /**
     * The existing faces configuration files, the default one first.
     */
    public Set<IFile> getFacesConfigFiles() {
        final Set<IFile> files = new LinkedHashSet<IFile>();
        final IContainer root = WebRootUtil.getWebRoot(this.project);
        if (root == null) {
            return files;
        }
        final IFile defaultFile = root.getFile(new Path(DEFAULT_FACES_CONFIG));
        if (defaultFile.exists()) {
            files.add(defaultFile);
        }
        final WebAppConfigurator configurator = WebAppConfigurator.getConfigurator(this.project);
        final String configFiles = configurator == null ? null : configurator.getContextParam(CONFIG_FILES_PARAM);
        if (configFiles != null) {
            for (String path : configFiles.split(",")) //$NON-NLS-1$
            {
                final String trimmed = path.trim();
                if (trimmed.length() > 0) {
                    final IFile file = root.getFile(new Path(trimmed));
                    if (file.exists()) {
                        files.add(file);
                    }
                }
            }
        }
        return Collections.unmodifiableSet(files);
    }

    /**
     * Makes the faces configuration of a web application.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The faces configuration of the project, or null for a project without a web root.
         */
        public FacesConfigArtifact getInstance(final IProject project) {
            if (project == null || WebRootUtil.getWebRoot(project) == null) {
                return null;
            }
            final WebAppConfigurator configurator = WebAppConfigurator.getConfigurator(project);
            final IFile webXml = configurator == null ? null : configurator.getWebXml();
            return new FacesConfigArtifact(project, webXml == null ? null : new ResourceArtifact(webXml),
                webXml == null ? null : new ResourceLocation(webXml, null));
        }

        /**
         * The faces configuration of the web application of the deployment descriptor.
         */
        public FacesConfigArtifact getInstance(final ResourceArtifact webXmlArtifact) {
            if (webXmlArtifact == null || webXmlArtifact.getResource() == null) {
                return null;
            }
            final IProject project = webXmlArtifact.getResource().getProject();
            return WebRootUtil.getWebRoot(project) == null ? null
                : new FacesConfigArtifact(project, webXmlArtifact, new ResourceLocation(webXmlArtifact.getResource(), null));
        }
    }
}
