/*
 * Models a cache store scheme. It holds one nested scheme, either a class scheme or a remote cache
 * scheme, plus optional operation bundling settings read from their own child element.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

public interface ICachestoreScheme extends ICachingScheme {
	ElementType TYPE = new ElementType(ICachestoreScheme.class);

	/**
	 * With an empty path, the class-scheme or remote-cache-scheme element sits directly under this
	 * scheme's element. The element name decides which of the two types the handle holds.
	 */
	@Type(base = ICachingScheme.class, possible = {ICachestoreClassScheme.class, IRemoteCacheScheme.class})
	@XmlElementBinding(
		path = "",
		mappings = {
				@XmlElementBinding.Mapping(element = "class-scheme", type = ICachestoreClassScheme.class),
				@XmlElementBinding.Mapping(element = "remote-cache-scheme", type = IRemoteCacheScheme.class)
		}
	)
	@Label(standard = "scheme")
	ElementProperty PROP_SCHEME = new ElementProperty(TYPE, "Scheme");
	ElementHandle<ICachingScheme> getScheme();

	@Type(base = IOperationBundling.class)
	@XmlBinding(path = "operation-bundling")	
	@Label(standard = "operation bundling")
	ElementProperty PROP_OPERATION_BUNDLING = new ElementProperty(TYPE, "OperationBundling");
	ElementHandle<IOperationBundling> getOperationBundling();
}
