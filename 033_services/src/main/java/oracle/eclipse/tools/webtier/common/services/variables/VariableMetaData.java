/*
 * Serializable bean with no behaviour beyond getters and setters, plus string constants for scope
 * names.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.io.Serializable;

/**
 * Holds the name, type, scope, declare flag and description collected for a
 * variable, both as given and as read from attributes.
 */
public class VariableMetaData implements Serializable
{
  /**
   * This is a fixed stream identifier. Changing it makes instances serialized before the change
   * fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 8523064902663982051L;

  public static final String VIEW_SCOPE = null; 
  /**
   * Page, request, session and application are the standard JSP attribute scope names.
   */
  public static final String PAGE_SCOPE = "page";
  public static final String REQUEST_SCOPE = "request";
  public static final String SESSION_SCOPE = "session";

  public static final String FLASH_SCOPE = null; 
  public static final String APPLICATION_SCOPE = "application";

  /**
   * Names for the JSP tag-variable visibilities: from the start tag on, after the end tag, and
   * only within the tag body.
   */
  public static final String AT_BEGIN_SCOPE = "at-begin";
  public static final String AT_END_SCOPE = "at-end";
  public static final String NESTED_SCOPE = "nested";

  /**
   * Each accessor stores or returns its value as is, with no copying, trimming or checks.
   */
  public String getNameGiven()
  {
    return mNameGiven;
  }

  public void setNameGiven(String nameGiven)
  {
    mNameGiven = nameGiven;
  }

  public String getNameFromAttribute()
  {
    return mNameFromAttribute;
  }

  public void setNameFromAttribute(String nameFromAttribute)
  {
    mNameFromAttribute = nameFromAttribute;
  }

  public String getVariableTypeName()
  {
    return mVariableTypeName;
  }

  public void setVariableTypeName(String variableTypeName)
  {
    mVariableTypeName = variableTypeName;
  }

  public String getTypeFromAttribute()
  {
    return mTypeFromAttribute;
  }

  public void setTypeFromAttribute(String type)
  {
    mTypeFromAttribute = type;
  }

  public String getScopeGiven()
  {
    return mScopeGiven;
  }

  public void setScopeGiven(String scopeGiven)
  {
    mScopeGiven = scopeGiven;
  }

  public String getScopeFromAttribute()
  {
    return mScopeFromAttribute;
  }

  public void setScopeFromAttribute(String scopeFromAttribute)
  {
    mScopeFromAttribute = scopeFromAttribute;
  }

  public boolean isDeclare()
  {
    return mDeclare;
  }

  public void setDeclare(boolean declare)
  {
    mDeclare = declare;
  }

  public String getDescription()
  {
    return mDescription;
  }

  public void setDescription(String description)
  {
    mDescription = description;
  }

  /**
   * Fields are declared after the accessors. An unset string reads as null, and mDeclare starts as
   * false.
   */
  private String mNameGiven;

  private String mNameFromAttribute;
  
  private String mVariableTypeName;

  private String mTypeFromAttribute;

  private String mScopeGiven;

  private String mScopeFromAttribute;

  private boolean mDeclare;

  private String mDescription;
}
