/*
 * Narrows the class scheme inherited from IClassScheme to the two forms a unit calculator accepts:
 * a reference to a named scheme or an inline instance. It redeclares TYPE and the ClassScheme
 * property, so the metadata of this type decides how child elements map to model types.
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

public interface IUnitCalculatorClassScheme extends IClassScheme {

	/**
	 * Hides the TYPE of IClassScheme. PROP_CLASS_SCHEME below is built against this one, which
	 * ties the narrowed property to this type.
	 */
	ElementType TYPE = new ElementType( IUnitCalculatorClassScheme.class );
	
	// *** ClassScheme ***

	@Type
	(
			base = IModelElementBase.class,
			possible = 
			{
					IClassSchemeRefName.class, 
					IUnitCalculatorClassSchemeInstance.class 
			} 
	)
	@CustomXmlElementBinding( impl = InstanceGroupElementBinding.class )
	@Label( standard = "class scheme" )
	@XmlElementBinding(
			path = "",
			mappings =
			{
					@XmlElementBinding.Mapping( element = "scheme-ref", type = IClassSchemeRefName.class ),
					@XmlElementBinding.Mapping( element = "$$instance", type = IUnitCalculatorClassSchemeInstance.class ),				
			} )
	ElementProperty PROP_CLASS_SCHEME = new ElementProperty( TYPE, "ClassScheme" );

	/**
	 * Redeclares the inherited getter so that it answers for the narrowed property. The empty path
	 * means the child sits directly in this element. A scheme-ref child yields an
	 * IClassSchemeRefName, and the $$instance mapping yields an
	 * IUnitCalculatorClassSchemeInstance. InstanceGroupElementBinding customises the XML handling.
	 */
	@Override
	ElementHandle<IModelElementBase> getClassScheme();

}
