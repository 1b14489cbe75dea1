package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.Serializable;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;

/**
 * A reference to a control flow rule, identified by the from-activity id.
 */
public class ControlFlowRuleArtifactRef extends AbstractArtifactReference implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String fromActivityId;
	private transient volatile int hashCode = 0;

	public ControlFlowRuleArtifactRef(final String fromViewId, IArtifactLocator targetLocator, IArtifact source,
			ResourceLocation location, String collectorID) {
		super(targetLocator, source);
		fromActivityId = fromViewId;
		// Every reference starts with the location where it was collected.
		this.addLocation(new ArtifactReferenceLocation(location, true, collectorID));
	}

	protected IArtifact createMissingArtifact() {
		// The placeholder uses the same id and no location, so callers can still report which rule
		// is missing.
		return new MissingNavigationRuleArtifact(this.fromActivityId, null);
	}

	@Override
	public String getName() {
		return this.fromActivityId;
	}

	public String getType() {
		// This type string differs from the "adf-control-flow-rule" type queried by the locator.
		return "navigation-rule";
	}

	public boolean isMissing() {
		return false;
	}

	/**
	 * Overrides the equals method for this class. Returns true if: (1) The argument is a
	 * ControlFlowRuleArtifactRef; (2) Both have the same dependent artifact. (3) Both
	 * reference the same from activity id. Return false, otherwise.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof ControlFlowRuleArtifactRef) {
			ControlFlowRuleArtifactRef otherRef = (ControlFlowRuleArtifactRef) object;

			boolean fromViewIdIsEqual;
			// Null-safe comparison: two null ids count as equal.
			if (this.fromActivityId != null) {
				fromViewIdIsEqual = this.fromActivityId.equals(otherRef.fromActivityId);
			} else {
				fromViewIdIsEqual = otherRef.fromActivityId == null;
			}

			// The base class equality must also hold, so the same id from different sources or
			// targets is not equal.
			if (super.equals(object) && fromViewIdIsEqual) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Overrides hashCode method for this class. Invokes the hash code of the parent class and the
	 * from view ID to compute this
	 * 
	 * @return Hash code for this
	 */
	@Override
	public int hashCode() {
		// 0 marks "not yet computed". A hash that really comes out as 0 is simply recomputed on
		// each call.
		if (hashCode == 0) {
			HashCodeUtil hcu = HashCodeUtil.newInstance();
			hcu.hash(super.hashCode());
			hcu.hash(this.fromActivityId);

			hashCode = hcu.getHashCode();
		}
		return hashCode;
	}

	static class MissingNavigationRuleArtifact extends ControlFlowRuleArtifact implements Serializable {
		private static final long serialVersionUID = 1L;

		public MissingNavigationRuleArtifact(String fromViewID, ResourceLocation location) {
			super(fromViewID, location, location, null, "MISSING");
		}

		@Override
		public boolean isMissing() {
			return true;
		}
	}
}
