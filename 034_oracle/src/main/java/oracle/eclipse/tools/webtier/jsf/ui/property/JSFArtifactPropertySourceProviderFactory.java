/*
 * Chooses the property-sheet layout for navigation artifacts in the dependency editor.
 * createProvider returns a provider for a NavigationCaseArtifact or a NavigationRuleArtifact, and
 * null for any other object. When asked for a property source, each provider builds a fresh
 * descriptor list from the default virtual artifact descriptors plus its own extra entries. It
 * then wraps the object it is given in an ArtifactPropertySource.
 */
package oracle.eclipse.tools.webtier.jsf.ui.property;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.ui.dependency.editor.property.AbstractArtifactPropertySourceProviderFactory;
import oracle.eclipse.tools.common.services.ui.dependency.editor.property.ArtifactPropertySource;
import oracle.eclipse.tools.common.services.ui.dependency.editor.property.VirtualArtifactPropertySource;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source provider factory for JSF artifact property sheet.
 *
 */
@SuppressWarnings("restriction")
public class JSFArtifactPropertySourceProviderFactory extends AbstractArtifactPropertySourceProviderFactory {

   
    @Override
    public IPropertySourceProvider createProvider(Object object) {
        IPropertySourceProvider result = null;
        if (object instanceof NavigationCaseArtifact) {
            // A case shows four extra rows after the defaults: action, outcome, missing and
            // implicitRule, each given as a PropertyDescriptor id and a display name.
            result = new IPropertySourceProvider() {
                public IPropertySource getPropertySource(Object object) {
                    // display the properties on the specified object
                    List<IPropertyDescriptor> props = new ArrayList<IPropertyDescriptor>();
                    props.addAll(VirtualArtifactPropertySource.DEFAULT_VIRTUAL_ARTIFACT_DESCRIPTORS);
                    props.add(new PropertyDescriptor("action", "Action")); //$NON-NLS-1$  //$NON-NLS-2$
                    props.add(new PropertyDescriptor("outcome", "Outcome")); //$NON-NLS-1$  //$NON-NLS-2$
                    props.add(new PropertyDescriptor("missing", "Is Missing")); //$NON-NLS-1$  //$NON-NLS-2$
                    props.add(new PropertyDescriptor("implicitRule", "Is Implicit")); //$NON-NLS-1$  //$NON-NLS-2$
                    // The cast applies to the object passed to getPropertySource, not the one
                    // given to createProvider, so this provider needs the object passed here to be
                    // a NavigationCaseArtifact.
                    return new ArtifactPropertySource((NavigationCaseArtifact)object, props);
                }
            };
        } else if (object instanceof NavigationRuleArtifact) {
            // A rule adds only the implicitRule row, so it shows one entry after the defaults
            // where a case shows four.
            result = new IPropertySourceProvider() {
                public IPropertySource getPropertySource(Object object) {
                    // display the properties on the specified object
                    List<IPropertyDescriptor> props = new ArrayList<IPropertyDescriptor>();
                    props.addAll(VirtualArtifactPropertySource.DEFAULT_VIRTUAL_ARTIFACT_DESCRIPTORS);
                    props.add(new PropertyDescriptor("implicitRule", "Is Implicit")); //$NON-NLS-1$  //$NON-NLS-2$
                    return new ArtifactPropertySource((NavigationRuleArtifact)object, props);
                }
            };
        }
        return result;
    }

}
