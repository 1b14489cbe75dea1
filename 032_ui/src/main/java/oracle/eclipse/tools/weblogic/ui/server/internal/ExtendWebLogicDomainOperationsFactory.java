package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.weblogic.server.operations.IExtendDomainOp;
import oracle.eclipse.tools.weblogic.server.operations.internal.ExtendDomainOp;

import org.eclipse.sapphire.modeling.ByteArrayModelStore;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;

public class ExtendWebLogicDomainOperationsFactory 
{
	/**
	 * Each call returns a new operation backed by a fresh in-memory XML store, so wizards never
	 * share edits.
	 */
	public static IExtendDomainOp newExtendDomainOp()
	{
		return new ExtendDomainOp( new ModelStoreForXml
				( new ByteArrayModelStore() ));
	}

}
