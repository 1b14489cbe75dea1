/*
 * Builds element edits for the tags of one supported URI, each of which creates a
 * VariablesDropCustomizer for its tag. When a drop comes from a VariableTagToolCreationAdapter,
 * the edit hands that adapter's drop context to the customizer. The edit's drop location strategy
 * offers no design position and no target feedback for the "_VariableGroup_" tag, and uses the
 * default behaviour for every other tag.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEditFactory;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;
import org.eclipse.jst.pagedesigner.validation.caret.IPositionMediator;
import org.eclipse.jst.pagedesigner.viewer.DefaultDropLocationStrategy;
import org.eclipse.jst.pagedesigner.viewer.DesignPosition;
import org.eclipse.jst.pagedesigner.viewer.IDropLocationStrategy;

public class VariablesElementEditFactory extends AbstractElementEditFactory {

    /**
     * The URI is passed unchanged to the base factory, which uses it to decide which tags this
     * factory serves.
     */
    public VariablesElementEditFactory(String supportedUri) {
        super(supportedUri);
    }

    @Override
    public IElementEdit createElementEdit(final TagIdentifier tag) {
        return new AbstractElementEdit() {
            public IDropCustomizer getDropCustomizer(
                IDropSourceData dropSourceData) {
                // The context is attached only when the base returns a VariablesDropCustomizer and
                // the source is a VariableTagToolCreationAdapter; in any other case the customizer
                // is returned untouched.
                IDropCustomizer customizer = super
                    .getDropCustomizer(dropSourceData);
                if (customizer instanceof VariablesDropCustomizer
                    && dropSourceData instanceof VariableTagToolCreationAdapter) {
                    // set the context to the drop customizer
                    IDataPaletteDropContext context = ((VariableTagToolCreationAdapter) dropSourceData)
                        .getContext();
                    ((VariablesDropCustomizer) customizer)
                        .setContext(context);
                }
                return customizer;
            }

            @Override
            public IDropLocationStrategy getDropRequestorLocationStrategy(
                final TagIdentifier tag, EditPartViewer viewer) {
                return new DefaultDropLocationStrategy(viewer) {

                    @Override
                    public DesignPosition calculateDesignPosition(
                        EditPart host, Point p, IPositionMediator validator) {
                        // The tag checked here is this method's own parameter, which shadows the
                        // tag given to createElementEdit. Returning null gives group entries no
                        // design position on the page.
                        if (tag.getTagName().equals("_VariableGroup_")) {
                            return null;
                        } else {
                            return super.calculateDesignPosition(host, p,
                                validator);
                        }
                    }

                    @Override
                    public List showTargetFeedback(EditPart host,
                            DesignPosition position, DropRequest request) {
                        // For the group tag no feedback list is built, matching the missing drop
                        // position above.
                        if (tag.getTagName().equals("_VariableGroup_")) {
                            return null;
                        } else {
                            return super.showTargetFeedback(host, position,
                                request);
                        }
                    }
                };
            }

            @Override
            public IDropCustomizer getDropCustomizer(TagIdentifier tagId) {
                // Each call makes a fresh customizer with no context yet;
                // getDropCustomizer(IDropSourceData) above fills in the context.
                return new VariablesDropCustomizer(tagId);
            }
        };
    }
}
