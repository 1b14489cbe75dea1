/*
 * Enables a property only when the descriptor's Coherence version satisfies the version expression
 * given as the first enabler parameter.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceVersionEx;
import oracle.eclipse.tools.coherence.override.CoherenceVersionExpr;
import oracle.eclipse.tools.coherence.override.ICoherenceOverride;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.annotations.EnablerImpl;

public final class CoherenceVersionEnabler extends EnablerImpl {

	private CoherenceVersionExpr expr;

	@Override
	public void init(final IModelElement element, final ModelProperty property, final String[] params) {
		super.init(element, property, params);
		// The expression is parsed once at init from params[0], so that parameter must be present.
		this.expr = new CoherenceVersionExpr(params[0]);
	}

	public boolean isEnabled() {
		// The model is cast to ICoherenceOverride, so this enabler fits only models of that root
		// type.
		final ICoherenceOverride descriptor = (ICoherenceOverride) getModelElement().getModel();
		// The content may be null when the version is unset or unparsable; expr.check decides what
		// null means.
		final CoherenceVersionEx version = descriptor.getVersion().getContent();
		return this.expr.check(version);
	}

}
