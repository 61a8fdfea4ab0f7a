/*
 * Two-way registry between type names and objects: register fills both maps, so has, size and
 * toString read the name map while type reads the object map; create is left to subclasses.
 */
package unnamed;

import androidx.collection.ArrayMap;

public abstract class TypeRegistry {
    public ArrayMap typeByObject = new ArrayMap(64);
    public ArrayMap objectByName = new ArrayMap(64);

    public boolean has(String type) {
        return objectByName.containsKey(type);
    }

    /**
     * Re-registering a name keeps the old object's entry in typeByObject.
     */
    public void register(String type, Object object) {
        typeByObject.put(object, type);
        objectByName.put(type, object);
    }

    public abstract Object create(String type);

    public int size() {
        return objectByName.size();
    }

    @Override
    public String toString() {
        return objectByName.toString();
    }

    public String type(Object object) {
        return typeByObject.containsKey(object) ? (String) typeByObject.get(object) : "unknown";
    }
}
