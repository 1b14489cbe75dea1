package oracle.eclipse.tools.weblogic.descriptors.jdbc;

import org.eclipse.sapphire.modeling.annotations.EnumSerialization;

/**
 * The kinds of JDBC data sources a module may define.
 */
public enum DataSourceType
{
    @EnumSerialization( primary = "GENERIC" )
    GenericDataSource,

    @EnumSerialization( primary = "AGL" )
    GridLinkDataSource,

    @EnumSerialization( primary = "MDS" )
    MultiDataSource
}
