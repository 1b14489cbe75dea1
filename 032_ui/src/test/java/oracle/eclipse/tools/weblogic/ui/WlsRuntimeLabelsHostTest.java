/*
 * Checks the label that the facet framework's label provider gives the com.bea.weblogic runtime
 * component at three versions, with the name prefix changing between 10.0 and 10.3.
 */
package oracle.eclipse.tools.weblogic.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.common.project.facet.ui.IRuntimeComponentLabelProvider;
import org.junit.jupiter.api.Test;

class WlsRuntimeLabelsHostTest
{
    /**
     * Builds a runtime component of the given version of that type, with null properties, and
     * reads the label from its IRuntimeComponentLabelProvider adapter.
     */
    private static String label( final String version )
    {
        final IRuntimeComponentType type = RuntimeManager.getRuntimeComponentType( "com.bea.weblogic" );
        return RuntimeManager.createRuntimeComponent( type.getVersion( version ), null )
            .getAdapter( IRuntimeComponentLabelProvider.class ).getLabel();
    }

    @Test
    void webLogicRuntimesAreLabelledOracleFromTenThreeOnAndBeaBefore()
    {
        // 12.1 and 10.3 carry one prefix and 10.0 the other, which puts the change between 10.0
        // and 10.3.
        assertEquals( "Oracle WebLogic Server 12.1", label( "12.1" ) );
        assertEquals( "Oracle WebLogic Server 10.3", label( "10.3" ) );
        assertEquals( "BEA WebLogic Server 10.0", label( "10.0" ) );
    }
}
