/*
 * Reuses Event2 objects through a synchronized pool that holds up to 25 instances, shared through
 * a holder-class singleton. acquire returns a pooled instance or a new one. release clears name,
 * value and target, and empties params while keeping the map. It returns false when the pool is
 * already full.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.Map;

public class ObjectPool {

    public Pools.SynchronizedPool<Event2> recyclePool = new Pools.SynchronizedPool<>(25);

    public static class SharedHolder {

        public static final ObjectPool instance = new ObjectPool();

        public static ObjectPool getInstance(){
            return instance;
        }
    }

    public static ObjectPool sharedInstance(){
        return SharedHolder.getInstance();
    }

    @NonNull
    public Event2 acquire(){
        Event2 acquire = recyclePool.acquire();
        return acquire == null ? new Event2() : acquire;
    }

    public boolean release(@NonNull Event2 event){
        event.name = null;
        event.value = null;
        Map<String,String> map = event.params;
        if (map != null){
            map.clear();
        }
        event.target = null;
        return recyclePool.release(event);
    }
}
