package oracle.eclipse.tools.webtier.common.services.variables;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.ObjectUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.FileMessage;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Represents a Variable
 * <p>
 * Note: This current design is meant to support a ValueReferenceContext 
 * implementation and the data structures and services which
 * are part of the variable services layer. When the implementation
 * context supports "binding expressions", etc... not simply typed
 * variables, Variable will need to be refactored out.
 */
public class Variable implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Marker type id passed to IResource.createMarker; changing it orphans markers already created
     * under the old id.
     */
    private static final String VAR_MARKER = "oracle.eclipse.tools.webtier.common.servicesvarmarker";
    
    /**
     * Bit flags stored in mFlags; each must remain a distinct power of two.
     */
    private static final byte RECOMPUTE_TYPE = 1;
    private static final byte SCRIPTABLE = 2;
    private static final byte VALIDATION = 4;

    private boolean _loaded;
    private ResolutionTime _resolutionTime;
    
    private final ResourceLocation location;
    /**
     * Transient because IMarker is not serializable; readObject rebuilds it through reflection
     * since the field is final.
     */
    private final transient IMarker marker;
    private final ResourceLocation _locationInBaseSourceFile;
    
    private String           mName;
    private DataType          mType;
    private SCOPE            mScope;
    
    private FileMessage        mErrorMessage;
    private byte             mFlags;

    /**
     * The scope enumerator
     */
    public enum SCOPE {
        /** Page Scope */
        PAGE_SCOPE,
        /** Request Scope */
        REQUEST_SCOPE,
        /** Session Scope */
        SESSION_SCOPE,
        /** Application Scope */
        APPLICATION_SCOPE,
        /** At-begin scope */
        AT_BEGIN_SCOPE,
        /** At-end scope */
        AT_END_SCOPE,
        /** Nested scope */
        NESTED_SCOPE,
        /** None scope */
        NONE_SCOPE,
        /** View scope */
        VIEW_SCOPE,
        /** Flash scope */
        FLASH_SCOPE;
        
        /**
         * Get the matching SCOPE for the string, or returns nested scope if
         * there is no match
         * 
         * @param scopeStr a scope string
         * @return a matching SCOPE
         */
        public static SCOPE fromString(final String scopeStr) {
        	// a null scope string is treated as page scope
            if (scopeStr == null || scopeStr.equals("page")) { //$NON-NLS-1$
                return PAGE_SCOPE;
            } else if (scopeStr.equals("request")) { //$NON-NLS-1$
                return REQUEST_SCOPE;
            } else if (scopeStr.equals("session")) { //$NON-NLS-1$
                return SESSION_SCOPE;
            } else if (scopeStr.equals("application")) { //$NON-NLS-1$
                return APPLICATION_SCOPE;
            } else if (scopeStr.equals("at-begin")) { //$NON-NLS-1$
                return AT_BEGIN_SCOPE;
            } else if (scopeStr.equals("at-end")) { //$NON-NLS-1$
                return AT_END_SCOPE;
            } else if (scopeStr.equals(VariableMetaData.VIEW_SCOPE)) {
                return VIEW_SCOPE;
            } else if (scopeStr.equals(VariableMetaData.FLASH_SCOPE)) {
                return FLASH_SCOPE;
            } else {
                // Any unrecognised string, including an empty one, maps to nested scope, while
                // null maps to page scope.
                return NESTED_SCOPE;
            }
        }
    };
    
    /**
     * Constructor
     * 
     * @param name
     *            Name of a variable
     * @param type
     *            A Type
     * @param scope
     *            A Scope
     * @param definitionLocation
     *            the storage location where this entry was obtained
     * 
     */
    public Variable(final String name, final DataType type, 
            final SCOPE scope, final ResourceLocation definitionLocation) {
        this(name, type, scope, ResolutionTime.NOT_AVAILABLE, definitionLocation, null);
    }

    /**
     * Constructor
     * 
     * @param name
     *            Name of a variable
     * @param type
     *            A Type
     * @param scope
     *            A Scope
     * @param resolutionType
     *            The resolution type of this variable
     * @param definitionLocation
     *            the storage location where this entry was obtained
     * 
     */
    public Variable(final String name, final DataType type, 
            final SCOPE scope, final ResolutionTime resolutionType, 
            final ResourceLocation definitionLocation) {
        this(name, type, scope, resolutionType, definitionLocation, null);
    }

    /**
     * Constructor
     * 
     * @param name
     *            Name of a variable
     * @param type
     *            A Type
     * @param scope
     *            A Scope
     * @param resolutionType
     *            The resolution type of this variable
     * @param definitionLocation
     *            the storage location where this variable is used
     * @param locationInBaseSourceFile
     *            the storage location in the base source file, if applicable,
     *            where this variable was created
     */
    public Variable(final String name, final DataType type, 
            final SCOPE scope, final ResolutionTime resolutionType, 
            final ResourceLocation definitionLocation, final ResourceLocation locationInBaseSourceFile) {
        
        // A null name is stored as ""; setName does not apply the same substitution.
        mName = (name == null) ? "" : name; //$NON-NLS-1$
        this.location = definitionLocation;
        // Creating the marker reads mName, so the name must be assigned before this call.
        this.marker = createMarker();

        setType(type);
        setScope(scope);
        internalSetResolutionType( resolutionType );
        // New variables start scriptable and validated, with no pending type recompute.
        mFlags = VALIDATION | SCRIPTABLE;
        
        _locationInBaseSourceFile = locationInBaseSourceFile;
    }

    /**
     * Creates the variable marker. This is called once on instantiation and then each time a
     * Variable is de-serialized.
     */
    private IMarker createMarker()
    {
        if (location != null) {
            final IResource res = location.getResource();
            final Range range = location.getRange();

            // No marker is made when the resource is missing or no range is given; getMarker then
            // returns null.
            if (res != null && range != null && res.exists()) {
                try {
                    final IMarker mkr = res.createMarker(VAR_MARKER);

                    mkr.setAttribute(IMarker.MESSAGE, this.mName);
                    mkr.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_INFO);
                    // Offsets are narrowed to int for marker attributes and would wrap above
                    // Integer.MAX_VALUE.
                    mkr.setAttribute(IMarker.CHAR_START, Integer.valueOf(range.getOffset()));
                    mkr.setAttribute(IMarker.CHAR_END, Integer.valueOf(range.getEndOffset()));
                    return mkr;
                }
                catch (final CoreException e) {
                    LoggingService.logException("oracle.eclipse.tools.webtier.common.services", e); //$NON-NLS-1$
                }
            }
        }
        return null ;
    }
    
    /**
     * Get variable name
     * 
     * @return variable name
     */
    public String getName() {
        return mName;
    }
    
    /**
     * Set variable name
     * 
     * @param name
     *            variable name
     */
    public void setName(final String name) {
        mName = name;
    }
    
    /**
     * Get a type
     * 
     * @return a type
     */
    public DataType getType() 
    {
        // The recompute flag is consumed by the first read: it marks the type unloaded once, then
        // clears itself. The type object itself is not replaced here.
        if ((mFlags & RECOMPUTE_TYPE) != 0) {
            setLoaded(false);
            mFlags &= ~RECOMPUTE_TYPE;
        }
        return mType;
    }    
    
    private void setLoaded( final boolean loaded )
    {
      _loaded = loaded;
    }
    
    public boolean isLoaded()
    {
      return _loaded;
    }
    
    /**
     * @return See {@link ResolutionTime}
     */
    public final ResolutionTime getResolutionType()
    {
      return _resolutionTime;
    }
    
    protected final void internalSetResolutionType( 
        final ResolutionTime resolutionTime )
    {
      _resolutionTime = resolutionTime;
    }
    
    /**
     * Set a type
     * 
     * @param type
     *            a type
     */
    public void setType(final DataType type) {
        mType = type;
    }    
    
    /**
     * Get a scope
     * 
     * @return a scope
     */
    public SCOPE getScope() {
        return mScope;
    }
    
    /**
     * Set a scope
     * 
     * @param scope
     *            a scope
     */
    public void setScope(final SCOPE scope) {
        mScope = scope;
    }
    
    /**
     * Get a description
     * 
     * @return a description
     */
    public String getDescription() {
    	return null;
    }
    
    /**
     * Return whether variable is scriptable
     * 
     * @return whether variable is scriptable
     */
    public boolean isScriptable() {
        if ((mFlags & SCRIPTABLE) != 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Set variable as scriptable
     * 
     * @param isScriptable
     *            variable is scriptable
     */
    public void setScriptable(final boolean isScriptable) {
        if (isScriptable) {
            mFlags |= SCRIPTABLE;
        } else {
            mFlags &= ~SCRIPTABLE;
        }
    }
    
    /**
     * Get validation
     * 
     * @return validation
     */
    public boolean getValidation() {
        if ((mFlags & VALIDATION) != 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Set validation
     * 
     * @param validation
     *            whether there are variables
     */
    public void setValidation(final boolean validation) {
        if (validation) {
            mFlags |= VALIDATION;
        } else {
            mFlags &= ~VALIDATION;
        }
    }

    /**
     * Get the error message
     * 
     * @return the error message
     */
    public FileMessage getErrorMessage() {
        return mErrorMessage;
    }
    
    /**
     * Set an error message
     * 
     * @param errMsg
     *            an error message
     */
    public void setErrorMessage(final FileMessage errMsg) {
        mErrorMessage = errMsg;
    }

    
    /**
     * Check if the type of a variable needs to be recomputed
     * 
     * @param typeName
     *            A type name
     * @param context
     *            An context instance
     * @return whether the type of a variable needs to be recomputed
     */
    public boolean checkTypeChange(final String typeName, final IModelContext context) {
        // Once set, the flag stays until getType is called, so repeated checks keep returning
        // true.
        if ((mFlags & RECOMPUTE_TYPE) != 0) {
            return true;
        }
        if (mType != null) {
            if (mType.dependsOn(typeName, context)) {
                mFlags |= RECOMPUTE_TYPE;
                return true;
            }
        }
        return false;
    }

    /**
     * Get the marker for the Variable 
     * @return The marker for the Variable, if it was available when the Variable was created.
     */
    public IMarker getMarker()
    {
        return marker;
    }

    /**
     * Determine if the Variable is defined in the scope of the model file position.
     * If the Variable has no marker, or if it is not nested scope, then the Variable
     * is considered to be in scope.
     * 
     * @param absOffset The file-relative offset at which the Variable's scope is to
     * be determined
     * @return true if the Variable is in scope, else false
     */
    public boolean isInScope(final int absOffset)
    {
        // Always yields true in the shown code, whatever the marker, scope or offset.
        boolean result = true;

        if( marker != null )
        {
            if( getScope() == SCOPE.NESTED_SCOPE )
            {
                result = true;
            }            
        }

        return result;
    }
    
    public ResourceLocation getLocationInBaseSourceFile()
    {
        return _locationInBaseSourceFile;
    }
    
    @Override
    public boolean equals(final Object obj) 
    {
      // Location, marker and flags are not compared, so variables declared in different places can
      // be equal.
      if( !(obj instanceof Variable) )
      {
        return false;
      }
      
      final Variable thatVar = (Variable) obj;
      if( mScope == thatVar.mScope &&
          _resolutionTime == thatVar._resolutionTime &&
          ObjectUtil.equalObjects(mName, thatVar.mName) &&
          ObjectUtil.equalObjects(mType, thatVar.mType)
          )
      {
        return true;
      }
      return false;
    }

    @Override
    // TODO: consider tracking location or other useful info in the hash
    // such as whether source file resource from which it is loaded has changed.
    public int hashCode() 
    {
      final HashCodeUtil hcu = HashCodeUtil.newInstance();
      hcu.hash(mScope);
      hcu.hash( mName );
      hcu.hash( mType );
      hcu.hash( _resolutionTime );
      return hcu.getHashCode();
    }
    
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(mName);
        builder.append('[');
        builder.append(mType);
        builder.append(']');
        return builder.toString();
    }

    /**
     * This custom Java deserialization method is needed because otherwise
     * the transient marker object would not be created.
     * @param in the Java object input stream
     * @throws IOException
     * @throws ClassNotFoundException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private void readObject(final ObjectInputStream in)
        throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException 
    {
        in.defaultReadObject();
        final SerializationUtil su = SerializationUtil.forInput(in);
        // Runs on every deserialization, so each read can create another marker on the resource.
        su.setFinalField(this, "marker", IMarker.class, createMarker()); //$NON-NLS-1$
    }
}
