/*
 * Models the instance child of a socket provider by reusing the class, factory, method and
 * init-param properties inherited from IInstance and giving each a direct XML child path.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@GenerateXmlBinding(elementPath = "instance")
public interface ISocketProviderInstance extends IInstance {

	ModelElementType TYPE = new ModelElementType(ISocketProviderInstance.class);

	/**
	 * Redeclared against this TYPE with no added annotation.
	 */
	ValueProperty PROP_INSTANCE_OPTIONS = new ValueProperty(TYPE, IInstance.PROP_INSTANCE_OPTIONS);

	/**
	 * The chosen class is constrained to a class type assignable to
	 * com.tangosol.net.SocketProvider.
	 */
	@XmlBinding(path = "class-name")
	@JavaTypeConstraints(kind = JavaTypeKind.CLASS, type = "com.tangosol.net.SocketProvider")
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IInstance.PROP_CLASS_NAME);

	/**
	 * Bound to the class-factory-name child element.
	 */
	@XmlBinding(path = "class-factory-name")
	ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty(TYPE, IInstance.PROP_CLASS_FACTORY_NAME);

	@XmlBinding(path = "method-name")
	ValueProperty PROP_METHOD_NAME = new ValueProperty(TYPE, IInstance.PROP_METHOD_NAME);

	/**
	 * Each init-param element under init-params becomes one IInitParam entry in the list.
	 */
	@ListPropertyXmlBinding(path = "init-params", mappings = @ListPropertyXmlBindingMapping(element = "init-param", type = IInitParam.class))
	ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, IInstance.PROP_INIT_PARAMS);

}
