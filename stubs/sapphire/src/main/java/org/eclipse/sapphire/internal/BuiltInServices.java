/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.internal;

import java.util.Collections;
import java.util.Set;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.PossibleTypesService;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/** The services a property has from its annotations when no Service annotation supplies one. */
final class BuiltInServices
{
    private BuiltInServices()
    {
    }

    static Object create( final Object context, final Class<?> type )
    {
        if( type == MasterConversionService.class ) return new MasterConversionService();
        if( type == ValueSerializationService.class ) return new ValueSerializationService();
        final PropertyDef def = context instanceof Property ? ( (Property) context ).definition() : context instanceof PropertyDef ? (PropertyDef) context : null;
        if( def == null ) return null;
        if( type == DefaultValueService.class )
        {
            final DefaultValue dv = def.getAnnotation( DefaultValue.class );
            if( dv != null ) return new DefaultValueService()
            {
                @Override
                protected String compute()
                {
                    return dv.text().length() > 0 ? dv.text() : dv.value();
                }
            };
            return null;
        }
        if( type == PossibleValuesService.class )
        {
            final org.eclipse.sapphire.PossibleValues pv = def.getAnnotation( org.eclipse.sapphire.PossibleValues.class );
            final org.eclipse.sapphire.modeling.annotations.PossibleValues pv2 = def.getAnnotation( org.eclipse.sapphire.modeling.annotations.PossibleValues.class );
            if( pv == null && pv2 == null ) return null;
            final String[] values = pv != null ? pv.values() : pv2.values();
            final int severity = pv != null ? pv.invalidValueSeverity() : pv2.invalidValueSeverity();
            final String message = pv != null ? pv.invalidValueMessage() : pv2.invalidValueMessage();
            return new PossibleValuesService()
            {
                @Override
                protected void compute( final Set<String> set )
                {
                    Collections.addAll( set, values );
                }

                @Override
                public boolean ordered()
                {
                    return true;
                }

                @Override
                public int getInvalidValueSeverity( final String invalidValue )
                {
                    return severity;
                }

                @Override
                public String getInvalidValueMessage( final String invalidValue )
                {
                    return message.length() > 0 ? message.replace( "{0}", String.valueOf( invalidValue ) ) : super.getInvalidValueMessage( invalidValue );
                }
            };
        }
        if( type == org.eclipse.sapphire.VersionCompatibilityService.class )
        {
            if( def.hasAnnotation( org.eclipse.sapphire.Since.class ) || def.hasAnnotation( org.eclipse.sapphire.VersionCompatibility.class ) ) return new org.eclipse.sapphire.VersionCompatibilityService();
            return null;
        }
        if( type == PossibleTypesService.class )
        {
            final org.eclipse.sapphire.Type t = def.getAnnotation( org.eclipse.sapphire.Type.class );
            final org.eclipse.sapphire.modeling.annotations.Type t2 = def.getAnnotation( org.eclipse.sapphire.modeling.annotations.Type.class );
            final Class<?>[] possible = t != null ? t.possible() : t2 != null ? t2.possible() : new Class<?>[ 0 ];
            if( possible.length == 0 ) return null;
            return new PossibleTypesService()
            {
                @Override
                protected void compute( final Set<ElementType> types )
                {
                    for( Class<?> c : possible ) types.add( ElementType.read( c ) );
                }
            };
        }
        // Any other service type gives null in this stub. Sapphire also builds services from
        // further property annotations, such as a required-value constraint service from Required
        // and an enablement service from Enablement.
        return null;
    }
}
