/*
 * Converts a raw value read from an underlying ADF binding object into the type an EMF feature
 * expects. convert chooses a conversion from the runtime class of the value. Numbers and strings
 * become enum literals, and enumerators become their int value or literal string. Strings and
 * string arrays that name attributes become Definition objects, resolved through the control's
 * iterator binding by the private helpers. Null maps to the enum default or null, and a non-null
 * value that matches no case raises IllegalArgumentException.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;
import oracle.binding.metaimpl.BaseValueObjectDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.UnresolvedDtrtNamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;

public class ImplicitTypeConverter {

  /**
   * The isInstance check runs first, so a value that already fits the feature type is returned
   * untouched and never reaches a conversion branch. feature decides the target type, while
   * actualFeature tells apart the underlying attributes that share that type.
   */
  public Object convert(final EStructuralFeature feature, EStructuralFeature actualFeature, DecoratingObject baseObj, Object value) {


    //data type is already correct (e.g. EMap in SynchModel)
    if(feature.getEType().isInstance(value)){
      return value;
    }

    if(value instanceof Number) {

      //expected enum but actual value was number.
      if(feature.getEType() instanceof EEnum) {

        // A number maps to the literal with that integer value, e.g. 2 picks the literal whose
        // value is 2; a number with no literal yields null instead of an exception. A number for a
        // non-enum feature falls through to the throw below.
        final int newValue = ((Number)value).intValue();
        final EEnum eType = (EEnum)feature.getEType();
        final EEnumLiteral eEnumLiteral = eType.getEEnumLiteral(newValue);

        if( eEnumLiteral!=null ) {
          return eEnumLiteral.getInstance();
        }
        else{
          return null;
        }
      }
    }
    else if(value instanceof Enumerator) {

      //expected int or String but actual value was an enum literal.
      if(feature.getEType() == EcorePackage.Literals.EINT){
        // An enumerator for any type other than EINT or ESTRING falls through and throws.
        return ((Enumerator)value).getValue();
      }
      if(feature.getEType() == EcorePackage.Literals.ESTRING){
        return ((Enumerator)value).getLiteral();
      }
    }
    else if(value instanceof String) {

      //expected Definition but actual value was String
      if(feature.getEType() == MetaPackage.Literals.IDEFINITION && baseObj instanceof ICtrlAttrs){

        // Strings for other IDEFINITION features on attribute controls are not converted here and
        // reach the throw below.
        if(actualFeature == ExecutablePackage.Literals.ICTRL_VALUE__FIRST_ATTRIBUTE){
          return convertStringForFirstAttribute(baseObj, value);
        }

      } else if(baseObj instanceof ICtrlList && feature == ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING) {

        // This branch matches on feature itself, not on actualFeature, and ignores the string; the
        // binding is looked up by the list iterator name stored on the list.
        final CtrlList list = (CtrlList)baseObj.getDecoratedObject();

        return getListIteratorBinding(list);

      } else if(feature.getEType() instanceof EEnum) {

        final EEnum eType = (EEnum)feature.getEType();

        // Lookup is by literal name; an unknown name yields null rather than throwing.
        final EEnumLiteral eEnumLiteral = eType.getEEnumLiteral((String)value);

        if( eEnumLiteral!=null ){
          return eEnumLiteral.getInstance();
        }
        else{
          return null;
        }
      }
    }
    else if(value instanceof String[]) {

      //expected Definition but actual value was String[] (must be the ctrl value feature)
      if((feature.getEType() == MetaPackage.Literals.IDEFINITION || feature.getEType() == MetaPackage.Literals.INAMED_DEFINITION)
          && baseObj instanceof ICtrlValue) {

        // With no iterator binding, control drops to the return null below.
        if(actualFeature == ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) {

          final CtrlValue attr = (CtrlValue) baseObj.getDecoratedObject();

          final IteratorBinding iterator = attr.getIteratorBinding();

          if(iterator != null) {

            return calcDefinitions(iterator, (String[])value);
          }


        } else if(baseObj instanceof ICtrlList &&
            (actualFeature == ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES
            || actualFeature == ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES)){

          // The list's own iterator binding, found by name, supplies the attribute definitions for
          // list and display attribute names.
          final CtrlList list = (CtrlList)baseObj.getDecoratedObject();

          final IteratorBinding listIteratorBinding = getListIteratorBinding(list);

          if(listIteratorBinding != null) {

            return calcDefinitions(listIteratorBinding, (String[])value);
          }
        }
        // A string array for a definition feature that cannot be resolved gives null rather than
        // an exception.
        return null;
      }
    }

    // Only reached when value is null or no earlier branch returned; a null value never throws.
    if(value == null){

      //guess that expected value is an enum ?
      if(feature.getEType() instanceof EEnum){

        final EEnum eType = (EEnum)feature.getEType();

        final Object eEnumLiteral = eType.getDefaultValue();

        if( eEnumLiteral!=null ){
          return eEnumLiteral;
        }
      }
      return null;
    }

    // The message carries the owner's id only when baseObj is an IBaseObject, otherwise "unknown".
    throw new IllegalArgumentException(String.format("Feature=%s, actualFeature=%s, baseObj=%s, value=%s", feature.getName(), actualFeature.getName(), baseObj instanceof IBaseObject? ((IBaseObject)baseObj).getId():"unknown", value.toString()));
  }

  /**
   * Variables iterators get a placeholder definition; other iterators resolve the name against
   * their structure definition. A RuntimeException from getDefinition leaves sDef null, so the
   * result is null.
   */
  private Object convertStringForFirstAttribute(DecoratingObject baseObj, Object value) {
    final CtrlAttrs attr = (CtrlAttrs) baseObj.getDecoratedObject();
    final IteratorBinding iterator = attr.getIteratorBinding();
    if(iterator instanceof VariablesIterator) {
      return getDefinitionForVariableIterator((VariablesIterator)iterator, value);
    }
    else if(iterator != null) {
      StructureDefinition sDef = null;

      try {
        sDef = iterator.getDefinition();
      } catch(RuntimeException es) {
        //failures while resolving the definition are ignored
      }

      if(sDef != null) {
        final DefinitionContainer defContainer = sDef.getAttributeDefinitions();
        return defContainer.find((String)value);
      }
    }
    return null;
  }

  /**
   * Linear search that stops at the first variable name equal to value, building a definition that
   * carries only that name. No match gives null.
   */
  private Definition getDefinitionForVariableIterator(VariablesIterator iterator, Object value) {
    final ArrayList variableNames = iterator.getVariableNames();
    for(Object variableName : variableNames) {
      if(value.equals(variableName)) {
        //create a placeholder definition for the matching variable
        final BaseValueObjectDefinition dummyDef = new BaseValueObjectDefinition((String)variableName, null, null, null);
        return dummyDef;
      }
    }
    return null;
  }

  /**
   * Returns null when the list names no iterator; otherwise the binding container resolves the
   * name.
   */
  private IteratorBinding getListIteratorBinding(CtrlList ctrlList) {
    final String listIteratorName = ctrlList.getListIteratorBindingName();
    if(listIteratorName != null) {
      return ctrlList.getBindingContainer().findIteratorBinding(listIteratorName);
    }
    return null;
  }

  /**
   * Variables iterators drop unmatched names, so the list can be shorter than the input: {"A","B"}
   * with only A declared gives [A]. Other iterators keep one entry per name in input order,
   * wrapping unknown names as unresolved: with only A defined, {"A","B"} gives [defA, unresolved
   * B].
   */
  private List<Definition> calcDefinitions(IteratorBinding iterator, String[] values) {

    final List<Definition> defs = new ArrayList<Definition>();

    if(iterator instanceof VariablesIterator) {

      for(String value : values) {
        final Definition definition = getDefinitionForVariableIterator((VariablesIterator)iterator, value);
        if(definition != null) {
          defs.add(definition);
        }
      }
      return defs;

    } else {
      StructureDefinition sDef = null;

      try {
        sDef = iterator.getDefinition();
      } catch(RuntimeException es) {
        //failures while resolving the definition are ignored; unresolved definitions are added below
      }

      if(sDef != null) {

        final DefinitionContainer defContainer = sDef.getAttributeDefinitions();
        for(String attrName : values) {
          final Definition def = defContainer.find(attrName);
          if(def != null) {
            defs.add(def);
          } else {

            //still add at least unresolved
            defs.add(new UnresolvedDtrtNamedDefinition(iterator, attrName));
          }
        }
      } else {

        //we still at least add unresolved definitions
        for(String attrName : values) {

          defs.add(new UnresolvedDtrtNamedDefinition(iterator, attrName));
        }
      }
      return defs;
    }
  }
}
