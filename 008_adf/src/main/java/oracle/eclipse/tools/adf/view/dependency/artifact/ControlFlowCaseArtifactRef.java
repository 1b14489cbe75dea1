package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.Serializable;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;

/**
 * Publicly available between collectors as they are involved in cross references.
 * 
 */
public class ControlFlowCaseArtifactRef extends AbstractArtifactReference implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Both action and outcome may be null; the name falls back from the action to the outcome.
   */
  private final String outcome;

  private final String action;

  /**
   * Transient so the cached hash is recomputed after deserialization instead of carrying a stale
   * value.
   */
  private transient volatile int hashCode = 0;

  /*
   * Serializable holder of the entries identifying a case.
   */
  protected static class Locator implements Serializable {
    private static final long serialVersionUID = 1L;

    String viewId;

    String action;

    String outcome;
  }

  /**
   * 
   * @param fromActivityId
   * @param action nullable
   * @param outcome
   * @param targetLocator
   * @param owner
   * @param location
   * @param collectorID
   */
  public ControlFlowCaseArtifactRef(final String fromActivityId, final String action, final String outcome,
      IArtifactLocator targetLocator, IArtifact owner, ResourceLocation location, String collectorID) {
    super(targetLocator, owner);

    this.action = action;
    this.outcome = outcome;

    addLocation(new ArtifactReferenceLocation(location, true, collectorID));
  }

  protected IArtifact createMissingArtifact() {
    // The placeholder has no owning rule and no location, so callers must tolerate nulls from
    // getOwner and from the locations.
    return new MissingControlFlowCaseOutcomeArtifact(action, outcome, null, null);
  }

  @Override
  public String getName() {
    // Name is the action if set, otherwise the outcome.
    return action == null ? outcome : action;
  }

  public String getType() {
    return "navigation-case";
  }

  public boolean isMissing() {
    // Always false here, even if the target cannot be found; a missing case only shows up through
    // createMissingArtifact.
    return false;
  }

  /**
   * Compares action and outcome in addition to the base reference.
   */
  @Override
  public boolean equals(Object object) {
    if (object instanceof ControlFlowCaseArtifactRef) {
      ControlFlowCaseArtifactRef otherRef = (ControlFlowCaseArtifactRef)object;

      boolean actionIsEqual;
      if (action != null) {
        actionIsEqual = action.equals(otherRef.action);
      }
      else {
        actionIsEqual = otherRef.action == null;
      }

      boolean outcomeIsEqual;
      if (outcome != null) {
        outcomeIsEqual = outcome.equals(otherRef.outcome);
      }
      else {
        outcomeIsEqual = otherRef.outcome == null;
      }

      // The Locator class is unused by these comparisons; only action, outcome and the base
      // reference count.
      if (super.equals(object) && actionIsEqual && outcomeIsEqual) {
        return true;
      }

    }

    return false;
  }

  /*
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode() {
    if (hashCode == 0) {
      HashCodeUtil hcu = HashCodeUtil.newInstance();
      hcu.hash(super.hashCode());
      hcu.hash(action);
      hcu.hash(outcome);
      hashCode = hcu.getHashCode();
    }
    return hashCode;
  }

  /*
   * MissingNavigationOutcome implementation. If control case was not found, create a missing artifact with
   * the outcome of the reference.
   */
  private static class MissingControlFlowCaseOutcomeArtifact extends ControlFlowCaseOutcomeArtifact implements
      Serializable {
    private static final long serialVersionUID = 1L;

    public MissingControlFlowCaseOutcomeArtifact(String action, String outcome,
        ControlFlowRuleArtifact owningRule, ResourceLocation location) {
      // The placeholder is named like the reference: the action if set, otherwise the outcome.
      super(action == null ? outcome : action, owningRule, location, location, "MISSING");
    }

    @Override
    public boolean isMissing() {
      return true;
    }

  }

}
