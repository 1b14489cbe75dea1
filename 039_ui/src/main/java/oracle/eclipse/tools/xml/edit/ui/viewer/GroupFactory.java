/*
 * Maps a tag-edit layout object to the composite that builds its widgets. It passes itself to each
 * composite so that nested groups can create their children through the same factory. There is one
 * shared INSTANCE behind a private constructor.
 */
package oracle.eclipse.tools.xml.edit.ui.viewer;

import oracle.eclipse.tools.xml.edit.ui.common.IControllerContext;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.LayoutObject;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.RadioFieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.SingleFieldGroupType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;

public class GroupFactory {
    public static final GroupFactory INSTANCE = new GroupFactory();

    private GroupFactory() {
    }

    public LayoutObjectComposite create(LayoutObject layoutObject,
                                        IControllerContext context,
                                        EObject eObject,
                                        ILabelProvider labelProvider) {
        // The single-field and radio group types are tested before the general FieldGroupType. If
        // either is also a FieldGroupType, it still gets its own specific composite.
        if (layoutObject instanceof SingleFieldGroupType) {
            return new SingleFieldGroupComposite(this, (SingleFieldGroupType) layoutObject, context, eObject, labelProvider);
        }

        else if (layoutObject instanceof RadioFieldGroupType) {
            return new RadioFieldGroupComposite(this, (RadioFieldGroupType) layoutObject, context, eObject, labelProvider);
        }

        else if (layoutObject instanceof FieldGroupType) {
            // A field group with no EMF container is built as a category composite, while a group
            // nested inside another object gets a plain FieldGroupComposite.
            if (layoutObject.eContainer() == null) {
                return new CategoryFieldGroupComposite(this, (FieldGroupType) layoutObject, context, eObject, labelProvider);
            }
            else {              
                return new FieldGroupComposite(this, (FieldGroupType) layoutObject, context, eObject, labelProvider);
            }
        }

        else if (layoutObject instanceof FieldType) {
            return new FieldComposite(this, (FieldType) layoutObject, context, eObject, labelProvider);
        }

        else {
            // Any other layout object gives null. LayoutManager calls createControls on the result
            // directly, so the groups it passes must match one of the types above.
            return null;
        }
    }
}
