/*
 * Models the control flow rule for one source activity and holds its navigation cases in a map
 * keyed by each case's outcome name. Collectors register cases through addNavigationCase.
 * ControlFlowCaseArtifactLocator finds a rule by matching getName against an activity id, then
 * calls getNavigationOutcome with the case name.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

/**
 * This artifact represents ADF taskflow navigation rule artifact for dependency model.
 */
public class ControlFlowRuleArtifact extends AbstractVirtualArtifact {
  private static final long serialVersionUID = -6108849058216354747L;
  public static final String TYPE_ID = "adf-control-flow-rule";

  private final String fromActivityID;

  private final AdfControllerArtifact owner;

  /**
   * Keyed by ControlFlowCaseOutcomeArtifact.getName, which is the outcome string.
   */
  private final Map<String, ControlFlowCaseOutcomeArtifact> cases;

  public ControlFlowRuleArtifact(final String fromActivityID, ResourceLocation location,
      ResourceLocation boundedLocation, AdfControllerArtifact owner, String collectorID) {
    this(fromActivityID, location, boundedLocation, owner, false, collectorID);
  }

  public ControlFlowRuleArtifact(final String fromActivityID, ResourceLocation location,
      ResourceLocation boundedLocation, AdfControllerArtifact owner, boolean hasNoFromViewIDElement,
      String collectorID) {
    super(location, boundedLocation, collectorID);

    cases = new HashMap<String, ControlFlowCaseOutcomeArtifact>();
    this.fromActivityID = fromActivityID;
    this.owner = owner;
  }

  public boolean isMissing() {
    return false;
  }

  @Override
  public String getType() {
    return TYPE_ID;
  }

  @Override
  public String getName() {
    return fromActivityID;
  }

  @Override
  public IArtifact getOwner() {
    return owner;
  }

  public ControlFlowCaseOutcomeArtifact getNavigationOutcome(String outComeName) {
    // Returns null when no case has that outcome name.
    return cases.get(outComeName);
  }

  /**
   * A second case with the same outcome replaces the first, so one artifact per outcome is kept;
   * HashMap also accepts a null outcome as a key.
   */
  public void addNavigationCase(ControlFlowCaseOutcomeArtifact outComeArtifact) {
    cases.put(outComeArtifact.getName(), outComeArtifact);
  }

  /**
   * Read-only view over the live map values: cases added later appear in it, but callers cannot
   * modify it.
   */
  public Collection<? extends ControlFlowCaseOutcomeArtifact> getNavigationOutcomes() {
    return Collections.unmodifiableCollection(cases.values());
  }
}
