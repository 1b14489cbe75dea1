/*
 * Describes an .amx mobile page as a bound source on top of ViewPageBoundSource. It supplies the
 * mobile pageDef package prefix, reports the MOBILE_PAGE type and builds a display descriptor
 * whose label is the page path. It also accepts a parsed document only when its root is the AMX
 * view element.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.boundsource;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition.IBoundSource.BoundSourceType;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 
 * Bound source for mobile pages (.amx files)
 */
final class MobilePageBoundSource extends ViewPageBoundSource {

  /**
   * AMX page content type id
   */
  public static final String AMX_CONTENT_TYPE = "oracle.adf.mobile.amx";

  public MobilePageBoundSource(IFile file) {
    super(file);
  }

  @Override
  protected String getPageDefinitionPackagePrefix() {
    // Mobile pages use the "mobile" prefix, where view pages use the "view" prefix.
    return BoundSourceUtil.MOBILE_PAGE_DEFINITION_PACKAGE_PREFIX;
  }

  @Override
  public BoundSourceType getType() {
    return BoundSourceType.MOBILE_PAGE;
  }

  protected BaseDescriptor createDescriptor() {
    return new BaseDescriptor() {

      @Override
      public String getLabel() {
        return MobilePageBoundSource.this.getPagePath();
      }

      public String getToolTipText() {
        String messageTemplate = BoundSourceUtil.Messages.webPageToolTip;
        return NLS.bind(messageTemplate, MobilePageBoundSource.this.getPagePath());
      }

      @Override
      public IImageData getImageData() {
        ImageManager imageManager = ImageManager.getInstance();
        IImageData imageData = imageManager.getWorkbenchImageData(MobilePageBoundSource.this.getFile());
        // The workbench may have no image for the file, so the bundle's mobile page icon is used
        // instead.
        return imageData != null ? imageData : DTRTBundleIcon.MOBILE_PAGE;
      }
    };
  }

  @Override
  protected boolean isValid(Document document) {
    if (document != null) {
      Element documentElement = document.getDocumentElement();
      if (documentElement != null) {
        // check namespace uri and the expected document element name
        if ("http://xmlns.oracle.com/adf/mf/amx".equals(documentElement.getNamespaceURI()) && //
            "view".equals(documentElement.getLocalName())) {
          return true;
        }
      }
    }
    // A null document or one with no root element is also invalid.
    return false;
  }
}
