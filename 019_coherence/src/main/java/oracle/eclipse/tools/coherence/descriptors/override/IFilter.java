package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.UniqueFilterNameValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeConstraintBehavior;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The Interface IFilter.
 */
@Label(standard = "filter")
public interface IFilter extends Element {

    /** The Constant TYPE. */
    ElementType TYPE = new ElementType(IFilter.class);

    /**
     * Bound to the id attribute of the filter element itself, not to a child element, so it is
     * kept separate from the name and class values below.
     */
    @Label(standard = "ID")
    @XmlBinding(path = "@id")
    ValueProperty PROP_ID = new ValueProperty(TYPE, "Id");

    /**
     * INSTANCE - filter-name - Specifies the canonical name of the filter. This
     * name is unique within the cluster.
     */

    /** The Constant PROP_FILTER_NAME. */
    @Label(standard = "name")
    @Services({ @Service(impl = ListItemDefaultValueProvider.class, params = @Service.Param(name = "path", value = "filter-name")),
            @Service(impl = UniqueFilterNameValidator.class) })
    @Documentation(content = "Specifies the canonical name of the filter. This "
            + "name is unique within the cluster.")
    ValueProperty PROP_FILTER_NAME = new ValueProperty(TYPE, "FilterName");

    /**
     * Gets the id.
     * 
     * @return the id
     */
    Value<String> getId();

    /**
     * Sets the id.
     * 
     * @param value the new id
     */
    void setId(String value);

    /**
     * Gets the filter name.
     * 
     * @return the filter name
     */
    Value<String> getFilterName();

    /**
     * Sets the filter name.
     * 
     * @param value the new filter name
     */
    void setFilterName(String value);

    /**
     * INSTANCE - filter-class - Specifies the class name of the filter
     * implementation. This class must have a zero-parameter public constructor
     * and must implement the com.tangosol.util.WrapperStreamFactory interface;
     * optionally it may implement the com.tangosol.run.xml.XmlConfigurable
     * interface.
     */

    /** The Constant PROP_FILTER_CLASS. */
    @Type(base = JavaTypeName.class)
    @Reference(target = JavaType.class)
    @Label(standard = "class")
    @Service(impl = ListItemDefaultValueProvider.class, params = @Service.Param(name = "path", value = "filter-class"))
    @JavaTypeConstraint(kind = { JavaTypeKind.CLASS }, type = { "com.tangosol.io.WrapperStreamFactory", "com.tangosol.run.xml.XmlConfigurable" }, behavior = JavaTypeConstraintBehavior.AT_LEAST_ONE)
    @MustExist
    @Documentation(content = "Specifies the class name of the filter implementation. "
            + "This class must have a zero-parameter public constructor "
            + "and must implement the com.tangosol.util.WrapperStreamFactory interface; "
            + "optionally it may implement the com.tangosol.run.xml.XmlConfigurable interface.")
    ValueProperty PROP_FILTER_CLASS = new ValueProperty(TYPE, "FilterClass");

    /**
     * Gets the filter class.
     * 
     * @return the filter class
     */
    ReferenceValue<JavaTypeName, JavaType> getFilterClass();

    /**
     * Sets the filter class.
     * 
     * @param value the new filter class
     */
    void setFilterClass(String value);

    /**
     * Sets the filter class.
     * 
     * @param value the new filter class
     */
    void setFilterClass(JavaTypeName value);

}
