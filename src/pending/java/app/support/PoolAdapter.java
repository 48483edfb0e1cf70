/*
 * A size-bounded BaseCache with two behaviours chosen by the constructor. With a max size (mode
 * 0), sizeOf weighs an entry by SummaryFlowContinuation.getSize, and removal forwards the value to
 * the eviction listener of the repository in obj. With a JobHandle (mode 1), the limit is 500,
 * each entry weighs 1, and removed keys return to Recyclable.pool.
 */
package app.support;

import app.image.decode.DecodeKey;

import cache.BaseCache;

import jobs.JobHandle;

import java.util.ArrayDeque;

import resource.FeelingRepository;
import resource.SummaryFlowContinuation;

import recycling.Recyclable;

public final class PoolAdapter extends BaseCache {

    public final int mode;

    /**
     * In mode 1 this holds the JobHandle. In mode 0 no constructor sets it, so removals are
     * ignored until a repository is assigned from outside.
     */
    public Object obj;

    public PoolAdapter(long maxSize) {
        super(maxSize);
        mode = 0;
    }

    @Override
    public final int sizeOf(Object key) {
        switch (mode) {
            case 0: {
                final SummaryFlowContinuation entry = (SummaryFlowContinuation) key;
                // A null entry still weighs 1, so it counts toward the limit.
                return entry != null ? entry.getSize() : 1;
            }
            default: {
                return 1;
            }
        }
    }

    @Override
    public final void entryRemoved(Object key, Object value) {
        switch (mode) {
            case 0: {
                final DecodeKey k = (DecodeKey) key;
                final SummaryFlowContinuation v = (SummaryFlowContinuation) value;
                final RepositoryRef r = (RepositoryRef) obj;
                // Without a repository or a value, the removal is dropped without notifying
                // anyone.
                if (r == null || v == null) {
                    return;
                }
                ((FeelingRepository) r).evictionListener.onEvicted(v, true);
                return;
            }
            default: {
                // Evicted entries go back to the shared pool.
                final Recyclable r = (Recyclable) key;
                final ArrayDeque pool = Recyclable.pool;
                // The lock on the shared ArrayDeque keeps concurrent offers from different caches
                // from corrupting it.
                synchronized (pool) {
                    pool.offer(r);
                }
            }
        }
    }

    public PoolAdapter(JobHandle handle) {
        // Since sizeOf returns 1 in this mode, the limit of 500 is in effect a count of entries.
        super(500L);
        mode = 1;
        obj = handle;
    }
}
