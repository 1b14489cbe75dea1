/*
 * Creates and checks the root element of a task flow XML document. createRootElement picks the
 * mobile or standard root name and schema location from the file's task flow type. When no type is
 * stored it falls back to the transient type. checkRootElement accepts either root name, as long
 * as it is in the controller namespace.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.Collections;

import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.common.util.ObjectUtil;

import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.StandardRootElementController;
import org.w3c.dom.Element;

public class TaskFlowRootElementController extends StandardRootElementController {

  /**
   * Both root names share one namespace; only the element name and the schema location differ
   * between mobile and standard files.
   */
  private static final String ADF_MOBILE_CONFIG_ELEMENT = "adfc-mobile-config";

  private static final String ADF_CONFIG_ELEMENT = "adfc-config";

  private static final String ADF_NAMESPACE = "http://xmlns.oracle.com/adf/controller";

  private static final String ADF_SCHEMA_LOCATION = "http://xmlns.oracle.com/adf/controller/adfc-config_1_0.xsd";

  private static final String ADF_MOBILE_SCHEMA_LOCATION = "http://xmlns.oracle.com/adf/controller/adfc-mobile-config.xsd";

  @Override
  public void createRootElement() {
    ITaskFlowFile tfFile = (ITaskFlowFile) resource().element();

    TaskFlowType tfType = tfFile.getTaskFlowType().content();
    // When both types are null, isMobile ends up false and the standard root is created.
    if (tfType == null) {
      // this is a transient task flow
      tfType = tfFile.getTransientTaskFlowType().content();
    }

    boolean isMobile = (tfType == TaskFlowType.BoundedMobile || tfType == TaskFlowType.UnboundedMobile);
    String elementName = (isMobile ? ADF_MOBILE_CONFIG_ELEMENT : ADF_CONFIG_ELEMENT);
    // The empty string is the prefix, so the root declares the namespace as its default; the map
    // pairs the namespace with its schema location.
    StandardRootElementController.RootElementInfo rinfo = new RootElementInfo(ADF_NAMESPACE, "", elementName, Collections
        .singletonMap(ADF_NAMESPACE, isMobile ? ADF_MOBILE_SCHEMA_LOCATION : ADF_SCHEMA_LOCATION));

    createRootElement(((RootXmlResource) resource().root()).getDomDocument(), rinfo);
  }

  @Override
  public boolean checkRootElement() {
    // roughly is the root element ok
    Element root = ((RootXmlResource) resource().root()).getDomDocument().getDocumentElement();
    String localName = root.getLocalName();
    String namespace = root.getNamespaceURI();

    // The root name is not checked against the file's task flow type, so a mobile root in a
    // standard file still passes.
    if ((ObjectUtil.equal(localName, ADF_MOBILE_CONFIG_ELEMENT) || ObjectUtil.equal(localName, ADF_CONFIG_ELEMENT))
        && ObjectUtil.equal(namespace, ADF_NAMESPACE)) {
      return true;
    }
    return false;
  }
}
