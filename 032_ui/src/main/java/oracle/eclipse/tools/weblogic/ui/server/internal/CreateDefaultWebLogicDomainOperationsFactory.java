/*
 * Supplies a new ICreateDefaultDomainOp model instance from the operation's TYPE through its
 * instantiate call.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.weblogic.server.operations.ICreateDefaultDomainOp;


public class CreateDefaultWebLogicDomainOperationsFactory 
{
	public static ICreateDefaultDomainOp newCreateDefaultDomainOp()
	{
		return ICreateDefaultDomainOp.TYPE.instantiate();
	}

}
