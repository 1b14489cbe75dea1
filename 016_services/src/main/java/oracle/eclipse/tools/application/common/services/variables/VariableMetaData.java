package oracle.eclipse.tools.application.common.services.variables;

import java.io.Serializable;

/**
 * Variable meta-persistent store
 */
public class VariableMetaData implements Serializable {

	/**
	 * Fixed serial id. Adding, removing or renaming fields changes the serialized form without
	 * changing this id.
	 */
	private static final long serialVersionUID = 8523064902663982051L;
	
	private String mNameGiven;

	private String mNameFromAttribute;

	private String mVariableTypeName;

	private String mTypeFromAttribute;

	private String mScopeGiven;

	private String mScopeFromAttribute;

	/**
	 * False until setDeclare is called.
	 */
	private boolean mDeclare;
	
    private String mDescription;

	/**
	 * Variable.SCOPE.fromString compares against these strings. A string matching none of them
	 * resolves to NESTED_SCOPE, and a null one resolves to PAGE_SCOPE.
	 */
	public static final String PAGE_SCOPE = "page"; //$NON-NLS-1$

	public static final String REQUEST_SCOPE = "request"; //$NON-NLS-1$

	public static final String SESSION_SCOPE = "session"; //$NON-NLS-1$

	public static final String APPLICATION_SCOPE = "application"; //$NON-NLS-1$

	public static final String AT_BEGIN_SCOPE = "at-begin"; //$NON-NLS-1$

	public static final String AT_END_SCOPE = "at-end"; //$NON-NLS-1$
	
	public static final String NESTED_SCOPE = "nested"; //$NON-NLS-1$

	/**
	 * Get the name for the variable from an attribute
	 * 
	 * @return name if known, null otherwise
	 */
	public String getNameGiven() {
		return this.mNameGiven;
	}

	/**
	 * Set the name from an attribute
	 * 
	 * @param name
	 */
	public void setNameGiven(final String name) {
		this.mNameGiven = name;
	}

	/**
	 * Get the name from an expression
	 * 
	 * @return name if known, null otherwise
	 */
	public String getNameFromAttribute() {
		return this.mNameFromAttribute;
	}

	/**
	 * Set the name from the expression it's surrounded by
	 * 
	 * @param name
	 */
	public void setNameFromAttribute(final String name) {
		this.mNameFromAttribute = name;
	}

	/**
	 * The class name for the type (if known)
	 * 
	 * @return class name, null if unknown
	 */
	public String getVariableTypeName() {
		return this.mVariableTypeName;
	}

	/**
	 * Set the class name of the type for this variable
	 * 
	 * @param vc
	 */
	public void setVariableTypeName(final String vc) {
		this.mVariableTypeName = vc;
	}

	/**
	 * The type name, from an attribute
	 * 
	 * @return content of expression after surrounding braces, null if not known
	 */
	public String getTypeFromAttribute() {
		return this.mTypeFromAttribute;
	}

	/**
	 * Set the contents of the expression that this variable was derived from
	 * 
	 * @param name
	 */
	public void setTypeFromAttribute(final String name) {
		this.mTypeFromAttribute = name;
	}

	/**
	 * Get the scope given in the activity body tag
	 * 
	 * @return scope, null if not given
	 */
	public String getScopeGiven() {
		return this.mScopeGiven;
	}

	/**
	 * Set the scope given in the tag
	 */
	public void setScopeGiven(final String scope) {
		this.mScopeGiven = scope;
	}

	/**
	 * Get the scope from the expression this variable was derived from
	 * 
	 * @return scope if known, null otherwise
	 */
	public String getScopeFromAttribute() {
		return this.mScopeFromAttribute;
	}

	/**
	 * Set the name from the expression it's surrounded by
	 * 
	 * @param name
	 */
	public void setScopeFromAttribute(final String name) {
		this.mScopeFromAttribute = name;
	}

	/**
	 * Get the declare indicator given in the variable definition type tag
	 * <bpws:variable ...> declare attribute
	 * 
	 * @return true if declare attribute given, false otherwise
	 */
	public boolean isDeclare() {
		return this.mDeclare;
	}

	/**
	 * set the declare from the variable definition type tag
	 */
	public void setDeclare(final boolean declare) {
		this.mDeclare = declare;
	}
	
    /**
     * Get the description of the variable.
     *
     * @return The description of the variable, or null if not provided
     */
    public String getDescription()
    {
        return this.mDescription;
    }

    /**
     * Set the description of the receiver.
     *
     * @param desc The variable's description
     */
    public void setDescription(final String desc)
    {
        this.mDescription = desc;
    }

    /**
     * VIEW_SCOPE and FLASH_SCOPE have no string, so no input to Variable.SCOPE.fromString maps to
     * them.
     */
    public static final String VIEW_SCOPE = null;

    public static final String FLASH_SCOPE = null;
    
    /**
     * The string "view" belongs to ADF_VIEW_SCOPE, so parsing it yields
     * Variable.SCOPE.ADF_VIEW_SCOPE, not VIEW_SCOPE.
     */
    public static final String ADF_VIEW_SCOPE = "view";
    
    public static final String ADF_PAGE_SCOPE = "pageFlow";

    public static final String ADF_BACKING_BEAN_SCOPE = "backingBean";
}
