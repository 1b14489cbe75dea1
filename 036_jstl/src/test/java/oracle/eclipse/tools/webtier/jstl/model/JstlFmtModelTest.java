/*
 * Checks that the JSTL fmt 1.0 model's enums back the tag attribute types, reading defaults and
 * literals through the package singleton and converting names both ways through the factory.
 */
package oracle.eclipse.tools.webtier.jstl.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatDateTypes;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.FormatNumberTypes;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Factory;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.JstlFmt10Package;

import org.junit.jupiter.api.Test;

class JstlFmtModelTest
{
    @Test
    void fmtTagTypesAreTheModelsEnumsWithTheirDefaults()
    {
        // the tag attributes are typed by the enums and default to their first literal
        assertEquals( FormatDateTypes.DATE, JstlFmt10Package.eINSTANCE.getFormatDateType_Type().getDefaultValue() );
        // The parseNumber type attribute uses the formatNumber enum, so its default is expected as
        // NUMBER.
        assertEquals( FormatNumberTypes.NUMBER, JstlFmt10Package.eINSTANCE.getParseNumberType_Type().getDefaultValue() );
        // The literal is looked up by name, and its instance must be the Java enum constant
        // itself.
        assertEquals( FormatDateTypes.BOTH, JstlFmt10Package.eINSTANCE.getFormatDateTypes().getEEnumLiteral( "both" ).getInstance() );
        assertEquals( FormatNumberTypes.PERCENT,
            JstlFmt10Factory.eINSTANCE.createFromString( JstlFmt10Package.eINSTANCE.getFormatNumberTypes(), "percent" ) );
        // Converting back yields the lowercase literal, the reverse of the createFromString step
        // above.
        assertEquals( "currency", JstlFmt10Factory.eINSTANCE.convertToString( JstlFmt10Package.eINSTANCE.getFormatNumberTypes(), FormatNumberTypes.CURRENCY ) );
        // A name outside the enum's literals is expected to give null rather than throw.
        assertNull( FormatDateTypes.get( "day" ) );
    }
}
