/*
 * Models a class scheme whose single class-scheme property is either a reference to another scheme
 * by name or an inline class instance. Reading and writing that property goes through
 * InstanceGroupElementBinding.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.internal.InstanceGroupElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

@Label(standard = "class scheme")
public interface IClassScheme extends ICachingScheme {
	ElementType TYPE = new ElementType(IClassScheme.class);

	/**
	 * Both element forms land in one handle typed as IModelElementBase, the common base of the two
	 * possible types. Callers must check which subtype they got before using its properties.
	 */
	@Type(base = IModelElementBase.class, possible = {IClassSchemeRefName.class, IClassSchemeInstance.class})
	@CustomXmlElementBinding(impl = InstanceGroupElementBinding.class)
	@Label(standard = "class scheme")
	@XmlElementBinding(
		path = "", // leave empty for XML structure flatten
		mappings = {
			@XmlElementBinding.Mapping(element = "scheme-ref", type = IClassSchemeRefName.class),
			@XmlElementBinding.Mapping(element = "$$instance", type = IClassSchemeInstance.class)
		}
	)
	ElementProperty PROP_CLASS_SCHEME = new ElementProperty(TYPE, "ClassScheme");
	ElementHandle<IModelElementBase> getClassScheme();
}
