/*
 * A page-scope variable for a loaded bundle. Its data type lazily gives one String field for each
 * trans-unit id of the bundle's XLIFF file. On first use, getFields finds that file with
 * getXliffFileForBaseName, which turns the base name into a path and searches the project's source
 * folders. It then takes the ids from the XliffTransUnitsNameCache and keeps them as fields.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.JavaDataType;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * The variable of an amx:loadBundle element of a mobile page (var, basename): its fields are the
 * trans-unit ids of the bundle's XLIFF file.
 */
public class AmxBundleVariable extends ExternalVariable {

    private static final long serialVersionUID = 1L;

    private final String baseName;

    public AmxBundleVariable(String varName, String baseName, ResolutionTime resolutionTime, ResourceLocation location,
            Project project) {
        // The base name goes straight to the data type, which finds the XLIFF file on its own.
        super(varName, new XliffBundleDataType(baseName, project), SCOPE.PAGE_SCOPE, resolutionTime, location);
        this.baseName = baseName;
    }

    public String getBaseName() {
        return baseName;
    }

    /**
     * @return the XLIFF file of a bundle base name ("a.b.Res" is a/b/Res.xlf) in a source folder of
     *         the project, or <code>null</code> when there is none.
     */
    public static IFile getXliffFileForBaseName(String baseName, IProject project) {
        // Null also when the project is closed or missing.
        if (baseName == null || project == null || !project.isAccessible()) {
            return null;
        }
        // Example: " view.res.Bundle " is trimmed, its dots become slashes and ".xlf" is appended,
        // giving "view/res/Bundle.xlf".
        String path = baseName.trim().replace('.', '/') + ".xlf"; //$NON-NLS-1$
        IJavaProject javaProject = JavaCore.create(project);
        if (javaProject != null && javaProject.exists()) {
            try {
                // Source folders are tried in raw classpath order, and the first one holding the
                // file wins.
                for (IClasspathEntry entry : javaProject.getRawClasspath()) {
                    if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                        // findMember returns null for a folder that does not exist, which fails
                        // the instanceof test and skips the entry.
                        IResource root = project.getWorkspace().getRoot().findMember(entry.getPath());
                        if (root instanceof IContainer) {
                            IFile file = ((IContainer) root).getFile(new Path(path));
                            if (file.exists()) {
                                return file;
                            }
                        }
                    }
                }
            } catch (JavaModelException e) {
                // no classpath: no source folder holds the bundle
            }
        }
        return null;
    }

    private static final class XliffBundleDataType extends DataType {

        private static final long serialVersionUID = 1L;

        private final String baseName;

        XliffBundleDataType(String baseName, Project project) {
            // Typed as java.util.Map with no signature, so its keys are the fields added below.
            super(null, "java.util.Map", project); //$NON-NLS-1$
            this.baseName = baseName;
        }

        @Override
        public boolean isNecessaryToUnload() {
            return false;
        }

        @Override
        public List<Field> getFields(IModelContext modelContext) {
            // Fields are added only while none exist. If the file is missing or has no ids, the
            // lookup is simply tried again on the next call.
            if (super.getFields(modelContext).isEmpty() && getProject() != null) {
                IFile file = getXliffFileForBaseName(baseName, getProject().getEclipseProject());
                if (file != null) {
                    Set<String> ids = XliffDiscoveryParticipant.XliffTransUnitsNameCache.getInstance().getTransUnitNames(file);
                    for (String id : ids) {
                        // Each trans-unit id becomes one String-typed field.
                        addField(new Field(id, new JavaDataType("java.lang.String", getProject()))); //$NON-NLS-1$
                    }
                }
            }
            return super.getFields(modelContext);
        }

        @Override
        protected void addSuperClassSignatures(Set<String> superClasses) {
            // a bundle has no super class
        }

        @Override
        protected void addSuperInterfaceSignatures(Set<String> superInterfaces) {
            // a bundle implements nothing
        }
    }
}
