/*
 * Models an SSL executor as a removable instance element: the class, factory and method properties
 * from IInstance each go through OverrideValuePropertyCustomBinding, which receives the XML
 * element name as its parameter, while init-params keeps a plain list binding.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

@GenerateXmlBinding
public interface ISslExecutor extends IInstance, IRemovable {

	ModelElementType TYPE = new ModelElementType(ISslExecutor.class);

	/**
	 * Redeclared for this TYPE with no added annotation.
	 */
	ValueProperty PROP_INSTANCE_OPTIONS = new ValueProperty(TYPE, IInstance.PROP_INSTANCE_OPTIONS);

	/**
	 * The class must be a class type assignable to java.util.concurrent.Executor; the parameter
	 * class-name names the element the binding works with.
	 */
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
	@JavaTypeConstraints(kind = JavaTypeKind.CLASS, type = "java.util.concurrent.Executor")
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IInstance.PROP_CLASS_NAME);

	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "class-factory-name")
	ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty(TYPE, IInstance.PROP_CLASS_FACTORY_NAME);

	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "method-name")
	ValueProperty PROP_METHOD_NAME = new ValueProperty(TYPE, IInstance.PROP_METHOD_NAME);

	/**
	 * Each init-param element under init-params maps to one IInitParam entry.
	 */
	@ListPropertyXmlBinding(path = "init-params", mappings = @ListPropertyXmlBindingMapping(element = "init-param", type = IInitParam.class))
	ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, IInstance.PROP_INIT_PARAMS);

}
