/*
 * Presents a BeanStructure as a StructureDef whose attribute, accessor, operation and constructor
 * definitions are filled in only when first asked for, by AdapterDefinitionsLoader. Each public
 * getter first runs its private loader, which writes into the containers the superclass holds, and
 * then returns the superclass container. A separate flag per kind makes each loader run at most
 * once per instance, so the bind path should be set through setBindPath before the first getter
 * call. Later path changes don't reload anything. Criteria definitions are the exception: they are
 * not cached and are fetched again on each call.
 */
package oracle.adfdt.model.datacontrols;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;

/**
 * Lazy Loaded TypeDefinition built in terms of BeanStructure object
 */
public class AdapterLazyStructure extends StructureDef {

    /**
     * One flag per definition kind, so asking for attributes never triggers loading of accessors
     * or operations.
     */
    private boolean _loadedAttr = false, _loadedAcc = false, _loadedOper= false;
    private String _bindPath = null;
    private BeanStructure _bean;
    ModelDesignTimeContext _context;
    private boolean _loadedCons= false;
    
    
    public AdapterLazyStructure(ModelDesignTimeContext context, Definition parent, BeanStructure bean) {
        // A null bean is tolerated: the structure is named "null_struct", gets no full name, and
        // every loader below returns at once, leaving the superclass containers as they are.
        super((bean != null) ? bean.getId() : "null_struct", parent);
        if (bean != null) {
            setFullName(bean.getFullName());
        }
        this._bean = bean;
        this._context = context;
    }

    public void setBindPath(String path) {
        this._bindPath = path;
    }

    public ModelDesignTimeContext getModelDesignTimeContext() {
        return _context;
    }

    public BeanStructure getBeanStructure() {
        return _bean;        
    }
    
    public DefinitionContainer getConstructorOperationDefinitions() {
        loadConstructorDefinitions();
        return super.getConstructorOperationDefinitions();
    }
 
    public DefinitionContainer getAttributeDefinitions() {
        loadAttributeDefinitions();
        return super.getAttributeDefinitions();
    }

    public DefinitionContainer getOperationDefinitions() {
        loadOperationDefinitions();
        return super.getOperationDefinitions();
    }

    public DefinitionContainer getAccessorDefinitions() {
        loadAccessorDefinitions();
        return super.getAccessorDefinitions();
    }
    
    public DefinitionContainer getCriteriaDefinitions() {
        // Runs on every call, so the property always carries the bind path current at that moment,
        // which AdapterDefinitionsLoader then reads from this structure.
        addProperty("__BIND_PATH__", _bindPath);
        return AdapterDefinitionsLoader.getCriteriaDefinitions(this);
    }

    private void loadAttributeDefinitions() {
        if (_bean == null) {
            return;
        }
        if (!_loadedAttr) {
            AdapterDefinitionsLoader.addAttributeDefs(_bean, this, _bindPath);
            _loadedAttr= true;
        }
    }

    private void loadAccessorDefinitions() {
        if (_bean == null) {
            return;
        }
        if (!_loadedAcc) {
            AdapterDefinitionsLoader.addAccessorDefs(_context, _bean, this, _bindPath);
            _loadedAcc = true;
        }
    }
    
    private void loadConstructorDefinitions() {
        if (_bean == null) {
            return;
        }
        if (!_loadedCons) {
            AdapterDefinitionsLoader.addConstructors(_context, _bean, this, _bindPath);
            _loadedCons = true;
        }
    }

    private void loadOperationDefinitions() {
        if (_bean == null) {
            return;
        }
        if (!_loadedOper) {
            // Bean methods and built-in operations share one flag, so both lists are added
            // together and only once.
            AdapterDefinitionsLoader.addMethodsDefs(_context, _bean, this, _bindPath);
            AdapterDefinitionsLoader.addBuiltInOperations(_bean, this);
            _loadedOper = true;
        }
    }

}
