/*
 * Specializes the class scheme for use as a cache store. It replaces the inherited class-scheme
 * property so that its inline branch uses ICachestoreClassSchemeInstance instead of the generic
 * instance type.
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

public interface ICachestoreClassScheme extends IClassScheme {
	ElementType TYPE = new ElementType(ICachestoreClassScheme.class);

	/**
	 * The property holds either a scheme-ref reference or an inline instance.
	 * InstanceGroupElementBinding is attached as its custom binding. The getter is overridden only
	 * to keep the same handle type as the hidden base property.
	 */
	@Type(base = IModelElementBase.class, possible = {IClassSchemeRefName.class, ICachestoreClassSchemeInstance.class})
	@CustomXmlElementBinding(impl = InstanceGroupElementBinding.class)
	@Label(standard = "class scheme")
	@XmlElementBinding(
		path = "",
		mappings = {
			@XmlElementBinding.Mapping(element = "scheme-ref", type = IClassSchemeRefName.class),
			@XmlElementBinding.Mapping(element = "$$instance", type = ICachestoreClassSchemeInstance.class)
		}
	)
	ElementProperty PROP_CLASS_SCHEME = new ElementProperty(TYPE, "ClassScheme");
	@Override
	ElementHandle<IModelElementBase> getClassScheme();
}
