/*
 * Type-based dispatcher over design-time binding metadata. A subclass overrides the protected
 * doSwitch overloads it cares about, and the public doSwitch(Object) routes the argument to them.
 * Definitions are tried from operation, accessor, attribute and variable down to named, then plain
 * Definition. Control bindings try IteratorBinding before ControlBinding, and anything else goes
 * to defaultCase. Every overload returns the no-result marker unless overridden, which tells the
 * router to try the next, more general case.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util;

import oracle.adfdt.model.objects.BaseObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.VariableDefinition;

public class DtrtSwitch<T> {
  
  /**
   * Compared by identity with !=, so an overload returning an equal but distinct object counts as
   * a real result. The no-argument constructor makes it null.
   */
  protected final T noResult;
  
  public DtrtSwitch(T NO_RESULT_MARKER) {
    noResult = NO_RESULT_MARKER;
   
  }

  public DtrtSwitch() {
    this(null);
  }

  /**
   * Calls the <code>doSwitch</code> overloads from the most specific type on
   * until one returns something other than the no-result marker; it yields that result.
   */
  public T doSwitch(Object obj) {
    // Definition is checked first, so an object that is both a Definition and a ControlBinding is
    // only ever routed as a definition.
    if(obj instanceof Definition)
      return doDefinitionSwitch((Definition)obj);
    if(obj instanceof ControlBinding)
      return doControlBindingSwitch((ControlBinding)obj);
    return defaultCase(obj);
  }
  protected T defaultCase(Object obj) {
    return getNoResultMarker();
  }
  protected T doSwitch(BaseObject obj) {
    return getNoResultMarker();
  }
  
  
  private T doDefinitionSwitch(Definition obj) {
    // Order matters: an object implementing both AttributeDefinition and VariableDefinition
    // reaches the attribute overload first. The variable overload is tried only if that one
    // returns the marker.
    if(obj instanceof OperationDefinition) {
      T result = doSwitch((OperationDefinition)obj);
      if (result != getNoResultMarker())
        return result;    
      }
    if(obj instanceof AccessorDefinition) {
      T result = doSwitch((AccessorDefinition)obj);
      if (result != getNoResultMarker())
        return result;    
      }
    if(obj instanceof AttributeDefinition) {
      T result = doSwitch((AttributeDefinition)obj);
      if (result != getNoResultMarker())
        return result;    
      }
    if(obj instanceof VariableDefinition) {
      T result = doSwitch((VariableDefinition)obj);
      if (result != getNoResultMarker())
        return result;    
      }
    if(obj instanceof NamedDefinition) {
      T result = doSwitch((NamedDefinition)obj);
      if (result != getNoResultMarker())
        return result;    
    }
    
    // The static type Definition selects the doSwitch(Definition) overload, the last fallback for
    // definitions.
    return doSwitch(obj);
  }
  protected T doSwitch(OperationDefinition obj) {
    return getNoResultMarker();
  }
  protected T doSwitch(AccessorDefinition obj) {
    return getNoResultMarker();
  }
  protected T doSwitch(AttributeDefinition obj) {
    return getNoResultMarker();
  }
  protected T doSwitch(VariableDefinition obj) {
    return getNoResultMarker();
  }
  protected T doSwitch(NamedDefinition def) {
    return getNoResultMarker();
  }
  protected T doSwitch(Definition def) {
    return getNoResultMarker();
  }
  
  private T doControlBindingSwitch(ControlBinding obj) {
    if((Object)obj instanceof IteratorBinding) {
      T result = doSwitch((IteratorBinding)(Object)obj);
      if (result != getNoResultMarker())
        return result;    
      }
    // Reached when the object is not an IteratorBinding, or when the iterator overload returned
    // the marker.
    return doSwitch(obj);
  }
  protected T doSwitch(IteratorBinding obj) {
    return getNoResultMarker();
  }
  protected T doSwitch(ControlBinding obj) {
    return getNoResultMarker();
  }
  
  
  /**
   * All routing compares against this method's result, so a subclass overriding it changes which
   * value means no result.
   */
  protected T getNoResultMarker() {
    return noResult;
  }
}
