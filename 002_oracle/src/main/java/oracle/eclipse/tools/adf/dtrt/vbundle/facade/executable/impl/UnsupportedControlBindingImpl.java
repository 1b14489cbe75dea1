/*
 * EMF implementation class for a control binding of the unsupported kind: eStaticClass reports its
 * model class from the executable package, and getImageData picks the tree icon from the binding's
 * namespace URL.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.emf.ecore.EClass;

public class UnsupportedControlBindingImpl extends IControlBindingImpl implements UnsupportedControlBinding {
  protected UnsupportedControlBindingImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ExecutablePackage.Literals.UNSUPPORTED_CONTROL_BINDING;
  }

  /**
   * The namespace is matched as an exact, case-sensitive string, so any other value gets the
   * unsupported-binding icon.
   */
  @Override
  public ImageManager.IImageData getImageData() {
    // DVT bindings are shown with the graph icon
    if(getNameSpaceUrl().equals("http://xmlns.oracle.com/adfm/dvt"))
      return DTRTvCommonBundleIcon.GRAPH_BINDING;
    return DTRTvCommonBundleIcon.UNSUPPORTED_BINDING;
  }

}
