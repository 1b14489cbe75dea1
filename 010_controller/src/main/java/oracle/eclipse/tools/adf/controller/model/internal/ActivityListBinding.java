/*
 * Maps a task flow's activities list onto eight XML child element names, one per activity type,
 * and gives each newly inserted activity a generated id. initBindingMetadata pairs element names
 * with model types by position. insertUnderlyingObject creates the element through the base
 * binding, then sets its id attribute from a per-type prefix. It also adds the outcome content a
 * task flow return needs, and a train stop for views and task flow calls in train flows.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.IMethodCall;
import oracle.eclipse.tools.adf.controller.model.IParentAction;
import oracle.eclipse.tools.adf.controller.model.IRouter;
import oracle.eclipse.tools.adf.controller.model.ISavePointRestore;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCall;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowReturn;
import oracle.eclipse.tools.adf.controller.model.IUrlView;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.xml.StandardXmlListBindingImpl;
import org.eclipse.sapphire.modeling.xml.XmlElement;

public class ActivityListBinding extends StandardXmlListBindingImpl {
    
    /**
     * Id prefix for each activity type, looked up on every insert and passed to
     * TaskFlowUtil.getNextActivityId.
     */
    private static Map<ElementType,String> typePrefixMap=new HashMap<ElementType,String>();
    static {
        typePrefixMap.put(IADFView.TYPE, "view");
        typePrefixMap.put(IRouter.TYPE, "router");
        typePrefixMap.put(IADFView.TYPE, "view");
        typePrefixMap.put(IMethodCall.TYPE, "methodCall");
        typePrefixMap.put(ITaskFlowCall.TYPE, "tfCall");
        typePrefixMap.put(IUrlView.TYPE, "urlView");
        typePrefixMap.put(ISavePointRestore.TYPE, "savePoint");
        typePrefixMap.put(ITaskFlowReturn.TYPE, "tfReturn");
        typePrefixMap.put(IParentAction.TYPE, "parentAct");
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void initBindingMetadata() {
        // With a null path, the activity elements are read directly under the bound element
        // instead of inside a wrapper element.
        this.path = null;
    
        final List<QName> elementQNames = new ArrayList<QName>();
        final List<ElementType> types = new ArrayList<ElementType>();
       
        elementQNames.add( new QName( "view" ) );
        elementQNames.add( new QName( "router" ) );
        elementQNames.add( new QName( "method-call" ) );
        elementQNames.add( new QName( "task-flow-call" ) );
        elementQNames.add( new QName( "url-view" ) );
        elementQNames.add( new QName( "save-point-restore" ) );
        elementQNames.add( new QName( "task-flow-return" ) );
        elementQNames.add( new QName( "parent-action" ) );

        types.add( IADFView.TYPE );
        types.add( IRouter.TYPE );
        types.add( IMethodCall.TYPE );
        types.add( ITaskFlowCall.TYPE );
        types.add( IUrlView.TYPE );
        types.add( ISavePointRestore.TYPE );
        types.add( ITaskFlowReturn.TYPE );
        types.add( IParentAction.TYPE );

        // The two arrays are matched by index, so element name i belongs to type i; a new type
        // must be added at the same place in both lists.
        this.xmlElementNames = elementQNames.toArray( new QName[ elementQNames.size() ] );
        this.modelElementTypes = types.toArray( new ElementType[ types.size() ] );
    }
    
    @Override
    protected Object insertUnderlyingObject( final ElementType type, final int position ) {
        final XmlElement newElement = (XmlElement) super.insertUnderlyingObject( type, position );
        String prefix = typePrefixMap.get(type);
        // The next id depends on the type's prefix and on the task flow's existing activities; the
        // cast assumes this list property belongs to an ITaskFlow.
        String newId = TaskFlowUtil.getNextActivityId(prefix,(ITaskFlow)this.property().element());
        newElement.setAttributeText("id",newId,true);
       
        if( type == ITaskFlowReturn.TYPE ) {
           //Add an outcome: <name> sub-element as the outcome and name are required.
           XmlElement outcomeEle = newElement.addChildElement("outcome");
           // The outcome name is seeded with the same generated id as the activity itself.
           XmlElement nameEle = outcomeEle.addChildElement("name");
           nameEle.setText(newId);            
        } else if (type == IADFView.TYPE || type == ITaskFlowCall.TYPE) {
            ITaskFlow taskFlow = this.property().nearest(ITaskFlow.class);
            // Train stops apply only inside bounded flows and templates; an unbounded flow never
            // gets a train-stop child here, whatever its train flag.
            if (TaskFlowUtil.isBoundedTaskFlow(taskFlow) || TaskFlowUtil.isTaskFlowTemplate(taskFlow))  {
                Boolean isTrain = taskFlow.isTrain().content(); 
                if (isTrain == true) {
                    // An empty train-stop child marks the new view or task flow call as a stop in
                    // the flow's train.
                    newElement.addChildElement("train-stop");
                }
            }
        }
        
        return newElement;
    }
}
