/*
 * Enables a property only while a sibling numeric property, named by the single init argument,
 * holds a positive Long or Integer. The check re-reads the value each time, so the result follows
 * the current model.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.EnablerImpl;

/**
 * Sapphire Enabler that checks if the specified "number" property has a valid number (i.e. > 0)
 */
public class NumberUnitEnabler extends EnablerImpl
{
    /**
     * Assigned only when exactly one init argument is given.
     */
    private String numberPropName;
    
    @Override
    public void init( IModelElement element, ModelProperty property, String[] args )
    {
        super.init( element, property, args );
        
        if ( args != null && args.length == 1 )
        {
            this.numberPropName = args[0]; 
        }
    }

    @Override
    public boolean isEnabled()
    {
        @SuppressWarnings( "rawtypes" )
        final ModelElementType type = getModelElement().getModelElementType();
        @SuppressWarnings( "rawtypes" )
        final ValueProperty numberProp = (ValueProperty) type.getProperty( this.numberPropName );
        // Reads through the property's getter on each call instead of caching, so edits take
        // effect at once.
        final Value<?> numberValue = (Value<?>) numberProp.invokeGetterMethod( getModelElement() );
        
        // An unset value disables the property.
        if ( numberValue.getText() == null )
        {
            return false;
        }
        
        if ( numberProp.isOfType( Long.class ) )
        {
            long number = 0;
            
            try
            {
                // Input such as "30" enables and "0" or "-5" disables. Text like "", "abc" or a
                // number too big for a long throws NumberFormatException and disables.
                number = Long.parseLong( numberValue.getText() );
                
                return number > 0;
            }
            catch ( NumberFormatException e )
            {
                return false;
            }
        }
        else if ( numberProp.isOfType( Integer.class ) )
        {
            int number = 0;
            
            try
            {
                // Same rule for int: "3000000000" overflows int, throws, and disables.
                number = Integer.parseInt( numberValue.getText() );
                
                return number > 0;
            }
            catch ( NumberFormatException e )
            {
                return false;
            }
        }
        
        // Properties of any other type are never enabled.
        return false;
    }
}
