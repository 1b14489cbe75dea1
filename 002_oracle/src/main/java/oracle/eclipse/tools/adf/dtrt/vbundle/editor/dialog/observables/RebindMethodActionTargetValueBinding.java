package oracle.eclipse.tools.adf.dtrt.vbundle.editor.dialog.observables;

import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.util.JSR227Util;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;

import org.eclipse.core.databinding.DataBindingContext;

/**
 * This rebinding class is used to change the method bindings for all non built-in operations
 * in a single binding.
 *
 */
public class RebindMethodActionTargetValueBinding extends
        RebindActionTargetValueBinding {

    /**
     * Rebinds the method action {@code model}, starting from the data control object it targets
     * now ({@code initialValue}); {@code commandTitle} names the command.
     */
    public RebindMethodActionTargetValueBinding(
            DataBindingContext context,
            IPageDefinitionContext editorContext,
            ICtrlMethodAction model,
            IDataControlObject initialValue,
            String commandTitle) {
        super(context, editorContext, model, initialValue, commandTitle);
    }

    /**
     * This overload takes an unused marker argument and delegates to the five-argument
     * constructor. Every other argument is passed as null, so the instance starts with no editor
     * context, model, initial value or command title.
     */
    public RebindMethodActionTargetValueBinding(
            DataBindingContext context,
            IDataControlObjectContextHolder.Unused unused) {
        this(context, null, null, null, null);
    }
}
