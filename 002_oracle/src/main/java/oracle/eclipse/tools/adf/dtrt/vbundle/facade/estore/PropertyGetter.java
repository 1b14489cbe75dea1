package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Helper class to provide facility for getting properties from EMF setting, falling back to
 * reflection:
 *
 * <PRE>
 * 1. Check if baseObject is a DTRT BaseElement and the feature is a syntheticFeature. - try to compute the value from the EMF object.
 *    Examples are isResolved() of NamedDefinition or getTargetBinding() of CtrlValue
 * 2. Check if baseObject is a DTRT BaseElement and the feature is handled directly (e.g. the Id). - return the value from the BaseElement
 * 3. Use reflection as fallback to get the value
 * </PRE>
 *
 */
public class PropertyGetter extends PropertyAccess {

  /**
   * Retrieves a property value, using the getter found by introspection of the baseObject as fallback
   *
   * @param eObj - the object triggering the access request
   * @param eStructuralFeature - the corresponding feature retrieved from metasetter
   * @param baseObject - the object to retrieve data from
   * @return the retrieved property value
   * @throws InvocationTargetException
   * @throws IllegalAccessException
   */
  public Object getProperty(final EObject eObj, final EStructuralFeature eStructuralFeature, final Object baseObject)
      throws IllegalAccessException, InvocationTargetException {

    // Shortcuts run first, and reflection runs only on VALUE_NOT_FOUND. A null returned by a
    // shortcut is final.
    Object currentValue = notReflectiveGet(baseObject, eObj, eStructuralFeature);

    if (currentValue == VALUE_NOT_FOUND) {
      final Method readMethod = getReadMethod(baseObject, eStructuralFeature);
      // Allows invoking a getter declared on a non-public class. Exceptions thrown by the getter
      // surface as InvocationTargetException.
      readMethod.setAccessible(true);
      currentValue = readMethod.invoke(baseObject);
    }


    return currentValue;

  }

  /**
   * @param baseObject - the baseobject or BaseElementObject to retrieve data from
   * @param eObj - the object triggering the access request
   * @param eStructuralFeature - the corresponding feature retrieved from metasetter
   * @return attribute data otherwise VALUE_NOT_FOUND
   */
  private Object notReflectiveGet(final Object baseObject, final EObject eObj, final EStructuralFeature eStructuralFeature) {

    // Synthetic features are computed from the facade object eObj, and the other shortcuts read
    // baseObject. If the synthetic lookup has no answer, the direct checks below still run.
    if(baseObject instanceof BaseElementObject){

      if(OepeExtendedMetadata.INSTANCE.isSyntheticReference(eStructuralFeature)){

        final Object syntheticValue = tryGetSynthetic(eObj, eStructuralFeature);

        if(syntheticValue != VALUE_NOT_FOUND){
          return syntheticValue;
        }
      }

      if(baseObject instanceof CtrlValue && eStructuralFeature == ExecutablePackage.Literals.ICTRL_VALUE__NAME) {
        return ((CtrlValue)baseObject).getName();
      }

      if(baseObject instanceof IteratorBinding && eStructuralFeature == ExecutablePackage.Literals.ITERATOR_BINDING__NAMED_DEFINITION){
        final IteratorBinding iterator = (IteratorBinding) baseObject;

        NamedDefinition namedDef = null;

        // A RuntimeException during resolution returns null rather than falling back to
        // reflection.
        try{
          namedDef = iterator.getNamedDefinition();

        } catch(RuntimeException e){
          //failures while resolving the definition are ignored
        }

        return namedDef;
      }

      if(baseObject instanceof ControlBinding && eStructuralFeature == ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME){
        return ((ControlBinding)baseObject).getIterBindingName();
      }

      if(eStructuralFeature == ExecutablePackage.Literals.IBASE_OBJECT__ID) {
        return ((BaseElementObject)baseObject).getId();
      }

    } else if(baseObject instanceof JboNamedData && eStructuralFeature == ExecutablePackage.Literals.IBASE_OBJECT__ID) {
      // For JboNamedData, the Id is its name.
      return ((JboNamedData)baseObject).getName();
    }

    return VALUE_NOT_FOUND;
  }

  /**
   * Maps each synthetic feature to the facade getter that computes it. Any other combination
   * returns VALUE_NOT_FOUND.
   */
  public Object tryGetSynthetic(final EObject eObj, final EStructuralFeature eStructuralFeature) {

    if(eObj instanceof oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding
        && eStructuralFeature == ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL_OBJECT){

      return ((oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding)eObj).getDataControlObject();
    }
    if(eObj instanceof INamedDefinition && eStructuralFeature == MetaPackage.Literals.INAMED_DEFINITION__RESOLVED){
      return ((INamedDefinition)eObj).isResolved();
    }
    if(eObj instanceof ICtrlValue && eStructuralFeature == ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING){
      return ((ICtrlValue)eObj).getTargetBinding();
    }

    if(eObj instanceof ICtrlList) {
      if(eStructuralFeature == ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING){
        return ((ICtrlList)eObj).getListSourceBinding();
      } else if(eStructuralFeature == ExecutablePackage.Literals.ICTRL_LIST__LIST_DATA_CONTROL){
        final oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding listIteratorBinding = ((ICtrlList)eObj).getListIteratorBinding();
        // Null when the list has no list iterator binding.
        if(listIteratorBinding != null) {
          return listIteratorBinding.getDataControl();
        }
        return null;
      }
    }

    if(eObj instanceof ICtrlHier
        && eStructuralFeature == ExecutablePackage.Literals.ICTRL_HIER__NODE_DEFINITIONS){
      return ((ICtrlHier)eObj).getNodeDefinitions();
    }

    if(eObj instanceof ICtrlAction && eStructuralFeature == ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING) {
      return ((ICtrlAction)eObj).getTargetBinding();
    }

    if(eObj instanceof NamedData) {
      if(eStructuralFeature == ExecutablePackage.Literals.NAMED_DATA__NAME) {
        return ((NamedData)eObj).getName();
      } else if (eStructuralFeature == ExecutablePackage.Literals.NAMED_DATA__TYPE) {
        return ((NamedData)eObj).getType();
      } else if (eStructuralFeature == ExecutablePackage.Literals.NAMED_DATA__VALUE) {
        return ((NamedData)eObj).getValue();
      }
    }

    if(eObj instanceof ICtrlHierTypeBinding && eStructuralFeature == ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ATTRIBUTES){
      // Each read creates a new attributes object that decorates the same object as the type
      // binding, so successive reads return different instances.
      final ICtrlHierTypeBindingAttributes attributes = ExecutableFactory.eINSTANCE.createICtrlHierTypeBindingAttributes();
      attributes.setDecoratedObject(((ICtrlHierTypeBinding)eObj).getDecoratedObject());
      return attributes;
    }

    if(eObj instanceof PageDefinition) {
      if(eStructuralFeature == ExecutablePackage.Literals.PAGE_DEFINITION__VARIABLES) {
        return ((PageDefinition)eObj).getVariables();
      } else if(eStructuralFeature == ExecutablePackage.Literals.PAGE_DEFINITION__RAW_VARIABLES) {
        return ((PageDefinition)eObj).getRawVariables();
      }
    }

    if(eObj instanceof Executable){
      if(eStructuralFeature == ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM){
        return ((Executable)eObj).getImplicitRefreshFlagEnum();
      }
    }

    if(eObj instanceof IBaseObject){
      if(eStructuralFeature == ExecutablePackage.Literals.IBASE_OBJECT__TYPE_DESCRIPTOR) {
        return ((IBaseObject)eObj).getTypeDescriptor();
      } else if(eStructuralFeature == ExecutablePackage.Literals.IBASE_OBJECT__DESCRIPTOR){
        return ((IBaseObject)eObj).getDescriptor();
      }
    }

    return VALUE_NOT_FOUND;
  }

  /**
   * Gets the readMethod from the PropertyDescriptors
   *
   * @param baseObject - the baseObject to retrieve data from
   * @param eStructuralFeature - the corresponding feature
   * @return the getter
   */
  public Method getReadMethod(Object baseObject, EStructuralFeature eStructuralFeature) {

    // findDescriptor throws rather than returning null when no property matches. A property
    // without a getter yields a null read method here.
    final PropertyDescriptor propDesc = findDescriptor(baseObject, eStructuralFeature);
    final Method readMethod = propDesc!=null? propDesc.getReadMethod():null;

    return readMethod;
  }

}
