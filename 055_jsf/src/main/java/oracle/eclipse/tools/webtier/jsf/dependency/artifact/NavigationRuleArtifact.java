package oracle.eclipse.tools.webtier.jsf.dependency.artifact;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * A navigation rule of a faces configuration, named by the view id it navigates from (a pattern
 * like "/pages/*" or "*"). A rule without from-view-id applies to every view. A rule no file
 * declares (no location) is an implicit one: JSF 2 navigates by outcome to the view of that name.
 */
public class NavigationRuleArtifact extends AbstractFacesConfigArtifact {
    private static final long serialVersionUID = 1L;

    public static final String TYPE = "navigation-rule"; //$NON-NLS-1$

    private final boolean noFromViewIdElement;

    private final List<NavigationCaseArtifact> cases = new ArrayList<NavigationCaseArtifact>();

    public NavigationRuleArtifact(final String fromViewId, final ResourceLocation location, final ResourceLocation boundedLocation,
        final IArtifact owner, final boolean hasNoFromViewIdElement, final String collectorID) {
        super(fromViewId, location, boundedLocation, owner, collectorID);
        this.noFromViewIdElement = hasNoFromViewIdElement;
    }

    public String getType() {
        return TYPE;
    }

    /**
     * True when the rule declares no from-view-id (it applies to every view).
     */
    public boolean hasNoFromViewIdElement() {
        return this.noFromViewIdElement;
    }

    /**
     * True for a rule no faces configuration declares.
     */
    public boolean isImplicitRule() {
        return getLocation() == null;
    }

    public void addNavigationCase(final NavigationCaseArtifact navigationCase) {
        this.cases.add(navigationCase);
    }

    /**
     * The first case of that name (cases of one outcome may differ by their from-action).
     */
    public NavigationCaseArtifact getNavigationCase(final String name) {
        for (NavigationCaseArtifact navigationCase : this.cases) {
            if (Objects.equals(navigationCase.getName(), name)) {
                return navigationCase;
            }
        }
        return null;
    }

    public Collection<NavigationCaseArtifact> getNavigationCases() {
        return Collections.unmodifiableCollection(this.cases);
    }
}
