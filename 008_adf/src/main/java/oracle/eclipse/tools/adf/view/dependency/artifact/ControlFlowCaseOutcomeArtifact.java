/*
 * Represents one outcome of a control flow rule as a virtual artifact that is named by its outcome
 * string and owned by the rule. ControlFlowRuleArtifact indexes cases by getName, so the outcome
 * string is also the key ControlFlowCaseArtifactLocator looks up.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.Serializable;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * This artifact represents ADF taskflow navigation case outcome artifact for dependency model.
 */
public class ControlFlowCaseOutcomeArtifact extends AbstractVirtualArtifact implements Serializable {
  public static final String TYPE_ID = "adf-taskflow-from-outcome";

  private static final long serialVersionUID = 1L;

  private final ControlFlowRuleArtifact owner;

  private final String outcome;

  public ControlFlowCaseOutcomeArtifact(final String outcome, ControlFlowRuleArtifact owningControlFlow,
      ResourceLocation location, ResourceLocation boundedLocation, String collectorID) {
    super(location, boundedLocation, collectorID);

    this.outcome = outcome;
    owner = owningControlFlow;
  }

  @Override
  public String getName() {
    return outcome;
  }

  @Override
  public IArtifact getOwner() {
    return owner;
  }

  @Override
  public String getType() {
    return TYPE_ID;
  }

  /**
   * False here; the placeholder built by ControlFlowCaseArtifactRef for unresolved cases overrides
   * this to return true.
   */
  public boolean isMissing() {
    return false;
  }

  public String getOutcome() {
    return outcome;
  }
}
