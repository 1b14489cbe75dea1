/*
 * Provides the edit part for a connection between two artifact nodes. Its figure routes the line
 * with orthogonal, Manhattan-style segments. For the Properties view it asks each registered
 * property source factory about the relationship's artifact reference, and the first non-null
 * provider wins. If none answers, it falls back to a generic reference property source.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor.parts;

import oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNodeRelationship;
import oracle.eclipse.tools.common.services.ui.dependency.editor.property.AbstractArtifactPropertySourceProviderFactory;
import oracle.eclipse.tools.common.services.ui.dependency.editor.property.ArtifactPropertySourceProviderFactoryLoader;
import oracle.eclipse.tools.common.services.ui.dependency.editor.property.ArtifactReferencePropertySource;
import oracle.eclipse.tools.common.ui.diagram.figures.NodeRelationshipFigure;
import oracle.eclipse.tools.common.ui.diagram.parts.NodeRelationshipPart;

import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class ArtifactNodeRelationshipPart extends NodeRelationshipPart {

	public ArtifactNodeRelationshipPart() {
	}

	public ArtifactNodeRelationship getArtifactNodeRelationship() {
		return (ArtifactNodeRelationship) getModel();
	}

	@Override
	protected IFigure createFigure() {
		// The figure subclass only swaps in a ManhattanConnectionRouter, so connections bend at
		// right angles.
		return new NodeRelationshipFigure(this) {
			@Override
			protected ConnectionRouter createConnectionRouter() {
				return new ManhattanConnectionRouter();
			}
		};
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		// The factory loop works the same way as for nodes, but it is keyed on the relationship's
		// artifact reference rather than on an artifact.
		if (adapter == IPropertySource.class) {
			for (AbstractArtifactPropertySourceProviderFactory factory : ArtifactPropertySourceProviderFactoryLoader.INSTANCE
					.getExtensions()) {
				IPropertySourceProvider provider = factory.createProvider(getArtifactNodeRelationship()
						.getArtifactReference());
				if (provider != null) {
					return provider.getPropertySource(getArtifactNodeRelationship().getArtifactReference());
				}
			}
			return new ArtifactReferencePropertySource(getArtifactNodeRelationship().getArtifactReference());
		}
		return super.getAdapter(adapter);
	}
}
