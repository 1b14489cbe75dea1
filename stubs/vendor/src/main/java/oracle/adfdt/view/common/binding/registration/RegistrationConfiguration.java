package oracle.adfdt.view.common.binding.registration;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * Represents configuration for the registration of an object bean
 * 
 *
 */
public final class RegistrationConfiguration 
{
    private HashSet<String> _includedProperties;
    private HashSet<String> _exludedProperties;
    private    ClassLoader    _classLoader;

    
    /**
     * An empty property set fails whenever an include list exists, because no member can match it.
     */
    public boolean            acceptPattern(Set<String> properties) 
    {  
        // With includes configured, at least one property must be included; any excluded property
        // rejects the set even if it is also included.
        if( _includedProperties != null )
        {
            boolean acceptable = false;
            for( String s : properties )
            {
                if( _includedProperties.contains(s) )
                {
                    acceptable = true;
                    break;
                }
            }

            if( !acceptable )
                return false;
        }
        
        if( _exludedProperties != null )
        {
            for( String s : properties )
            {
                if( _exludedProperties.contains(s) )
                {
                    return false;
                }
            }            
        }
        
        return true;
    }    
    
    public void                setClassLoader(ClassLoader classLoader) 
    {
        _classLoader = classLoader;        
    }
    
    
    public ClassLoader         getClassLoader() 
    {
        // Falls back to this class's loader when none is set; getClassLoaderDirectly returns the
        // raw value, which may be null.
        return _classLoader != null ? _classLoader : getClass().getClassLoader();         
    }    
   
    public ClassLoader         getClassLoaderDirectly() 
    {
        return _classLoader;         
    }
   
    public void                addIncludedProperties(String ... properties) 
    {
        // The set is created on first add, so a null set means no include filter and an empty one
        // rejects everything.
        if( _includedProperties == null )
            _includedProperties = new HashSet<String>();
        
        for( String s : properties )
        {
            _includedProperties.add(s);   
        }
    }   
    
    public void                addExcludedProperties(String ... properties) 
    {
        if( _exludedProperties == null )
            _exludedProperties = new HashSet<String>();
        
        for( String s : properties )
        {
            _exludedProperties.add(s);   
        }
    }
    
    
    /**
     * The copy gets its own sets, so later changes to either side do not affect the other; an
     * empty include set stays an empty set in the copy and still rejects everything.
     */
    public RegistrationConfiguration copy()
    {
        RegistrationConfiguration rc = new RegistrationConfiguration();

        if( _exludedProperties != null )
        {
            for( String s : _exludedProperties )
            {
                rc.addExcludedProperties(s);   
            }            
        }

        if( _includedProperties != null )
        {
            rc.addIncludedProperties();
            for( String s : _includedProperties )
            {
                rc.addIncludedProperties(s);   
            }            
        }
        
        if( _classLoader != null )
           rc.setClassLoader(_classLoader);
        
        return rc;
        
    }
        

    
    
    
}
