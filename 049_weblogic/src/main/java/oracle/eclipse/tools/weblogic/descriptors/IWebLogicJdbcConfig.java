/*
 * Models a jdbc-data-source root with four single values. These are the required name, the data
 * source type that falls back to GENERIC, and the driver class name and URL. Both the driver name
 * and the URL sit under the jdbc-driver-params child. The server version comes from
 * IWebLogicDescriptor.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import oracle.eclipse.tools.weblogic.descriptors.jdbc.DataSourceType;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A WebLogic JDBC data source module (*-jdbc.xml).
 */
@RootXmlBinding( namespace = "http://xmlns.oracle.com/weblogic/jdbc-data-source", elementName = "jdbc-data-source" )

public interface IWebLogicJdbcConfig

    extends IWebLogicDescriptor

{
    /**
     * Type handle that the factory's getJdbcConfig overloads instantiate.
     */
    ElementType TYPE = new ElementType( IWebLogicJdbcConfig.class );

    // *** Name ***

    @Label( standard = "name" )
    @XmlBinding( path = "name" )
    @Required

    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" ); //$NON-NLS-1$

    /**
     * Marked required, so validation reports an empty name; the setter does not reject it.
     */
    Value<String> getName();
    void setName( String value );

    // *** DataSourceType ***

    @Label( standard = "data source type" )
    @Type( base = DataSourceType.class )
    @XmlBinding( path = "datasource-type" )
    @DefaultValue( text = "GENERIC" )

    ValueProperty PROP_DATA_SOURCE_TYPE = new ValueProperty( TYPE, "DataSourceType" ); //$NON-NLS-1$

    /**
     * Reads GENERIC when the datasource-type element is missing; setting a value writes the
     * element.
     */
    Value<DataSourceType> getDataSourceType();
    void setDataSourceType( String value );
    void setDataSourceType( DataSourceType value );

    // *** DriverName ***

    @Label( standard = "driver class name" )
    @XmlBinding( path = "jdbc-driver-params/driver-name" )

    ValueProperty PROP_DRIVER_NAME = new ValueProperty( TYPE, "DriverName" ); //$NON-NLS-1$

    /**
     * Both this binding and the URL's go through the jdbc-driver-params child.
     */
    Value<String> getDriverName();
    void setDriverName( String value );

    // *** Url ***

    @Label( standard = "URL" )
    @XmlBinding( path = "jdbc-driver-params/url" )

    ValueProperty PROP_URL = new ValueProperty( TYPE, "Url" ); //$NON-NLS-1$

    Value<String> getUrl();
    void setUrl( String value );
}
