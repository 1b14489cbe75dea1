/*
 * Supplies a new IExtendDomainOp model instance from the operation's TYPE; ExtendDomainWizard
 * builds its model from it.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp;


public class ExtendWebLogicDomainOperationsFactory 
{
	public static IExtendDomainOp newExtendDomainOp()
	{
		return IExtendDomainOp.TYPE.instantiate();
	}

}
