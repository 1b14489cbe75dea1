package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.Set;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.IControlFlowCase;
import oracle.eclipse.tools.adf.controller.model.IControlFlowRule;
import oracle.eclipse.tools.adf.controller.model.IRouterCase;
import oracle.eclipse.tools.adf.controller.model.IRouterComponent;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.PossibleValuesService;

/**
 * It returns list of unique possible values for "outcome" property for IRouterCase.
 * The "outcome" property is set to currently known list of unique possible values for at one of the following:
 * - FromControlRules:FromOutcome
 * - Case:Outcome
 * - Default Handler Outcome
 * - If Not Set: None
 */
public class RouterOutcomeService extends PossibleValuesService
{
	/**
	 * Collects outcomes from three sources in order: control flow cases leaving this router, the
	 * router's own cases, then its default outcome. The contains checks keep each outcome once,
	 * first occurrence first.
	 */
	@Override
	protected void compute( Set<String> values )
	{
		ITaskFlow tf = context( ITaskFlow.class );

		// Control Flow From OutCome - gather outcomes defined in control rules source router activity
		ElementList<IControlFlowRule> rules = tf.getControlFlowRules();

		IActivity routerActivity = context( IActivity.class );

		for( IControlFlowRule rule : rules )
		{
			// Rules whose from-activity does not resolve are skipped; only rules starting at this
			// router add outcomes.
			IActivity fromActivity = rule.getFromActivity().target();
			if( fromActivity != null && fromActivity.equals( routerActivity ) )
			{
				ElementList<IControlFlowCase> controlFlowCases = rule.getControlFlowCases();

				for( IControlFlowCase flowCase : controlFlowCases )
				{
					// Null outcomes are skipped in all three sources so the set never holds null.
					String outcome = flowCase.getFromOutcome().content();
					if( outcome != null )
					{
						if( !values.contains( outcome ) )
						{
							values.add( outcome );
						}
					}
				}

			}
		}

		// Promoted Case outcome
		IRouterComponent router =context( IRouterComponent.class );
		ElementList<IRouterCase> cases = router.getCases();

		for( IRouterCase routerCase: cases )
		{
			String outcome = routerCase.getOutcome().content();
			if( outcome != null )
			{
				if( !values.contains( outcome ) )
				{
					values.add( outcome );
				}
			}
		}

		// Default outcome
		String defaultOutcome = router.getDefaultOutcome().content();
		if( defaultOutcome != null )
		{
			if( !values.contains( defaultOutcome ) )
			{
				values.add( defaultOutcome );
			}
		}
	}
}
