/*
 * Models a page variable: its name, data type, scope, resolution time, definition location,
 * optional location in a base source file and a byte of flags. When the definition location names
 * an existing resource with a range, an informational workspace marker is placed over that range,
 * and getMarker rebuilds it lazily when it is null. checkTypeChange and getType share the
 * RECOMPUTE_TYPE flag: the first marks the type stale, and the next getType clears the loaded
 * state once. Equality and hashing use scope, resolution time, name and type only.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.io.Serializable;

import oracle.eclipse.tools.application.common.services.FileMessage;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.jsf.context.IModelContext;

public class Variable implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Marker type id passed to IResource.createMarker for the definition marker.
     */
    private static final String VAR_MARKER = "oracle.eclipse.tools.application.common.servicesvarmarker"; //$NON-NLS-1$

    /**
     * Scope kinds, each paired with the string that fromString matches against.
     */
    public static enum SCOPE
    {
        PAGE_SCOPE("page"), //$NON-NLS-1$
        REQUEST_SCOPE("request"), //$NON-NLS-1$
        SESSION_SCOPE("session"), //$NON-NLS-1$
        APPLICATION_SCOPE("application"), //$NON-NLS-1$
        AT_BEGIN_SCOPE("at-begin"), //$NON-NLS-1$
        AT_END_SCOPE("at-end"), //$NON-NLS-1$
        NESTED_SCOPE("nested"), //$NON-NLS-1$
        NONE_SCOPE(null),
        VIEW_SCOPE(VariableMetaData.VIEW_SCOPE),
        FLASH_SCOPE(VariableMetaData.FLASH_SCOPE),
        ADF_VIEW_SCOPE("view"), //$NON-NLS-1$
        ADF_PAGE_SCOPE("pageFlow"), //$NON-NLS-1$
        ADF_BACKING_BEAN_SCOPE("backingBean"); //$NON-NLS-1$

        private SCOPE(String _str)
        {
            this.str = _str;
        }

        private String str;

        public String
        getScopeStr()
        {
            return this.str;
        }

        public static SCOPE
        fromString(String scopeStr)
        {

            // A missing scope string defaults to page scope.
            if (scopeStr == null)
            {
                return SCOPE.PAGE_SCOPE;
            }

            // values() runs in declaration order, so the first constant whose string equals
            // scopeStr wins; NONE_SCOPE's null string never matches. Any other string falls back
            // to NESTED_SCOPE, so at-begin maps to AT_BEGIN_SCOPE while foo maps to NESTED_SCOPE.
            for (SCOPE scope : SCOPE.values())
            {
                if (scopeStr.equals(scope.getScopeStr()))
                {
                    return scope;
                }
            }
            return NESTED_SCOPE;
        }

    }

    /**
     * Bit values in mFlags: 1, 2 and 4.
     */
    private static final byte RECOMPUTE_TYPE = 1;
    private static final byte SCRIPTABLE = 1 << 1;
    private static final byte VALIDATION = 1 << 2;

    private boolean               _loaded;
    private ResolutionTime        _resolutionTime;
    private final ResourceLocation location;
    /**
     * transient, so it is null after deserialisation until getMarker rebuilds it.
     */
    private transient IMarker     marker = null;
    
    private final ResourceLocation _locationInBaseSourceFile;
    private String       mName;
    private DataType     mType;
    private SCOPE        mScope;
    private FileMessage  mErrorMessage;
    private byte         mFlags;

    public Variable( String name, DataType type, SCOPE scope, ResourceLocation definitionLocation )
    {
        this(name,type,scope,ResolutionTime.NOT_AVAILABLE,definitionLocation,null);
    }
    

    public Variable( String name, DataType type, SCOPE scope, ResolutionTime resolutionTime, ResourceLocation definitionLocation )
    {
        this(name,type,scope,resolutionTime,definitionLocation,null);
    }

    public Variable( String name, DataType type, SCOPE scope, ResolutionTime resolutionTime, ResourceLocation definitionLocation, ResourceLocation locationInBaseSourceFile )
    {
        // A null name becomes empty; the name is set before createMarker because the marker
        // message is the name.
        mName = (name == null) ? "" : name; //$NON-NLS-1$
        this.location = definitionLocation;
        marker =createMarker();
        setType(type);
        setScope(scope);
       
        internalSetResolutionType(resolutionTime);
        // New variables start scriptable and validated with no pending type recompute, giving
        // mFlags the value 6.
        mFlags        = SCRIPTABLE | VALIDATION;
        _locationInBaseSourceFile = locationInBaseSourceFile;
    }
    
    /**
     * Returns null unless a location with an existing resource and a range is present; a
     * CoreException is logged and also gives null. The marker spans the range's offset to its end
     * offset.
     */
    private IMarker createMarker()
    {
        if(location!=null)
        {
            IResource res = location.getResource();
            Range range = location.getRange();
            
            if (res != null && range!=null && res.exists() )
            {
                try
                {
                    IMarker mkr = res.createMarker(VAR_MARKER);
                    mkr.setAttribute(IMarker.MESSAGE, mName);
                    mkr.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
                    mkr.setAttribute(IMarker.CHAR_START, Integer.valueOf(range.getOffset()));
                    mkr.setAttribute(IMarker.CHAR_END, Integer.valueOf(range.getEndOffset()));
                    return mkr;
                }
                catch (CoreException e)
                {
                    LoggingService.logException("oracle.eclipse.tools.application.common.services", e); //$NON-NLS-1$
                }
            }
        }
        return null;
    }
    
    public String getName()
    {
        return (mName);
    }

    public void setName( String aName )
    {
        mName = aName;
    }

    /**
     * A pending recompute set by checkTypeChange is used up here: the loaded state drops to false
     * once and the flag is cleared, while the stored type is returned unchanged.
     */
    public DataType getType()
    {
        if ((mFlags & RECOMPUTE_TYPE) != 0)
        {
            setLoaded(false);
            mFlags &= ~RECOMPUTE_TYPE;
        }
        return (mType);
    }
    
    private void setLoaded(boolean loaded)
    {
        _loaded = loaded;
    }
    
    public boolean isLoaded()
    {
        return(_loaded);
    }
    
    public final ResolutionTime getResolutionType()
    {
        return(_resolutionTime);
    }
    
    protected final void internalSetResolutionType(ResolutionTime resolutionTime)
    {
        _resolutionTime=resolutionTime;
    }

    public void setType( DataType aDataType )
    {
        mType = aDataType;
    }

    public SCOPE getScope()
    {
        return (mScope);
    }

    public void setScope( SCOPE aScope )
    {
        mScope = aScope;
    }

    public String getDescription()
    {
        return null;
    }

    public boolean isScriptable()
    {
        if ((mFlags & SCRIPTABLE) != 0)
        {return (true);}
        return (false);
    }

    public void setScriptable( boolean aScriptable )
    {
        if (aScriptable)
        {
            mFlags |= SCRIPTABLE;
        }
        else
        {
            mFlags &= ~SCRIPTABLE;
        }
    }

    public boolean getValidation()
    {
        if ((mFlags & VALIDATION) != 0)
        {return (true);}
        return (false);
    }

    public void setValidation( boolean aFlag )
    {
        if (aFlag)
        {
            mFlags |= VALIDATION;
        }
        else
        {
            mFlags &= ~VALIDATION;
        }
    }

    public FileMessage getErrorMessage()
    {
        return (mErrorMessage);
    }

    public void setErrorMessage( FileMessage aMessage )
    {
        mErrorMessage = aMessage;
    }

    /**
     * Returns true without asking the type again when a recompute is already pending; otherwise it
     * sets the flag only when the type reports a dependency on aTypeClassName. A null type never
     * triggers a recompute.
     */
    public boolean checkTypeChange( String aTypeClassName, IModelContext context )
    {
        // Check if the type has already been flagged
        if ((mFlags & RECOMPUTE_TYPE) != 0) return (true);

        // Check if the type of this variable references the input type.
        if (mType != null)
        {
            if (mType.dependsOn(aTypeClassName, context))
            {
                mFlags |= RECOMPUTE_TYPE;
                return (true);
            }
        }
        return (false);
    }
    
    public IMarker getMarker()
    {
        // Synchronised so concurrent callers do not create two markers for one variable; a failed
        // creation is retried on the next call.
        synchronized(this)
        {
            if(marker==null)
            {
                marker = createMarker();
            }
        }
        return marker;
    }
    
    public boolean isInScope(int absOffset)
    {
        if(marker!=null)
        {
            if(this.getScope()==SCOPE.NESTED_SCOPE )
            {
                return true;
            }
        }
        return true;
    }

    public ResourceLocation getLocationInBaseSourceFile()
    {
        return _locationInBaseSourceFile;
    }
    
    public ResourceLocation getDefinitionLocation()
    {
        return(location);
    }

    /**
     * Location, flags, marker and error message are ignored, so two definitions with the same
     * name, type, scope and resolution time at different places compare equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if ( ! (obj instanceof Variable) )
        {
            return false;
        }
        
        Variable thatVar = (Variable) obj;

        // Compare the required members for equality. Most importantly, compare the name, and type
        // attributes.
        if (mScope              != thatVar.mScope  ||
            _resolutionTime     != thatVar._resolutionTime ||
            !ObjectUtil.equalObjects(mName,  thatVar.mName ) ||
            !ObjectUtil.equalObjects(mType,  thatVar.mType) )
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Hashes the same four fields that equals compares, keeping the two consistent.
        HashCodeUtil hcu = HashCodeUtil.newInstance();

        hcu.hash(mScope);
        hcu.hash(mName);
        hcu.hash(mType);
        hcu.hash(_resolutionTime);
        return (hcu.getHashCode());
    }

    @Override
    public String toString()
    {
        // Gives name[type], for example bean[null] when no type is set.
        StringBuilder builder = new StringBuilder();

        builder.append(mName);
        builder.append('[');
        builder.append(mType);
        builder.append(']');
        return (builder.toString());
    }

    public void dispose()
    {
        // Goes through getType so a pending recompute is used up before the type's loaded state is
        // cleared.
        DataType dt = getType();
        if (dt != null)
        {
            dt.setLoaded(false);
        }
    }
}
