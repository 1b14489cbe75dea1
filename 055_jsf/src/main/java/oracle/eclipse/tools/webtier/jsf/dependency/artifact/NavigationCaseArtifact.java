package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import java.io.Serializable;
import java.util.Collections;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.webtier.javawebapp.resource.WebRootUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

/**
 * A navigation case of a navigation rule: the view it leads to for an outcome (from-outcome),
 * optionally only for an action (from-action). Named by its outcome, else by its action.
 */
public class NavigationCaseArtifact extends AbstractFacesConfigArtifact {
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "navigation-case"; //$NON-NLS-1$

    private final String action;

    private final String outcome;

    private final String toViewId;

    public NavigationCaseArtifact(final String action, final String outcome, final String toViewId, final ResourceLocation location,
        final ResourceLocation boundedLocation, final NavigationRuleArtifact owner, final String collectorID) {
        super(outcome != null ? outcome : action, location, boundedLocation, owner, collectorID);
        this.action = action;
        this.outcome = outcome;
        this.toViewId = toViewId;
    }

    public String getType() {
        return TYPE;
    }

    /** The from-action, or null. */
    public String getAction() {
        return this.action;
    }

    /** The from-outcome, or null. */
    public String getOutcome() {
        return this.outcome;
    }

    /** The view navigated to. */
    public String getToViewId() {
        return this.toViewId;
    }

    /**
     * True when the case belongs to an implicit rule.
     */
    public boolean isImplicitRule() {
        return getOwner() instanceof NavigationRuleArtifact && ((NavigationRuleArtifact) getOwner()).isImplicitRule();
    }

    /**
     * Locates the navigation case a page navigates by for an outcome: among the navigation rules
     * of the page's project whose from-view-id matches the page (its runtime path, a pattern
     * ending in "*" matching by prefix, the longest pattern winning), the case of the outcome
     * (and of the action, when the case names one).
     */
    public static final class Locator implements IArtifactLocator, Serializable {
        private static final long serialVersionUID = 1L;

        private final String filePath;

        private final String action;

        private final String outcome;

        public Locator(final IFile referencingFile, final String action, final String outcome) {
            this.filePath = referencingFile.getFullPath().toString();
            this.action = action;
            this.outcome = outcome;
        }

        public IArtifact locateArtifact() {
            final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(this.filePath));
            if (!file.getProject().isAccessible() || this.outcome == null) {
                return null;
            }
            final String viewId = WebRootUtil.getRuntimePath(file);
            final IDependencyModel model = DependencyModelManager.getInstance().getModel();
            NavigationCaseArtifact best = null;
            int bestLength = -1;
            for (IArtifact rule : model.queryArtifactsByTypes(Collections.singleton(NavigationRuleArtifact.TYPE), file.getProject())) {
                final String from = rule.getName() == null || rule.getName().length() == 0 ? "*" : rule.getName(); //$NON-NLS-1$
                final int length = from.endsWith("*") && viewId.startsWith(from.substring(0, from.length() - 1)) ? from.length() - 1 //$NON-NLS-1$
                    : from.equals(viewId) ? Integer.MAX_VALUE : -1;
                if (length <= bestLength) {
                    continue;
                }
                for (IArtifact child : model.queryArtifactsByOwner(rule)) {
                    if (child instanceof NavigationCaseArtifact && this.outcome.equals(((NavigationCaseArtifact) child).getOutcome())
                        && (((NavigationCaseArtifact) child).getAction() == null || ((NavigationCaseArtifact) child).getAction().equals(this.action))) {
                        best = (NavigationCaseArtifact) child;
                        bestLength = length;
                        break;
                    }
                }
            }
            return best;
        }

        @Override
        public boolean equals(final Object obj) {
            return obj instanceof Locator && this.filePath.equals(((Locator) obj).filePath)
                && String.valueOf(this.action).equals(String.valueOf(((Locator) obj).action))
                && String.valueOf(this.outcome).equals(String.valueOf(((Locator) obj).outcome));
        }

        @Override
        public int hashCode() {
            return HashCodeUtil.newInstance().hash(this.filePath).hash(this.action).hash(this.outcome).getHashCode();
        }
    }

    /**
     * A reference of a page to the navigation case of an outcome, e.g. from the action of a
     * command button.
     */
    public static final class Ref extends AbstractFacesConfigArtifactRef {
        private static final long serialVersionUID = 1L;

        public Ref(final String outcome, final Locator locator, final IArtifact owner, final ResourceLocation location, final String collectorID) {
            super(outcome, locator, owner, location, collectorID);
        }

        public String getType() {
            return TYPE;
        }

        @Override
        protected IArtifact createMissingArtifact() {
            return new NavigationCaseArtifact(null, getName(), null, null, null, null, MISSING);
        }
    }
}
