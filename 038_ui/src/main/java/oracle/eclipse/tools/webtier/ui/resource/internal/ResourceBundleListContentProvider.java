package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.application.common.services.resource.IResourceBundleExt;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleExtFactory;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleUtil;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies the resource bundles reachable from a feature of the given EObject, resolved at the
 * expected resolution times.
 */
public class ResourceBundleListContentProvider implements
    IStructuredContentProvider
  {
    /**
     * Shared empty result; it is typed as IResourceBundleExt[] so callers can cast the elements.
     */
    private static final Object[] EMPTY = new IResourceBundleExt[0];

    private final EObject _eObject;
    private final IFilePositionContext _context;
    private final Collection<ResolutionTime> _expectedResTime;

    public ResourceBundleListContentProvider(
        IFilePositionContext context,
        EObject eObject,
        Collection<ResolutionTime> expectedResTime)
      {
        _eObject = eObject;
        _context = context;
        _expectedResTime = expectedResTime;
      }

    public Object[] getElements(Object inputElement)
      {
        // Only an EStructuralFeature input yields bundles; any other input shows an empty list.
        if (inputElement instanceof EStructuralFeature)
          {
            return getBundlesFromEStructuralFeature((EStructuralFeature)inputElement);
          }

        return EMPTY;
      }

    private Object[] getBundlesFromEStructuralFeature(
      EStructuralFeature eFeature)
    {
    // Since requiresImplicitBundle returns false, the localization-context branch is never taken
    // and every call goes through the EL value-expression lookup.
    if (requiresImplicitBundle(_eObject))
      {
        IResourceBundleExt bundleExt =
          ResourceBundleUtil.INSTANCE.getBundleExtFromLocalizationContext(
          _eObject, eFeature);

      return bundleExt == null ? EMPTY
        : new IResourceBundleExt[]{bundleExt};
      }
    else
      return getBundlesForElValueExpressionCase(_eObject, eFeature);
    }


  /**
   * Returns whether the given eObject must use only the ResourceBundle
   * configured in its localization context. Currently always false.
   *
   * @param eObject
   * @return false
   */
  private boolean requiresImplicitBundle(EObject eObject)
  {
    return false;
  }


  /**
   * Finds all the resource-bundle variables from which information
   * can be retrieved by the feature and wraps each in an
   * IResourceBundleExt for the <code>_context</code>.
   *
   * @param eObject - whose available k/v pairs are to discovered
   * @param eFeature - the feature in the eObject whose k/v pairs are to discover
   * @return the bundles for all the found variables
   */
  private IResourceBundleExt[] getBundlesForElValueExpressionCase(
      EObject eObject,
      EStructuralFeature eFeature)
    {
      Variable[] vars = ResourceBundleUtil.INSTANCE
          .getExternalVariableBundles(eObject, eFeature, _expectedResTime);

      List<IResourceBundleExt> bundleExts =
        new ArrayList<IResourceBundleExt>(vars.length);

      IResourceBundleExt bundleExt;
      for(Variable var : vars)
        {
          // The cast assumes every variable returned by getExternalVariableBundles has a
          // JavaResourceBundleDataType; any other type throws ClassCastException here.
          bundleExt =
            ResourceBundleExtFactory.INSTANCE.create(_context,
                (JavaResourceBundleDataType)var.getType(), var);
          bundleExts.add(bundleExt);
        }

      return bundleExts
          .toArray(new IResourceBundleExt[bundleExts.size()]);
    }

    public void dispose()
      {
      // No-op
      }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
      {
      // No-op
      }

  }
