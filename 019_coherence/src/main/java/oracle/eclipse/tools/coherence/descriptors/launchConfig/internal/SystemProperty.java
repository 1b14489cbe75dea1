/*
 * Binds one system-property element to the CoherenceModel: the name lives in this object, and the
 * value is read and written in the model under a key equal to that name.
 */
package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.ModelStore;

public class SystemProperty extends SystemPropertyStub {

    private String name;
    
    public SystemProperty(IModelParticle parent,
            ModelProperty parentProperty, String name) {
        super(parent, parentProperty);
        this.name = name;
    }

    public CoherenceModel getCoherenceModel() {
        ModelStore model = getModel().getModelStore();
        if (model instanceof LaunchConfigResource) {
            return ((LaunchConfigResource) model).getCoherenceModel();
        }
        return null;
    }

    @Override
    protected String readName() {
        return this.name;
    }

    @Override
    protected String readValue() {
        return getCoherenceModel().getValue(name);
    }

    @Override
    protected void writeName(String name) {
        // Renaming only changes which key later value reads and writes use; anything stored under
        // the old key stays in the model.
        this.name = name;
    }

    @Override
    protected void writeValue(String value) {
        getCoherenceModel().setValue(name, value);
    }

}
