package oracle.eclipse.tools.webtier.jsf.refactoring.internal;

import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.webtier.jsf.Messages;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact;

import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.osgi.util.NLS;
import org.osgi.framework.FrameworkUtil;

/**
 * Checks a new name of a managed bean: it must be usable as an EL variable (a Java identifier)
 * and no other bean of the project may have it already.
 */
public class ManagedBeanRenameValidator {
    /**
     * The artifact types of the beans checked; subclasses add their own bean types.
     */
    protected Set<String> getArtifactsTypeSet() {
        final Set<String> types = new HashSet<String>();
        types.add(ManagedBeanArtifact.TYPE);
        return types;
    }

    public RefactoringStatus validateArtifactRename(final IArtifact artifact, final String newName) {
        final RefactoringStatus status = new RefactoringStatus();
        final Set<String> types = getArtifactsTypeSet();
        if (artifact == null || !types.contains(artifact.getType())) {
            return status;
        }
        if (newName == null || !JavaConventions.validateIdentifier(newName, JavaCore.VERSION_1_8, JavaCore.VERSION_1_8).isOK()) {
            status.addFatalError(NLS.bind(Messages.ManagedBeanRenameValidator_invalidName, newName));
            return status;
        }
        if (artifact.getProject() != null && FrameworkUtil.getBundle(DependencyModelManager.class) != null) {
            for (IArtifact other : DependencyModelManager.getInstance().getModel().queryArtifactsByTypes(types, artifact.getProject())) {
                if (other != artifact && newName.equals(other.getName())) {
                    status.addError(NLS.bind(Messages.ManagedBeanRenameValidator_nameExists, newName));
                    break;
                }
            }
        }
        return status;
    }
}
