package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Indicates that the standard compressor is to be used.
 */

@Label( standard = "standard" )
public interface ICompressorStandard extends IModelElementBase {

	/**
	 * A marker type with no properties. Only its presence selects the standard compressor.
	 */
	ElementType TYPE = new ElementType(ICompressorStandard.class);

}
