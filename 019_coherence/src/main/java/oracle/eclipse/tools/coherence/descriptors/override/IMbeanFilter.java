/*
 * Models the mbean-filter child of management-config: a filter class reference and its ordered
 * init parameters. ClassName holds a Java type name that must resolve to an existing class of type
 * com.tangosol.util.Filter. It is bound like the other override values, with its default looked up
 * under management-config/mbean-filter/class-name. InitParams is a list that
 * ListItemInitParamController handles from the full init-params path.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemInitParamController;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.FixedOrderList;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IMbeanFilter extends Element {
	/**
	 * TYPE precedes the two property constants that take it as their owner.
	 */
	ElementType TYPE = new ElementType(IMbeanFilter.class);

	// *** ClassName ***

    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "class")
	@CustomXmlValueBinding(
		impl = OverrideValuePropertyCustomBinding.class,
		params = "class-name"
	)
    @Service(
        impl = OverrideDefaultValueProvider.class,
        params = {
            @Service.Param(name = "path", value = "management-config/mbean-filter/class-name")
        }
    )
    @JavaTypeConstraint(
		kind = JavaTypeKind.CLASS,
		type = "com.tangosol.util.Filter"  	    
	)
    @MustExist
    @Since("3.6")
	@Documentation(
		content =
			"The mbean-filter element contains the declarative data for a class used to reduce the number of MBeans"	+
			" registered with the Coherence JMX framework. The specified class needs to implement the"							+
			" com.tangosol.util.Filter interface and is passed MBean names (note that the names may not include the domain"	+
			" name). Evaluation of \"false\" will prevent the corresponding MBean registration."
	)    
    ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, "ClassName");

    /**
     * Returns a ReferenceValue, so the stored JavaTypeName can be resolved to a JavaType.
     * MustExist flags a name that resolves to nothing, and JavaTypeConstraint flags a resolved
     * type that is not a class of kind com.tangosol.util.Filter.
     */
    ReferenceValue<JavaTypeName,JavaType> getClassName();

    /**
     * Writes the class name as text into the class-name element.
     */
    void setClassName(String value);

    /**
     * Typed overload taking a JavaTypeName for the same element.
     */
    void setClassName(JavaTypeName value);
    
    // *** InitParams ***
    
    @Type(base = IListItemInitParam.class)
    @CustomXmlListBinding(
		impl = ListItemInitParamController.class,
		params = "management-config/mbean-filter/init-params"
	)
    @Label(standard = "parameters")
    @FixedOrderList
    @Since("3.6")
    ListProperty PROP_INIT_PARAMS = new ListProperty(TYPE, "InitParams");

    /**
     * Unlike the value properties, this list binding gets a full path from management-config
     * rather than a relative one. FixedOrderList keeps the parameters in their stored order, so
     * the user cannot move them up or down.
     */
    ElementList<IListItemInitParam> getInitParams();
}
