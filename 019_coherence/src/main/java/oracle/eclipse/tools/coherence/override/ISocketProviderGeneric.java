/*
 * Subtype of the socket provider that keeps every inherited annotation, so its Id stays editable
 * and its kind defaults to SYSTEM.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

@GenerateXmlBinding
@Label(standard = "custom socket provider")
public interface ISocketProviderGeneric extends ISocketProvider {

	ModelElementType TYPE = new ModelElementType(ISocketProviderGeneric.class);

}
