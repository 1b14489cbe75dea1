/*
 * Dispatches on the model class of a JstlCore10 EObject and returns a caller-defined result of
 * type T. The inherited Switch.doSwitch checks isSwitchFor with the object's package, then calls
 * the int-keyed doSwitch with the classifier ID. For each tag type, that method tries the specific
 * case, then caseAbstractJSPTag, then caseAbstractBaseTag, then defaultCase, and returns the first
 * non-null result. All case methods return null here, so a subclass overrides only the levels it
 * cares about.
 */
package oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.util;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractJSPTag;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.CatchType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ChooseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForEachType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ForTokensType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.IfType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ImportType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.JstlCore10Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OtherwiseType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.OutType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.ParamType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RedirectType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.RemoveType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.SetType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.UrlType;
import oracle.eclipse.tools.webtier.jstl.model.jstlcore_10.WhenType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class JstlCore10Switch<T> extends Switch<T> {
  /**
   * Package singleton shared by every switch instance. isSwitchFor compares against it by
   * identity.
   */
  protected static JstlCore10Package modelPackage;    

  public JstlCore10Switch() {
    super();
    // Filled lazily by the first constructor call, so all later switches see the same package
    // reference.
    if (modelPackage == null) {
      modelPackage = JstlCore10Package.eINSTANCE;
    }
  }      

  /**
   * Accepts only this exact package instance. Objects from any other package, including the JSP
   * tag base package, are not dispatched by this method's ID table.
   */
  protected boolean isSwitchFor(EPackage ePackage) {
    if (ePackage == modelPackage) { return true; }     
    return false;
  }     

  /**
   * Each branch casts the object to the type that its classifier ID names. The cast relies on the
   * ID and the runtime class agreeing, as the inherited doSwitch guarantees by deriving the ID
   * from the object's own EClass. Every tag type walks the same fallback chain, so the order of
   * the if statements sets priority: specific beats AbstractJSPTag, which beats AbstractBaseTag,
   * which beats the default.
   */
  protected T doSwitch(int classifierID, EObject theEObject) {
    switch (classifierID) {
      case JstlCore10Package.CATCH_TYPE:
        {
          // The object is cast once and then passed to each level of the chain, so the supertype
          // cases receive the same instance typed more generally.
          CatchType catchType = (CatchType)theEObject;
          T result = caseCatchType(catchType);
          // Each fallback runs only while the result is still null. If a more specific case
          // returns non-null, every broader case is skipped.
          if (result == null) { result = caseAbstractJSPTag(catchType); }
          if (result == null) { result = caseAbstractBaseTag(catchType); }
          // defaultCase receives the untyped EObject and is reached only after all three typed
          // cases have returned null.
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.CHOOSE_TYPE:
        {
          ChooseType chooseType = (ChooseType)theEObject;
          T result = caseChooseType(chooseType);
          if (result == null) { result = caseAbstractJSPTag(chooseType); }
          if (result == null) { result = caseAbstractBaseTag(chooseType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.OUT_TYPE:
        {
          OutType outType = (OutType)theEObject;
          T result = caseOutType(outType);
          if (result == null) { result = caseAbstractJSPTag(outType); }
          if (result == null) { result = caseAbstractBaseTag(outType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.IF_TYPE:
        {
          IfType ifType = (IfType)theEObject;
          T result = caseIfType(ifType);
          if (result == null) { result = caseAbstractJSPTag(ifType); }
          if (result == null) { result = caseAbstractBaseTag(ifType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.IMPORT_TYPE:
        {
          ImportType importType = (ImportType)theEObject;
          T result = caseImportType(importType);
          if (result == null) { result = caseAbstractJSPTag(importType); }
          if (result == null) { result = caseAbstractBaseTag(importType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.FOR_EACH_TYPE:
        {
          ForEachType forEachType = (ForEachType)theEObject;
          T result = caseForEachType(forEachType);
          if (result == null) { result = caseAbstractJSPTag(forEachType); }
          if (result == null) { result = caseAbstractBaseTag(forEachType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.FOR_TOKENS_TYPE:
        {
          ForTokensType forTokensType = (ForTokensType)theEObject;
          T result = caseForTokensType(forTokensType);
          if (result == null) { result = caseAbstractJSPTag(forTokensType); }
          if (result == null) { result = caseAbstractBaseTag(forTokensType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.OTHERWISE_TYPE:
        {
          OtherwiseType otherwiseType = (OtherwiseType)theEObject;
          T result = caseOtherwiseType(otherwiseType);
          if (result == null) { result = caseAbstractJSPTag(otherwiseType); }
          if (result == null) { result = caseAbstractBaseTag(otherwiseType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.PARAM_TYPE:
        {
          ParamType paramType = (ParamType)theEObject;
          T result = caseParamType(paramType);
          if (result == null) { result = caseAbstractJSPTag(paramType); }
          if (result == null) { result = caseAbstractBaseTag(paramType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.REDIRECT_TYPE:
        {
          RedirectType redirectType = (RedirectType)theEObject;
          T result = caseRedirectType(redirectType);
          if (result == null) { result = caseAbstractJSPTag(redirectType); }
          if (result == null) { result = caseAbstractBaseTag(redirectType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.REMOVE_TYPE:
        {
          RemoveType removeType = (RemoveType)theEObject;
          T result = caseRemoveType(removeType);
          if (result == null) { result = caseAbstractJSPTag(removeType); }
          if (result == null) { result = caseAbstractBaseTag(removeType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      // For a set tag, if a subclass overrides only caseAbstractBaseTag, then caseSetType and
      // caseAbstractJSPTag both return null, and that override's value is returned.
      case JstlCore10Package.SET_TYPE:
        {
          SetType setType = (SetType)theEObject;
          T result = caseSetType(setType);
          if (result == null) { result = caseAbstractJSPTag(setType); }
          if (result == null) { result = caseAbstractBaseTag(setType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.URL_TYPE:
        {
          UrlType urlType = (UrlType)theEObject;
          T result = caseUrlType(urlType);
          if (result == null) { result = caseAbstractJSPTag(urlType); }
          if (result == null) { result = caseAbstractBaseTag(urlType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      case JstlCore10Package.WHEN_TYPE:
        {
          WhenType whenType = (WhenType)theEObject;
          T result = caseWhenType(whenType);
          if (result == null) { result = caseAbstractJSPTag(whenType); }
          if (result == null) { result = caseAbstractBaseTag(whenType); }
          if (result == null) { result = defaultCase(theEObject); }
          return result;
        }
      // IDs outside CATCH_TYPE to WHEN_TYPE skip every typed case.
      default: return defaultCase(theEObject);
    }
  }     

  /**
   * Each typed case below returns null by default, which tells doSwitch to continue down the
   * chain. Overriding one to return non-null ends the dispatch at that level.
   */
  public T caseCatchType(CatchType object) {
    return null;
  }     

  public T caseChooseType(ChooseType object) {
    return null;
  }     

  public T caseOutType(OutType object) {
    return null;
  }     

  public T caseIfType(IfType object) {
    return null;
  }     

  public T caseImportType(ImportType object) {
    return null;
  }     

  public T caseForEachType(ForEachType object) {
    return null;
  }     

  public T caseForTokensType(ForTokensType object) {
    return null;
  }     

  public T caseOtherwiseType(OtherwiseType object) {
    return null;
  }     

  public T caseParamType(ParamType object) {
    return null;
  }     

  public T caseRedirectType(RedirectType object) {
    return null;
  }     

  public T caseRemoveType(RemoveType object) {
    return null;
  }     

  public T caseSetType(SetType object) {
    return null;
  }     

  public T caseUrlType(UrlType object) {
    return null;
  }     

  public T caseWhenType(WhenType object) {
    return null;
  }     

  /**
   * The most general typed case, tried just before defaultCase for every tag type in this package.
   */
  public T caseAbstractBaseTag(AbstractBaseTag object) {
    return null;
  }     

  /**
   * Tried second for every tag type, straight after the specific case. It lets one override cover
   * all fourteen tags.
   */
  public T caseAbstractJSPTag(AbstractJSPTag object) {
    return null;
  }     

  /**
   * The last step of every chain and the only one used for unknown classifier IDs. Its null return
   * becomes the result of doSwitch when nothing is overridden.
   */
  public T defaultCase(EObject object) {
    return null;
  }     
}
