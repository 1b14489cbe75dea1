/*
 * Defines a Sapphire model element for a setting with three required string values: a label, a
 * connection and a project. The connection property gets its labels and values from two cloud
 * profile services. The project's choices come from ProjectPossibleValuesService, which reads this
 * element's connection, so project choices depend on a connection being chosen first.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.settings;

import oracle.eclipse.tools.cloud.internal.OracleCloudTargetConfigServices.CloudProfileLabelService1;
import oracle.eclipse.tools.cloud.internal.OracleCloudTargetConfigServices.CloudProfileValueService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;

public interface CloudDevSetting extends Element
{

    /**
     * Interface fields initialize in textual order, so TYPE must stay above the properties whose
     * constructors take it.
     */
    ElementType TYPE = new ElementType( CloudDevSetting.class );

    @Label( standard = "&label" )
    @Required
    ValueProperty PROP_LABEL = new ValueProperty( TYPE, "Label" );

    Value<String> getLabel();

    void setLabel( String String );

    @Label( standard = "&connection" )
    @Required
    @Services(
	    {
	        @Service( impl = CloudProfileLabelService1.class ), @Service( impl = CloudProfileValueService.class )
	    } )
    ValueProperty PROP_CONNECTION = new ValueProperty( TYPE, "Connection" );

    Value<String> getConnection();

    void setConnection( String String );

    /**
     * Possible project names are computed from whatever connection this same element holds.
     */
    @Label( standard = "pro&ject" )
    @Required
    @Service( impl = ProjectPossibleValuesService.class )
    ValueProperty PROP_PROJECT = new ValueProperty( TYPE, "Project" );

    Value<String> getProject();

    void setProject( String String );

}
