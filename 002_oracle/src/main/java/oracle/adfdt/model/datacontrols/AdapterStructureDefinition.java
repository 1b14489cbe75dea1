/*
 * Adapts a BeanStructure into an editable StructureDef whose definition containers are refilled
 * through AdapterDefinitionsLoader whenever a getter finds the superclass container null or empty.
 * There is no loaded flag, so a bean that yields no definitions of some kind is sent to the loader
 * again on every call for that kind. The class is itself a StructureDefinitionListener. When
 * structureChanged is called, it discards its metadata through clearMetadata and then passes the
 * event on to its own registered listeners. The bind path, context and transaction flag come from
 * the constructor and stay fixed for the instance.
 */
package oracle.adfdt.model.datacontrols;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.EditableStructureDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinitionListener;

public class AdapterStructureDefinition extends StructureDef implements EditableStructureDefinition,
                                                                        StructureDefinitionListener {
    String _bindPath = null;
    NamedDefinition parentDef= null;
    ModelDesignTimeContext _context;
    BeanStructure _bean;
    boolean supportsTrans;
    
    /**
     * Backed by a WeakHashMap, so registering does not keep a listener alive, and a listener added
     * twice is stored once.
     */
    private Set<StructureDefinitionListener> _structureListeners =
        Collections.newSetFromMap(new WeakHashMap<StructureDefinitionListener, Boolean>());
    
    public AdapterStructureDefinition(ModelDesignTimeContext context, BeanStructure beanDef, NamedDefinition parent, String path, boolean supportsTrans) { 
        // beanDef must be non-null, because getId is called on it directly.
        super(beanDef.getId(), parent);
        
        _bindPath = path;
        parentDef = parent;
        _context = context;
        _bean = beanDef;
        this.supportsTrans = supportsTrans;
    }
    public BeanStructure getBeanStructure() {
        return _bean;
    }
    public ModelDesignTimeContext getModelDesignTimeContext() {
        return _context;
    }
    
    public DefinitionContainer getAttributeDefinitions() {
        // Reloads only when the container is missing or empty; once it holds at least one entry,
        // it is returned unchanged until structureChanged clears the metadata. The same test
        // guards the other three getters.
        if (super.getAttributeDefinitions() == null ||
            (super.getAttributeDefinitions() != null && super.getAttributeDefinitions().isEmpty()))
            loadAttributeDefinitions();
        
        return super.getAttributeDefinitions();
    }

    public DefinitionContainer getOperationDefinitions() {
        if (super.getOperationDefinitions() == null ||
            (super.getOperationDefinitions() != null && super.getOperationDefinitions().isEmpty())) 
            loadOperationDefinitions();
        
        return super.getOperationDefinitions();
    }


    public DefinitionContainer getAccessorDefinitions() {
        if (super.getAccessorDefinitions() == null ||
            (super.getAccessorDefinitions() != null && super.getAccessorDefinitions().isEmpty())) 
            loadAccessorDefinitions();
        
        return super.getAccessorDefinitions();
    }

    public DefinitionContainer getConstructorOperationDefinitions() {
        if (super.getConstructorOperationDefinitions() == null ||
            (super.getConstructorOperationDefinitions() != null && super.getConstructorOperationDefinitions().isEmpty())) 
            loadConstructorOperationDefinitionsAccessorDefinitions();
        
        return super.getConstructorOperationDefinitions();
    }

    private void loadAttributeDefinitions() {       
           AdapterDefinitionsLoader.addAttributeDefs(_bean, this, _bindPath);
    }
    
    private void loadAccessorDefinitions() {
           AdapterDefinitionsLoader.addAccessorDefs(_context, _bean, this, _bindPath);
    }
    
    private void loadOperationDefinitions() {
           AdapterDefinitionsLoader.addMethodsDefs(_context, _bean, this, _bindPath);
           AdapterDefinitionsLoader.addBuiltInOperations(_bean, this);
           // Only this loader adds transaction operations, and only according to the supportsTrans
           // value fixed at construction; the loaders above use the same bean, context and bind
           // path.
           AdapterDefinitionsLoader.addTransactionOperations(supportsTrans, this);           
    }

    
    private void loadConstructorOperationDefinitionsAccessorDefinitions() {
           AdapterDefinitionsLoader.addConstructors(_context, _bean, this, _bindPath);
    }
    
    public void addListener(StructureDefinitionListener listener) {
    _structureListeners.add(listener);
    }


    public void removeListener(StructureDefinitionListener listener) {
    _structureListeners.remove(listener);
    }


    public void structureChanged() {
        // Clears before notifying, so the cached metadata is already discarded by the time any
        // listener is told about the change.
        clearLoadedDefinitions();
        notifyStructureChanged();
    }

    protected void notifyStructureChanged() {
        for (StructureDefinitionListener listener : _structureListeners) {
            listener.structureChanged();
        }
    }

    

    private void clearLoadedDefinitions() {
        clearMetadata();
    }
    

}
