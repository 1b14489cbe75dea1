/*
 * Element type for store managers, adding nothing to IClassInitParam but its own type.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.ElementType;

public interface IStoreManagerBase extends IClassInitParam {

	public ElementType TYPE = new ElementType( IStoreManagerBase.class );

}
