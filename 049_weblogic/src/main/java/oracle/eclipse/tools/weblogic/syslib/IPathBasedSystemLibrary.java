package oracle.eclipse.tools.weblogic.syslib;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A jar given by its path relative to a folder of the installation: the WebLogic home
 * (WL_HOME), the middleware home (MW_HOME) or the oracle_common modules folder
 * (ORACLE_COMMON_MODULES_DIR).
 */
public interface IPathBasedSystemLibrary extends ISystemLibrary
{
    ElementType TYPE = new ElementType( IPathBasedSystemLibrary.class );

    String WL_HOME = "WL_HOME"; //$NON-NLS-1$
    String MW_HOME = "MW_HOME"; //$NON-NLS-1$
    String ORACLE_COMMON_MODULES_DIR = "ORACLE_COMMON_MODULES_DIR"; //$NON-NLS-1$

    @Label( standard = "location" )
    @PossibleValues( values = { WL_HOME, MW_HOME, ORACLE_COMMON_MODULES_DIR } )
    @DefaultValue( text = WL_HOME )
    @XmlBinding( path = "@location" )
    ValueProperty PROP_LOCATION_KEY = new ValueProperty( TYPE, "LocationKey" ); //$NON-NLS-1$

    Value<String> getLocationKey();
    void setLocationKey( String value );

    @Label( standard = "relative path" )
    @Required
    @XmlBinding( path = "@path" )
    ValueProperty PROP_RELATIVE_PATH = new ValueProperty( TYPE, "RelativePath" ); //$NON-NLS-1$

    Value<String> getRelativePath();
    void setRelativePath( String value );
}
