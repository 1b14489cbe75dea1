/*
 * Models the mbean-filter element, which names a filter through one of the styles listed in
 * InstanceOptions. InstanceChoiceBinding stores which style is chosen. The class name, class
 * factory name and method name are bound through OverrideValuePropertyCustomBinding. Those three
 * share the same CoherenceVersionEnabler parameter, so they are enabled or disabled together, and
 * all three are marked @NonNullValue. Parameters passed to the filter form a list handled by
 * MbeanFilterInitParamListController.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.InstanceChoiceBinding;
import oracle.eclipse.tools.coherence.override.internal.MbeanFilterInitParamListController;
import oracle.eclipse.tools.coherence.override.internal.MethodValuesProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.PossibleValuesProvider;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

/**
 * Model for the mbean-filter element.
 */
@GenerateXmlBinding(elementPath = "mbean-filter")
public interface IMbeanFilter extends IModelElementForXml {

	/**
	 * Must stay ahead of the property constants, because interface fields initialize in textual
	 * order and each constructor below reads TYPE.
	 */
	ModelElementType TYPE = new ModelElementType(IMbeanFilter.class);

	/**
	 * Defaults to INSTANCE_CLASS. That string has to match an InstanceOptions constant name
	 * exactly.
	 */
	@Type(base = InstanceOptions.class)
	@Label(standard = "option")
	@ValuePropertyCustomBinding(impl = InstanceChoiceBinding.class)
	@DefaultValue("INSTANCE_CLASS")
	ValueProperty PROP_INSTANCE_OPTIONS = new ValueProperty(
			TYPE, "InstanceOptions");
	
	Value<InstanceOptions> getInstanceOptions();
	
	void setInstanceOptions(String value);
	
	void setInstanceOptions(InstanceOptions value);

	
	/**
	 * Must name a class, not an interface, of type com.tangosol.util.Filter. Of the three
	 * version-gated properties, only this one gets a default from OverrideDefaultValueProvider.
	 */
	@Type(base = JavaTypeName.class)
	@Label(standard = "class name")
	@ValuePropertyCustomBinding(
			impl = OverrideValuePropertyCustomBinding.class,
			params = "class-name")
	@DefaultValueProvider(impl=OverrideDefaultValueProvider.class, 
			params="management-config/mbean-filter/class-name")
	@JavaTypeConstraints(kind = JavaTypeKind.CLASS,
		type = "com.tangosol.util.Filter")
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	@NonNullValue
	ValueProperty PROP_CLASS_NAME = new ValueProperty(
			TYPE, "ClassName");

	Value<JavaTypeName> getClassName();
	
	void setClassName(String value);
	
	@Type(base = JavaTypeName.class)
	@Label(standard = "class factory name")
	@ValuePropertyCustomBinding(
			impl = OverrideValuePropertyCustomBinding.class,
			params = "class-factory-name")
	@MustExist
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	@NonNullValue
	ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty(
			TYPE, "ClassFactoryName");

	Value<JavaTypeName> getClassFactoryName();
	
	void setClassFactoryName(String value);

	/**
	 * Possible values come from MethodValuesProvider; the element is
	 * enabled or disabled depending on the Coherence version.
	 */
	@Label(standard = "method name")
	@ValuePropertyCustomBinding(
			impl = OverrideValuePropertyCustomBinding.class, 
			params = "method-name")
	@PossibleValuesProvider(impl = MethodValuesProvider.class)
	@MustExist
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	@NonNullValue
	ValueProperty PROP_METHOD_NAME = new ValueProperty(
			TYPE, "MethodName");

	/**
	 * Stored as a plain String rather than a JavaTypeName, because it names a method and not a
	 * class.
	 */
	Value<String> getMethodName();
	
	void setMethodName(String value);

	/**
	 * Each item is an IMbeanFilterInitParam. Items have no XML binding of their own, so the list
	 * controller handles reading and writing them.
	 */
	@Type(base = IMbeanFilterInitParam.class)
	@ListPropertyCustomBinding(impl = MbeanFilterInitParamListController.class)
	@Label(standard = "parameters")
	ListProperty PROP_INIT_PARAMS = new ListProperty(
			TYPE, "InitParams");

	ModelElementList<IMbeanFilterInitParam> getInitParams();
	
	

}
