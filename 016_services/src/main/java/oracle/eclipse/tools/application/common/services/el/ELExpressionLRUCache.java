/*
 * Caches parsed EL syntax trees and derived value-reference data keyed by the raw EL text, in two
 * LRU maps whose entries are created on first lookup. Every public method synchronizes on the
 * cache object, so lookups, inserts and entry initialization run under one lock. The
 * value-reference methods obtain their tree through getAstTree and re-enter that same lock. The
 * shared instance holds 64 trees and 128 value-reference entries.
 */
package oracle.eclipse.tools.application.common.services.el;

import de.odysseus.el.tree.Tree;
import de.odysseus.el.tree.TreeBuilderException;
import de.odysseus.el.tree.impl.Builder;

import java.util.List;

import oracle.eclipse.tools.application.common.services.variables.ELExpression;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.common.util.LRUCache;

/**
 * LRU Cache for AST trees of EL expressions. A shared instance is available
 * so that the same cache is used across all JSP/JSF contexts.  It's also 
 * thread safe.
 */
public class ELExpressionLRUCache {

    /**
     * Counts a miss whenever put stores a key that had no previous value; the public methods only
     * call put after get returned null, so each miss is a first or post-eviction lookup.
     */
    private static class ELLRUCache<KEY, VALUE> extends LRUCache<KEY, VALUE> {

        private static final long serialVersionUID = -17193352121165225L;

        public ELLRUCache(final int cacheSize) {
            super(cacheSize, new LRUCache.CacheStats());
        }

        @Override
        public VALUE put(final KEY key, final VALUE value) {
            final VALUE old = super.put(key, value);
            if (old == null) {
                _cacheStats.incNumMisses();
            }
            return old;
        }
    }

    private final Builder treeBuilder;

    public synchronized Tree getAstTree(final String elText) {
        // An entry evicted from the LRU map is re-created here, so its text is parsed again on the
        // next request.
        ASTTreeCacheEntry entry = treeCache.get(elText);
        if (entry == null) {
        	entry = new ASTTreeCacheEntry(elText);
        	treeCache.put(elText, entry);
        } 
    	return entry.getAstTree(treeBuilder);
    }

    
	/**
	 * Shares entries with getAstTree, so asking for the error first also builds and caches the
	 * tree.
	 */
	public synchronized TreeBuilderException getExpressionError(final String elText) {
        ASTTreeCacheEntry entry = treeCache.get(elText);
        if (entry == null) {
        	entry = new ASTTreeCacheEntry(elText);
        	treeCache.put(elText, entry);
        } 
    	return entry.getError(treeBuilder);
	}

	
    public synchronized List<ValueReferenceELParser.ValueReferenceELExpr> getValueRefs(final String elText) {
        // Value-reference entries live in their own map, separate from the trees; an entry is
        // initialized from the tree only once, by whichever of the four value-reference methods
        // first sees it uninitialized.
        ValueReferenceELExprCacheEntry entry = valueRefCache.get(elText);
        if (entry == null) {
        	entry = new ValueReferenceELExprCacheEntry();
    		valueRefCache.put(elText, entry);
        }
        if (!entry.isInitialized()) {
        	// This can evict or re-create the tree entry without touching the value-reference
        	// entry, since the two maps have separate sizes.
        	final Tree tree = getAstTree(elText);
        	entry.initialize(tree);
        }
        return entry.getValueRefs();
    }

    public synchronized boolean isSimpleElExpr (final String elText)
    {
        ValueReferenceELExprCacheEntry entry = valueRefCache.get(elText);
        if (entry == null) {
        	entry = new ValueReferenceELExprCacheEntry();
    		valueRefCache.put(elText, entry);
        }
        if (!entry.isInitialized()) {
        	final Tree tree = getAstTree(elText);
        	entry.initialize(tree);
        }
        return entry.isSimpleElExpr();
    }
    
    
    public synchronized String getRawElText (final String elText) {
        ValueReferenceELExprCacheEntry entry = valueRefCache.get(elText);
        if (entry == null) {
        	entry = new ValueReferenceELExprCacheEntry();
    		valueRefCache.put(elText, entry);
        }
        if (!entry.isInitialized()) {
        	final Tree tree = getAstTree(elText);
        	entry.initialize(tree);
        }
        return entry.getRawElText();
    }
    
    
    public synchronized ELExpression.EscapeType getEscapeType (final String elText) {
        ValueReferenceELExprCacheEntry entry = valueRefCache.get(elText);
        if (entry == null) {
        	entry = new ValueReferenceELExprCacheEntry();
    		valueRefCache.put(elText, entry);
        }
        if (!entry.isInitialized()) {
        	entry.initialize(getAstTree(elText));
        }
        return entry.getEscapeType();
    }
    
    
    private LRUCache<String, ValueReferenceELExprCacheEntry> valueRefCache;
    private LRUCache<String, ASTTreeCacheEntry>              treeCache;

    public ELExpressionLRUCache(final int cacheSize, final Builder builder)
    {
        treeCache = new ELLRUCache<String, ASTTreeCacheEntry>(cacheSize);
        // The value-reference map gets twice the tree map's capacity, so 64 gives 128; one builder
        // is used for every parse done by this instance.
        valueRefCache = new ELLRUCache<String, ValueReferenceELExprCacheEntry>(cacheSize*2);
        treeBuilder = builder;
    }

    public static final ELExpressionLRUCache INSTANCE = new ELExpressionLRUCache(64, new Builder());

    /**
     * Prints both maps' statistics to standard output, trees first; their miss counts come from
     * ELLRUCache.put.
     */
    public synchronized void dumpStats() {
        System.out.println("AST Tree cache");
        treeCache.dumpStats();
        System.out.println("ValueReferences EL Expression Cache");
        valueRefCache.dumpStats();
    }
}
