/*
 * Builds EMF adapters for objects of the JstlCore10 package by dispatching on their model class.
 * createAdapter hands the target to an internal JstlCore10Switch, and each case calls one
 * createXxxAdapter hook. Every hook returns null here, so the switch keeps falling through to more
 * general cases, ending at createEObjectAdapter. A subclass therefore overrides only the hooks it
 * needs. isFactoryForType limits the factory to this package's objects, and the package singleton
 * is cached in a static field that all instances share.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class JstlCore10AdapterFactory extends AdapterFactoryImpl
{
    /**
     * Holds the package singleton and is shared by every instance of this factory. It is compared
     * by identity in isFactoryForType.
     */
    protected static JstlCore10Package modelPackage;

    public JstlCore10AdapterFactory()
    {
        super();
        // Sets the field lazily on the first construction. Later instances reuse the same
        // reference instead of reading eINSTANCE again.
        if (modelPackage == null)
        {
            modelPackage = JstlCore10Package.eINSTANCE;
        }
    }

    /**
     * Returns true for the package object itself, or for any EObject whose EClass belongs to this
     * package. Anything else returns false, including plain Java objects and EObjects from other
     * packages.
     */
    public boolean isFactoryForType(Object object)
    {
        if (object == modelPackage)
        {
            return true;
        }
        if (object instanceof EObject)
            if (((EObject) object).eClass().getEPackage() == modelPackage)
                return true;
            else
                return false;
        return false;
    }

    /**
     * Maps each model class to its create hook. Because every hook returns null by default, a null
     * here sends JstlCore10Switch on to the supertype cases. For example, if only
     * createAbstractJSPTagAdapter is overridden, all fourteen tag types receive that adapter.
     */
    protected JstlCore10Switch<Adapter> modelSwitch = new JstlCore10Switch<Adapter>()
    {
        @Override
        public Adapter caseCatchType(CatchType object)
        {
            return createCatchTypeAdapter();
        }

        @Override
        public Adapter caseChooseType(ChooseType object)
        {
            return createChooseTypeAdapter();
        }

        @Override
        public Adapter caseOutType(OutType object)
        {
            return createOutTypeAdapter();
        }

        @Override
        public Adapter caseIfType(IfType object)
        {
            return createIfTypeAdapter();
        }

        @Override
        public Adapter caseImportType(ImportType object)
        {
            return createImportTypeAdapter();
        }

        @Override
        public Adapter caseForEachType(ForEachType object)
        {
            return createForEachTypeAdapter();
        }

        @Override
        public Adapter caseForTokensType(ForTokensType object)
        {
            return createForTokensTypeAdapter();
        }

        @Override
        public Adapter caseOtherwiseType(OtherwiseType object)
        {
            return createOtherwiseTypeAdapter();
        }

        @Override
        public Adapter caseParamType(ParamType object)
        {
            return createParamTypeAdapter();
        }

        @Override
        public Adapter caseRedirectType(RedirectType object)
        {
            return createRedirectTypeAdapter();
        }

        @Override
        public Adapter caseRemoveType(RemoveType object)
        {
            return createRemoveTypeAdapter();
        }

        @Override
        public Adapter caseSetType(SetType object)
        {
            return createSetTypeAdapter();
        }

        @Override
        public Adapter caseUrlType(UrlType object)
        {
            return createUrlTypeAdapter();
        }

        @Override
        public Adapter caseWhenType(WhenType object)
        {
            return createWhenTypeAdapter();
        }

        @Override
        public Adapter caseAbstractBaseTag(AbstractBaseTag object)
        {
            return createAbstractBaseTagAdapter();
        }

        @Override
        public Adapter caseAbstractJSPTag(AbstractJSPTag object)
        {
            return createAbstractJSPTagAdapter();
        }

        // Reached for classifiers the switch does not know, and as the last fallback for every tag
        // type once the more specific hooks have returned null.
        @Override
        public Adapter defaultCase(EObject object)
        {
            return createEObjectAdapter();
        }
    };

    /**
     * Casts the notifier to EObject before dispatching, so a target that is not an EObject throws
     * ClassCastException. Dispatch runs only the shared modelSwitch, so hook overrides take effect
     * for every target.
     */
    public Adapter createAdapter(Notifier target)
    {
        return modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Each create hook below returns null. A null result signals the switch to try the next, more
     * general case.
     */
    public Adapter createCatchTypeAdapter()
    {
        return null;
    }

    public Adapter createChooseTypeAdapter()
    {
        return null;
    }

    public Adapter createOutTypeAdapter()
    {
        return null;
    }

    public Adapter createIfTypeAdapter()
    {
        return null;
    }

    public Adapter createImportTypeAdapter()
    {
        return null;
    }

    public Adapter createForEachTypeAdapter()
    {
        return null;
    }

    public Adapter createForTokensTypeAdapter()
    {
        return null;
    }

    public Adapter createOtherwiseTypeAdapter()
    {
        return null;
    }

    public Adapter createParamTypeAdapter()
    {
        return null;
    }

    public Adapter createRedirectTypeAdapter()
    {
        return null;
    }

    public Adapter createRemoveTypeAdapter()
    {
        return null;
    }

    public Adapter createSetTypeAdapter()
    {
        return null;
    }

    public Adapter createUrlTypeAdapter()
    {
        return null;
    }

    public Adapter createWhenTypeAdapter()
    {
        return null;
    }

    public Adapter createAbstractBaseTagAdapter()
    {
        return null;
    }

    public Adapter createAbstractJSPTagAdapter()
    {
        return null;
    }

    /**
     * The final fallback for every dispatch. Returning null here means createAdapter yields no
     * adapter unless a subclass supplies one.
     */
    public Adapter createEObjectAdapter()
    {
        return null;
    }
}
