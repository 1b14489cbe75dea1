/*
 * Describes, as a Sapphire model element, two visibility settings of a bounded task flow: whether
 * a URL may invoke it, and whether it stays internal when packaged in an ADF Library JAR. Sapphire
 * builds the implementation from these annotated property constants and accessor signatures, so
 * each getter and setter name must match its property name.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.UrlInvokeBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlValueBinding;

public interface IVisibility extends Element {
  /**
   * Element type metadata for this interface; it is declared before the property constants because
   * interface fields initialize in textual order and each property is built from it.
   */
  ElementType TYPE = new ElementType(IVisibility.class);
  

  // *** UrlInvoke ***

  
  /**
   * Property UrlInvoke.
   * 
   * Whether a URL may invoke the bounded task flow: url-invoke-allowed, url-invoke-disallowed,
   * or calculated (the default).
   */
  @Type(base=UrlInvokeType.class)
  @Label(standard="URL invoke")
  @CustomXmlValueBinding( impl = UrlInvokeBinding.class )
  @DefaultValue( text = "calculated")
  @Documentation
  ( 
    content = 
    "Select [b]url-invoke-allowed[/b] if you want to allow a URL to invoke the bounded task flow. " +
    "Select [b]url-invoke-disallowed[/b] if you do not want to allow a URL to invoke the bounded task flow. " +
    "The default value (calculated) allows a URL to invoke the bounded task flow if the bounded task flow does not specify an initializer and it has a view activity as its default activity." 
  )
  ValueProperty PROP_URL_INVOKE = new ValueProperty(TYPE, "UrlInvoke");

  /**
   * Reads the URL invoke setting; when nothing is stored, the default text calculated is parsed
   * through UrlInvokeType's serialization to CALCULATED.
   */
  Value<UrlInvokeType> getUrlInvoke();
  void setUrlInvoke( String value );
  void setUrlInvoke( UrlInvokeType value );
  
  
  // *** LibraryInternal ***

  
  /**
   * Property LibraryInternal.
   * 
   * Whether the bounded task flow is internal when packaged in an ADF Library JAR.
   */
  @Type(base=Boolean.class)
  @Label(standard="library internal")
  @XmlValueBinding( path = "library-internal", mapExistanceToValue = "true" )
  @DefaultValue( text="false" )
  @Documentation
  ( 
    content = 
    "Check if you want the bounded task flow to be internal when you package it in an ADF Library JAR. " + 
    ""
  )
  ValueProperty PROP_LIBRARY_INTERNAL = new ValueProperty( TYPE, "LibraryInternal" );

  /**
   * Presence of the library-internal element reads as true, and its absence falls back to the
   * default false.
   */
  Value<Boolean> isLibraryInternal();
  void setLibraryInternal( String value );
  void setLibraryInternal( Boolean value );
  
}
