package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.weblogic.server.operations.ICreateDefaultDomainOp;
import oracle.eclipse.tools.weblogic.server.operations.internal.CreateDefaultDomainOp;

import org.eclipse.sapphire.modeling.ByteArrayModelStore;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;

public class CreateDefaultWebLogicDomainOperationsFactory 
{
	/**
	 * Each call builds a new operation over its own in-memory XML store, so no state is shared
	 * between callers.
	 */
	public static ICreateDefaultDomainOp newCreateDefaultDomainOp()
	{
		return new CreateDefaultDomainOp( new ModelStoreForXml
				( new ByteArrayModelStore() ) );
	}

}
