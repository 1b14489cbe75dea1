package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Abstract base class for composite functionality. 
 */
public abstract class LayoutObjectComposite {
    private final GroupFactory _groupFactory;
    private final IControllerContext _context;
    private final EObject _eObject;
    private final ILabelProvider _labelProvider;

    public LayoutObjectComposite(GroupFactory groupFactory,
                                 IControllerContext context,
                                    EObject eObject,
                                    ILabelProvider labelProvider) {
        _groupFactory = groupFactory;
        _context = context;
        _eObject = eObject;
        _labelProvider = labelProvider;
    }

    /**
     * @return the groupFactory
     */
    protected GroupFactory getGroupFactory() {
        return _groupFactory;
    }

    /**
     * @return the context
     */
    protected IControllerContext getContext() {
        return _context;
    }

    /**
     * @return the eObject
     */
    protected EObject getEObject() {
        return _eObject;
    }

    /**
     * @return the labelProvider
     */
    protected ILabelProvider getLabelProvider() {
        return _labelProvider;
    }

    /**
     * 
     * @param parent
     * @return List of AttrControlPairs
     */
    public abstract List<AttrControlPair> createControls(Composite parent);

    /**
     * Pairs the name of an attribute with the control that edits it.
     */
    public static class AttrControlPair {
        private final String _attrName;
        private final Control _control;

        public AttrControlPair(String attrName, Control control) {
            _attrName = attrName;
            _control = control;
        }

        /*
         * This is the name of the basic attribute
         * that comes from the EMF model. 
         * This might or might not match the name that
         * displayed in the viewer.
         */
        public String getAttrName() {
            return _attrName;
        }
        
        /**
         * Gets the control that displays the attribute.
         */
        public Control getControl() {
            return _control;
        }
    }
}
